package com.welvoria.git.video.aliplayer;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int dy_color1 = 2130969146;
        public static int dy_color2 = 2130969147;
        public static int dy_duration = 2130969148;
        public static int dy_gap = 2130969149;
        public static int dy_ltrScale = 2130969150;
        public static int dy_mixColor = 2130969151;
        public static int dy_pauseDuration = 2130969152;
        public static int dy_radius1 = 2130969153;
        public static int dy_radius2 = 2130969154;
        public static int dy_rtlScale = 2130969155;
        public static int dy_scaleEndFraction = 2130969156;
        public static int dy_scaleStartFraction = 2130969157;

        public static int rvv_atTop = 2130969855;
        public static int rvv_showStatus = 2130969856;
        public static int rvv_topPadding = 2130969857;
    }

    public static final class color {
        private color() {
        }

        public static int rvideo_progress_color = 2131100286;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int pop_more_btn_drawable_padding = 2131166257;
        public static int pop_more_btn_padding = 2131166258;
        public static int status_bar_height = 2131166294;
        public static int video_top_height = 2131166347;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int seekbar_drawable_full = 2131233480;
        public static int seekbar_thumb_full = 2131233483;
        public static int bg_clarity = 2131230902;
        public static int bg_trans_black = 2131230919;
        public static int bg_video_bot = 2131230920;
        public static int bg_video_top = 2131230921;
        public static int btn_bg_gray_retry = 2131230935;
        public static int btn_bg_red = 2131230936;
        public static int btn_bg_white_border = 2131230937;
        public static int cb_lock = 2131230959;
        public static int jz_dialog_progress = 2131233004;
    }

    public static final class id {
        private id() {
        }

        public static int back = 2131296457;
        public static int backFullError = 2131296458;
        public static int bottom_seek_progress_full = 2131296494;
        public static int bottom_seek_progress_mini = 2131296495;
        public static int cbLock = 2131296560;
        public static int current_time_full = 2131296704;
        public static int current_time_mini = 2131296705;
        public static int danMuSwitch = 2131296727;
        public static int dyLoading = 2131296808;
        public static int dyLoadingState = 2131296809;
        public static int flMusic = 2131296945;
        public static int flTv = 2131296952;
        public static int flTvFull = 2131296953;
        public static int flTvMini = 2131296954;
        public static int fullscreen_full = 2131296989;
        public static int fullscreen_mini = 2131296990;
        public static int ivAsk = 2131297195;
        public static int ivGift = 2131297208;
        public static int ivMore = 2131297222;
        public static int ivRecord = 2131297230;
        public static int ivStateCover = 2131297240;
        public static int ivSwitchMusicFull = 2131297241;
        public static int ivSwitchMusicMini = 2131297242;
        public static int layout_bottom = 2131297394;
        public static int layout_full_bot = 2131297395;
        public static int layout_full_top = 2131297396;
        public static int layout_mini_bot = 2131297397;
        public static int layout_mini_top = 2131297398;
        public static int layout_top = 2131297401;
        public static int llAskGift = 2131297458;
        public static int llLoadingWrapper = 2131297478;
        public static int llRecordAsk = 2131297490;
        public static int llRoot = 2131297491;
        public static int llShare = 2131297494;
        public static int llStateBtns = 2131297496;
        public static int llStateTips = 2131297497;
        public static int moreClick = 2131297732;
        public static int next_part = 2131297820;
        public static int play_full = 2131297942;
        public static int play_mini = 2131297944;
        public static int poster = 2131297956;
        public static int rv = 2131298119;
        public static int retry_btn = 2131298028;
        public static int retry_layout = 2131298029;
        public static int rlLive = 2131298046;
        public static int rlRoot = 2131298048;
        public static int rlVideo = 2131298049;
        public static int shareClickFull = 2131298230;
        public static int shareClickMini = 2131298231;
        public static int spaceState = 2131298273;
        public static int state_layout = 2131298298;
        public static int surface_container = 2131298326;
        public static int switchMusicFull = 2131298336;
        public static int switchMusicMini = 2131298337;
        public static int title = 2131298434;
        public static int titleFull = 2131298436;
        public static int titleMini = 2131298437;
        public static int total_time_full = 2131298474;
        public static int total_time_mini = 2131298475;
        public static int tvBuy = 2131298498;
        public static int tvCacheProgress = 2131298499;
        public static int tvClarity = 2131298507;
        public static int tvClarityFull = 2131298508;
        public static int tvClarityMini = 2131298509;
        public static int tvInputDanMu = 2131298568;
        public static int tvLook = 2131298586;
        public static int tvLoop = 2131298587;
        public static int tvMusic = 2131298591;
        public static int tvMusicTitle = 2131298592;
        public static int tvOpt = 2131298606;
        public static int tvPeopleNumFull = 2131298609;
        public static int tvPeopleNumMini = 2131298610;
        public static int tvRetryTip = 2131298627;
        public static int tvScreen = 2131298630;
        public static int tvSeekTip = 2131298632;
        public static int tvSpeed0_5 = 2131298641;
        public static int tvSpeed0_75 = 2131298642;
        public static int tvSpeed1_0 = 2131298643;
        public static int tvSpeed1_25 = 2131298644;
        public static int tvSpeed1_5 = 2131298645;
        public static int tvSpeed2_0 = 2131298646;
        public static int tvStateTip = 2131298649;
        public static int tvStateTitle = 2131298650;
        public static int tvTimer = 2131298665;
        public static int tvTopTip = 2131298671;
        public static int tvWx = 2131298680;
        public static int tvWxCircle = 2131298681;
        public static int tv_select_parts = 2131298992;
        public static int tv_speed = 2131299008;
        public static int vStatus = 2131299125;
        public static int video_control_layout = 2131299148;
    }

    public static final class layout {
        private layout() {
        }

        public static int bot_full = 2131493090;
        public static int bot_full_live = 2131493091;
        public static int bot_mini = 2131493092;
        public static int bot_mini_live = 2131493093;
        public static int item_pop_video_timer = 2131493447;
        public static int layout_r_live = 2131493513;
        public static int layout_r_video = 2131493514;
        public static int pop_video_more = 2131493629;
        public static int pop_video_share = 2131493630;
        public static int pop_video_timer = 2131493631;
        public static int top_full = 2131493692;
        public static int top_full_live = 2131493693;
        public static int top_mini = 2131493694;
        public static int top_mini_live = 2131493695;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int alivod_btn_miniscreen = 2131623937;
        public static int alivod_definition_ing = 2131623938;
        public static int alivod_definition_success = 2131623939;
        public static int alivod_more_loop = 2131623940;
        public static int alivod_more_music = 2131623941;
        public static int alivod_more_music_seleted = 2131623942;
        public static int alivod_more_order = 2131623943;
        public static int alivod_more_scale_fit = 2131623944;
        public static int alivod_more_speed = 2131623945;
        public static int alivod_more_timer = 2131623946;
        public static int alivod_more_timer_selected = 2131623947;
        public static int alivod_more_wechat_friend = 2131623948;
        public static int alivod_more_wechat_space = 2131623949;
        public static int bg_video = 2131623959;
        public static int ic_full_screen = 2131624028;
        public static int ic_lock_close = 2131624055;
        public static int ic_lock_open = 2131624056;
        public static int ic_mini_screen = 2131624066;
        public static int ic_mini_screen_live = 2131624067;
        public static int ic_music_mode = 2131624070;
        public static int ic_net_slow = 2131624077;
        public static int ic_play_on_tv = 2131624087;
        public static int ic_video_ask = 2131624138;
        public static int ic_video_back = 2131624139;
        public static int ic_video_more = 2131624140;
        public static int ic_video_next = 2131624141;
        public static int ic_video_pause = 2131624142;
        public static int ic_video_play = 2131624143;
        public static int ic_video_record = 2131624144;
        public static int ic_video_share = 2131624145;
        public static int icon_share_circle = 2131624162;
        public static int icon_share_friend = 2131624163;
        public static int live_dan_mu_off = 2131624174;
        public static int live_dan_mu_on = 2131624175;
        public static int live_gift_btn = 2131624176;
        public static int live_people_num = 2131624177;

        public static int live_switch_music = 2131624178;
        public static int live_switch_video = 2131624179;
    }

    public static final class string {
        private string() {
        }

        public static int askService = 2131886221;
        public static int atOnceBuy = 2131886222;
        public static int atOncePlay = 2131886223;
        public static int notBuyTip = 2131886526;
        public static int playOver = 2131886548;
        public static int playOverTg = 2131886549;
        public static int tips = 2131886648;
        public static int tryListenOver = 2131886687;
        public static int tryListenOverTg = 2131886688;
        public static int wifiTip = 2131886700;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] DYLoadingView = {
                R.attr.dy_color1, R.attr.dy_color2, R.attr.dy_duration, R.attr.dy_gap, R.attr.dy_ltrScale,
                R.attr.dy_mixColor, R.attr.dy_pauseDuration, R.attr.dy_radius1, R.attr.dy_radius2, R.attr.dy_rtlScale,
                R.attr.dy_scaleEndFraction, R.attr.dy_scaleStartFraction
        };
        public static int DYLoadingView_dy_color1;
        public static int DYLoadingView_dy_color2 = 1;
        public static int DYLoadingView_dy_duration = 2;
        public static int DYLoadingView_dy_gap = 3;
        public static int DYLoadingView_dy_ltrScale = 4;
        public static int DYLoadingView_dy_mixColor = 5;
        public static int DYLoadingView_dy_pauseDuration = 6;
        public static int DYLoadingView_dy_radius1 = 7;
        public static int DYLoadingView_dy_radius2 = 8;
        public static int DYLoadingView_dy_rtlScale = 9;
        public static int DYLoadingView_dy_scaleEndFraction = 10;
        public static int DYLoadingView_dy_scaleStartFraction = 11;

        public static int[] RHJPlayView = {
                R.attr.rvv_atTop, R.attr.rvv_showStatus, R.attr.rvv_topPadding
        };
        public static int RHJPlayView_rvv_atTop;
        public static int RHJPlayView_rvv_showStatus = 1;
        public static int RHJPlayView_rvv_topPadding = 2;
    }
}
