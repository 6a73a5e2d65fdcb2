package com.obsato.iWhite;

/** Application resources. */
public final class R {
  private R() {}

  public static final class anim {

    public static final int slide_left_out = 0x7f010047;

    public static final int slide_right_in = 0x7f010048;

    private anim() {}
  }

  public static final class animator {

    public static final int path_morph = 0x7f020021;

    private animator() {}
  }

  public static final class attr {

    public static final int desc = 0x7f030181;

    public static final int descColor = 0x7f030182;

    public static final int has_down = 0x7f03021b;

    public static final int has_line = 0x7f03021c;

    public static final int has_next = 0x7f03021d;

    public static final int has_switch = 0x7f03021e;

    public static final int icon = 0x7f030233;

    public static final int imageUrl = 0x7f030242;

    public static final int mode = 0x7f030327;

    public static final int pay_load_color = 0x7f03037d;

    public static final int pay_load_dur = 0x7f03037e;

    public static final int pay_load_stroke = 0x7f03037f;

    public static final int pay_result_dur = 0x7f030380;

    public static final int settingItemBackground = 0x7f03055c;

    public static final int settingItemHeight = 0x7f03055d;

    public static final int settingItemIconColor = 0x7f03055e;

    public static final int settingItemIconSize = 0x7f03055f;

    public static final int settingItemTitleTextColor = 0x7f030560;

    public static final int settingItemTitleTextSize = 0x7f030561;

    public static final int settingItemValueTextColor = 0x7f030562;

    public static final int settingItemValueTextSize = 0x7f030563;

    public static final int time = 0x7f030638;

    public static final int title = 0x7f03063c;

    public static final int titleColor = 0x7f03063f;

    public static final int value = 0x7f030683;

    private attr() {}
  }

  public static final class color {

    public static final int black = 0x7f050021;

    public static final int color333 = 0x7f050039;

    public static final int color444 = 0x7f05003a;

    public static final int color666 = 0x7f05003b;

    public static final int color969696 = 0x7f05003c;

    public static final int color999 = 0x7f05003d;

    public static final int colorAccent = 0x7f05003e;

    public static final int colorAccent10 = 0x7f05003f;

    public static final int colorBaseBtn = 0x7f050040;

    public static final int colorBg = 0x7f050041;

    public static final int colorEEE = 0x7f050042;

    public static final int colorRed = 0x7f050043;

    public static final int defultBg = 0x7f050045;

    public static final int grayc = 0x7f050087;

    public static final int line = 0x7f05008b;

    public static final int purple_200 = 0x7f0502b0;

    public static final int purple_500 = 0x7f0502b1;

    public static final int purple_700 = 0x7f0502b2;

    public static final int teal_200 = 0x7f0502ea;

    public static final int teal_700 = 0x7f0502eb;

    public static final int white = 0x7f05030a;

    private color() {}
  }

  public static final class dimen {

    public static final int btn_bottom = 0x7f060052;

    public static final int btn_bottom_2 = 0x7f060053;

    private dimen() {}
  }

  public static final class drawable {

    public static final int animated_vector_drawable = 0x7f070079;

    public static final int bg_defalut_pic = 0x7f07007c;

    public static final int ic_arrow_right = 0x7f0700ad;

    public static final int ic_camera_black = 0x7f0700af;

    public static final int ic_close2 = 0x7f0700b2;

    public static final int ic_default_avatar = 0x7f0700b3;

    public static final int ic_delete = 0x7f0700b4;

    public static final int ic_home_selected = 0x7f0700b5;

    public static final int ic_home_unselected = 0x7f0700b6;

    public static final int ic_icon_camera = 0x7f0700b7;

    public static final int ic_jia = 0x7f0700b8;

    public static final int ic_launcher_background = 0x7f0700ba;

    public static final int ic_launcher_foreground = 0x7f0700bb;

    public static final int ic_log_unselected = 0x7f0700bc;

    public static final int ic_logo = 0x7f0700bd;

    public static final int ic_logs_selected = 0x7f0700be;

    public static final int ic_me_selected = 0x7f0700c2;

    public static final int ic_me_uselected = 0x7f0700c3;

    public static final int ic_next = 0x7f0700c8;

    public static final int ic_next_pic = 0x7f0700c9;

    public static final int ic_phone_2 = 0x7f0700ca;

    public static final int ic_protocol_selected = 0x7f0700cb;

    public static final int ic_protocol_unselected = 0x7f0700cc;

    public static final int ic_report = 0x7f0700cd;

