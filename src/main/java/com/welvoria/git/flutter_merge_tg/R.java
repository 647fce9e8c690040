package com.welvoria.git.flutter_merge_tg;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bg_flutter_drawable = 2131230905;

        private drawable() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951631;


        private style() {

        }
    }
}
