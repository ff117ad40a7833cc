package com.garlenia.wcat;

public final class R {
    public static final class dimen {
        /**
         *  全局自动调整
         */
        public static final int text_size_6_dp = 0x7f0c000f;
        public static final int text_size_8_sp = 0x7f0c0010;
        public static final int text_size_8_dp = 0x7f0c0011;
        public static final int text_size_10_sp = 0x7f0c0012;

        
        public static final int text_size_10_dp = 0x7f0c001a;
        public static final int text_size_12_sp = 0x7f0c0013;
        public static final int text_size_12_dp = 0x7f0c001b;        
        public static final int text_size_14_sp = 0x7f0c0014;
        public static final int text_size_14_dp = 0x7f0c001c;
        public static final int text_size_16_sp = 0x7f0c0015;
        public static final int text_size_16_dp = 0x7f0c001d;
        public static final int text_size_18_sp = 0x7f0c0016;
        public static final int text_size_18_dp = 0x7f0c001e;
        public static final int text_size_20_sp = 0x7f0c0017;
        public static final int text_size_20_dp = 0x7f0c001f;
        public static final int text_size_24_sp = 0x7f0c0019;
        public static final int text_size_24_dp = 0x7f0c0021;
        public static final int text_size_22_sp = 0x7f0c0018;
        public static final int text_size_22_dp = 0x7f0c0020;
        public static final int text_size_26_dp = 0x7f0c0022;
        public static final int text_size_36_dp = 0x7f0c0023;
        public static final int text_size_40_dp = 0x7f0c0024;
        
        public static final int titlebar_text_size = 0x7f0c000e;
        
        /**
         *  文字大小界定点
         */
        //最大
        public static final int bd_wallet_text_size_largest = 0x7f0c003d;
        public static final int bd_wallet_text_size_xxxlarge = 0x7f0c003e;
        //大
        public static final int bd_wallet_text_size_large = 0x7f0c003f;
        //中
        public static final int bd_wallet_text_size_medium = 0x7f0c0040;
        //正常
        public static final int bd_wallet_text_size_normal = 0x7f0c0041;
        //小
        public static final int bd_wallet_text_size_small = 0x7f0c0042;
        //极小
        public static final int bd_wallet_text_size_xsmall = 0x7f0c0043;
        
        public static final int bd_wallet_header_max_padding = 0x7f0c0044;
        //最左item 左边距
        public static final int bd_wallet_item_padding_left = 0x7f0c0045;
        //footer 高度
        public static final int bd_wallet_footer_height = 0x7f0c0046;
        public static final int bd_wallet_transfer_item_height = 0x7f0c0047;
        //menu 图标宽度
        public static final int bd_wallet_menu_item_width = 0x7f0c0048;
        //menu 图标间距
        public static final int bd_wallet_menu_item_margin = 0x7f0c0049;
        //联系人 名字长度
        public static final int bd_wallet_contact_name_width = 0x7f0c004a;
        public static final int bd_wallet_transfer_item_margin_horizontal = 0x7f0c004c;
        //showLogo 宽度
        public static final int bd_wallet_empty_view_logo_width = 0x7f0c004d;
        //showLogo 高度
        public static final int bd_wallet_empty_view_logo_height = 0x7f0c004e;
        
        //通知栏高度
        public static final int notification_bar_height = 0x7f0c004b;
        public static final int bd_wallet_dialog_title_height = 0x7f0c0052;
        public static final int bd_wallet_dialog_bottombutton_height = 0x7f0c0053;
        
        public static final int bd_wallet_pwdpay_item_height = 0x7f0c0054;
        public static final int bd_wallet_pwdpay_select_payment_title_height = 0x7f0c0055;
        
        public static final int ebpay_order_padding_top = 0x7f0c004f;
        public static final int ebpay_order_padding_bottom = 0x7f0c0050;
        public static final int ebpay_order_text_pitch = 0x7f0c0051;
        
        public static final int security_text_margin_top = 0x7f0c0056;
        public static final int security_text_padding_btm = 0x7f0c0057;
        
        
        /**
         * 账户登录资源
         */
        public static final int bdp_dialog_width_offset = 0x7f0c0000;

        public static final int bdp_account_welcome_top = 0x7f0c0001;
        public static final int bdp_account_autocomplete_drop_height = 0x7f0c0002;
        public static final int bdp_account_activity_land_padding = 0x7f0c0003;
                
