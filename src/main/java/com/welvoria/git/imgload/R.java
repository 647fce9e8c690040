package com.welvoria.git.imgload;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int img_holder = 2131624169;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886219;
    }
}