    public static final int ic_scan = 0x7f0700ce;

    public static final int ic_scan_back = 0x7f0700cf;

    public static final int ic_selected_8 = 0x7f0700d1;

    public static final int ic_slogan = 0x7f0700d2;

    public static final int ic_success = 0x7f0700d3;

    public static final int ic_success_active = 0x7f0700d4;

    public static final int ic_t_0 = 0x7f0700d5;

    public static final int ic_t_1 = 0x7f0700d6;

    public static final int ic_t_10 = 0x7f0700d7;

    public static final int ic_t_11 = 0x7f0700d8;

    public static final int ic_t_12 = 0x7f0700d9;

    public static final int ic_t_13 = 0x7f0700da;

    public static final int ic_t_14 = 0x7f0700db;

    public static final int ic_t_15 = 0x7f0700dc;

    public static final int ic_t_16 = 0x7f0700dd;

    public static final int ic_t_2 = 0x7f0700de;

    public static final int ic_t_3 = 0x7f0700df;

    public static final int ic_t_4 = 0x7f0700e0;

    public static final int ic_t_5 = 0x7f0700e1;

    public static final int ic_t_6 = 0x7f0700e2;

    public static final int ic_t_7 = 0x7f0700e3;

    public static final int ic_t_8 = 0x7f0700e4;

    public static final int ic_t_9 = 0x7f0700e5;

    public static final int ic_welcome_phone = 0x7f0700e6;

    public static final int ic_welcome_wechat = 0x7f0700e7;

    public static final int progress_blue = 0x7f070139;

    public static final int progressbar_bg = 0x7f07013a;

    public static final int selector_item_pressed = 0x7f070189;

    public static final int selector_main_pressed = 0x7f07018a;

    public static final int selector_pic_selected = 0x7f07018b;

    public static final int selector_protocal_check = 0x7f07018d;

    public static final int shape_active_bg = 0x7f07018e;

    public static final int shape_active_succ = 0x7f07018f;

    public static final int shape_bg_delete = 0x7f070190;

    public static final int shape_btn_base = 0x7f070191;

    public static final int shape_btn_main = 0x7f070192;

    public static final int shape_btn_unclick_2 = 0x7f070193;

    public static final int shape_btn_unenable = 0x7f070194;

    public static final int shape_btn_view = 0x7f070195;

    public static final int shape_detail_color = 0x7f070196;

    public static final int shape_dialog_confirm = 0x7f070197;

    public static final int shape_doc_info = 0x7f070198;

    public static final int shape_doc_save = 0x7f070199;

    public static final int shape_guide_unselect_1 = 0x7f07019c;

    public static final int shape_guide_unselect_white = 0x7f07019d;

    public static final int shape_home_date = 0x7f07019e;

    public static final int shape_home_date_2 = 0x7f07019f;

    public static final int shape_home_date_3 = 0x7f0701a0;

    public static final int shape_home_line = 0x7f0701a1;

    public static final int shape_info_username = 0x7f0701a2;

    public static final int shape_login_phone = 0x7f0701a3;

    public static final int shape_main_16 = 0x7f0701a4;

    public static final int shape_main_stroke = 0x7f0701a5;

    public static final int shape_msg_selected = 0x7f0701a6;

    public static final int shape_msg_unread = 0x7f0701a7;

    public static final int shape_onekey_compare = 0x7f0701a8;

    public static final int shape_pic_scan = 0x7f0701a9;

    public static final int shape_pics_bg = 0x7f0701aa;

    public static final int shape_scan_bg = 0x7f0701ab;

    public static final int shape_scan_bg2 = 0x7f0701ac;

    public static final int shape_scan_bg3 = 0x7f0701ad;

    public static final int shape_scan_cancel = 0x7f0701ae;

    public static final int shape_scan_line = 0x7f0701af;

    public static final int shape_scan_rescan = 0x7f0701b0;

    public static final int shape_scan_result = 0x7f0701b1;

    public static final int shape_scan_select = 0x7f0701b2;

    public static final int shape_scan_succ = 0x7f0701b3;

    public static final int shape_sex_selected = 0x7f0701b4;

    public static final int shape_timeline_dot = 0x7f0701b5;

    public static final int shape_welcome_phone = 0x7f0701b6;

    public static final int shape_welcome_wechat = 0x7f0701b7;

    public static final int shape_welcome_wechat2 = 0x7f0701b8;

    public static final int shape_white_advice = 0x7f0701b9;

    public static final int shape_white_round = 0x7f0701ba;

