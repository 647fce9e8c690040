package com.welvoria.git.ft_viewimgs;

public final class R {
    private R() {
    }

    public static final class anim {

        public static int fade_in = 2130772001;
        public static int fade_in_150 = 2130772002;
        public static int fade_out = 2130772003;
        public static int fade_out_150 = 2130772004;
        private anim() {
        }
    }

    public static final class drawable {
        public static int gray_circle_bg = 2131232712;
        public static int gray_square_circle_bg_white_stroke = 2131232713;
        public static int ic_action_close = 2131232730;
        public static int icon_download_new = 2131232863;
        public static int icon_roate = 2131232916;
        public static int load_failed = 2131233124;
        public static int shape_indicator_bg = 2131233586;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_rotate = 2131296529;

        public static int btn_show_origin = 2131296531;
        public static int fingerDragHelper = 2131296930;
        public static int fm_center_progress_container = 2131296964;
        public static int fm_image_show_origin_container = 2131296965;
        public static int gif_view = 2131297002;
        public static int imgCloseButton = 2131297096;
        public static int img_download = 2131297104;
        public static int photo_view = 2131297932;
        public static int progress_view = 2131297969;
        public static int rootView = 2131298108;
        public static int sh_progress_text = 2131298222;
        public static int sh_progress_view = 2131298223;
        public static int tv_indicator = 2131298854;
        public static int viewPager = 2131299158;

        private id() {
        }
    }

    public static final class layout {
        public static int sh_default_progress_layout = 2131493670;
        public static int sh_item_photoview = 2131493671;
        public static int sh_layout_preview = 2131493672;

        private layout() {
        }
    }

    public static final class string {

        public static int app_name = 2131886219;
        public static int indicator = 2131886286;
        private string() {
        }
    }

    public static final class style {
        public static int Theme_ImagePreview = 2131952103;

        private style() {

        }
    }
    public static final class xml {
        public static int network_config = 2132082691;

        private xml() {

        }
    }
}
