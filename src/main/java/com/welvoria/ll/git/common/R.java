package com.welvoria.ll.git.common;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bar_bg = 2131230896;
        public static int bar_bg_rv = 2131230897;
        public static int bar_v = 2131230898;
        public static int bar_v_rv = 2131230899;
        public static int sp_bg_input = 2131233802;
        public static int sp_bg_oval = 2131233803;
        public static int type_bg = 2131233858;

        private drawable() {
        }
    }

    public static final class id {
        public static int etFilter = 2131296862;
        public static int llContent = 2131297467;
        public static int message = 2131297709;
        public static int rvLogs = 2131298124;
        public static int tag = 2131298347;
        public static int tvBot = 2131298495;
        public static int tvClear = 2131298512;
        public static int tvClose = 2131298513;
        public static int tvCollExpand = 2131298514;
        public static int tvNext = 2131298595;
        public static int tvPre = 2131298615;
        public static int tvSearch = 2131298631;
        public static int tvTop = 2131298670;
        public static int vExtend = 2131299120;
        public static int wifi_type_txt = 2131299235;

        private id() {
        }
    }

    public static final class layout {
        public static int item_hilog = 2131493411;
        public static int layout_hilog = 2131493503;
        public static int view_en_floating = 2131493716;

        private layout() {
        }
    }
}
