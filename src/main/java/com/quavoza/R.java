package com.quavoza;

public final class R {
    public static final class anim {
        public static final int out_down=0x7f05000e;
        public static final int out_up=0x7f05000f;
        public static final int slide_down=0x7f050010;
        public static final int slide_up=0x7f050011;
    }
    public static final class color {
        public static final int app_green_color=0x7f0c0007;
        public static final int app_orange_color=0x7f0c0008;
        public static final int app_primary_color=0x7f0c0009;
        public static final int app_primary_color_dark=0x7f0c000a;
        public static final int dialog_bg_border=0x7f0c0027;
        public static final int dialog_bg_color=0x7f0c0028;
        public static final int dialog_bg_color_dark=0x7f0c0029;
        public static final int text_color_bright=0x7f0c0054;
        public static final int text_color_dark=0x7f0c0055;
        public static final int transparent=0x7f0c0058;
    }
    public static final class dimen {
        public static final int empty_space=0x7f080080;
        public static final int font_large=0x7f080085;
        public static final int font_medium=0x7f080086;
        public static final int font_small=0x7f080087;
        public static final int font_x_large=0x7f080088;
        public static final int large_space=0x7f080093;
        public static final int line_space=0x7f080094;
        public static final int medium_space=0x7f080095;
        public static final int small_space=0x7f0800a3;
        public static final int xlarge_space=0x7f0800ac;
        public static final int xxlarge_space=0x7f0800ad;
    }
    public static final class drawable {
        public static final int dialog_bg_cover=0x7f020060;
        public static final int dialog_button_negative=0x7f020061;
        public static final int dialog_button_positive=0x7f020062;
        public static final int dialog_title_bg=0x7f020063;
    }
    public static final class id {
        public static final int btn_negative=0x7f0d00f1;
        public static final int btn_positive=0x7f0d00f2;
        public static final int dialog_content=0x7f0d00f0;
        public static final int tv_message=0x7f0d00ef;
        public static final int tv_title=0x7f0d00e0;
    }
    public static final class layout {
        public static final int dialog_message_layout=0x7f040033;
    }
    public static final class style {
        public static final int CustomDialog=0x7f0900e3;
        public static final int DialogAnimationSlideDown=0x7f0900e4;
        public static final int DialogAnimationSlideUp=0x7f0900e5;
        public static final int SimpleDialog=0x7f0900e7;
        public static final int app_setting_dialog=0x7f090192;
        public static final int dialog_button_negative=0x7f090193;
        public static final int dialog_button_positive=0x7f090194;
        public static final int dialog_title=0x7f090195;
        public static final int dialog_title_with_bg=0x7f090196;
    }
}
