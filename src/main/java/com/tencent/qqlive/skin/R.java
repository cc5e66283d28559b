package com.tencent.qqlive.skin;

public final class R {
    private R() {}

    public static final class color {
        public static final int skin_administrator = 2131100008;
        public static final int skin_button_bgc1 = 2131100009;
        public static final int skin_c1 = 2131100010;
        public static final int skin_c10 = 2131100011;
        public static final int skin_c12 = 2131100012;
        public static final int skin_c13 = 2131100013;
        public static final int skin_c14 = 2131100014;
        public static final int skin_c15 = 2131100015;
        public static final int skin_c16 = 2131100016;
        public static final int skin_c17 = 2131100017;
        public static final int skin_c1_dark = 2131100018;
        public static final int skin_c1_mask10 = 2131100019;
        public static final int skin_c1_mask40 = 2131100020;
        public static final int skin_c1_mask5 = 2131100021;
        public static final int skin_c1_mask8 = 2131100022;
        public static final int skin_c2 = 2131100023;
        public static final int skin_c2_dark = 2131100024;
        public static final int skin_c3 = 2131100025;
        public static final int skin_c3_mask20 = 2131100026;
        public static final int skin_c4 = 2131100027;
        public static final int skin_c5 = 2131100028;
        public static final int skin_c6 = 2131100029;
        public static final int skin_c7 = 2131100030;
        public static final int skin_c8 = 2131100031;
        public static final int skin_c8_dark = 2131100032;
        public static final int skin_c8_mask8 = 2131100033;
        public static final int skin_c9 = 2131100034;
        public static final int skin_card_end_bg = 2131100035;
        public static final int skin_cb = 2131100036;
        public static final int skin_cb1f = 2131100037;
        public static final int skin_cb2 = 2131100038;
        public static final int skin_cb3 = 2131100039;
        public static final int skin_cb5 = 2131100040;
        public static final int skin_cb_mask05 = 2131100041;
        public static final int skin_cb_mask06 = 2131100042;
        public static final int skin_cb_mask10 = 2131100043;
        public static final int skin_cb_mask40 = 2131100044;
        public static final int skin_cba8 = 2131100045;
        public static final int skin_cbg = 2131100046;
        public static final int skin_cbg1 = 2131100047;
        public static final int skin_cbg2 = 2131100048;
        public static final int skin_cbg3 = 2131100049;
        public static final int skin_cbg3_dark = 2131100050;
        public static final int skin_cbggradual = 2131100051;
        public static final int skin_ccomment_bg = 2131100052;
        public static final int skin_ccommentbg = 2131100053;
        public static final int skin_cdoki_grey_bg = 2131100054;
        public static final int skin_cf1 = 2131100055;
        public static final int skin_cf1_mask10 = 2131100056;
        public static final int skin_cfollowbtn = 2131100057;
        public static final int skin_cfollowbtn1 = 2131100058;
        public static final int skin_cfollowbtn2 = 2131100059;
        public static final int skin_cliving_share = 2131100060;
        public static final int skin_cmassage = 2131100061;
        public static final int skin_cnav = 2131100062;
        public static final int skin_cnavtextdefault = 2131100063;
        public static final int skin_coption_mask98 = 2131100064;
        public static final int skin_cpress_mask8 = 2131100065;
        public static final int skin_cpressed = 2131100066;
        public static final int skin_cpressed_selected = 2131100067;
        public static final int skin_cpressedselected1 = 2131100068;
        public static final int skin_cr1 = 2131100069;
        public static final int skin_cr2 = 2131100070;
        public static final int skin_cr3 = 2131100071;
        public static final int skin_cr4 = 2131100072;
        public static final int skin_crdown = 2131100073;
        public static final int skin_csetting_list = 2131100074;
        public static final int skin_csettinglist = 2131100075;
        public static final int skin_ctab = 2131100076;
        public static final int skin_ctoast = 2131100077;
        public static final int skin_cvip = 2131100078;
        public static final int skin_cvip_dark = 2131100079;
        public static final int skin_live_bg = 2131100080;
        public static final int skin_mask30 = 2131100081;
        public static final int skin_mask60 = 2131100082;
        public static final int skin_mask75 = 2131100083;
        public static final int skin_msgbackgroundcbg = 2131100084;
        public static final int skin_msgtopcbg = 2131100085;
        public static final int skin_share = 2131100086;

        private color() {}
    }

