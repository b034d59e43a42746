package cn.jalvilia.marqueeview;

public final class R {

    private R() {}

    public static final class anim {
        private anim() {}

        public static final int anim_marquee_in = 0x7f01000f;

        public static final int anim_marquee_out = 0x7f010010;
    }

    public static final class attr {
        private attr() {}

        public static final int marqueeView_animDuration = 0x7f0401c1;
        public static final int marqueeView_intervalTime = 0x7f0401c2;
    }

    public static final class string {
        private string() {}

        public static final int marqueeView_app_name = 0x7f10017a;

    }

    public static final class styleable {
        private styleable() {}

        public static final int[] MarqueeView = { R.attr.marqueeView_animDuration, R.attr.marqueeView_intervalTime };
        public static final int MarqueeView_marqueeView_animDuration = 0;
        public static final int MarqueeView_marqueeView_intervalTime = 1;

    }

}
