package com.welvoria.git.x5webview;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorPbCenter = 2131099791;
        public static int colorPbEnd = 2131099792;
        public static int colorPbStart = 2131099793;

        private color() {
        }
    }

    public static final class drawable {
        public static int web_progress_bar_states = 2131233922;

        private drawable() {
        }
    }

    public static final class id {
        public static int indicator = 2131297136;

        private id() {
        }
    }

    public static final class layout {
        public static int web_progress_layout = 2131493733;

        private layout() {
        }
    }
}