    public static final int toast_shape = 0x7f0701bd;

    public static final int vector_drawable = 0x7f0701d3;

    private drawable() {}
  }

  public static final class id {

    public static final int bt_cancel = 0x7f080081;

    public static final int bt_ok = 0x7f080082;

    public static final int btn_login_phone = 0x7f080086;

    public static final int btn_next = 0x7f080088;

    public static final int button_old_sensor = 0x7f080090;

    public static final int cl_userinfo = 0x7f0800a2;

    public static final int code_coutdown = 0x7f0800a8;

    public static final int desc = 0x7f0800c6;

    public static final int et_user_name = 0x7f0800f0;

    public static final int et_user_tellmsg = 0x7f0800f1;

    public static final int frame_home = 0x7f080107;

    public static final int frg_guide_welcome = 0x7f080108;

    public static final int frg_guide_welcome2 = 0x7f080109;

    public static final int imageView = 0x7f08012c;

    public static final int image_capture_button = 0x7f08012d;

    public static final int iv1 = 0x7f080143;

    public static final int iv_1 = 0x7f080144;

    public static final int iv_after = 0x7f080145;

    public static final int iv_after_pic = 0x7f080146;

    public static final int iv_back = 0x7f080147;

    public static final int iv_backs = 0x7f080148;

    public static final int iv_befer_pic = 0x7f080149;

    public static final int iv_delete = 0x7f08014a;

    public static final int iv_delete_1 = 0x7f08014b;

    public static final int iv_end_image = 0x7f08014c;

    public static final int iv_image = 0x7f08014d;

    public static final int iv_last_image = 0x7f08014e;

    public static final int iv_next = 0x7f08014f;

    public static final int iv_pic = 0x7f080150;

    public static final int iv_protocol_check = 0x7f080151;

    public static final int iv_scan_white = 0x7f080152;

    public static final int iv_tab1 = 0x7f080153;

    public static final int iv_tab2 = 0x7f080154;

    public static final int iv_tab3 = 0x7f080155;

    public static final int iv_tooth = 0x7f080156;

    public static final int iv_tooth_bottom = 0x7f080157;

    public static final int iv_tooth_left = 0x7f080158;

    public static final int iv_tooth_main = 0x7f080159;

    public static final int iv_tooth_pic = 0x7f08015a;

    public static final int iv_tooth_right = 0x7f08015b;

    public static final int iv_tooth_top = 0x7f08015c;

    public static final int iv_user = 0x7f08015d;

    public static final int iv_user_avatar = 0x7f08015e;

    public static final int iv_white = 0x7f08015f;

    public static final int layout = 0x7f08016c;

    public static final int layout_health = 0x7f08016e;

    public static final int layout_scan = 0x7f080171;

    public static final int line = 0x7f080177;

    public static final int list_logs = 0x7f08017d;

    public static final int ll_1 = 0x7f08017f;

    public static final int ll_all_scan = 0x7f080180;

    public static final int ll_bind_phone = 0x7f080181;

    public static final int ll_color_scale = 0x7f080182;

    public static final int ll_color_scan = 0x7f080183;

    public static final int ll_doctor_summary = 0x7f080184;

    public static final int ll_download = 0x7f080185;

    public static final int ll_health_pics = 0x7f080186;

    public static final int ll_home = 0x7f080187;

    public static final int ll_login_check = 0x7f080188;

    public static final int ll_login_phone = 0x7f080189;

    public static final int ll_login_wechat = 0x7f08018a;

    public static final int ll_logs = 0x7f08018b;

    public static final int ll_next_scan = 0x7f08018c;

    public static final int ll_pic = 0x7f08018d;

    public static final int ll_pic_2 = 0x7f08018e;

    public static final int ll_save_pic = 0x7f08018f;

    public static final int ll_scale_info = 0x7f080190;

    public static final int ll_scan_sumbit = 0x7f080191;

    public static final int ll_setting = 0x7f080192;

    public static final int ll_tab1 = 0x7f080193;

    public static final int ll_tab2 = 0x7f080194;

    public static final int ll_user_age = 0x7f080195;

    public static final int ll_user_summary = 0x7f080196;

    public static final int nav = 0x7f0801de;

    public static final int page_indicator = 0x7f0801fd;

    public static final int page_log = 0x7f0801fe;

    public static final int progress_bar = 0x7f080210;

    public static final int progress_day = 0x7f080212;

    public static final int result_dialog = 0x7f08025d;

    public static final int rl_pics = 0x7f080264;

