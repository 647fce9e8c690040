package com.quamemex.fq.main;

public final class R {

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
