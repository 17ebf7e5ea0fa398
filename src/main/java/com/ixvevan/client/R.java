package com.ixvevan.client;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2131230875;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165260;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755017;
        public static final int AppTheme = 2131755018;
    }
}