        public static final int bdp_paycenter_text_size_10_sp = 0x7f0c0004;
        public static final int bdp_paycenter_text_size_12_sp = 0x7f0c0005;
        public static final int bdp_paycenter_text_size_14_sp = 0x7f0c0006;
        public static final int bdp_paycenter_text_size_16_sp = 0x7f0c0007;
        
        public static final int bdp_paycenter_text_size_12_dp = 0x7f0c0009;
        public static final int bdp_paycenter_text_size_24_dp = 0x7f0c000a;
        public static final int bdp_paycenter_text_size_48_dp = 0x7f0c000b;
        
        public static final int bdp_paycenter_input_edit_text_left_padding = 0x7f0c000c; 
        public static final int bdp_paycenter_credit_card_choose_margin = 0x7f0c000d;
        
        public static final int bdp_paycenter_text_size_8_dp = 0x7f0c0008;

        public static final int ebpay_line_margin_20 = 0x7f0c0027;
        public static final int ebpay_line_margin_10 = 0x7f0c0028;
        public static final int ebpay_line_margin_15 = 0x7f0c0029;
        public static final int ebpay_logo_width = 0x7f0c0025;
        public static final int ebpay_logo_height = 0x7f0c0026;
        public static final int ebpay_title_heigth = 0x7f0c002a;
        
        public static final int ebpay_dimen_20dp = 0x7f0c002b;
        public static final int ebpay_dimen_30dp = 0x7f0c002c;
        public static final int ebpay_dimen_50dp = 0x7f0c002d;
        public static final int ebpay_bt_height = 0x7f0c002e;
        public static final int ebpay_white_line_height = 0x7f0c002f;
        public static final int ebpay_dialog_width = 0x7f0c0030;
        public static final int ebpay_dialog_img_width = 0x7f0c0031;
        public static final int ebpay_dialog_img_height = 0x7f0c0032;
        public static final int ebpay_result_success_benefit_width = 0x7f0c003a;
        public static final int ebpay_result_success_benefit_height = 0x7f0c003b;
        public static final int ebpay_text_spacing_7sp = 0x7f0c0039;
        public static final int ebpay_text_size_25 = 0x7f0c0033;
        public static final int ebpay_text_size_12 = 0x7f0c0038;
        public static final int ebpay_text_size_15 = 0x7f0c0037;
        public static final int ebpay_text_size_16 = 0x7f0c0036;
        public static final int ebpay_text_size_18 = 0x7f0c0035;
        public static final int ebpay_text_size_20 = 0x7f0c0034;
        public static final int ebpay_fast_max_width = 0x7f0c003c;
    }

    public static final class drawable {
        public static final int dk_message_content_bg = 0x7f020233;
        public static final int dk_message_content_bt_selector = 0x7f020234;
        public static final int dk_message_content_line = 0x7f020235;
        public static final int dk_message_content_line_landscape = 0x7f020236;
        public static final int dk_message_footer_progressbar = 0x7f020237;
        public static final int dk_message_line = 0x7f020238;
        public static final int dk_message_list_bg = 0x7f020239;
        public static final int dk_message_nomessage = 0x7f02023a;
        public static final int dk_message_not_click = 0x7f02023b;
        public static final int dk_message_operation = 0x7f02023c;
        public static final int dk_message_operation_hint = 0x7f02023d;
        public static final int dk_message_system = 0x7f02023e;
        public static final int dk_message_system_hint = 0x7f02023f;
        public static final int dk_messagearrows = 0x7f020240;
        public static final int dk_middle_dialog = 0x7f020241;
        public static final int dk_nickname_bg = 0x7f020242;
        public static final int dk_notice_line = 0x7f020243;
        public static final int dk_numberbox_bg = 0x7f020244;
        public static final int dk_numberbox_gamelogo_bg = 0x7f020245;
        public static final int dk_numberbox_more_down = 0x7f020246;
        public static final int dk_numberbox_more_up = 0x7f020247;
        public static final int dk_numberbox_value_bg = 0x7f020248;

