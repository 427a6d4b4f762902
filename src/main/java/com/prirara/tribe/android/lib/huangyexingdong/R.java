package com.prirara.tribe.android.lib.huangyexingdong;

public final class R {
    public static final class mipmap {
        public static final int icon = 0x7f0d0000;
    }
    public static final class drawable {
        public static final int bg_splash = 0x7f080078;
    }
    public static final class string {
        public static final int app_name = 0x7f0f003a;
    }
}
