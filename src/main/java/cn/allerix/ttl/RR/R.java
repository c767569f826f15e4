package cn.allerix.ttl.RR;

public final class R {
    public static final class anim {
        public static final int sm_bank_info_scale=0x7f040000;
        public static final int sm_cycle_7=0x7f040001;
        public static final int sm_image_scale=0x7f040002;
        public static final int sm_popup_enter=0x7f040003;
        public static final int sm_popup_exit=0x7f040004;
        public static final int sm_shake=0x7f040005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ad_message=0x7f020000;
        public static final int ad_message_land=0x7f020001;
        public static final int alipay_logo=0x7f020002;
        public static final int alipay_logo_land=0x7f020003;
        public static final int background=0x7f020004;
        public static final int background_land=0x7f020005;
        public static final int close=0x7f020006;
        public static final int close_land=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int keyboard=0x7f020009;
        public static final int keyboard_backspace=0x7f02000a;
        public static final int lowline=0x7f02000b;
        public static final int lowline_land=0x7f02000c;
        public static final int mobile_logo=0x7f02000d;
        public static final int mobile_logo_land=0x7f02000e;
        public static final int pay_config=0x7f02000f;
        public static final int pay_config_land=0x7f020010;
        public static final int renren_logo_pic_landscape=0x7f020011;
        public static final int renren_logo_pic_portrait=0x7f020012;
        public static final int sym_keyboard_delete=0x7f020013;
        public static final int sym_keyboard_done=0x7f020014;
        public static final int sym_keyboard_left=0x7f020015;
        public static final int sym_keyboard_right=0x7f020016;
        public static final int sym_keyboard_search=0x7f020017;
        public static final int sym_keyboard_shift=0x7f020018;
        public static final int sym_keyboard_space=0x7f020019;
        public static final int tele_logo=0x7f02001a;
        public static final int tele_logo_land=0x7f02001b;
        public static final int unclick=0x7f02001c;
        public static final int unclick_land=0x7f02001d;
        public static final int upline=0x7f02001e;
        public static final int upline_land=0x7f02001f;
    }
    public static final class id {
        public static final int SurfaceView01=0x7f060001;
        public static final int editName=0x7f060002;
        public static final int keyboard_view=0x7f060003;
        public static final int linearLayout=0x7f060000;
        public static final int renren_logo_layout=0x7f060004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int qwerty=0x7f030001;
        public static final int renren_logo=0x7f030002;
        public static final int symbols=0x7f030003;
    }
    public static final class string {
        public static final int appGame_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int main_game=0x7f050002;
    }
}
