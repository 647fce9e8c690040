package com.quamemex.fq.main;

/**
 * This file is an excerpt of the R class, holding the nested drawable, navigation, raw, string,
 * style and styleable resource identifiers. The rest of the class is declared elsewhere.
 */
public final class R {

    public static final class drawable {
        public static int gold_buy_icon = 0x7f0807b9;
        public static int gold_coin = 0x7f0807ba;
        public static int gold_coin_title_bg = 0x7f0807bb;
        public static int gold_friend_icon = 0x7f0807bc;
        public static int gold_icon_indicator_shape = 0x7f0807bd;
        public static int gold_info_icon = 0x7f0807be;
        public static int gold_left_icon = 0x7f0807bf;
        public static int gold_login_icon = 0x7f0807c0;
        public static int gold_register_icon = 0x7f0807c1;
        public static int gold_share_icon = 0x7f0807c2;
        public static int gold_ver_icon = 0x7f0807c3;
        public static int gold_wx_icon = 0x7f0807c4;
        public static int goods_category_vertical = 0x7f0807c5;
        public static int gradual_change_20 = 0x7f0807c6;
        public static int graduation_label_bg = 0x7f0807c7;
        public static int green_solid_bg = 0x7f0807ca;
        public static int grey_eye = 0x7f0807cb;
        public static int head_line_def = 0x7f0807cc;
        public static int headimage = 0x7f0807cd;
        public static int heart = 0x7f0807ce;
        public static int help_phone = 0x7f0807cf;
        public static int hen = 0x7f0807d0;
        public static int history_icon = 0x7f0807d1;
        public static int home_banner_shadown = 0x7f0807d2;
        public static int home_graden_live_item = 0x7f0807d3;
        public static int home_new_class_divider = 0x7f0807d4;
        public static int home_next_page = 0x7f0807d5;
        public static int home_select_spring = 0x7f0807d6;
        public static int home_unselect_spring = 0x7f0807d7;
        public static int hot_red = 0x7f0807d8;
        public static int hot_sell_icon = 0x7f0807d9;
        public static int ic_address = 0x7f0807db;
        public static int ic_agreement = 0x7f0807dc;
        public static int ic_agreement1 = 0x7f0807dd;
        public static int ic_annex_down = 0x7f0807de;
        public static int ic_annex_up = 0x7f0807df;
        public static int ic_ask_full = 0x7f0807e2;
        public static int ic_back = 0x7f0807e3;
        public static int ic_bank = 0x7f0807e4;
        public static int ic_calculator_blue_normal = 0x7f0807e5;
        public static int ic_calculator_blue_press = 0x7f0807e6;
        public static int ic_calculator_gray_normal = 0x7f0807e7;
        public static int ic_calculator_gray_press = 0x7f0807e8;
        public static int ic_calculator_red_normal = 0x7f0807e9;
        public static int ic_calculator_red_pressed = 0x7f0807ea;
        public static int ic_cheat_add = 0x7f0807f1;
        public static int ic_cheat_emo = 0x7f0807f2;
        public static int ic_cheat_voice = 0x7f0807f3;
        public static int ic_check_net = 0x7f0807f4;
        public static int ic_chuanglian_change = 0x7f0807f5;
        public static int ic_class = 0x7f0807f6;
        public static int ic_close_1 = 0x7f0807f8;
        public static int ic_ddress_none = 0x7f0807f9;
        public static int ic_delete = 0x7f0807fa;
        public static int ic_func_location = 0x7f08080f;
        public static int ic_func_pic = 0x7f080810;
        public static int ic_func_red_pack = 0x7f080811;
        public static int ic_func_shot = 0x7f080812;
        public static int ic_gift_gray = 0x7f080813;
        public static int ic_gift_red = 0x7f080814;
        public static int ic_heart = 0x7f080815;
        public static int ic_launcher_background = 0x7f080817;
        public static int ic_live_gray = 0x7f080818;
        public static int ic_livebg = 0x7f080819;
        public static int ic_loading = 0x7f08081a;
        public static int ic_mine_gf = 0x7f08081b;
        public static int ic_note_full = 0x7f080820;
        public static int ic_pull_down = 0x7f080821;
        public static int ic_push_up = 0x7f080822;
        public static int ic_qrcode = 0x7f080823;
        public static int ic_question_list = 0x7f080826;
        public static int ic_quiz = 0x7f080828;
        public static int ic_receive = 0x7f080829;
        public static int ic_sign = 0x7f08082a;
        public static int ic_top = 0x7f08082d;
        public static int icon_a = 0x7f08082f;
        public static int icon_a_select = 0x7f080830;
        public static int icon_add = 0x7f080831;
        public static int icon_add_photo = 0x7f080832;
        public static int icon_agreement = 0x7f080835;
        public static int icon_arrow_down = 0x7f080836;
        public static int icon_arrow_up = 0x7f080837;
        public static int icon_authentication = 0x7f080838;
        public static int icon_b = 0x7f080839;
        public static int icon_b_select = 0x7f08083a;
        public static int icon_bank = 0x7f08083b;
        public static int icon_benji = 0x7f08083c;
        public static int icon_bg_live = 0x7f08083d;
        public static int icon_black_gray = 0x7f08083e;
        public static int icon_bond = 0x7f08083f;
        public static int icon_buy_car = 0x7f080840;
        public static int icon_c = 0x7f080841;
        public static int icon_c_select = 0x7f080842;
        public static int icon_cash = 0x7f080843;
        public static int icon_category_station = 0x7f080844;
        public static int icon_change = 0x7f080845;
        public static int icon_class_detail_left = 0x7f080846;
        public static int icon_class_detail_right = 0x7f080847;
        public static int icon_close_dialog = 0x7f080848;
        public static int icon_close_one = 0x7f080849;
        public static int icon_close_red = 0x7f08084a;
        public static int icon_close_two = 0x7f08084b;
        public static int icon_common = 0x7f08084c;
        public static int icon_currency = 0x7f08084d;
        public static int icon_d = 0x7f08084e;
        public static int icon_date = 0x7f080850;
        public static int icon_date_min = 0x7f080851;
        public static int icon_decimal_left = 0x7f080852;
        public static int icon_decimal_right = 0x7f080853;
        public static int icon_def_header = 0x7f080854;
        public static int icon_delete = 0x7f080855;
        public static int icon_delete_tips = 0x7f080856;
        public static int icon_deposit = 0x7f080857;
        public static int icon_desc = 0x7f080858;
        public static int icon_discount_bg = 0x7f080859;
        public static int icon_discount_gray_bg = 0x7f08085a;
        public static int icon_donwload = 0x7f08085b;
        public static int icon_download = 0x7f08085c;
        public static int icon_download_checkbox_checked = 0x7f08085d;
        public static int icon_download_checkbox_uncheck = 0x7f08085e;
        public static int icon_e = 0x7f080860;
        public static int icon_empty = 0x7f080861;
        public static int icon_exchange_rate = 0x7f080862;
        public static int icon_eys = 0x7f080863;
        public static int icon_eys_no = 0x7f080864;
        public static int icon_forget = 0x7f080865;
        public static int icon_gold_jiang = 0x7f080866;
        public static int icon_gray_list = 0x7f080867;
        public static int icon_group = 0x7f080868;
        public static int icon_history = 0x7f080869;
        public static int icon_hot_gray = 0x7f08086a;
        public static int icon_issue = 0x7f08086b;
        public static int icon_jiang_yi = 0x7f08086c;
        public static int icon_jieye = 0x7f08086d;
        public static int icon_ka = 0x7f08086e;
        public static int icon_learn_top_bg = 0x7f08086f;
        public static int icon_left = 0x7f080870;
        public static int icon_left_select = 0x7f080871;
        public static int icon_li_wu = 0x7f080872;
        public static int icon_list = 0x7f080873;
        public static int icon_live_end = 0x7f080874;
        public static int icon_living = 0x7f080875;
        public static int icon_location = 0x7f080876;
        public static int icon_money = 0x7f080877;
        public static int icon_more = 0x7f080878;
        public static int icon_mortgage = 0x7f080879;
        public static int icon_mortgage2 = 0x7f08087a;
        public static int icon_note = 0x7f08087b;
        public static int icon_notes = 0x7f08087c;
        public static int icon_noun = 0x7f08087d;
        public static int icon_null_web = 0x7f08087e;
        public static int icon_onekey = 0x7f08087f;
        public static int icon_out = 0x7f080880;
        public static int icon_phone_shop = 0x7f080881;
        public static int icon_play = 0x7f080882;
        public static int icon_playback = 0x7f080883;
        public static int icon_playback1 = 0x7f080884;
        public static int icon_present = 0x7f080885;
        public static int icon_question_ask_choice_hot = 0x7f080886;
        public static int icon_question_choice_teacher = 0x7f080887;
        public static int icon_question_setting = 0x7f080888;
        public static int icon_qus_bg = 0x7f080889;
        public static int icon_qus_bg_btn = 0x7f08088a;
        public static int icon_qus_bg_four = 0x7f08088b;
        public static int icon_qus_bg_one = 0x7f08088c;
        public static int icon_qus_bg_three = 0x7f08088d;
        public static int icon_qus_bg_two = 0x7f08088e;
        public static int icon_red_back = 0x7f08088f;
        public static int icon_red_line = 0x7f080890;
        public static int icon_refresh = 0x7f080891;
        public static int icon_right = 0x7f080892;
        public static int icon_right_select = 0x7f080893;
        public static int icon_roate = 0x7f080894;
        public static int icon_seach = 0x7f080895;
        public static int icon_seach_gray = 0x7f080896;
        public static int icon_seach_white = 0x7f080897;
        public static int icon_search = 0x7f080898;
        public static int icon_search_for_toutiao = 0x7f080899;
        public static int icon_see_new_off = 0x7f08089a;
        public static int icon_see_new_on = 0x7f08089b;
        public static int icon_select_d = 0x7f08089c;
        public static int icon_select_e = 0x7f08089d;
        public static int icon_service = 0x7f08089e;
        public static int icon_service_new = 0x7f08089f;
        public static int icon_share = 0x7f0808a0;
        public static int icon_share_circle = 0x7f0808a1;
        public static int icon_share_friend = 0x7f0808a2;
        public static int icon_share_gray = 0x7f0808a3;
        public static int icon_share_new = 0x7f0808a4;
        public static int icon_shop = 0x7f0808a5;
        public static int icon_sms = 0x7f0808a6;
        public static int icon_statistics = 0x7f0808a7;
        public static int icon_study = 0x7f0808a8;
        public static int icon_tax = 0x7f0808a9;
        public static int icon_test = 0x7f0808aa;
        public static int icon_time = 0x7f0808ab;
        public static int icon_time1 = 0x7f0808ac;
        public static int icon_time_sort_down = 0x7f0808ad;
        public static int icon_time_sort_up = 0x7f0808ae;
        public static int icon_update_logo = 0x7f0808af;
        public static int icon_wechat = 0x7f0808b0;
        public static int icon_xin_yuan = 0x7f0808b1;
        public static int icon_xun_huan = 0x7f0808b2;
        public static int img_delete_phone_number = 0x7f0808b3;
        public static int img_invite_dashed = 0x7f0808b4;
        public static int img_invite_poster1 = 0x7f0808b5;
        public static int img_invite_save_local = 0x7f0808b6;
        public static int img_invite_wechat = 0x7f0808b7;
        public static int img_invite_wechat_quan = 0x7f0808b8;
        public static int img_link_invite = 0x7f0808b9;
        public static int img_new = 0x7f0808ba;
        public static int img_poster_share = 0x7f0808bb;
        public static int invite_address_book = 0x7f0808be;
        public static int invite_left_arrow = 0x7f0808bf;
        public static int invite_link = 0x7f0808c0;
        public static int invite_link_bottom = 0x7f0808c1;
        public static int invite_link_center = 0x7f0808c2;
        public static int invite_link_location = 0x7f0808c3;
        public static int invite_link_top = 0x7f0808c4;
        public static int invite_phone_number = 0x7f0808c5;
        public static int invite_ponit_selector_indicator = 0x7f0808c6;
        public static int invite_poster = 0x7f0808c7;
        public static int invite_right_arrow = 0x7f0808c8;
        public static int invite_sms_bottom = 0x7f0808c9;
        public static int invite_sms_center = 0x7f0808ca;
        public static int invite_sms_location = 0x7f0808cb;
        public static int invite_sms_top = 0x7f0808cc;
        public static int invoice_head = 0x7f0808cd;
        public static int item_first_bg = 0x7f0808ce;
        public static int item_other_bg = 0x7f0808cf;
        public static int item_start_learn_btn = 0x7f0808d0;
        public static int iv_arrow1 = 0x7f0808d1;
        public static int ivon_video_playing = 0x7f0808d2;
        public static int labe_fahuo = 0x7f080928;
        public static int label_end = 0x7f080929;
        public static int label_kaipiao = 0x7f08092a;
        public static int label_no_pass = 0x7f08092b;
        public static int layer_shader_bg = 0x7f08092c;
        public static int layer_update_apk_bg = 0x7f08092d;
        public static int learn_empty_icon = 0x7f08092e;
        public static int learn_expand_first_tab_bg = 0x7f08092f;
        public static int learn_select_spring = 0x7f080930;
        public static int learn_tab_bg = 0x7f080931;
        public static int learn_tab_top_bg = 0x7f080932;
        public static int learn_top_bg = 0x7f080933;
        public static int learn_top_click_bg = 0x7f080934;
        public static int learn_unselect_spring = 0x7f080935;
        public static int learning_ad_one = 0x7f080936;
        public static int learning_ad_two = 0x7f080937;
        public static int left_locak = 0x7f080938;
        public static int level1_bg = 0x7f080939;
        public static int level1_book = 0x7f08093a;
        public static int link = 0x7f08093b;
        public static int list_jiang_yi = 0x7f08093c;
        public static int list_lock_screen_bg = 0x7f08093d;
        public static int list_shadow_bg = 0x7f08093e;
        public static int live_back_ground = 0x7f080940;
        public static int live_back_play_dialog = 0x7f080941;
        public static int live_car = 0x7f080942;
        public static int live_car_back = 0x7f080943;
        public static int live_car_canbuy = 0x7f080944;
        public static int live_car_car = 0x7f080945;
        public static int live_car_gif = 0x7f080946;
        public static int live_car_nobuy = 0x7f080947;
        public static int live_car_order = 0x7f080948;
        public static int live_car_over = 0x7f080949;
        public static int live_computre = 0x7f08094a;
        public static int live_dan_mu_btn = 0x7f08094b;
        public static int live_dan_mu_btn_gray = 0x7f08094c;
        public static int live_full = 0x7f08094d;
        public static int live_gif = 0x7f08094e;
        public static int live_gift = 0x7f08094f;
        public static int live_gift_19 = 0x7f080950;
        public static int live_gift_20 = 0x7f080951;
        public static int live_gift_21 = 0x7f080952;
        public static int live_gift_22 = 0x7f080953;
        public static int live_gift_23 = 0x7f080954;
        public static int live_gift_24 = 0x7f080955;
        public static int live_gift_25 = 0x7f080956;
        public static int live_gift_26 = 0x7f080957;
        public static int live_music = 0x7f080958;
        public static int live_num_down = 0x7f080959;
        public static int live_people_num = 0x7f08095a;
        public static int live_play_gif = 0x7f08095b;
        public static int live_play_ground = 0x7f08095c;
        public static int live_small = 0x7f08095d;
        public static int live_wei_xiao = 0x7f08095e;
        public static int live_wen_big = 0x7f08095f;
        public static int live_wen_gray = 0x7f080960;
        public static int live_wen_small = 0x7f080961;
        public static int live_wen_yellow = 0x7f080962;
        public static int live_zuan_shi = 0x7f080963;
        public static int load_more_button = 0x7f080965;
        public static int loading1 = 0x7f080966;
        public static int loading10 = 0x7f080967;
        public static int loading11 = 0x7f080968;
        public static int loading2 = 0x7f080969;
        public static int loading3 = 0x7f08096a;
        public static int loading4 = 0x7f08096b;
        public static int loading5 = 0x7f08096c;
        public static int loading6 = 0x7f08096d;
        public static int loading7 = 0x7f08096e;
        public static int loading8 = 0x7f08096f;
        public static int loading9 = 0x7f080970;
        public static int loading_anim = 0x7f080971;
        public static int loginbutton = 0x7f080972;
        public static int logistics_order = 0x7f080973;
        public static int logistics_order_gray = 0x7f080974;
        public static int logistics_send = 0x7f080975;
        public static int logistics_send_gray = 0x7f080976;
        public static int logistics_transport = 0x7f080977;
        public static int logistics_transport_gray = 0x7f080978;
        public static int logo = 0x7f080979;
        public static int message_shadow = 0x7f080985;
        public static int message_shadow_shade = 0x7f080986;
        public static int mine_bg_line = 0x7f080987;
        public static int mine_white_bg = 0x7f080988;
        public static int money = 0x7f080989;
        public static int more = 0x7f08098a;
        public static int more_down = 0x7f08098b;
        public static int more_icon = 0x7f08098c;
        public static int msg_bg_left = 0x7f08098d;
        public static int msg_bg_right = 0x7f08098e;
        public static int msg_icon = 0x7f080991;
        public static int msg_pay_failure = 0x7f080998;
        public static int msg_pay_success = 0x7f080999;
        public static int music_play_status = 0x7f0809a5;
        public static int music_share = 0x7f0809a6;
        public static int music_start = 0x7f0809a7;
        public static int music_stop = 0x7f0809a8;
        public static int music_tui = 0x7f0809a9;
        public static int music_zuojian = 0x7f0809aa;
        public static int my_ad = 0x7f0809ab;
        public static int my_discount_left = 0x7f0809ac;
        public static int my_discount_leftt_dis = 0x7f0809ad;
        public static int my_discount_right = 0x7f0809ae;
        public static int my_discount_right_dis = 0x7f0809af;
        public static int my_down = 0x7f0809b0;
        public static int my_friend = 0x7f0809b1;
        public static int my_help = 0x7f0809b2;
        public static int my_message_account = 0x7f0809b3;
        public static int my_message_dynamic = 0x7f0809b4;
        public static int my_message_my = 0x7f0809b5;
        public static int my_message_notification = 0x7f0809b6;
        public static int my_message_system = 0x7f0809b7;
        public static int my_play = 0x7f0809b8;
        public static int my_select_spring = 0x7f0809b9;
        public static int my_setting = 0x7f0809ba;
        public static int my_top_bg = 0x7f0809bb;
        public static int my_two_code = 0x7f0809bc;
        public static int my_unselect_spring = 0x7f0809bd;
        public static int name_approve_bg = 0x7f0809be;
        public static int navigation = 0x7f0809bf;
        public static int new_ask = 0x7f0809c1;
        public static int new_class_like = 0x7f0809c2;
        public static int new_comm_shadow_btn = 0x7f0809c3;
        public static int new_version = 0x7f0809c4;
        public static int news_default = 0x7f0809c5;
        public static int news_search = 0x7f0809c6;
        public static int next = 0x7f0809c7;
        public static int no_attention = 0x7f0809c8;
        public static int nosee = 0x7f0809c9;
        public static int note_close = 0x7f0809ca;
        public static int note_edit = 0x7f0809cb;
        public static int note_edit_my = 0x7f0809cc;
        public static int note_head_image_1 = 0x7f0809cd;
        public static int note_head_image_2 = 0x7f0809ce;
        public static int note_head_image_3 = 0x7f0809cf;
        public static int note_head_image_4 = 0x7f0809d0;
        public static int note_head_image_5 = 0x7f0809d1;
        public static int note_head_image_6 = 0x7f0809d2;
        public static int note_head_image_arrows = 0x7f0809d3;
        public static int note_icon_play = 0x7f0809d4;
        public static int note_open = 0x7f0809d5;
        public static int notes_icon = 0x7f0809d6;
        public static int number = 0x7f0809e3;
        public static int oncelogin = 0x7f0809e4;
        public static int onekeylogo = 0x7f0809e5;
        public static int open_lock = 0x7f0809e6;
        public static int open_video = 0x7f0809e7;
        public static int order_cancel = 0x7f080a0a;
        public static int order_finish = 0x7f080a0b;
        public static int order_goods = 0x7f080a0c;
        public static int order_icon = 0x7f080a0d;
        public static int order_no_finish = 0x7f080a0e;
        public static int pay_ali_icon = 0x7f080a11;
        public static int pay_fail_icon = 0x7f080a12;
        public static int pay_failed = 0x7f080a13;
        public static int pay_success = 0x7f080a15;
        public static int pay_success_icon = 0x7f080a16;
        public static int pay_wx_icon = 0x7f080a18;
        public static int phone = 0x7f080a19;
        public static int phone_type = 0x7f080a1a;
        public static int pinlun_feiji = 0x7f080a1b;
        public static int play_locak = 0x7f080a1d;
        public static int play_setting_icon = 0x7f080a1e;
        public static int plus = 0x7f080a1f;
        public static int point = 0x7f080a20;
        public static int point_reduce_selector = 0x7f080a21;
        public static int popup = 0x7f080a22;
        public static int post_failed_bg = 0x7f080a23;
        public static int practice_checked_red_bg = 0x7f080a24;
        public static int practice_current_red_bg = 0x7f080a25;
        public static int product_select = 0x7f080a26;
        public static int product_unselect = 0x7f080a27;
        public static int progress_bar_states = 0x7f080a28;
        public static int progress_horizontal = 0x7f080a29;
        public static int progressbar = 0x7f080a2a;
        public static int purple_solid_bg = 0x7f080a68;
        public static int qqshare = 0x7f080a69;
        public static int question_ask = 0x7f080a6a;
        public static int question_ask_check = 0x7f080a6b;
        public static int question_ask_choice_footer_bg = 0x7f080a6c;
        public static int question_ask_choice_tab_bg = 0x7f080a6d;
        public static int question_ask_uncheck = 0x7f080a6e;
        public static int question_bg_blue = 0x7f080a6f;
        public static int question_bg_red = 0x7f080a70;
        public static int question_bg_yellow = 0x7f080a71;
        public static int question_calculator_check = 0x7f080a72;
        public static int question_calculator_uncheck = 0x7f080a73;
        public static int question_chat_red = 0x7f080a74;
        public static int question_chat_white = 0x7f080a75;
        public static int question_choice_ask_icon_down = 0x7f080a76;
        public static int question_choice_ask_icon_up = 0x7f080a77;
        public static int question_collect = 0x7f080a78;
        public static int question_collect_check = 0x7f080a79;
        public static int question_collect_uncheck = 0x7f080a7a;
        public static int question_current_red_bg = 0x7f080a7b;
        public static int question_del = 0x7f080a7c;
        public static int question_dialog_cancel_bg = 0x7f080a7d;
        public static int question_dialog_confrim_bg = 0x7f080a7e;
        public static int question_edit = 0x7f080a7f;
        public static int question_edit_small = 0x7f080a80;
        public static int question_error = 0x7f080a81;
        public static int question_lib_hand_icon = 0x7f080a82;
        public static int question_note = 0x7f080a83;
        public static int question_note_check = 0x7f080a84;
        public static int question_note_uncheck = 0x7f080a85;
        public static int question_record = 0x7f080a86;
        public static int question_report_blue = 0x7f080a87;
        public static int question_report_green = 0x7f080a88;
        public static int question_report_red = 0x7f080a89;
        public static int question_report_white = 0x7f080a8a;
        public static int question_sel = 0x7f080a8b;
        public static int question_sheet_check = 0x7f080a8d;
        public static int question_sheet_uncheck = 0x7f080a8e;
        public static int question_unsel = 0x7f080a8f;
        public static int radio_btn_check = 0x7f080a90;
        public static int radio_btn_normal = 0x7f080a91;
        public static int radio_btn_selector = 0x7f080a92;
        public static int radio_btn_txt = 0x7f080a93;
        public static int radio_button_selector = 0x7f080a94;
        public static int rate_dialog_bkg = 0x7f080a95;
        public static int recommand_left = 0x7f080a96;
        public static int recommand_left_line = 0x7f080a97;
        public static int recommand_left_line_draw = 0x7f080a98;
        public static int recommand_left_right = 0x7f080a99;
        public static int recommand_left_right_draw = 0x7f080a9a;
        public static int recommed_couse = 0x7f080a9b;
        public static int rect_ea4254a_ea4254a_10 = 0x7f080a9e;
        public static int rect_f8f8f8_f8f8f8_17 = 0x7f080a9f;
        public static int rect_fcf3f2_fcf3f2_16 = 0x7f080aa0;
        public static int rect_graden_12 = 0x7f080aa1;
        public static int rect_white_white_10 = 0x7f080aa2;
        public static int rect_white_white_2 = 0x7f080aa3;
        public static int rectangle_800000 = 0x7f080aa4;
        public static int rectangle_f8f8f8 = 0x7f080aa5;
        public static int rectangle_off_icon = 0x7f080aa6;
        public static int rectangle_on_icon = 0x7f080aa7;
        public static int red_check = 0x7f080aa8;
        public static int red_down = 0x7f080aa9;
        public static int red_down_triangle = 0x7f080aaa;
        public static int red_music = 0x7f080aab;
        public static int red_nofify = 0x7f080aac;
        public static int red_point = 0x7f080aad;
        public static int red_round_bg = 0x7f080aae;
        public static int red_solid_bg = 0x7f080aaf;
        public static int red_tip = 0x7f080ab0;
        public static int refresh = 0x7f080ab1;
        public static int report_correct_green_bg = 0x7f080ab2;
        public static int report_error_red_bg = 0x7f080ab3;
        public static int retry_when_video_network_error = 0x7f080ab5;
        public static int right_del_icon = 0x7f080ab6;
        public static int right_lock = 0x7f080ab7;
        public static int round_bkg_s = 0x7f080ab9;
        public static int round_bkg_selector = 0x7f080aba;
        public static int round_bkg_us = 0x7f080abb;
        public static int round_normal = 0x7f080abc;
        public static int round_pressed = 0x7f080abd;
        public static int round_rect_pressed = 0x7f080abe;
        public static int round_rect_unpressed = 0x7f080abf;
    }
public static final class navigation {
    public static int download_manager_navigation=2131689472;

