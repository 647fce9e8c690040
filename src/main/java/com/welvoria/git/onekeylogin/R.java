package com.welvoria.git.onekeylogin;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099766;
        public static int purple_200 = 2131100279;
        public static int purple_500 = 2131100280;
        public static int purple_700 = 2131100281;
        public static int teal_200 = 2131100304;
        public static int teal_700 = 2131100305;
        public static int white = 2131100373;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886219;
    }
}