    public static final int rl_progress = 0x7f080265;

    public static final int rl_select_box = 0x7f080266;

    public static final int rl_select_dose = 0x7f080267;

    public static final int rl_sure = 0x7f080268;

    public static final int rl_today_scan = 0x7f080269;

    public static final int setting_about = 0x7f080295;

    public static final int setting_account_bind = 0x7f080296;

    public static final int setting_clear_account = 0x7f080297;

    public static final int setting_clear_cache = 0x7f080298;

    public static final int setting_doc = 0x7f080299;

    public static final int setting_doctor = 0x7f08029a;

    public static final int setting_hospital = 0x7f08029b;

    public static final int setting_private = 0x7f08029c;

    public static final int setting_protocol = 0x7f08029d;

    public static final int setting_setting = 0x7f08029e;

    public static final int switchs = 0x7f0802cc;

    public static final int t1 = 0x7f0802cd;

    public static final int title = 0x7f0802f1;

    public static final int toast_tv = 0x7f0802f5;

    public static final int tv_content = 0x7f080306;

    public static final int tv_title = 0x7f080308;

    public static final int txt_1 = 0x7f080309;

    public static final int txt_2 = 0x7f08030a;

    public static final int txt_accouont = 0x7f08030b;

    public static final int txt_advice = 0x7f08030c;

    public static final int txt_advice_web = 0x7f08030d;

    public static final int txt_after_day = 0x7f08030e;

    public static final int txt_after_scale = 0x7f08030f;

    public static final int txt_after_scale2 = 0x7f080310;

    public static final int txt_befer_scale = 0x7f080311;

    public static final int txt_befor_day = 0x7f080312;

    public static final int txt_befor_scale2 = 0x7f080313;

    public static final int txt_change_account = 0x7f080314;

    public static final int txt_change_bond = 0x7f080315;

    public static final int txt_check_update = 0x7f080316;

    public static final int txt_clear_image = 0x7f080317;

    public static final int txt_code = 0x7f080318;

    public static final int txt_color_last = 0x7f080319;

    public static final int txt_color_level = 0x7f08031a;

    public static final int txt_color_reduce = 0x7f08031b;

    public static final int txt_color_scale = 0x7f08031c;

    public static final int txt_content = 0x7f08031d;

    public static final int txt_date = 0x7f08031e;

    public static final int txt_doctor_name = 0x7f080321;

    public static final int txt_doctor_summary = 0x7f080322;

    public static final int txt_end_color = 0x7f080323;

    public static final int txt_end_time = 0x7f080324;

    public static final int txt_exit_account = 0x7f080325;

    public static final int txt_guide_content = 0x7f080326;

    public static final int txt_guide_content2 = 0x7f080327;

    public static final int txt_hospital_name = 0x7f080328;

    public static final int txt_last_color = 0x7f08032c;

    public static final int txt_last_time = 0x7f08032d;

    public static final int txt_mock_scan = 0x7f08032f;

    public static final int txt_nav_title = 0x7f080330;

    public static final int txt_next = 0x7f080331;

    public static final int txt_next_time = 0x7f080332;

    public static final int txt_num_box = 0x7f080333;

    public static final int txt_num_dose = 0x7f080334;

    public static final int txt_onekey_compare = 0x7f080335;

    public static final int txt_phone = 0x7f080336;

    public static final int txt_position = 0x7f080337;

    public static final int txt_reduce_level = 0x7f080338;

    public static final int txt_save_pic = 0x7f080339;

    public static final int txt_scan_cancel = 0x7f08033a;

    public static final int txt_scan_desc = 0x7f08033b;

    public static final int txt_scan_submit = 0x7f08033c;

    public static final int txt_scan_title = 0x7f08033d;

    public static final int txt_sex_man = 0x7f08033e;

    public static final int txt_sex_women = 0x7f08033f;

    public static final int txt_state = 0x7f080340;

    public static final int txt_summary = 0x7f080341;

    public static final int txt_tab1 = 0x7f080342;

    public static final int txt_tab2 = 0x7f080343;

    public static final int txt_tab3 = 0x7f080344;

    public static final int txt_title = 0x7f080345;

    public static final int txt_title_scan = 0x7f080346;

    public static final int txt_treat_course = 0x7f080347;

    public static final int txt_treat_end = 0x7f080348;

    public static final int txt_treat_reduce = 0x7f080349;

    public static final int txt_update_progress = 0x7f08034a;

    public static final int txt_user_age = 0x7f08034b;