    private navigation() {}
  }
public static final class raw {
    public static int msg=2131820544;

    private raw() {}
  }
public static final class string {
    public static int app_name=2131886219;

    private string() {}
  }
public static final class style {
    public static int AlivcDialog_Dialog=2131951619;
    public static int AnimationActivity=2131951626;
    public static int AppBottomSheetDialogTheme=2131951628;
    public static int AppModalStyle=2131951630;
    public static int BankRadioStyle=2131951635;
    public static int BottomCheckDialog=2131951857;
    public static int BottomToTopAnim=2131951858;
    public static int KeyboardDialogAnimation=2131951894;
    public static int LockScreenBase=2131951896;
    public static int NoActionTheme=2131951909;
    public static int NoFrameDialog=2131951910;
    public static int SheetStyle=2131951971;
    public static int TextAppearance_Sunflower_Toolbar_Text=2131952070;
    public static int TransparentBottomSheetStyle=2131952213;
    public static int addDownloadDialog=2131952422;
    public static int barrage_switch_text_color=2131952428;
    public static int btn_style=2131952429;
    public static int button_login=2131952430;
    public static int button_withdraw=2131952431;
    public static int custom_style=2131952433;
    public static int custom_style_small=2131952434;
    public static int dialog=2131952435;
    public static int dialogWindowAnim=2131952436;
    public static int edit_5line_style=2131952437;
    public static int edit_line_style=2131952438;
    public static int fragment_my_view_title=2131952439;
    public static int loading_dialog=2131952442;
    public static int mdialog=2131952443;
    public static int mypopwindow_anim_style=2131952445;
    public static int notDialogWindowAnim=2131952446;
    public static int progress_style=2131952450;
    public static int setting_linearLayout=2131952451;
    public static int setting_linearLayout_left=2131952452;
    public static int setting_linearLayout_right=2131952453;
    public static int setting_linearLayout_text=2131952454;
    public static int setting_linearLayout_text_gray=2131952455;
    public static int transparent_style=2131952456;

