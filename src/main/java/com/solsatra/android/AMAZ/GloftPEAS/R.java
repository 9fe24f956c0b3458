package com.solsatra.android.AMAZ.GloftPEAS;

public final class R {
    public static final class id {
        public static final int play_pause_button = 2131230829;
        public static final int reset_button = 2131230834;
        public static final int video_view = 2131230833;
    }
    public static final class layout {
        public static final int controller = 2130903068;
        public static final int main = 2130903071;
    }
    public static final class drawable {
        public static final int play = 2130837650;
        public static final int stop = 2130837653;
    }
}