    public static final int txt_userid = 0x7f08034c;

    public static final int txt_username = 0x7f08034d;

    public static final int txt_version_number = 0x7f08034e;

    public static final int txt_view = 0x7f08034f;

    public static final int vertical_centerline = 0x7f08035d;

    public static final int video_capture_button = 0x7f08035f;

    public static final int viewFinder = 0x7f080360;

    public static final int view_argree = 0x7f080361;

    public static final int view_bottom = 0x7f080362;

    public static final int view_debug = 0x7f080363;

    public static final int view_health_dot = 0x7f080364;

    public static final int view_left = 0x7f080365;

    public static final int view_main = 0x7f080366;

    public static final int view_right = 0x7f080369;

    public static final int view_tab_line1 = 0x7f08036a;

    public static final int view_tab_line2 = 0x7f08036b;

    public static final int view_top = 0x7f08036c;

    public static final int view_unread = 0x7f080372;

    public static final int viewpage = 0x7f080373;

    public static final int web_base = 0x7f080376;

    public static final int web_view = 0x7f080377;

    private id() {}
  }

  public static final class layout {

    public static final int activity_about = 0x7f0b001c;

    public static final int activity_account = 0x7f0b001d;

    public static final int activity_account_active = 0x7f0b001e;

    public static final int activity_active_succ = 0x7f0b001f;

    public static final int activity_bind_phone = 0x7f0b0020;

    public static final int activity_clear_account = 0x7f0b0021;

    public static final int activity_doctor_doc = 0x7f0b0022;

    public static final int activity_guide = 0x7f0b0024;

    public static final int activity_health_report = 0x7f0b0025;

    public static final int activity_login = 0x7f0b0026;

    public static final int activity_main = 0x7f0b0027;

    public static final int activity_medical_record = 0x7f0b0028;

    public static final int activity_mock_scan = 0x7f0b0029;

    public static final int activity_onekey_compare = 0x7f0b002a;

    public static final int activity_scan = 0x7f0b002b;

    public static final int activity_setting = 0x7f0b002c;

    public static final int activity_tooth_health_scan = 0x7f0b002d;

    public static final int activity_tooth_scan = 0x7f0b002e;

    public static final int activity_user_info = 0x7f0b002f;

    public static final int activity_web = 0x7f0b0030;

    public static final int activity_welcome = 0x7f0b0031;

    public static final int dialog_update = 0x7f0b0050;

    public static final int fragment_image = 0x7f0b0052;

    public static final int frg_guide_color_1 = 0x7f0b0053;

    public static final int frg_guide_color_2 = 0x7f0b0054;

    public static final int frg_guide_color_3 = 0x7f0b0055;

    public static final int frg_guide_color_4 = 0x7f0b0056;

    public static final int frg_guide_welcome_1 = 0x7f0b0057;

    public static final int frg_guide_welcome_2 = 0x7f0b0058;

    public static final int frg_guide_welcome_3 = 0x7f0b0059;

    public static final int frg_guide_welcome_4 = 0x7f0b005a;

    public static final int frg_guide_welcome_5 = 0x7f0b005b;

    public static final int frg_guide_welcome_6 = 0x7f0b005c;

    public static final int frg_health_report = 0x7f0b005d;

    public static final int frg_home = 0x7f0b005e;

    public static final int frg_logs = 0x7f0b005f;

    public static final int frg_setting = 0x7f0b0060;

    public static final int frg_whitening = 0x7f0b0061;

    public static final int header_logs = 0x7f0b0062;

    public static final int item_logs_health = 0x7f0b0069;

    public static final int item_logs_white = 0x7f0b006a;

    public static final int item_report_pics = 0x7f0b006b;

    public static final int layout_health_pics = 0x7f0b0073;

    public static final int layout_health_scan = 0x7f0b0074;

    public static final int layout_select_pic = 0x7f0b0075;

    public static final int layout_toast = 0x7f0b0076;

    public static final int layout_user_agree = 0x7f0b0077;

    public static final int layout_userinfo = 0x7f0b0078;

    public static final int pay_result = 0x7f0b00b5;

    public static final int view_web_progress = 0x7f0b00d3;

    public static final int widget_setting_item = 0x7f0b00d4;

    private layout() {}
  }

  public static final class mipmap {

    public static final int after = 0x7f0e0000;

    public static final int before = 0x7f0e0001;

    public static final int bg = 0x7f0e0002;

    public static final int bg_home = 0x7f0e0003;

    public static final int empty = 0x7f0e0004;

