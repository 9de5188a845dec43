package cn.dalmelin.banner;

public final class R {
    private R() { }

    public static final class attr {
        public static final int banner_auto_play = 2130968638;
        public static final int banner_interval = 2130968642;
        public static final int banner_loop = 2130968646;
        public static final int banner_orientation = 2130968650;
        public static final int flingFactor = 2130968856;
        public static final int indicator_flow = 2130968913;
        public static final int indicator_height = 2130968914;
        public static final int indicator_margin = 2130968915;
        public static final int indicator_selected = 2130968916;
        public static final int indicator_shape = 2130968917;
        public static final int indicator_unselected = 2130968918;
        public static final int indicator_width = 2130968919;
        public static final int inertia = 2130968920;
        public static final int millisecondsPerInch = 2130969046;
        public static final int singlePageFling = 2130969232;
        public static final int triggerOffset = 2130969469;

        private attr() { }
    }

    public static final class id {
        public static final int circular = 2131296441;
        public static final int horizontal = 2131296592;
        public static final int rectangle = 2131296892;
        public static final int vertical = 2131297330;

        private id() { }
    }

    public static final class string {
        public static final int app_name = 2131755177;

        private string() { }
    }

    public static final class styleable {
        public static final int[] Banner = { 2130968638, 2130968640, 2130968642, 2130968645, 2130968646, 2130968650, 2130968801, 2130968906, 2130968911, 2130968912, 2130968914, 2130968915, 2130968919, 2130968937, 2130969209, 2130969455, 2130969456, 2130969457, 2130969458 };
        public static final int Banner_banner_auto_play = 0;
        public static final int Banner_banner_default_image = 1;
        public static final int Banner_banner_interval = 2;
        public static final int Banner_banner_layout = 3;
        public static final int Banner_banner_loop = 4;
        public static final int Banner_banner_orientation = 5;
        public static final int Banner_delay_time = 6;
        public static final int Banner_image_scale_type = 7;
        public static final int Banner_indicator_drawable_selected = 8;
        public static final int Banner_indicator_drawable_unselected = 9;
        public static final int Banner_indicator_height = 10;
        public static final int Banner_indicator_margin = 11;
        public static final int Banner_indicator_width = 12;
        public static final int Banner_is_auto_play = 13;
        public static final int Banner_scroll_time = 14;
        public static final int Banner_title_background = 15;
        public static final int Banner_title_height = 16;
        public static final int Banner_title_textcolor = 17;
        public static final int Banner_title_textsize = 18;
        public static final int[] IndicatorLayout = { 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919 };
        public static final int IndicatorLayout_indicator_flow = 0;
        public static final int IndicatorLayout_indicator_height = 1;
        public static final int IndicatorLayout_indicator_margin = 2;
        public static final int IndicatorLayout_indicator_selected = 3;
        public static final int IndicatorLayout_indicator_shape = 4;
        public static final int IndicatorLayout_indicator_unselected = 5;
        public static final int IndicatorLayout_indicator_width = 6;
        public static final int[] RecyclerViewPager = { 2130968856, 2130968920, 2130969046, 2130969232, 2130969469 };
        public static final int RecyclerViewPager_flingFactor = 0;
        public static final int RecyclerViewPager_inertia = 1;
        public static final int RecyclerViewPager_millisecondsPerInch = 2;
        public static final int RecyclerViewPager_singlePageFling = 3;
        public static final int RecyclerViewPager_triggerOffset = 4;

        private styleable() { }
    }
}