    public static final class drawable {
        public static final int skin_administrator_bg = 2131231444;
        public static final int skin_administrator_img = 2131231445;
        public static final int skin_background = 2131231446;
        public static final int skin_c10_bg = 2131231447;
        public static final int skin_c10_img = 2131231448;
        public static final int skin_c12_bg = 2131231449;
        public static final int skin_c12_img = 2131231450;
        public static final int skin_c13_bg = 2131231451;
        public static final int skin_c13_img = 2131231452;
        public static final int skin_c14_bg = 2131231453;
        public static final int skin_c14_img = 2131231454;
        public static final int skin_c15_bg = 2131231455;
        public static final int skin_c15_img = 2131231456;
        public static final int skin_c16_bg = 2131231457;
        public static final int skin_c16_img = 2131231458;
        public static final int skin_c17 = 2131231459;
        public static final int skin_c1_img = 2131231460;
        public static final int skin_c1_mask10_bg = 2131231461;
        public static final int skin_c1_mask40 = 2131231462;
        public static final int skin_c1_mask8 = 2131231463;
        public static final int skin_c2_bg = 2131231464;
        public static final int skin_c3_bg = 2131231465;
        public static final int skin_c4_bg = 2131231466;
        public static final int skin_c5_img = 2131231467;
        public static final int skin_c7_bg = 2131231468;
        public static final int skin_c7_darkmode_img = 2131231469;
        public static final int skin_c7_img = 2131231470;
        public static final int skin_c8_bg = 2131231471;
        public static final int skin_c8_img = 2131231472;
        public static final int skin_cb2_bg = 2131231473;
        public static final int skin_cb5_bg = 2131231474;
        public static final int skin_cb5_img = 2131231475;
        public static final int skin_cb_bg = 2131231476;
        public static final int skin_cb_img = 2131231477;
        public static final int skin_cbg1_bg = 2131231478;
        public static final int skin_cbg1_img = 2131231479;
        public static final int skin_cbg2_bg = 2131231480;
        public static final int skin_cbg2_img = 2131231481;
        public static final int skin_cbg3 = 2131231482;
        public static final int skin_cbg_bg = 2131231483;
        public static final int skin_cbg_bg_pressed = 2131231484;
        public static final int skin_cbg_gradual_img = 2131231485;
        public static final int skin_cbg_img = 2131231486;
        public static final int skin_ccomment_bg = 2131231487;
        public static final int skin_ccommentbg_bg = 2131231488;
        public static final int skin_ccommentbg_bg_pressed = 2131231489;
        public static final int skin_ccommentbg_img = 2131231490;
        public static final int skin_cf1_img = 2131231491;
        public static final int skin_cfollowbtn1 = 2131231492;
        public static final int skin_cfollowbtn1_bg = 2131231493;
        public static final int skin_cfollowbtn2 = 2131231494;
        public static final int skin_cliving_share = 2131231495;
        public static final int skin_cliving_share_bg = 2131231496;
        public static final int skin_cmassage_img = 2131231497;
        public static final int skin_cnav_img = 2131231498;
        public static final int skin_cnavtextdefault_img = 2131231499;
        public static final int skin_cpress_mask8_img = 2131231500;
        public static final int skin_cpressed_img = 2131231501;
        public static final int skin_cpressed_selected = 2131231502;
        public static final int skin_cpressedselected1_bg = 2131231503;
        public static final int skin_cpressedselected1_img = 2131231504;
        public static final int skin_csettinglist_img = 2131231505;
        public static final int skin_ctab_bg = 2131231506;
        public static final int skin_ctab_bg_pressed = 2131231507;
        public static final int skin_ctab_img = 2131231508;
        public static final int skin_ctoast_img = 2131231509;
        public static final int skin_doki_card_bg = 2131231510;
        public static final int skin_doki_chat_msg_push_bg = 2131231511;
        public static final int skin_entrance2_bg = 2131231512;
        public static final int skin_entrance_bg = 2131231513;
        public static final int skin_icon_arrow_right_normal = 2131231514;
        public static final int skin_icon_arrow_right_pressed = 2131231515;
        public static final int skin_live_bg = 2131231516;
        public static final int skin_logo_top = 2131231517;
        public static final int skin_mask75_bg = 2131231518;
        public static final int skin_message_send = 2131231519;
        public static final int skin_msgbackgroundcbg = 2131231520;
        public static final int skin_msgbackgroundcbg_bg = 2131231521;
        public static final int skin_msgtopcbg = 2131231522;
        public static final int skin_personal_icon_record_ipad = 2131231523;
        public static final int skin_personal_icon_record_phone = 2131231524;
        public static final int skin_personal_icon_record_tv = 2131231525;
        public static final int skin_personal_icon_record_web = 2131231526;
        public static final int skin_phone_login_bg = 2131231527;
        public static final int skin_prompt_download_img = 2131231528;
        public static final int skin_pub_emo_pre_bg = 2131231529;
        public static final int skin_push_toast_bg_common_large = 2131231530;
        public static final int skin_push_toast_bg_common_small = 2131231531;
        public static final int skin_scroll_bar_bg = 2131231532;
        public static final int skin_setting_checkbox_n = 2131231533;
        public static final int skin_tab_mask_img = 2131231534;
        public static final int skin_titlebar_return_black = 2131231535;
        public static final int skin_titlebar_return_white = 2131231536;
        public static final int skin_video_arrow_right_n = 2131231537;
        public static final int skin_vip_logo_top_gold = 2131231538;
        public static final int skin_vip_logo_top_normal = 2131231539;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 2131689578;

        private string() {}
    }
}