    public static final int ic_launcher = 0x7f0e0005;

    public static final int ic_launcher2 = 0x7f0e0006;

    public static final int ic_launcher_round = 0x7f0e0007;

    public static final int ic_right_1 = 0x7f0e0008;

    public static final int scan = 0x7f0e0011;

    private mipmap() {}
  }

  public static final class raw {

    public static final int audio1 = 0x7f100000;

    public static final int audio2 = 0x7f100001;

    public static final int audio3 = 0x7f100002;

    public static final int begin_0 = 0x7f100003;

    public static final int begin_1 = 0x7f100004;

    public static final int begin_2 = 0x7f100005;

    public static final int begin_3 = 0x7f100006;

    public static final int begin_4 = 0x7f100007;

    public static final int end_0 = 0x7f100008;

    public static final int end_1 = 0x7f100009;

    public static final int end_2 = 0x7f10000a;

    public static final int end_3 = 0x7f10000b;

    private raw() {}
  }

  public static final class string {

    public static final int PrivacyPolicy_and_TermsOfService = 0x7f110000;

    public static final int Terms_of_Service_url = 0x7f110001;

    public static final int User_Agreement = 0x7f110002;

    public static final int about_1 = 0x7f11001e;

    public static final int about_2 = 0x7f11001f;

    public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 0x7f110020;

    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f110021;

    public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 0x7f110022;

    public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 0x7f110023;

    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f110024;

    public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f110025;

    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f110026;

    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f110027;

    public static final int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 0x7f110028;

    public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 0x7f110029;

    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f11002a;

    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f11002b;

    public static final int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 0x7f11002c;

    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f11002d;

    public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f11002e;

    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f11002f;

    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f110030;

    public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f110031;

    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f110032;

    public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 0x7f110033;

    public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 0x7f110034;

    public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 0x7f110035;

    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f110036;

    public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f110037;

    public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f110038;

    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f110039;

    public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f11003a;

    public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f11003b;

    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f11003c;

    public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 0x7f11003d;

    public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 0x7f11003e;

    public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f11003f;

    public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f110040;

    public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f110041;

    public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f110042;

    public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f110043;

    public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 0x7f110044;

    public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f110045;

    public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 0x7f110046;

    public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 0x7f110047;

    public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f110048;

    public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 0x7f110049;

    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f11004a;

    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f11004b;

    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f11004c;

    public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 0x7f11004d;

    public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 0x7f11004e;

    public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f11004f;

    public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 0x7f110050;

    public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f110051;

    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f110052;

    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f110053;

    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f110054;

    public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 0x7f110055;

    public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f110056;

    public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 0x7f110057;

    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f110058;

    public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 0x7f110059;

    public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 0x7f11005a;

    public static final int album_features = 0x7f11005b;

    public static final int app_name = 0x7f11005d;

    public static final int application_name = 0x7f11005f;

    public static final int btn_agree = 0x7f11006a;

    public static final int btn_cancel = 0x7f11006b;

    public static final int btn_check_update = 0x7f11006c;

    public static final int btn_compare = 0x7f11006d;

    public static final int btn_complete = 0x7f11006e;

    public static final int btn_doc_save = 0x7f11006f;

    public static final int btn_login_bind = 0x7f110070;

    public static final int btn_login_login = 0x7f110071;

    public static final int btn_mock_allscan = 0x7f110072;

    public static final int btn_mock_colorscan = 0x7f110073;

    public static final int btn_ok = 0x7f110074;

    public static final int btn_scan_1 = 0x7f110075;

    public static final int btn_scan_cancel = 0x7f110076;

    public static final int btn_scan_cancel2 = 0x7f110077;

    public static final int btn_scan_rescan = 0x7f110078;

    public static final int btn_scan_submit = 0x7f110079;

    public static final int btn_update_cancel = 0x7f11007a;

    public static final int btn_update_ok = 0x7f11007b;

    public static final int btn_userinfo_save = 0x7f11007c;

    public static final int btn_view = 0x7f11007d;

    public static final int btn_welcome_1 = 0x7f11007e;

    public static final int btn_welcome_2 = 0x7f11007f;

    public static final int camera = 0x7f110080;

    public static final int content_agress_protocal = 0x7f110085;

    public static final int content_bind = 0x7f110086;

    public static final int content_bond_succ = 0x7f110087;

    public static final int content_code_error = 0x7f110088;

    public static final int content_guide_1 = 0x7f110089;

    public static final int content_guide_2 = 0x7f11008a;