    private style() {}
  }
public static final class styleable {
    public static int[] AnimDrawableTextView={
      2130970080, 2130970081
    };
    public static int AnimDrawableTextView_tab_icon=0;
    public static int AnimDrawableTextView_tab_title=1;
    public static int[] CircleImageView={
      2130968967, 2130968968, 2130968969, 2130968970
    };
    public static int CircleImageView_civ_border_color=0;
    public static int CircleImageView_civ_border_overlay=1;
    public static int CircleImageView_civ_border_width=2;
    public static int CircleImageView_civ_circle_background_color=3;
    public static int[] CirclePercentView={
      2130968954, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960,
      2130969394
    };
    public static int CirclePercentView_circleBgColor=0;
    public static int CirclePercentView_circleEndColor=1;
    public static int CirclePercentView_circleIsGradient=2;
    public static int CirclePercentView_circleProgressColor=3;
    public static int CirclePercentView_circleRadius1=4;
    public static int CirclePercentView_circleStartColor=5;
    public static int CirclePercentView_isShow=6;
    public static int[] CircleSeekBar={
      2130970307, 2130970308, 2130970309, 2130970310, 2130970311, 2130970312,
      2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318,
      2130970319, 2130970320, 2130970321, 2130970322
    };
    public static int CircleSeekBar_wheel_can_touch=0;
    public static int CircleSeekBar_wheel_cur_process=1;
    public static int CircleSeekBar_wheel_has_cache=2;
    public static int CircleSeekBar_wheel_has_pointer_shadow=3;
    public static int CircleSeekBar_wheel_has_wheel_shadow=4;
    public static int CircleSeekBar_wheel_max_process=5;
    public static int CircleSeekBar_wheel_pointer_color=6;
    public static int CircleSeekBar_wheel_pointer_radius=7;
    public static int CircleSeekBar_wheel_pointer_shadow_radius=8;
    public static int CircleSeekBar_wheel_reached_color=9;
    public static int CircleSeekBar_wheel_reached_has_corner_round=10;
    public static int CircleSeekBar_wheel_reached_width=11;
    public static int CircleSeekBar_wheel_scroll_only_one_circle=12;
    public static int CircleSeekBar_wheel_shadow_radius=13;
    public static int CircleSeekBar_wheel_unreached_color=14;
    public static int CircleSeekBar_wheel_unreached_width=15;
    public static int[] DYLoadingView={
      2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
      2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157
    };
    public static int DYLoadingView_dy_color1=0;
    public static int DYLoadingView_dy_color2=1;
    public static int DYLoadingView_dy_duration=2;
    public static int DYLoadingView_dy_gap=3;
    public static int DYLoadingView_dy_ltrScale=4;
    public static int DYLoadingView_dy_mixColor=5;
    public static int DYLoadingView_dy_pauseDuration=6;
    public static int DYLoadingView_dy_radius1=7;
    public static int DYLoadingView_dy_radius2=8;
    public static int DYLoadingView_dy_rtlScale=9;
    public static int DYLoadingView_dy_scaleEndFraction=10;
    public static int DYLoadingView_dy_scaleStartFraction=11;
    public static int[] DrawableTextView={
      2130969136, 2130969137, 2130969138, 2130969139, 2130969140
    };
    public static int DrawableTextView_drawable_height=0;
    public static int DrawableTextView_drawable_location=1;
    public static int DrawableTextView_drawable_padding=2;
    public static int DrawableTextView_drawable_src=3;
    public static int DrawableTextView_drawable_width=4;
    public static int[] GestureLockViewGroup={
      2130969015, 2130969016, 2130969017, 2130969018, 2130969074, 2130969764
    };
    public static int GestureLockViewGroup_color_finger_on=0;
    public static int GestureLockViewGroup_color_finger_up_correct=1;
    public static int GestureLockViewGroup_color_finger_up_error=2;
    public static int GestureLockViewGroup_color_no_finger=3;
    public static int GestureLockViewGroup_count=4;
    public static int GestureLockViewGroup_preference_id=5;
    public static int[] ImageView={
      2130968650, 2130968706, 2130969367
    };
    public static int ImageView_avatar=0;
    public static int ImageView_bitmap=1;
    public static int ImageView_imageUrl=2;
    public static int[] IndexBar={
      2130969252, 2130969531, 2130969532, 2130969533
    };
    public static int IndexBar_focusLetterColor=0;
    public static int IndexBar_letterColor=1;
    public static int IndexBar_letterSize=2;
    public static int IndexBar_letterSpacingExtra=3;
    public static int[] InputView={
      2130970286, 2130970287, 2130970288
    };
    public static int InputView_value_hint=0;
    public static int InputView_value_text=1;
    public static int InputView_value_unit=2;
    public static int[] MusicPlayingIcon={
      2130969750, 2130969751, 2130969752, 2130969753
    };
    public static int MusicPlayingIcon_pointer_color=0;
    public static int MusicPlayingIcon_pointer_num=1;
    public static int MusicPlayingIcon_pointer_speed=2;
    public static int MusicPlayingIcon_pointer_width=3;
    public static int[] MyListCustomView={
      2130969313, 2130969316, 2130969322, 2130969618, 2130969619, 2130969676,
      2130969677, 2130969678, 2130969679, 2130969693, 2130969694, 2130969695
    };
    public static int MyListCustomView_icon=0;
    public static int MyListCustomView_iconHeight=1;
    public static int MyListCustomView_iconWith=2;
    public static int MyListCustomView_message=3;
    public static int MyListCustomView_message_show=4;
    public static int MyListCustomView_name=5;
    public static int MyListCustomView_name_bold=6;
    public static int MyListCustomView_name_color=7;
    public static int MyListCustomView_name_text_size=8;
    public static int MyListCustomView_number1=9;
    public static int MyListCustomView_number_color=10;
    public static int MyListCustomView_number_show=11;
    public static int[] MySlidingTablayout={
      2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782,
      2130969783, 2130969784, 2130969785, 2130969786, 2130969787
    };
    public static int MySlidingTablayout_pstsDividerColor=0;
    public static int MySlidingTablayout_pstsDividerPadding=1;
    public static int MySlidingTablayout_pstsIndicatorColor=2;
    public static int MySlidingTablayout_pstsIndicatorHeight=3;
    public static int MySlidingTablayout_pstsScrollOffset=4;
    public static int MySlidingTablayout_pstsShouldExpand=5;
    public static int MySlidingTablayout_pstsTabBackground=6;
    public static int MySlidingTablayout_pstsTabPaddingLeftRight=7;
    public static int MySlidingTablayout_pstsTextAllCaps=8;
    public static int MySlidingTablayout_pstsUnderlineColor=9;
    public static int MySlidingTablayout_pstsUnderlineHeight=10;
    public static int[] NiceImageView={
      2130968850, 2130968858, 2130969065, 2130969066, 2130969067, 2130969072,
      2130969073, 2130969385, 2130969386, 2130969404, 2130969405, 2130969575
    };
    public static int NiceImageView_border_color=0;
    public static int NiceImageView_border_width=1;
    public static int NiceImageView_corner_bottom_left_radius=2;
    public static int NiceImageView_corner_bottom_right_radius=3;
    public static int NiceImageView_corner_radius=4;
    public static int NiceImageView_corner_top_left_radius=5;
    public static int NiceImageView_corner_top_right_radius=6;
    public static int NiceImageView_inner_border_color=7;
    public static int NiceImageView_inner_border_width=8;
    public static int NiceImageView_is_circle=9;
    public static int NiceImageView_is_cover_src=10;
    public static int NiceImageView_mask_color=11;
    public static int[] OrderCustomView={
      2130968916, 2130968917, 2130969529, 2130969530, 2130969818, 2130969819,
      2130969821, 2130969822, 2130969824
    };
    public static int OrderCustomView_center_text=0;
    public static int OrderCustomView_center_text_color=1;
    public static int OrderCustomView_left_text=2;
    public static int OrderCustomView_left_text_color=3;
    public static int OrderCustomView_right_icon=4;
    public static int OrderCustomView_right_icon_show=5;
    public static int OrderCustomView_right_text=6;
    public static int OrderCustomView_right_text_color=7;
    public static int OrderCustomView_right_text_show=8;
    public static int[] PasswordInputEdt={
      2130968641, 2130968705, 2130968953, 2130969295, 2130969392, 2130969393,
      2130969691, 2130969720, 2130969726, 2130969788, 2130969806, 2130969807,
      2130969808, 2130970329
    };
    public static int PasswordInputEdt_autoCloseKeyBoard=0;
    public static int PasswordInputEdt_bgFill=1;
    public static int PasswordInputEdt_circleBanJin=2;
    public static int PasswordInputEdt_heightSpace=3;
    public static int PasswordInputEdt_isNumber=4;
    public static int PasswordInputEdt_isPwd=5;
    public static int PasswordInputEdt_numLength=6;
    public static int PasswordInputEdt_passwordTextColor=7;
    public static int PasswordInputEdt_passwordTxtSize=8;
    public static int PasswordInputEdt_pwdType=9;
    public static int PasswordInputEdt_rectChooseColor=10;
    public static int PasswordInputEdt_rectNormalColor=11;
    public static int PasswordInputEdt_rectStroke=12;
    public static int PasswordInputEdt_widthSpace=13;
    public static int[] RecyclerView={
      16842948, 16842987, 16842993, 2130968620, 2130969210, 2130969211,
      2130969212, 2130969213, 2130969214, 2130969407, 2130969455, 2130969816,
      2130969933, 2130969997
    };
    public static int RecyclerView_android_clipToPadding=1;
    public static int RecyclerView_android_descendantFocusability=2;
    public static int RecyclerView_android_orientation=0;
    public static int RecyclerView_adapter=3;
    public static int RecyclerView_fastScrollEnabled=4;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable=5;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable=6;
    public static int RecyclerView_fastScrollVerticalThumbDrawable=7;
    public static int RecyclerView_fastScrollVerticalTrackDrawable=8;
    public static int RecyclerView_itemDecoration=9;
    public static int RecyclerView_layoutManager=10;
    public static int RecyclerView_reverseLayout=11;
    public static int RecyclerView_spanCount=12;
    public static int RecyclerView_stackFromEnd=13;
    public static int[] RoundImageView={
      2130968846, 2130968952, 2130969797, 2130970264
    };
    public static int RoundImageView_borderRadius=0;
    public static int RoundImageView_circle=1;
    public static int RoundImageView_radius=2;
    public static int RoundImageView_type=3;
    public static int[] RoundProgressBar={
      2130969604, 2130969850, 2130969852, 2130969853, 2130970019, 2130970117,
      2130970124, 2130970130
    };
    public static int RoundProgressBar_max=0;
    public static int RoundProgressBar_roundColor=1;
    public static int RoundProgressBar_roundProgressColor=2;
    public static int RoundProgressBar_roundWidth=3;
    public static int RoundProgressBar_style=4;
    public static int RoundProgressBar_textColor=5;
    public static int RoundProgressBar_textIsDisplayable=6;
    public static int RoundProgressBar_textSize=7;
    public static int[] SecurityEditText={
      2130968949, 2130968950, 2130968951, 2130969432, 2130969433
    };
    public static int SecurityEditText_chooserBackground=0;
    public static int SecurityEditText_chooserSelectedColor=1;
    public static int SecurityEditText_chooserUnselectedColor=2;
    public static int SecurityEditText_keyPreview=3;
    public static int SecurityEditText_keyboardBackground=4;
    public static int[] ShopBottomView={
      2130969383
    };
    public static int ShopBottomView_init_rv=0;
    public static int[] SignatureView={
      2130968651, 2130969729, 2130969730
    };
    public static int SignatureView_backColor=0;
    public static int SignatureView_penColor=1;
    public static int SignatureView_penWidth=2;
    public static int[] SlideDetailsLayout={
      2130969107, 2130969145, 2130969731
    };
    public static int SlideDetailsLayout_default_panel=0;
    public static int SlideDetailsLayout_duration=1;
    public static int SlideDetailsLayout_percent=2;
    public static int[] SmartRefreshLayout={
      2130969810, 2130969949, 2130969952, 2130969953, 2130969954, 2130969961,
      2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969969,
      2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975,
      2130969976, 2130969977, 2130969978, 2130969980, 2130969981, 2130969982,
      2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988,
      2130969989, 2130969992, 2130969993
    };
    public static int SmartRefreshLayout_refreshStatus=0;
    public static int SmartRefreshLayout_srlAccentColor=1;
    public static int SmartRefreshLayout_srlDisableContentWhenLoading=2;
    public static int SmartRefreshLayout_srlDisableContentWhenRefresh=3;
    public static int SmartRefreshLayout_srlDragRate=4;
    public static int SmartRefreshLayout_srlEnableAutoLoadMore=5;
    public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind=6;
    public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind=7;
    public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished=8;
    public static int SmartRefreshLayout_srlEnableFooterTranslationContent=9;
    public static int SmartRefreshLayout_srlEnableHeaderTranslationContent=10;
    public static int SmartRefreshLayout_srlEnableLoadMore=11;
    public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull=12;
    public static int SmartRefreshLayout_srlEnableNestedScrolling=13;
    public static int SmartRefreshLayout_srlEnableOverScrollBounce=14;
    public static int SmartRefreshLayout_srlEnableOverScrollDrag=15;
    public static int SmartRefreshLayout_srlEnablePreviewInEditMode=16;
    public static int SmartRefreshLayout_srlEnablePureScrollMode=17;
    public static int SmartRefreshLayout_srlEnableRefresh=18;
    public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded=19;
    public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed=20;
    public static int SmartRefreshLayout_srlFixedFooterViewId=21;
    public static int SmartRefreshLayout_srlFixedHeaderViewId=22;
    public static int SmartRefreshLayout_srlFooterHeight=23;
    public static int SmartRefreshLayout_srlFooterInsetStart=24;
    public static int SmartRefreshLayout_srlFooterMaxDragRate=25;
    public static int SmartRefreshLayout_srlFooterTriggerRate=26;
    public static int SmartRefreshLayout_srlHeaderHeight=27;
    public static int SmartRefreshLayout_srlHeaderInsetStart=28;
    public static int SmartRefreshLayout_srlHeaderMaxDragRate=29;
    public static int SmartRefreshLayout_srlHeaderTriggerRate=30;
    public static int SmartRefreshLayout_srlPrimaryColor=31;
    public static int SmartRefreshLayout_srlReboundDuration=32;
    public static int[] StatusBarHeightView={
      2130970285
    };
    public static int StatusBarHeightView_use_type=0;
    public static int[] StickyScrollView={
      2130970017, 2130970018
    };
    public static int StickyScrollView_stuckShadowDrawable=0;
    public static int StickyScrollView_stuckShadowHeight=1;
    public static int[] TagFlowLayout={
      2130969614, 2130970082
    };
    public static int TagFlowLayout_max_select=0;
    public static int TagFlowLayout_tag_gravity=1;
    public static int[] TitleView={
      2130969528, 2130969820, 2130969823, 2130970188, 2130970189, 2130970190,
      2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196,
      2130970197
    };
    public static int TitleView_left_is_show=0;
    public static int TitleView_right_is_show=1;
    public static int TitleView_right_text_is_show=2;
    public static int TitleView_title_bg=3;
    public static int TitleView_title_color=4;
    public static int TitleView_title_high=5;
    public static int TitleView_title_left_icon=6;
    public static int TitleView_title_right_icon=7;
    public static int TitleView_title_right_text=8;
    public static int TitleView_title_right_text_color=9;
    public static int TitleView_title_text=10;
    public static int TitleView_title_text_color=11;
    public static int TitleView_title_text_size=12;
    public static int[] TypefaceTextView={
      2130970132
    };
    public static int TypefaceTextView_textType=0;
    public static int[] VerCodeEditText={
      2130968866, 2130968867, 2130968868, 2130969083, 2130969084, 2130969085,
      2130969228, 2130969879, 2130970290
    };
    public static int VerCodeEditText_bottomLineHeight=0;
    public static int VerCodeEditText_bottomLineNormalColor=1;
    public static int VerCodeEditText_bottomLineSelectedColor=2;
    public static int VerCodeEditText_cursorColor=3;
    public static int VerCodeEditText_cursorDuration=4;
    public static int VerCodeEditText_cursorWidth=5;
    public static int VerCodeEditText_figures=6;
    public static int VerCodeEditText_selectedBackgroundColor=7;
    public static int VerCodeEditText_verCodeMargin=8;

    private styleable() {}
  }
}
