package com.taptap.sdk.components.androidx;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int borderColor = 0x7f030048;
        public static int borderWidth = 0x7f03004b;
        public static int bottomLeftRadius = 0x7f03004d;
        public static int bottomRightRadius = 0x7f03004e;
        public static int cornerRadius = 0x7f0300a2;
        public static int sb_background = 0x7f0301ca;
        public static int sb_border_width = 0x7f0301cb;
        public static int sb_button_color = 0x7f0301cc;
        public static int sb_checked = 0x7f0301cd;
        public static int sb_checked_color = 0x7f0301ce;
        public static int sb_checkedbutton_color = 0x7f0301cf;
        public static int sb_checkline_color = 0x7f0301d0;
        public static int sb_checkline_width = 0x7f0301d1;
        public static int sb_effect_duration = 0x7f0301d2;
        public static int sb_enable_effect = 0x7f0301d3;
        public static int sb_shadow_color = 0x7f0301d4;
        public static int sb_shadow_effect = 0x7f0301d5;
        public static int sb_shadow_offset = 0x7f0301d6;
        public static int sb_shadow_radius = 0x7f0301d7;
        public static int sb_show_indicator = 0x7f0301d8;
        public static int sb_uncheck_color = 0x7f0301d9;
        public static int sb_uncheckbutton_color = 0x7f0301da;
        public static int sb_uncheckcircle_color = 0x7f0301db;
        public static int sb_uncheckcircle_radius = 0x7f0301dc;
        public static int sb_uncheckcircle_width = 0x7f0301dd;
        public static int topLeftRadius = 0x7f030241;
        public static int topRightRadius = 0x7f030242;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int tap_web_progress_height = 0x7f060079;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int com_taptap_sdk_ui_bg_list_popupwindow = 0x7f07005d;
    }

    public static final class id {
        private id() {
        }

        public static int adapter = 0x7f090042;
        public static int adapter_item = 0x7f090043;
        public static int adapter_recyclerView = 0x7f090044;
        public static int com_taptap_sdk_common_popupwindow_recyclerview = 0x7f090077;
        public static int list_adapter_binding = 0x7f0900e7;
    }

    public static final class layout {
        private layout() {
        }

        public static int com_taptap_sdk_ui_list_popupwindow = 0x7f0c001e;
    }

    public static final class style {
        private style() {
        }

        public static int com_taptap_sdk_ui_common_dialog = 0x7f11016e;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] RoundedImageView = {
            0x7f030048,
            0x7f03004b,
            0x7f03004d,
            0x7f03004e,
            0x7f0300a2,
            0x7f030241,
            0x7f030242
        };
        public static int[] SwitchButton = {
            0x7f0301ca,
            0x7f0301cb,
            0x7f0301cc,
            0x7f0301cd,
            0x7f0301ce,
            0x7f0301cf,
            0x7f0301d0,
            0x7f0301d1,
            0x7f0301d2,
            0x7f0301d3,
            0x7f0301d4,
            0x7f0301d5,
            0x7f0301d6,
            0x7f0301d7,
            0x7f0301d8,
            0x7f0301d9,
            0x7f0301da,
            0x7f0301db,
            0x7f0301dc,
            0x7f0301dd
        };
        public static int RoundedImageView_borderColor = 0x00000000;
        public static int RoundedImageView_borderWidth = 0x00000001;
        public static int RoundedImageView_bottomLeftRadius = 0x00000002;
        public static int RoundedImageView_bottomRightRadius = 0x00000003;
        public static int RoundedImageView_cornerRadius = 0x00000004;
        public static int RoundedImageView_topLeftRadius = 0x00000005;
        public static int RoundedImageView_topRightRadius = 0x00000006;
        public static int SwitchButton_sb_background = 0x00000000;
        public static int SwitchButton_sb_border_width = 0x00000001;
        public static int SwitchButton_sb_button_color = 0x00000002;
        public static int SwitchButton_sb_checked = 0x00000003;
        public static int SwitchButton_sb_checked_color = 0x00000004;
        public static int SwitchButton_sb_checkedbutton_color = 0x00000005;
        public static int SwitchButton_sb_checkline_color = 0x00000006;
        public static int SwitchButton_sb_checkline_width = 0x00000007;
        public static int SwitchButton_sb_effect_duration = 0x00000008;
        public static int SwitchButton_sb_enable_effect = 0x00000009;
        public static int SwitchButton_sb_shadow_color = 0x0000000a;
        public static int SwitchButton_sb_shadow_effect = 0x0000000b;
        public static int SwitchButton_sb_shadow_offset = 0x0000000c;
        public static int SwitchButton_sb_shadow_radius = 0x0000000d;
        public static int SwitchButton_sb_show_indicator = 0x0000000e;
        public static int SwitchButton_sb_uncheck_color = 0x0000000f;
        public static int SwitchButton_sb_uncheckbutton_color = 0x00000010;
        public static int SwitchButton_sb_uncheckcircle_color = 0x00000011;
        public static int SwitchButton_sb_uncheckcircle_radius = 0x00000012;
        public static int SwitchButton_sb_uncheckcircle_width = 0x00000013;
    }
}
