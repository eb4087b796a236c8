package com.base;

/**
 * Compile-time ids for the @BindView annotations of com.base's views; the checked-in bindings read
 * com.base.R at run time.
 */
public final class R2 {
    public static final class id {
        public static final int btnLeft = 0x7f0a1001;
        public static final int btnRight = 0x7f0a1002;
        public static final int titleLeft = 0x7f0a1003;
        public static final int titleCenter = 0x7f0a1004;
        public static final int titleRight = 0x7f0a1005;
        public static final int tvStatusBg = 0x7f0a1006;
    }
}