        public static final int dk_paycenter_cashcoupon_shrink = 0x7f020249;
        public static final int dk_paycenter_cashcoupon_spread = 0x7f02024a;
        public static final int dk_paycenter_checked = 0x7f02024b;
        public static final int dk_paycenter_kubi_pay_checked = 0x7f02024c;
        public static final int dk_paycenter_kubi_pay_uncheck = 0x7f02024d;
        public static final int dk_paycenter_uncheck = 0x7f02024e;
        
        public static final int dk_payment_activity_bg = 0x7f02024f;
        public static final int dk_payment_activity_dialog_bg = 0x7f020250;
        public static final int dk_payment_activity_image = 0x7f020251;
        public static final int dk_payment_activity_line = 0x7f020252;
        public static final int dk_payment_amount_no_selected_bg = 0x7f020253;
        public static final int dk_payment_amount_selected_bg = 0x7f020254;
        public static final int dk_payment_bottom_dialog_bg = 0x7f020255;
        public static final int dk_payment_btn_card_big_selector = 0x7f020256;
        public static final int dk_payment_btn_close_selector = 0x7f020257;
        public static final int dk_payment_btn_close_selector_2 = 0x7f020258;
        public static final int dk_payment_btn_orange_selector = 0x7f020259;
        public static final int dk_payment_btn_other_selector = 0x7f02025a;
        public static final int dk_payment_btn_pay_selector = 0x7f02025b;
        public static final int dk_payment_btn_retry_selector = 0x7f02025c;
        public static final int dk_payment_cashcoupon_spinner_bg = 0x7f02025d;
        public static final int dk_payment_checkbox_bg_selector = 0x7f02025e;
        public static final int dk_payment_checkbox_kubi_selector = 0x7f02025f;
        public static final int dk_payment_dialog_bt_left_selector = 0x7f020260;
        public static final int dk_payment_dialog_bt_right_selector = 0x7f020261;
        public static final int dk_payment_dialog_bt_selector = 0x7f020262;
        public static final int dk_payment_dialog_cancel_selector = 0x7f020263;
        public static final int dk_payment_dialog_close_selector = 0x7f020264;
        public static final int dk_payment_dialog_dot_bg = 0x7f020265;
        public static final int dk_payment_dialog_getmsg_selector = 0x7f020266;
        public static final int dk_payment_dialog_selector = 0x7f020267;
        public static final int dk_payment_dialog_unbind_selector = 0x7f020268;
        public static final int dk_payment_edittext_selector = 0x7f020269;
        public static final int dk_payment_kubi_checked = 0x7f02026a;
        public static final int dk_payment_kubi_uncheck = 0x7f02026b;
        public static final int dk_payment_method_checked = 0x7f02026c;
        public static final int dk_payment_method_uncheck = 0x7f02026d;

        
        public static final int dk_phone_icon = 0x7f02026e;
        public static final int dk_point_nohistory = 0x7f02026f;
        public static final int dk_pointhistory_line = 0x7f020270;
        public static final int dk_pop_bg = 0x7f020271;
        public static final int dk_privde_blue = 0x7f020272;
        public static final int dk_prize_logo = 0x7f020273;
        public static final int dk_prize_logo_land = 0x7f020274;
        public static final int dk_prizecard_bg = 0x7f020275;
        public static final int dk_prizecard_invaild = 0x7f020276;
        public static final int dk_prizecard_used = 0x7f020277;
        public static final int dk_pro_shadow_file = 0x7f020278;
        public static final int dk_progress_loading = 0x7f020279;
        public static final int dk_regist_btn_selector = 0x7f02027a;
        public static final int dk_rl_point_top = 0x7f02027b;
        public static final int dk_rotary_bg = 0x7f02027c;
        public static final int dk_rotary_shade = 0x7f02027d;
        public static final int dk_rotary_start_nomal = 0x7f02027e;
        public static final int dk_rotary_start_pressed = 0x7f02027f;
        public static final int dk_rotary_text_bg = 0x7f020280;
        public static final int dk_scrollbar = 0x7f020281;
        public static final int dk_scrollbar_gray = 0x7f020282;
        public static final int dk_selector_btn_copy = 0x7f020283;
        public static final int dk_selector_info = 0x7f020284;
        public static final int dk_selector_toolintroduce_down = 0x7f020285;
        public static final int dk_selector_toolintroduce_up = 0x7f020286;
        public static final int dk_sex_down = 0x7f020287;
        public static final int dk_sex_up = 0x7f020288;
        public static final int dk_shadow_file = 0x7f020289;
        public static final int dk_small_loading_bg = 0x7f02028a;        
        public static final int dk_splash_bg = 0x7f02028b;
        public static final int dk_splash_logo = 0x7f02028c;
        public static final int dk_stat_sys_download = 0x7f02028d;
        public static final int dk_stat_sys_download_anim0 = 0x7f02028e;
        public static final int dk_stat_sys_download_anim1 = 0x7f02028f;
        public static final int dk_stat_sys_download_anim2 = 0x7f020290;
        public static final int dk_stat_sys_download_anim3 = 0x7f020291;
        public static final int dk_stat_sys_download_anim4 = 0x7f020292;
        public static final int dk_stat_sys_download_anim5 = 0x7f020293;
        public static final int dk_suspension_active_selector = 0x7f020294;
        public static final int dk_suspension_bar_clicked = 0x7f020295;
        public static final int dk_suspension_bar_normal = 0x7f020296;
        public static final int dk_suspension_bar_selector = 0x7f020297;
        public static final int dk_suspension_btn_hint_left_selector = 0x7f020298;
        public static final int dk_suspension_btn_hint_right_selector = 0x7f020299;
        public static final int dk_suspension_btn_hint_selector = 0x7f02029a;
        public static final int dk_suspension_btn_left_selector = 0x7f02029b;
        public static final int dk_suspension_btn_right_selector = 0x7f02029c;
        public static final int dk_suspension_btn_selector = 0x7f02029d;
        public static final int dk_suspension_customer_selector = 0x7f02029e;
        public static final int dk_suspension_enter_selector = 0x7f02029f;
        public static final int dk_suspension_forum_selector = 0x7f0202a0;
        public static final int dk_suspension_gifts_selector = 0x7f0202a1;
        public static final int dk_suspension_left_window_hint_normal = 0x7f0202a2;
        public static final int dk_suspension_left_window_hint_pressed = 0x7f0202a3;
        public static final int dk_suspension_left_window_normal = 0x7f0202a4;
        public static final int dk_suspension_left_window_pressed = 0x7f0202a5;
        public static final int dk_suspension_message_selector = 0x7f0202a6;
        public static final int dk_suspension_right_window_hint_normal = 0x7f0202a7;
        public static final int dk_suspension_right_window_hint_pressed = 0x7f0202a8;
        public static final int dk_suspension_right_window_normal = 0x7f0202a9;
        public static final int dk_suspension_right_window_pressed = 0x7f0202aa;
        public static final int dk_suspension_text_color_selector = 0x7f0202ab;
        public static final int dk_suspension_window_normal = 0x7f0202ac;
        public static final int dk_suspension_window_normal_hint = 0x7f0202ad;
        public static final int dk_suspension_window_normal_hint_press = 0x7f0202ae;
        public static final int dk_suspension_window_normal_press = 0x7f0202af;
        public static final int dk_suspension_window_visitor_hint = 0x7f0202b0;
        public static final int dk_suspension_window_visitor_hint_press = 0x7f0202b1;
        public static final int dk_text_bg = 0x7f0202b2;
        public static final int dk_top_dialog = 0x7f0202b3;
        public static final int dk_top_dialog_new = 0x7f0202b4;
        public static final int dk_transparent = 0x7f0202b5;
        public static final int dk_try_play_icon = 0x7f0202b6;
        public static final int dk_try_play_noral = 0x7f0202b7;
        public static final int dk_try_play_pressed = 0x7f0202b8;
        public static final int dk_upgrade_bg_normal = 0x7f0202b9;
        public static final int dk_upgrade_bg_select = 0x7f0202ba;
        public static final int dk_user_auto_login_change_user_btn_normal = 0x7f0202bb;
        public static final int dk_user_auto_login_change_user_btn_pressed = 0x7f0202bc;
        public static final int dk_user_auto_login_change_user_image = 0x7f0202bd;
        public static final int dk_user_auto_login_dk_icon = 0x7f0202be;
        public static final int dk_user_head = 0x7f0202bf;
        public static final int dk_user_login_blue_normal = 0x7f0202c0;
        public static final int dk_user_login_blue_pressed = 0x7f0202c1;
        public static final int dk_user_login_dialog_icon = 0x7f0202c2;
        public static final int dk_user_login_line = 0x7f0202c3;
        public static final int dk_user_login_orange_normal = 0x7f0202c4;
        public static final int dk_user_login_orange_pressed = 0x7f0202c5;
        public static final int dk_user_name_icon = 0x7f0202c6;
        public static final int dk_user_psw_icon = 0x7f0202c7;
        public static final int dk_user_register_grey_normal = 0x7f0202c8;
        public static final int dk_user_register_grey_pressed = 0x7f0202c9;
        public static final int dk_wane_shape = 0x7f0202ca;
        
