package com.zalneria.android.imageviewer.girl003;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int slide_from_left_to_right=0x7f040002;
        public static final int slide_from_right_to_left=0x7f040003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int girl_003_001=0x7f020000;
        public static final int girl_003_002=0x7f020001;
        public static final int girl_003_003=0x7f020002;
        public static final int girl_003_004=0x7f020003;
        public static final int girl_003_005=0x7f020004;
        public static final int girl_003_006=0x7f020005;
        public static final int girl_003_007=0x7f020006;
        public static final int girl_003_008=0x7f020007;
        public static final int girl_003_009=0x7f020008;
        public static final int girl_003_010=0x7f020009;
        public static final int girl_003_011=0x7f02000a;
        public static final int girl_003_012=0x7f02000b;
        public static final int girl_003_013=0x7f02000c;
        public static final int girl_003_014=0x7f02000d;
        public static final int girl_003_015=0x7f02000e;
        public static final int girl_003_016=0x7f02000f;
        public static final int girl_003_017=0x7f020010;
        public static final int girl_003_018=0x7f020011;
        public static final int girl_003_019=0x7f020012;
        public static final int girl_003_020=0x7f020013;
        public static final int girl_003_021=0x7f020014;
        public static final int girl_003_022=0x7f020015;
        public static final int girl_003_023=0x7f020016;
        public static final int girl_003_024=0x7f020017;
        public static final int girl_003_025=0x7f020018;
        public static final int girl_003_026=0x7f020019;
        public static final int girl_003_027=0x7f02001a;
        public static final int girl_003_028=0x7f02001b;
        public static final int girl_003_029=0x7f02001c;
        public static final int girl_003_030=0x7f02001d;
        public static final int girl_003_031=0x7f02001e;
        public static final int girl_003_032=0x7f02001f;
        public static final int girl_003_033=0x7f020020;
        public static final int girl_003_034=0x7f020021;
        public static final int girl_003_035=0x7f020022;
        public static final int girl_003_036=0x7f020023;
        public static final int girl_003_037=0x7f020024;
        public static final int girl_003_038=0x7f020025;
        public static final int girl_003_039=0x7f020026;
        public static final int girl_003_040=0x7f020027;
        public static final int girl_003_041=0x7f020028;
        public static final int girl_003_042=0x7f020029;
        public static final int girl_003_043=0x7f02002a;
        public static final int girl_003_044=0x7f02002b;
        public static final int girl_003_045=0x7f02002c;
        public static final int girl_003_046=0x7f02002d;
        public static final int girl_003_047=0x7f02002e;
        public static final int girl_003_048=0x7f02002f;
        public static final int girl_003_049=0x7f020030;
        public static final int girl_003_050=0x7f020031;
        public static final int girl_003_051=0x7f020032;
        public static final int girl_003_052=0x7f020033;
        public static final int girl_003_053=0x7f020034;
        public static final int girl_003_054=0x7f020035;
        public static final int girl_003_055=0x7f020036;
        public static final int girl_003_056=0x7f020037;
        public static final int girl_003_057=0x7f020038;
        public static final int girl_003_058=0x7f020039;
        public static final int girl_003_059=0x7f02003a;
        public static final int girl_003_060=0x7f02003b;
        public static final int girl_003_061=0x7f02003c;
        public static final int girl_003_062=0x7f02003d;
        public static final int girl_003_063=0x7f02003e;
        public static final int girl_003_064=0x7f02003f;
        public static final int girl_003_065=0x7f020040;
        public static final int girl_003_066=0x7f020041;
        public static final int girl_003_067=0x7f020042;
        public static final int girl_003_068=0x7f020043;
        public static final int girl_003_069=0x7f020044;
        public static final int girl_003_070=0x7f020045;
        public static final int girl_003_071=0x7f020046;
        public static final int girl_003_072=0x7f020047;
        public static final int girl_003_073=0x7f020048;
        public static final int girl_003_074=0x7f020049;
        public static final int girl_003_075=0x7f02004a;
        public static final int girl_003_076=0x7f02004b;
        public static final int girl_003_077=0x7f02004c;
        public static final int girl_003_078=0x7f02004d;
        public static final int girl_003_079=0x7f02004e;
        public static final int girl_003_080=0x7f02004f;
        public static final int girl_003_081=0x7f020050;
        public static final int girl_003_082=0x7f020051;
        public static final int girl_003_083=0x7f020052;
        public static final int girl_003_084=0x7f020053;
        public static final int girl_003_085=0x7f020054;
        public static final int girl_003_086=0x7f020055;
        public static final int girl_003_087=0x7f020056;
        public static final int girl_003_088=0x7f020057;
        public static final int girl_003_089=0x7f020058;
        public static final int girl_003_090=0x7f020059;
        public static final int girl_003_091=0x7f02005a;
        public static final int girl_003_092=0x7f02005b;
        public static final int girl_003_093=0x7f02005c;
        public static final int girl_003_094=0x7f02005d;
        public static final int girl_003_095=0x7f02005e;
        public static final int girl_003_096=0x7f02005f;
        public static final int girl_003_097=0x7f020060;
        public static final int girl_003_098=0x7f020061;
        public static final int girl_003_099=0x7f020062;
        public static final int girl_003_100=0x7f020063;
        public static final int girl_003_101=0x7f020064;
        public static final int girl_003_102=0x7f020065;
        public static final int girl_003_103=0x7f020066;
        public static final int girl_003_104=0x7f020067;
        public static final int girl_003_105=0x7f020068;
        public static final int girl_003_106=0x7f020069;
        public static final int ic_launcher=0x7f02006a;
        public static final int icon_exit=0x7f02006b;
        public static final int icon_moreapp=0x7f02006c;
        public static final int icon_rateit=0x7f02006d;
    }
    public static final class id {
        public static final int btnsave=0x7f070006;
        public static final int btnshare=0x7f070007;
        public static final int btnwallpaper=0x7f070005;
        public static final int buttons=0x7f070004;
        public static final int flipper=0x7f070002;
        public static final int gridview=0x7f070000;
        public static final int images=0x7f070003;
        public static final int menu_item_exit=0x7f07000a;
        public static final int menu_item_hidebutton=0x7f07000b;
        public static final int menu_item_moreapp=0x7f070008;
        public static final int menu_item_rateit=0x7f070009;
        public static final int root=0x7f070001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int nextact=0x7f030001;
    }
    public static final class menu {
        public static final int menu=0x7f060000;
        public static final int menu_nextact=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int btn_refresh=0x7f050016;
        public static final int btn_save=0x7f050017;
        public static final int btn_share=0x7f050018;
        public static final int btn_wallpaper=0x7f050019;
        public static final int button_no=0x7f050001;
        public static final int button_yes=0x7f050002;
        public static final int cancel=0x7f05000f;
        public static final int developer=0x7f050015;
        public static final int didyouknow_button=0x7f05000c;
        public static final int didyouknow_msg=0x7f05000b;
        public static final int didyouknow_title=0x7f05000a;
        public static final int exit_button_cancel=0x7f050012;
        public static final int exit_button_yes=0x7f050013;
        public static final int exit_msg=0x7f050011;
        public static final int exit_title=0x7f050010;
        public static final int images_desc=0x7f050014;
        public static final int msg_setwallpaper=0x7f050004;
        public static final int no_network=0x7f05000d;
        public static final int save_image_fail=0x7f050006;
        public static final int save_image_success=0x7f050005;
        public static final int share_item_dialog_title=0x7f050009;
        public static final int share_item_subject=0x7f050007;
        public static final int share_msg=0x7f050008;
        public static final int title_setwallpaper=0x7f050003;
        public static final int turn_on_wireless=0x7f05000e;
    }
}