    public static final int content_login = 0x7f11008b;

    public static final int content_login_succ = 0x7f11008c;

    public static final int content_pic_save = 0x7f11008d;

    public static final int content_report_unread = 0x7f11008e;

    public static final int content_requst = 0x7f11008f;

    public static final int content_scan_status_1 = 0x7f110090;

    public static final int content_scan_status_12 = 0x7f110091;

    public static final int content_scan_status_13 = 0x7f110092;

    public static final int content_scan_status_14 = 0x7f110093;

    public static final int content_scan_status_15 = 0x7f110094;

    public static final int content_scan_status_16 = 0x7f110095;

    public static final int content_scan_status_2 = 0x7f110096;

    public static final int content_scan_status_4 = 0x7f110097;

    public static final int content_scan_status_5 = 0x7f110098;

    public static final int content_scan_status_bottom = 0x7f110099;

    public static final int content_scan_status_left = 0x7f11009a;

    public static final int content_scan_status_right = 0x7f11009b;

    public static final int content_scan_status_top = 0x7f11009c;

    public static final int content_unread_scan = 0x7f11009d;

    public static final int content_update = 0x7f11009e;

    public static final int content_update_new = 0x7f11009f;

    public static final int content_update_succ = 0x7f1100a0;

    public static final int content_upload = 0x7f1100a1;

    public static final int content_upload_succ = 0x7f1100a2;

    public static final int content_user_clear = 0x7f1100a3;

    public static final int content_user_clear_2 = 0x7f1100a4;

    public static final int content_user_exit = 0x7f1100a5;

    public static final int download_update = 0x7f1100a6;

    public static final int go_setting = 0x7f1100ac;

    public static final int hint_login_code = 0x7f1100ae;

    public static final int hint_login_phone = 0x7f1100af;

    public static final int location = 0x7f1100bf;

    public static final int microphone = 0x7f1100e1;

    public static final int nav_account_active = 0x7f110120;

    public static final int nav_bind_phone = 0x7f110121;

    public static final int nav_doc = 0x7f110122;

    public static final int nav_health_report = 0x7f110123;

    public static final int nav_mock_scan = 0x7f110124;

    public static final int nav_onekey_compare = 0x7f110125;

    public static final int nav_setting = 0x7f110126;

    public static final int nav_title_health = 0x7f110127;

    public static final int nav_title_white = 0x7f110128;

    public static final int nav_userinfo = 0x7f110129;

    public static final int permission_setting_tips = 0x7f11012f;

    public static final int phone_call = 0x7f110130;

    public static final int start_capture = 0x7f110143;

    public static final int tab_main_home = 0x7f110145;

    public static final int tab_main_logs = 0x7f110146;

    public static final int tab_main_me = 0x7f110147;

    public static final int take_photo = 0x7f110148;

    public static final int text_account_id = 0x7f110149;

    public static final int text_active_content = 0x7f11014a;

    public static final int text_agree1 = 0x7f11014b;

    public static final int text_agree2 = 0x7f11014c;

    public static final int text_agree3 = 0x7f11014d;

    public static final int text_last_scan = 0x7f11014e;

    public static final int text_login_code = 0x7f11014f;

    public static final int text_next_scan = 0x7f110150;

    public static final int text_scan_result = 0x7f110151;

    public static final int text_setting_about = 0x7f110152;

    public static final int text_setting_bond = 0x7f110153;

    public static final int text_setting_cache = 0x7f110154;

    public static final int text_setting_clear = 0x7f110155;

    public static final int text_setting_doc = 0x7f110156;

    public static final int text_setting_doctor = 0x7f110157;

    public static final int text_setting_exit = 0x7f110158;

    public static final int text_setting_hospital = 0x7f110159;

    public static final int text_setting_private = 0x7f11015a;

    public static final int text_setting_protocol = 0x7f11015b;

    public static final int text_setting_setting = 0x7f11015c;

    public static final int text_userinfo_age = 0x7f11015d;

    public static final int text_userinfo_man = 0x7f11015e;

    public static final int text_userinfo_name = 0x7f11015f;

    public static final int text_userinfo_women = 0x7f110160;

    public static final int text_welcome_phone = 0x7f110161;

    public static final int text_welcome_slogen = 0x7f110162;

    public static final int text_welcome_wechat = 0x7f110163;

    public static final int text_welcome_wechat_author = 0x7f110164;

    public static final int title_update_version = 0x7f110165;

    public static final int toast_age_null = 0x7f110166;

    public static final int toast_avatar_null = 0x7f110167;

