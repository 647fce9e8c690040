package com.quamemex.fq.question;

public final class R {

    public static final class drawable {
        public static int ic_question_ask_uncheck_unable = 2131232804;
        public static int ic_question_collect_uncheck_unable = 2131232805;
        public static int ic_question_note_uncheck_unable = 2131232807;

        private drawable() {
        }
    }

    public static final class id {
        public static int card_title_txt = 2131296553;
        public static int clContent = 2131296598;
        public static int clSwitchCourse = 2131296601;
        public static int cons_next_remark = 2131296640;
        public static int countdownView = 2131296674;
        public static int etNote = 2131296863;
        public static int flDrag = 2131296937;
        public static int flFragment = 2131296939;
        public static int flRoot = 2131296947;
        public static int flShowHidePop = 2131296948;
        public static int flTimer = 2131296950;
        public static int flTool = 2131296951;
        public static int gl_max_pos = 2131297004;
        public static int ivArrow = 2131297194;
        public static int ivClose = 2131297199;
        public static int ivGif = 2131297207;
        public static int ivKnow = 2131297213;
        public static int ivMarkFlag = 2131297221;
        public static int ivMore = 2131297222;
        public static int ivQueNew = 2131297229;
        public static int ivRedPoint = 2131297233;
        public static int ivService = 2131297236;
        public static int ivStart = 2131297239;
        public static int iv_arrow = 2131297262;
        public static int iv_check = 2131297277;
        public static int iv_err_img = 2131297299;
        public static int llBottomSheet = 2131297459;
        public static int llBottomTools = 2131297460;
        public static int llCard = 2131297461;
        public static int llFixData = 2131297470;
        public static int llHistory = 2131297473;
        public static int llNormal = 2131297484;
        public static int llOther = 2131297487;
        public static int llQuestionState = 2131297489;
        public static int ll_margin = 2131297580;
        public static int ll_root = 2131297613;
        public static int msv = 2131297746;
        public static int next_step_btn = 2131297821;
        public static int rv = 2131298119;
        public static int rvDesc = 2131298120;
        public static int rvPop = 2131298126;
        public static int rvQuestions = 2131298127;
        public static int rvResults = 2131298129;
        public static int spacePlaceholder = 2131298272;
        public static int srl = 2131298288;
        public static int status = 2131298304;
        public static int stl = 2131298309;
        public static int switchAnalysis = 2131298335;
        public static int switchNext = 2131298338;
        public static int tool = 2131298457;
        public static int tvAllCount = 2131298489;
        public static int tvAnalysis = 2131298490;
        public static int tvAnswerState = 2131298491;
        public static int tvAskContent = 2131298492;
        public static int tvAskQuestion = 2131298493;
        public static int tvBrowse = 2131298496;
        public static int tvBtnOpt = 2131298497;
        public static int tvCancel = 2131298501;
        public static int tvCollectQuestion = 2131298515;
        public static int tvCompleteNum = 2131298516;
        public static int tvCorrect = 2131298523;
        public static int tvCorrectCount = 2131298524;
        public static int tvCorrectRate = 2131298525;
        public static int tvCount = 2131298526;
        public static int tvCurNum = 2131298530;
        public static int tvDelete = 2131298534;
        public static int tvDesc = 2131298535;
        public static int tvEdit = 2131298540;
        public static int tvErrorQuestion = 2131298544;
        public static int tvErrorReport = 2131298545;
        public static int tvExamName = 2131298548;
        public static int tvExamTime = 2131298549;
        public static int tvFixData = 2131298553;
        public static int tvFixDataTip = 2131298554;
        public static int tvFlag = 2131298555;
        public static int tvFree = 2131298556;
        public static int tvGroupName = 2131298560;
        public static int tvLastQuestion = 2131298572;
        public static int tvNormalSort = 2131298598;
        public static int tvNoteContent = 2131298599;
        public static int tvNoteList = 2131298600;
        public static int tvOtherSort = 2131298607;
        public static int tvPractice = 2131298613;
        public static int tvPracticeNum = 2131298614;
        public static int tvQueryTable = 2131298617;
        public static int tvQuestionAsk = 2131298618;
        public static int tvQuestionCalculator = 2131298619;
        public static int tvQuestionCard = 2131298620;
        public static int tvQuestionCollect = 2131298621;
        public static int tvQuestionNote = 2131298622;
        public static int tvRecordQuestion = 2131298624;
        public static int tvScore = 2131298629;
        public static int tvSize1 = 2131298637;
        public static int tvSize2 = 2131298638;
        public static int tvSize3 = 2131298639;
        public static int tvStateSubTip = 2131298648;
        public static int tvStateTip = 2131298649;
        public static int tvSubmit = 2131298652;
        public static int tvSumAccuracy = 2131298653;
        public static int tvSumAchievement = 2131298654;
        public static int tvSumCorrect = 2131298655;
        public static int tvSumError = 2131298656;
        public static int tvSumScore = 2131298657;
        public static int tvSwitchCourse = 2131298658;
        public static int tvTime = 2131298663;
        public static int tvTitle = 2131298667;
        public static int tvTotalScore = 2131298672;
        public static int tvTotalScoreTip = 2131298673;
        public static int tvType = 2131298674;
        public static int tvUnCompleteCount = 2131298675;
        public static int tvUseTime = 2131298676;
        public static int tvUseTimeTip = 2131298677;
        public static int tv_analysis_remark = 2131298710;
        public static int tv_analysis_title = 2131298711;
        public static int tv_auto_next_title = 2131298724;
        public static int tv_correct__txt = 2131298766;
        public static int tv_error_txt = 2131298819;
        public static int tv_name = 2131298914;
        public static int tv_next_remark1 = 2131298923;
        public static int tv_next_remark2 = 2131298924;
        public static int tv_next_remark3 = 2131298925;
        public static int tv_size_content = 2131299005;
        public static int tv_size_title = 2131299006;
        public static int vIcon = 2131299121;
        public static int vLine = 2131299122;
        public static int v_margin = 2131299135;
        public static int view_line = 2131299179;
        public static int vpChapter = 2131299214;
        public static int vpRecord = 2131299216;
        public static int vpWebView = 2131299218;
        public static int vpWebView2 = 2131299219;
        public static int webView = 2131299231;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_answer_question = 2131492910;
        public static int activity_answer_record = 2131492911;
        public static int activity_answer_report = 2131492912;
        public static int activity_ask_question_list = 2131492914;
        public static int activity_find_bottom_test = 2131492943;
        public static int activity_note_list = 2131492986;
        public static int activity_question_lib_tg = 2131492999;
        public static int activity_question_setting = 2131493000;
        public static int activity_tab_state_questions = 2131493006;
        public static int fragment_answer_record = 2131493199;
        public static int fragment_answer_web = 2131493200;
        public static int fragment_course_chapter = 2131493223;
        public static int fragment_find_bottom = 2131493253;
        public static int fragment_question_lib = 2131493316;
        public static int item_answer_record = 2131493378;
        public static int item_ask_question_list = 2131493379;
        public static int item_card_question = 2131493380;
        public static int item_card_title = 2131493381;
        public static int item_course_chapter = 2131493389;
        public static int item_course_chapter_tree = 2131493390;
        public static int item_find_bot_test_desc = 2131493402;
        public static int item_note_list = 2131493442;
        public static int item_que_lib_course = 2131493448;
        public static int item_que_lib_course_tree = 2131493449;
        public static int layout_question_state = 2131493512;
        public static int pop_chose_mode = 2131493612;
        public static int pop_first_practice = 2131493615;
        public static int pop_first_practice_anli = 2131493616;
        public static int pop_first_practice_anli_next = 2131493617;
        public static int pop_note = 2131493620;
        public static int pop_question_card = 2131493622;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_btn_find_bottom_start = 2131623954;
        public static int bg_find_bottom_title = 2131623955;
        public static int bg_report_top = 2131623958;
        public static int gif_timer_bg = 2131623973;
        public static int ic_arrow_course_chapter = 2131623981;
        public static int ic_ask_quesion = 2131623984;
        public static int ic_bottom_drag = 2131623991;
        public static int ic_browse = 2131623992;
        public static int ic_collection_questions = 2131624007;
        public static int ic_course_edit = 2131624008;
        public static int ic_delete_small = 2131624013;
        public static int ic_edit_small = 2131624018;
        public static int ic_error_questions = 2131624021;
        public static int ic_expand_down = 2131624023;
        public static int ic_expand_up = 2131624024;
        public static int ic_practice = 2131624090;
        public static int ic_que_card_flag = 2131624091;
        public static int ic_que_flag_n = 2131624092;
        public static int ic_que_flag_p = 2131624093;
        public static int ic_query_list = 2131624094;
        public static int ic_question_ask_uncheck = 2131624095;
        public static int ic_question_calculator_uncheck = 2131624096;
        public static int ic_question_collect = 2131624097;
        public static int ic_question_collect_check = 2131624098;
        public static int ic_question_collect_uncheck = 2131624099;
        public static int ic_question_error = 2131624100;
        public static int ic_question_lib_hand = 2131624101;
        public static int ic_question_note = 2131624102;
        public static int ic_question_note_uncheck = 2131624103;
        public static int ic_question_que = 2131624104;
        public static int ic_question_record = 2131624105;
        public static int ic_question_sheet_uncheck = 2131624106;
        public static int ic_red_check = 2131624107;
        public static int knowed = 2131624171;
        public static int left_right_slide = 2131624172;
        public static int practice_anli_first = 2131624202;
        public static int practice_anli_next = 2131624203;
        public static int question_setting_font1_checkable = 2131624205;
        public static int question_setting_font1_checked = 2131624206;
        public static int question_setting_font2_checkable = 2131624207;
        public static int question_setting_font2_checked = 2131624208;
        public static int question_setting_font3_checkable = 2131624209;
        public static int question_setting_font3_checked = 2131624210;
        public static int shader_report = 2131624216;

        private mipmap() {
        }
    }

    private R() {
    }
}