        public static final int ebpay_bg_check_box = 0x7f0202cb;
        public static final int ebpay_bg_check_box_seletor = 0x7f0202cc;
        public static final int ebpay_bg_checkbox_seletor = 0x7f0202cd;
        public static final int ebpay_gray_line = 0x7f0202ce;
        public static final int ebpay_help_cvv = 0x7f0202cf;
        public static final int ebpay_help_date = 0x7f0202d0;
        public static final int ebpay_list_selector = 0x7f0202d1;
        public static final int ebpay_login_btn_pressed = 0x7f0202d2;
        public static final int ebpay_pwdpay_check_bg = 0x7f0202d3;
        public static final int ebpay_pwdpay_check_disable = 0x7f0202d4;
        public static final int ebpay_pwdpay_check_sel = 0x7f0202d5;
        public static final int ebpay_pwdpay_next = 0x7f0202d6;
        public static final int ebpay_pwdpay_next_gray = 0x7f0202d7;
        public static final int ebpay_pwdpay_radio_bg = 0x7f0202d8;
        public static final int ebpay_pwdpay_radio_sel = 0x7f0202d9;
        public static final int ebpay_pwdpay_save_tip_bg = 0x7f0202da;
        public static final int ebpay_sec_icon = 0x7f0202db;
        public static final int ebpay_textview_bg_selector = 0x7f0202dc;
        public static final int ebpay_title_btn_selector = 0x7f0202dd;
        public static final int ebpay_title_v_line = 0x7f0202de;
        
