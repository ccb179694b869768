package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int cardBackgroundColor = 0x7f03005d;
        public static int cardCornerRadius = 0x7f03005e;
        public static int cardElevation = 0x7f03005f;
        public static int cardMaxElevation = 0x7f030060;
        public static int cardPreventCornerOverlap = 0x7f030061;
        public static int cardUseCompatPadding = 0x7f030062;
        public static int cardViewStyle = 0x7f030063;
        public static int contentPadding = 0x7f03009b;
        public static int contentPaddingBottom = 0x7f03009c;
        public static int contentPaddingLeft = 0x7f03009d;
        public static int contentPaddingRight = 0x7f03009e;
        public static int contentPaddingTop = 0x7f03009f;
    }

    public static final class color {
        private color() {
        }

        public static int cardview_dark_background = 0x7f050029;
        public static int cardview_light_background = 0x7f05002a;
        public static int cardview_shadow_end_color = 0x7f05002b;
        public static int cardview_shadow_start_color = 0x7f05002c;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int cardview_compat_inset_shadow = 0x7f060051;
        public static int cardview_default_elevation = 0x7f060052;
        public static int cardview_default_radius = 0x7f060053;
    }

    public static final class style {
        private style() {
        }

        public static int Base_CardView = 0x7f11000a;
        public static int CardView = 0x7f1100a3;
        public static int CardView_Dark = 0x7f1100a4;
        public static int CardView_Light = 0x7f1100a5;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] CardView = {
            0x101013f,
            0x1010140,
            0x7f03005d,
            0x7f03005e,
            0x7f03005f,
            0x7f030060,
            0x7f030061,
            0x7f030062,
            0x7f03009b,
            0x7f03009c,
            0x7f03009d,
            0x7f03009e,
            0x7f03009f
        };
        public static int CardView_android_minHeight = 0x00000001;
        public static int CardView_android_minWidth = 0x00000000;
        public static int CardView_cardBackgroundColor = 0x00000002;
        public static int CardView_cardCornerRadius = 0x00000003;
        public static int CardView_cardElevation = 0x00000004;
        public static int CardView_cardMaxElevation = 0x00000005;
        public static int CardView_cardPreventCornerOverlap = 0x00000006;
        public static int CardView_cardUseCompatPadding = 0x00000007;
        public static int CardView_contentPadding = 0x00000008;
        public static int CardView_contentPaddingBottom = 0x00000009;
        public static int CardView_contentPaddingLeft = 0x0000000a;
        public static int CardView_contentPaddingRight = 0x0000000b;
        public static int CardView_contentPaddingTop = 0x0000000c;
    }
}