    public static final int toast_login_succ = 0x7f110168;

    public static final int toast_nickname_null = 0x7f110169;

    public static final int toast_wxlogin_succ = 0x7f11016a;

    public static final int txt_account_change = 0x7f11016b;

    public static final int txt_active_title = 0x7f11016c;

    public static final int txt_mock_attention = 0x7f11016d;

    public static final int txt_mock_content = 0x7f11016e;

    public static final int txt_mock_type = 0x7f11016f;

    public static final int txt_protocal_and = 0x7f110170;

    public static final int url_user_private = 0x7f110179;

    public static final int url_user_protocal = 0x7f11017a;

    public static final int video_capture = 0x7f11017b;

    private string() {}
  }

  public static final class style {

    /**
     * splash theme
     */
    public static final int AppSplash = 0x7f12000c;

    public static final int LoginCheckBox = 0x7f120135;

    public static final int Theme_Beyke = 0x7f120269;

    public static final int dialogMagin = 0x7f1204a1;

    public static final int style_base_title = 0x7f1204a6;

    public static final int style_btn_base = 0x7f1204a7;

    public static final int style_item_setting2 = 0x7f1204a8;

    public static final int style_line_setting = 0x7f1204a9;

    public static final int style_nav_time = 0x7f1204aa;

    public static final int style_page_title = 0x7f1204ab;

    public static final int style_setting_title = 0x7f1204ac;

    public static final int style_white_title = 0x7f1204ad;

    private style() {}
  }

  public static final class styleable {

    public static final int[] PayLoadingView = {
      0x7f03037d, 0x7f03037e, 0x7f03037f, 0x7f030380
    };

    /**
     * Offset of the pay_load_color attribute in the {@link #PayLoadingView} array.
     *
     * @attr ref com.obsato.iWhite.R.attr.pay_load_color
     */
    public static final int PayLoadingView_pay_load_color = 0;

    public static final int PayLoadingView_pay_load_dur = 1;

    public static final int PayLoadingView_pay_load_stroke = 2;

    public static final int PayLoadingView_pay_result_dur = 3;

    public static final int[] SelectPicView = {
      0x7f030327
    };

    /**
     * Offset of the mode attribute in the {@link #SelectPicView} array.
     *
     * @attr ref com.obsato.iWhite.R.attr.mode
     */
    public static final int SelectPicView_mode = 0;

    public static final int[] SettingItemWidget = {
      0x7f030181, 0x7f030182, 0x7f03021b, 0x7f03021c, 0x7f03021d, 0x7f03021e, 0x7f030233, 0x7f030242, 0x7f030327, 0x7f03055c,
      0x7f03055d, 0x7f03055e, 0x7f03055f, 0x7f030560, 0x7f030561, 0x7f030562, 0x7f030563, 0x7f030638, 0x7f03063c, 0x7f03063f,
      0x7f030683
    };

    /**
     * Offset of the desc attribute in the {@link #SettingItemWidget} array.
     *
     * @attr ref com.obsato.iWhite.R.attr.desc
     */
    public static final int SettingItemWidget_desc = 0;

    public static final int SettingItemWidget_descColor = 1;

    public static final int SettingItemWidget_has_down = 2;

    public static final int SettingItemWidget_has_line = 3;

    public static final int SettingItemWidget_has_next = 4;

    public static final int SettingItemWidget_has_switch = 5;

    public static final int SettingItemWidget_icon = 6;

    public static final int SettingItemWidget_imageUrl = 7;

    public static final int SettingItemWidget_mode = 8;

    public static final int SettingItemWidget_settingItemBackground = 9;

    public static final int SettingItemWidget_settingItemHeight = 10;

    public static final int SettingItemWidget_settingItemIconColor = 11;

    public static final int SettingItemWidget_settingItemIconSize = 12;

    public static final int SettingItemWidget_settingItemTitleTextColor = 13;

    public static final int SettingItemWidget_settingItemTitleTextSize = 14;

    public static final int SettingItemWidget_settingItemValueTextColor = 15;

    public static final int SettingItemWidget_settingItemValueTextSize = 16;

    public static final int SettingItemWidget_time = 17;

    public static final int SettingItemWidget_title = 18;

    public static final int SettingItemWidget_titleColor = 19;

    public static final int SettingItemWidget_value = 20;

    private styleable() {}
  }

  public static final class xml {

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    public static final int file_paths_public = 0x7f140002;

    public static final int network_security_config = 0x7f140004;

    private xml() {}
  }
}
