package com.syvalin.bounce;

public final class R {
    private R() {
    }

    public static final class string{
        public static final int app_name = 0x7f0e001d;
        public static final int ad_app_id = 0x7f0e001b;
        public static final int banner_ad_unit_id = 0x7f0e001f;
        public static final int interstitial_ad_unit_id = 0x7f0e0047;

        private string() {
        }
    }
    public static final class drawable{
        public static final int ic_launcher = 0x7f0700a1;

        private drawable() {
        }
    }

    public static final class layout{
        public static final int main = 0x7f0b0034;

        private layout() {
        }
    }

    public static final class style{
        public static final int AppTheme = 0x7f0f0009;

        private style() {
        }
    }
}