        public static final int ic_launcher = 0x7f0202df;
        public static final int ic_pulltorefresh_arrow = 0x7f0202e0;
        public static final int ic_pulltorefresh_arrow_up = 0x7f0202e1;
        public static final int icon = 0x7f0202e2;
        public static final int keyback = 0x7f0202e3;
        public static final int lv_point_item_bg = 0x7f0202e4;
        public static final int simple_notification_icon = 0x7f0202e5;
        
        public static final int wallet_base_action_bar_back_normal = 0x7f0202e6;
        public static final int wallet_base_action_bar_back_pressed = 0x7f0202e7;
        
        public static final int wallet_base_bank_item_bg = 0x7f0202e8;
        public static final int wallet_base_bank_item_hover_bg = 0x7f0202e9;
        public static final int wallet_base_bank_item_selector = 0x7f0202ea;
        public static final int wallet_base_banklogo_defult = 0x7f0202eb;
        
        public static final int wallet_base_bg_clear_selector = 0x7f0202ec;
        public static final int wallet_base_bg_input_error = 0x7f0202ed;
        public static final int wallet_base_bg_input_normal = 0x7f0202ee;
        public static final int wallet_base_bg_input_tip = 0x7f0202ef;
        
        public static final int wallet_base_black_point_in_pwd = 0x7f0202f0;
        public static final int wallet_base_bottom_1 = 0x7f0202f1;
        public static final int wallet_base_bottom_1_hover = 0x7f0202f2;
        public static final int wallet_base_bottom_1_none = 0x7f0202f3;
        public static final int wallet_base_broken_line = 0x7f0202f4;
        public static final int wallet_base_btn = 0x7f0202f5;
        public static final int wallet_base_btn_default_off = 0x7f0202f6;
        public static final int wallet_base_btn_disable = 0x7f0202f7;
        public static final int wallet_base_btn_pressed_on = 0x7f0202f8;
        public static final int wallet_base_btn_switch = 0x7f0202f9;
        
        public static final int wallet_base_clear_normal = 0x7f0202fa;
        public static final int wallet_base_clear_pressed = 0x7f0202fb;
        
        public static final int wallet_base_corners_bg = 0x7f0202fc;
        public static final int wallet_base_dash_btn_selector = 0x7f0202fd;
        public static final int wallet_base_dashed_shape_normal = 0x7f0202fe;
        public static final int wallet_base_dashed_shape_press = 0x7f0202ff;
        
