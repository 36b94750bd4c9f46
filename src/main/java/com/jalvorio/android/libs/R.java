package com.jalvorio.android.libs;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide_down_in =0x7f01002b;
        public static final int slide_down_out =0x7f01002c;
        public static final int slide_left_in =0x7f01002d;
        public static final int slide_left_out =0x7f01002e;
        public static final int slide_right_in =0x7f01002f;
        public static final int slide_right_out =0x7f010030;
        public static final int slide_up_in =0x7f010031;
        public static final int slide_up_out =0x7f010032;
    }
}