        public static final int wallet_base_delete = 0x7f020300;
        public static final int wallet_base_delete_normal = 0x7f020301;
        public static final int wallet_base_delete_pressed = 0x7f020302;
        
        //dialog
        public static final int wallet_base_dialog_bg = 0x7f020303;
        public static final int wallet_base_dialog_btn_selector = 0x7f020304;
        public static final int wallet_base_dialog_leftbtn_press = 0x7f020305;
        public static final int wallet_base_dialog_leftbtn_selector = 0x7f020306;
        public static final int wallet_base_dialog_rightbtn_press = 0x7f020307;
        public static final int wallet_base_dialog_rightbtn_selector = 0x7f020308;
        public static final int wallet_base_dialog_singlebtn_press = 0x7f020309;
        
        //intraction
        public static final int wallet_base_indicator_arrow = 0x7f02030a;
        public static final int wallet_base_info = 0x7f02030b;
        public static final int wallet_base_info_btn_selector = 0x7f02030c;
        public static final int wallet_base_info_hover = 0x7f02030d;
        
        //loading
        public static final int wallet_base_loading = 0x7f02030e;
        public static final int wallet_base_loading_gray = 0x7f02030f;
        public static final int wallet_base_loading_img = 0x7f020310;
        public static final int wallet_base_loading_img_gray = 0x7f020311;
        
        public static final int wallet_base_menu_item_bg = 0x7f020312;
        
        public static final int wallet_base_neg_btn_bg = 0x7f020313;
        public static final int wallet_base_neg_btn_normal = 0x7f020314;
        public static final int wallet_base_neg_btn_pressed = 0x7f020315;
        
        public static final int wallet_base_password_bg = 0x7f020316;
        public static final int wallet_base_progressbar = 0x7f020317;
        
        public static final int wallet_base_pwdpay_activity_bg = 0x7f020318;
        public static final int wallet_base_pwdpay_banklist_bg = 0x7f020319;
        public static final int wallet_base_pwdpay_channel_activity_bg = 0x7f02031a;
        
        public static final int wallet_base_pwdpay_close_normal = 0x7f02031b;
        public static final int wallet_base_pwdpay_close_pressed = 0x7f02031c;
        public static final int wallet_base_pwdpay_close_selector = 0x7f02031d;
        public static final int wallet_base_pwdpay_logo_disable = 0x7f02031e;
        public static final int wallet_base_pwdpay_logo_normal = 0x7f02031f;
        public static final int wallet_base_pwdpay_middle_selector = 0x7f020320;
        public static final int wallet_base_pwdpay_submit_bg_disable = 0x7f020321;
        public static final int wallet_base_pwdpay_submit_bg_normal = 0x7f020322;
        public static final int wallet_base_pwdpay_submit_bg_pressed = 0x7f020323;
        public static final int wallet_base_pwdpay_submit_selector = 0x7f020324;
        public static final int wallet_base_pwdpay_title_bg = 0x7f020325;
        
        //refreshloading view
        public static final int wallet_base_refresh_loading = 0x7f020326;
        public static final int wallet_base_refresh_loading_img = 0x7f020327;
        public static final int wallet_base_refresh_loading_small = 0x7f020328;
        public static final int wallet_base_refresh_loading_small_img = 0x7f020329;
        
        //result
        public static final int wallet_base_result_fail = 0x7f02032a;
        public static final int wallet_base_result_success = 0x7f02032b;
        public static final int wallet_base_result_success_benefit = 0x7f02032c;
        
        //渠道多银行 选择框
        public static final int wallet_base_select_bank_item_selector = 0x7f02032d;
        //服务平方 item border
        public static final int wallet_base_service_squared_item_bg = 0x7f02032e;
        public static final int wallet_base_shape_scrollbar = 0x7f02032f;
        public static final int wallet_base_six_no_bg_left = 0x7f020330;
        public static final int wallet_base_six_no_bg_midle = 0x7f020331;
        public static final int wallet_base_six_no_bg_right = 0x7f020332;
        public static final int wallet_base_tab_bar_bg = 0x7f020333;
        public static final int wallet_base_title_back_selector = 0x7f020334;
        
        //自定义toast
        public static final int wallet_base_toast_bg = 0x7f020335;
    }
}
