/*
 * Maps this module's Android layout resource ids and layout tag strings to concrete
 * ViewDataBinding classes, and maps binding variable ids to their names. A layout id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a dense internal number from 1 to 91.
 * getDataBinder then checks the root view's tag and passes that number to one of two switch
 * methods, each covering at most 50 numbers; the chosen method constructs the matching binding, or
 * throws when the tag belongs to another layout. getLayoutId and convertBrIdToString answer the
 * reverse lookups from two nested tables that are built on first use, and collectDependencies
 * names three further mappers from other packages. The class has no instance fields, so every
 * instance shares the same static tables, which are filled once at class initialization.
 */
package com.quamemex.fq.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.databinding.ActivityBaseLayoutBindingImpl;
import com.quamemex.fq.main.databinding.ActivityClassify1ContentBindingImpl;
import com.quamemex.fq.main.databinding.ActivityCustomerServiceBindingImpl;
import com.quamemex.fq.main.databinding.ActivityDelAccountBindingImpl;
import com.quamemex.fq.main.databinding.ActivityDelAccountPreBindingImpl;
import com.quamemex.fq.main.databinding.ActivityHomeTikuTestBindingImpl;
import com.quamemex.fq.main.databinding.ActivityInvitePosterBindingImpl;
import com.quamemex.fq.main.databinding.ActivityListLayoutBindingImpl;
import com.quamemex.fq.main.databinding.ActivityLivePageBindingImpl;
import com.quamemex.fq.main.databinding.ActivityLiveReplayBindingImpl;
import com.quamemex.fq.main.databinding.ActivityLogisticsBindingImpl;
import com.quamemex.fq.main.databinding.ActivityLogisticsDetailsBindingImpl;
import com.quamemex.fq.main.databinding.ActivityMoreLiveCourseBindingImpl;
import com.quamemex.fq.main.databinding.ActivityMoreSafeSettingBindingImpl;
import com.quamemex.fq.main.databinding.ActivityOfflineVideoBindingImpl;
import com.quamemex.fq.main.databinding.ActivityPosterShareBindingImpl;
import com.quamemex.fq.main.databinding.ActivitySignatureBindingImpl;
import com.quamemex.fq.main.databinding.ActivityTikuVideoAnalysisBindingImpl;
import com.quamemex.fq.main.databinding.ActivityVideoPageBindingImpl;
import com.quamemex.fq.main.databinding.BindingRefreshBaseBindingImpl;
import com.quamemex.fq.main.databinding.Classify1evelTitleBindingImpl;
import com.quamemex.fq.main.databinding.Classify2ItemBindingImpl;
import com.quamemex.fq.main.databinding.DialogAudioDefinitionBindingImpl;
import com.quamemex.fq.main.databinding.DialogAudioDownBindingImpl;
import com.quamemex.fq.main.databinding.DialogGuidePracticeBindingImpl;
import com.quamemex.fq.main.databinding.DialogGuidePracticeCaseBindingImpl;
import com.quamemex.fq.main.databinding.DialogLoginOutBindingImpl;
import com.quamemex.fq.main.databinding.DialogVideoDefinitionBindingImpl;
import com.quamemex.fq.main.databinding.DialogVideoDownFragmentBindingImpl;
import com.quamemex.fq.main.databinding.FragGraduationLayoutBindingImpl;
import com.quamemex.fq.main.databinding.FragmentBaseBindingBindingImpl;
import com.quamemex.fq.main.databinding.FragmentBaseBindingListBindingImpl;
import com.quamemex.fq.main.databinding.FragmentBaseLayoutBindingImpl;
import com.quamemex.fq.main.databinding.FragmentCourseAskPostBindingImpl;
import com.quamemex.fq.main.databinding.FragmentCourseTreeListBindingImpl;
import com.quamemex.fq.main.databinding.FragmentCourseaskDetailBindingImpl;
import com.quamemex.fq.main.databinding.FragmentCustomerServiceDetailBindingImpl;
import com.quamemex.fq.main.databinding.FragmentDarkSetBindingImpl;
import com.quamemex.fq.main.databinding.FragmentDownloadManagerBindingImpl;
import com.quamemex.fq.main.databinding.FragmentDownloadManagerDetailBindingImpl;
import com.quamemex.fq.main.databinding.FragmentFindBindingImpl;
import com.quamemex.fq.main.databinding.FragmentHeadlineBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLearnBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLearnGroupBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLearnGroupSubBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLearnListBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLearnPageBindingImpl;
import com.quamemex.fq.main.databinding.FragmentListLayoutBindingImpl;
import com.quamemex.fq.main.databinding.FragmentLiveCarListBindingImpl;
import com.quamemex.fq.main.databinding.FragmentMsgDetailBindingImpl;
import com.quamemex.fq.main.databinding.FragmentMyAgreementsBindingImpl;
import com.quamemex.fq.main.databinding.FragmentNeedSignAgreementBindingImpl;
import com.quamemex.fq.main.databinding.FragmentRecommendGoodsBindingImpl;
import com.quamemex.fq.main.databinding.FragmentReplayChapterBindingImpl;
import com.quamemex.fq.main.databinding.FragmentReplayListBindingImpl;
import com.quamemex.fq.main.databinding.FragmentVideoDetailNew1BindingImpl;
import com.quamemex.fq.main.databinding.FragmentVideoDetailNewBindingImpl;
import com.quamemex.fq.main.databinding.FragmentVideoSmallBindingImpl;
import com.quamemex.fq.main.databinding.FragmetMsgNewBindingImpl;
import com.quamemex.fq.main.databinding.HomeHotSellItemBindingImpl;
import com.quamemex.fq.main.databinding.HomeItemGoodsCategoriesBindingImpl;
import com.quamemex.fq.main.databinding.HomeItemLiveCouseBindingImpl;
import com.quamemex.fq.main.databinding.HomeItemNewcouseBindingImpl;
import com.quamemex.fq.main.databinding.HomeItemOpencourseBindingImpl;
import com.quamemex.fq.main.databinding.ItemClassshopdetailcourseadapterBindingImpl;
import com.quamemex.fq.main.databinding.ItemCourseNodeTreeBindingImpl;
import com.quamemex.fq.main.databinding.ItemCustomerServicelistBindingImpl;
import com.quamemex.fq.main.databinding.ItemDownloadManagerBindingImpl;
import com.quamemex.fq.main.databinding.ItemDownloadManagerDetailBindingImpl;
import com.quamemex.fq.main.databinding.ItemFlowBindingImpl;
import com.quamemex.fq.main.databinding.ItemHeadlineListBindingImpl;
import com.quamemex.fq.main.databinding.ItemLiveCarBindingImpl;
import com.quamemex.fq.main.databinding.ItemMsgDetailBindingImpl;
import com.quamemex.fq.main.databinding.ItemMsgListBindingImpl;
import com.quamemex.fq.main.databinding.ItemMyAgreementsBindingImpl;
import com.quamemex.fq.main.databinding.ItemNnedSignBindingImpl;
import com.quamemex.fq.main.databinding.ItemReplayChapterBindingImpl;
import com.quamemex.fq.main.databinding.ItemVideoDownBindingImpl;
import com.quamemex.fq.main.databinding.ItemVideoNodeTreeBindingImpl;
import com.quamemex.fq.main.databinding.ItemVideoVersionSelectBindingImpl;
import com.quamemex.fq.main.databinding.LayoutBgBorderTvPlayBindingImpl;
import com.quamemex.fq.main.databinding.LayoutFragmentUpdateBindingImpl;
import com.quamemex.fq.main.databinding.LayoutLearnListBindingImpl;
import com.quamemex.fq.main.databinding.LearnExpandFragmentBindingImpl;
import com.quamemex.fq.main.databinding.LearnRecordLayoutBindingImpl;
import com.quamemex.fq.main.databinding.LoadingStateBindingImpl;
import com.quamemex.fq.main.databinding.PopGroupingListBindingImpl;
import com.quamemex.fq.main.databinding.PopPrivacyBindingImpl;
import com.quamemex.fq.main.databinding.PopTvDevChoseBindingImpl;
import com.quamemex.fq.main.databinding.PopTvPlayBindingImpl;
import com.quamemex.fq.main.databinding.TestbindingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for this module's layouts. The internal
 * numbers declared below link three structures that must stay in step: INTERNAL_LAYOUT_ID_LOOKUP,
 * the switch cases in the two internal methods, and the tag strings in InnerLayoutIdLookup. Adding
 * a layout means a new constant, a put in the static block, a case in the method that matches its
 * block of 50, and a new tag key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it
   * does not hold, so getDataBinder can treat 0 as "not one of this module's layouts". The numbers
   * run from 1 to 91 with no gaps and no repeats, one per layout, which lets getDataBinder choose
   * a switch method by arithmetic alone.
   */
  private static final int LAYOUT_ACTIVITYBASELAYOUT = 1;

  private static final int LAYOUT_ACTIVITYCLASSIFY1CONTENT = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 3;

  private static final int LAYOUT_ACTIVITYDELACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYDELACCOUNTPRE = 5;

  private static final int LAYOUT_ACTIVITYHOMETIKUTEST = 6;

  private static final int LAYOUT_ACTIVITYINVITEPOSTER = 7;

  private static final int LAYOUT_ACTIVITYLISTLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYLIVEPAGE = 9;

  private static final int LAYOUT_ACTIVITYLIVEREPLAY = 10;

  private static final int LAYOUT_ACTIVITYLOGISTICS = 11;

  private static final int LAYOUT_ACTIVITYLOGISTICSDETAILS = 12;

  private static final int LAYOUT_ACTIVITYMORELIVECOURSE = 13;

  private static final int LAYOUT_ACTIVITYMORESAFESETTING = 14;

  private static final int LAYOUT_ACTIVITYOFFLINEVIDEO = 15;

  private static final int LAYOUT_ACTIVITYPOSTERSHARE = 16;

  private static final int LAYOUT_ACTIVITYSIGNATURE = 17;

  private static final int LAYOUT_ACTIVITYTIKUVIDEOANALYSIS = 18;

  private static final int LAYOUT_ACTIVITYVIDEOPAGE = 19;

  private static final int LAYOUT_BINDINGREFRESHBASE = 20;

  private static final int LAYOUT_CLASSIFY1EVELTITLE = 21;

  private static final int LAYOUT_CLASSIFY2ITEM = 22;

  private static final int LAYOUT_DIALOGAUDIODEFINITION = 23;

  private static final int LAYOUT_DIALOGAUDIODOWN = 24;

  private static final int LAYOUT_DIALOGGUIDEPRACTICE = 25;

  private static final int LAYOUT_DIALOGGUIDEPRACTICECASE = 26;

  private static final int LAYOUT_DIALOGLOGINOUT = 27;

  private static final int LAYOUT_DIALOGVIDEODEFINITION = 28;

  private static final int LAYOUT_DIALOGVIDEODOWNFRAGMENT = 29;

  private static final int LAYOUT_FRAGGRADUATIONLAYOUT = 30;

  private static final int LAYOUT_FRAGMENTBASEBINDING = 31;

  private static final int LAYOUT_FRAGMENTBASEBINDINGLIST = 32;

  private static final int LAYOUT_FRAGMENTBASELAYOUT = 33;

  /**
   * This constant is declared before the two below it but numbered after them. The values follow
   * the order of the layout names with underscores (fragment_course_ask_post,
   * fragment_course_tree_list, fragment_courseask_detail), and that is also the order of the puts
   * in the static block and of the cases in internalGetViewDataBinding0. Only the value matters,
   * so moving this declaration changes nothing. Renumbering it would have to be mirrored wherever
   * the number is used.
   */
  private static final int LAYOUT_FRAGMENTCOURSEASKDETAIL = 36;

  /**
   * Value 34 sits between LAYOUT_FRAGMENTBASELAYOUT (33) and LAYOUT_FRAGMENTCOURSETREELIST (35).
   * No two constants may share a value, because a switch with duplicate case labels would not
   * compile.
   */
  private static final int LAYOUT_FRAGMENTCOURSEASKPOST = 34;

  private static final int LAYOUT_FRAGMENTCOURSETREELIST = 35;

  private static final int LAYOUT_FRAGMENTCUSTOMERSERVICEDETAIL = 37;

  private static final int LAYOUT_FRAGMENTDARKSET = 38;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGER = 39;

  private static final int LAYOUT_FRAGMENTDOWNLOADMANAGERDETAIL = 40;

  private static final int LAYOUT_FRAGMENTFIND = 41;

  private static final int LAYOUT_FRAGMENTHEADLINE = 42;

  private static final int LAYOUT_FRAGMENTLEARN = 43;

  private static final int LAYOUT_FRAGMENTLEARNGROUP = 44;

  private static final int LAYOUT_FRAGMENTLEARNGROUPSUB = 45;

  private static final int LAYOUT_FRAGMENTLEARNLIST = 46;

  private static final int LAYOUT_FRAGMENTLEARNPAGE = 47;

  private static final int LAYOUT_FRAGMENTLISTLAYOUT = 48;

  private static final int LAYOUT_FRAGMENTLIVECARLIST = 49;

  /**
   * This is the last number in the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0, whose final case it is.
   */
  private static final int LAYOUT_FRAGMENTMSGDETAIL = 50;

  /**
   * This is the first number in the second block: (51 - 1) / 50 = 1, so from here on the layouts
   * are built by internalGetViewDataBinding1. Inserting a new layout before this one would shift
   * every later number by one and move fragment_msg_detail's successor across the boundary, so a
   * case would have to move between the two methods.
   */
  private static final int LAYOUT_FRAGMENTMYAGREEMENTS = 51;

  private static final int LAYOUT_FRAGMENTNEEDSIGNAGREEMENT = 52;

  private static final int LAYOUT_FRAGMENTRECOMMENDGOODS = 53;

  private static final int LAYOUT_FRAGMENTREPLAYCHAPTER = 54;

  private static final int LAYOUT_FRAGMENTREPLAYLIST = 55;

  private static final int LAYOUT_FRAGMENTVIDEODETAILNEW = 56;

  /**
   * This constant follows LAYOUT_FRAGMENTVIDEODETAILNEW (56) because fragment_video_detail_new
   * sorts before fragment_video_detail_new1. The two are separate layouts, each with its own tag
   * string, case and binding class.
   */
  private static final int LAYOUT_FRAGMENTVIDEODETAILNEW1 = 57;

  private static final int LAYOUT_FRAGMENTVIDEOSMALL = 58;

  private static final int LAYOUT_FRAGMETMSGNEW = 59;

  private static final int LAYOUT_HOMEHOTSELLITEM = 60;

  private static final int LAYOUT_HOMEITEMGOODSCATEGORIES = 61;

  private static final int LAYOUT_HOMEITEMLIVECOUSE = 62;

  private static final int LAYOUT_HOMEITEMNEWCOUSE = 63;

  private static final int LAYOUT_HOMEITEMOPENCOURSE = 64;

  private static final int LAYOUT_ITEMCLASSSHOPDETAILCOURSEADAPTER = 65;

  private static final int LAYOUT_ITEMCOURSENODETREE = 66;

  private static final int LAYOUT_ITEMCUSTOMERSERVICELIST = 67;

  private static final int LAYOUT_ITEMDOWNLOADMANAGER = 68;

  private static final int LAYOUT_ITEMDOWNLOADMANAGERDETAIL = 69;

  private static final int LAYOUT_ITEMFLOW = 70;

  private static final int LAYOUT_ITEMHEADLINELIST = 71;

  private static final int LAYOUT_ITEMLIVECAR = 72;

  private static final int LAYOUT_ITEMMSGDETAIL = 73;

  private static final int LAYOUT_ITEMMSGLIST = 74;

  private static final int LAYOUT_ITEMMYAGREEMENTS = 75;

  private static final int LAYOUT_ITEMNNEDSIGN = 76;

  private static final int LAYOUT_ITEMREPLAYCHAPTER = 77;

  private static final int LAYOUT_ITEMVIDEODOWN = 78;

  private static final int LAYOUT_ITEMVIDEONODETREE = 79;

  private static final int LAYOUT_ITEMVIDEOVERSIONSELECT = 80;

  private static final int LAYOUT_LAYOUTBGBORDERTVPLAY = 81;

  private static final int LAYOUT_LAYOUTFRAGMENTUPDATE = 82;

  private static final int LAYOUT_LAYOUTLEARNLIST = 83;

  private static final int LAYOUT_LEARNEXPANDFRAGMENT = 84;

  private static final int LAYOUT_LEARNRECORDLAYOUT = 85;

  private static final int LAYOUT_LOADINGSTATE = 86;

  private static final int LAYOUT_POPGROUPINGLIST = 87;

  private static final int LAYOUT_POPPRIVACY = 88;

  private static final int LAYOUT_POPTVDEVCHOSE = 89;

  private static final int LAYOUT_POPTVPLAY = 90;

  /**
   * This is the highest number, and it matches the capacity 91 given to INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Its block is (91 - 1) / 50 = 1. A layout numbered 101 or more
   * would give method index 2, and getDataBinder has no case for that index, so it would return
   * null for that layout instead of a binding.
   */
  private static final int LAYOUT_TESTBINDINGFRAGMENT = 91;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The sparse array
   * keeps its keys sorted and finds them by binary search, so a lookup among 91 entries takes
   * about seven comparisons, and an absent key yields 0. The capacity of 91 equals the number of
   * puts in the static block, so filling it does not have to grow the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(91);

  static {
    // The static block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. Each R.layout id must be put only once: if two resource
    // ids were equal, the later put would overwrite the earlier one, and one of the layouts would
    // route to the wrong case. The order of the puts does not affect lookups, because the sparse
    // array sorts keys as they arrive.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_layout, LAYOUT_ACTIVITYBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify1_content, LAYOUT_ACTIVITYCLASSIFY1CONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_del_account, LAYOUT_ACTIVITYDELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_del_account_pre, LAYOUT_ACTIVITYDELACCOUNTPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_tiku_test, LAYOUT_ACTIVITYHOMETIKUTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_poster, LAYOUT_ACTIVITYINVITEPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_layout, LAYOUT_ACTIVITYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_page, LAYOUT_ACTIVITYLIVEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_replay, LAYOUT_ACTIVITYLIVEREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics, LAYOUT_ACTIVITYLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_details, LAYOUT_ACTIVITYLOGISTICSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_live_course, LAYOUT_ACTIVITYMORELIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_safe_setting, LAYOUT_ACTIVITYMORESAFESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_video, LAYOUT_ACTIVITYOFFLINEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poster_share, LAYOUT_ACTIVITYPOSTERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tiku_video_analysis, LAYOUT_ACTIVITYTIKUVIDEOANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_page, LAYOUT_ACTIVITYVIDEOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.binding_refresh_base, LAYOUT_BINDINGREFRESHBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify1evel_title, LAYOUT_CLASSIFY1EVELTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify2_item, LAYOUT_CLASSIFY2ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_definition, LAYOUT_DIALOGAUDIODEFINITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_down, LAYOUT_DIALOGAUDIODOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_practice, LAYOUT_DIALOGGUIDEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guide_practice_case, LAYOUT_DIALOGGUIDEPRACTICECASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_out, LAYOUT_DIALOGLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_definition, LAYOUT_DIALOGVIDEODEFINITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_down_fragment, LAYOUT_DIALOGVIDEODOWNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_graduation_layout, LAYOUT_FRAGGRADUATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_binding, LAYOUT_FRAGMENTBASEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_binding_list, LAYOUT_FRAGMENTBASEBINDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_layout, LAYOUT_FRAGMENTBASELAYOUT);
    // These three puts are in numeric order (34, 35 and 36), unlike the constant declarations, so
    // fragment_courseask_detail maps to 36 even though its constant is declared before the other
    // two.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_ask_post, LAYOUT_FRAGMENTCOURSEASKPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_tree_list, LAYOUT_FRAGMENTCOURSETREELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_courseask_detail, LAYOUT_FRAGMENTCOURSEASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_service_detail, LAYOUT_FRAGMENTCUSTOMERSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dark_set, LAYOUT_FRAGMENTDARKSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manager, LAYOUT_FRAGMENTDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_manager_detail, LAYOUT_FRAGMENTDOWNLOADMANAGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_headline, LAYOUT_FRAGMENTHEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn, LAYOUT_FRAGMENTLEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_group, LAYOUT_FRAGMENTLEARNGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_group_sub, LAYOUT_FRAGMENTLEARNGROUPSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_list, LAYOUT_FRAGMENTLEARNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_page, LAYOUT_FRAGMENTLEARNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_layout, LAYOUT_FRAGMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_car_list, LAYOUT_FRAGMENTLIVECARLIST);
    // fragment_msg_detail (50) and fragment_my_agreements (51) sit on either side of the split
    // between the two switch methods. The table itself has no notion of blocks; the split exists
    // only in getDataBinder's arithmetic.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_detail, LAYOUT_FRAGMENTMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_agreements, LAYOUT_FRAGMENTMYAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_need_sign_agreement, LAYOUT_FRAGMENTNEEDSIGNAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_goods, LAYOUT_FRAGMENTRECOMMENDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_replay_chapter, LAYOUT_FRAGMENTREPLAYCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_replay_list, LAYOUT_FRAGMENTREPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail_new, LAYOUT_FRAGMENTVIDEODETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_detail_new1, LAYOUT_FRAGMENTVIDEODETAILNEW1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_small, LAYOUT_FRAGMENTVIDEOSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_msg_new, LAYOUT_FRAGMETMSGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hot_sell_item, LAYOUT_HOMEHOTSELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_goods_categories, LAYOUT_HOMEITEMGOODSCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_live_couse, LAYOUT_HOMEITEMLIVECOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_newcouse, LAYOUT_HOMEITEMNEWCOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_opencourse, LAYOUT_HOMEITEMOPENCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classshopdetailcourseadapter, LAYOUT_ITEMCLASSSHOPDETAILCOURSEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_node_tree, LAYOUT_ITEMCOURSENODETREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_servicelist, LAYOUT_ITEMCUSTOMERSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_manager, LAYOUT_ITEMDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_manager_detail, LAYOUT_ITEMDOWNLOADMANAGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flow, LAYOUT_ITEMFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_headline_list, LAYOUT_ITEMHEADLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_car, LAYOUT_ITEMLIVECAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_detail, LAYOUT_ITEMMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_list, LAYOUT_ITEMMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_agreements, LAYOUT_ITEMMYAGREEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nned_sign, LAYOUT_ITEMNNEDSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_replay_chapter, LAYOUT_ITEMREPLAYCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_down, LAYOUT_ITEMVIDEODOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_node_tree, LAYOUT_ITEMVIDEONODETREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_version_select, LAYOUT_ITEMVIDEOVERSIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bg_border_tv_play, LAYOUT_LAYOUTBGBORDERTVPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_update, LAYOUT_LAYOUTFRAGMENTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_learn_list, LAYOUT_LAYOUTLEARNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_expand_fragment, LAYOUT_LEARNEXPANDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_record_layout, LAYOUT_LEARNRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_state, LAYOUT_LOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_grouping_list, LAYOUT_POPGROUPINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_privacy, LAYOUT_POPPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_tv_dev_chose, LAYOUT_POPTVDEVCHOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_tv_play, LAYOUT_POPTVPLAY);
    // This is the 91st and last put, which fills the declared capacity exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.testbinding_fragment, LAYOUT_TESTBINDINGFRAGMENT);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case checks that the root view's tag
   * equals that layout's own "layout/<name>_0" string and, if it does, constructs the matching
   * BindingImpl from the component and the view. Any other tag throws an IllegalArgumentException
   * that names the layout and the tag received. A number without a case here falls through to the
   * null at the end, which getDataBinder passes back unchanged.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYBASELAYOUT: {
        // The comparison calls equals on the string literal rather than on the tag, so a tag that
        // is not a String simply fails the check instead of being cast. A null tag would also
        // fail, but getDataBinder rejects a null tag before calling this method. The check keeps a
        // view from being paired with a binding class meant for a different layout, even when the
        // resource id passed in says otherwise.
        if ("layout/activity_base_layout_0".equals(tag)) {
          return new ActivityBaseLayoutBindingImpl(component, view);
        }
        // Example: suppose getDataBinder is called with R.layout.activity_base_layout, but the
        // root view carries the tag "layout/activity_list_layout_0". The lookup gives 1, this case
        // sees the mismatch, and it throws with the received tag in the message. It does not
        // return null, so the caller learns that the view and the layout id disagree.
        throw new IllegalArgumentException("The tag for activity_base_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSIFY1CONTENT: {
        if ("layout/activity_classify1_content_0".equals(tag)) {
          return new ActivityClassify1ContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_classify1_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
        if ("layout/activity_customer_service_0".equals(tag)) {
          return new ActivityCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELACCOUNT: {
        if ("layout/activity_del_account_0".equals(tag)) {
          return new ActivityDelAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_del_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELACCOUNTPRE: {
        if ("layout/activity_del_account_pre_0".equals(tag)) {
          return new ActivityDelAccountPreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_del_account_pre is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMETIKUTEST: {
        if ("layout/activity_home_tiku_test_0".equals(tag)) {
          return new ActivityHomeTikuTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_tiku_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEPOSTER: {
        if ("layout/activity_invite_poster_0".equals(tag)) {
          return new ActivityInvitePosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTLAYOUT: {
        if ("layout/activity_list_layout_0".equals(tag)) {
          return new ActivityListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPAGE: {
        if ("layout/activity_live_page_0".equals(tag)) {
          return new ActivityLivePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEREPLAY: {
        if ("layout/activity_live_replay_0".equals(tag)) {
          return new ActivityLiveReplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_replay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGISTICS: {
        if ("layout/activity_logistics_0".equals(tag)) {
          return new ActivityLogisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGISTICSDETAILS: {
        if ("layout/activity_logistics_details_0".equals(tag)) {
          return new ActivityLogisticsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORELIVECOURSE: {
        if ("layout/activity_more_live_course_0".equals(tag)) {
          return new ActivityMoreLiveCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_live_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORESAFESETTING: {
        if ("layout/activity_more_safe_setting_0".equals(tag)) {
          return new ActivityMoreSafeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_safe_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEVIDEO: {
        if ("layout/activity_offline_video_0".equals(tag)) {
          return new ActivityOfflineVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTERSHARE: {
        if ("layout/activity_poster_share_0".equals(tag)) {
          return new ActivityPosterShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNATURE: {
        if ("layout/activity_signature_0".equals(tag)) {
          return new ActivitySignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIKUVIDEOANALYSIS: {
        if ("layout/activity_tiku_video_analysis_0".equals(tag)) {
          return new ActivityTikuVideoAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tiku_video_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPAGE: {
        if ("layout/activity_video_page_0".equals(tag)) {
          return new ActivityVideoPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_page is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDINGREFRESHBASE: {
        if ("layout/binding_refresh_base_0".equals(tag)) {
          return new BindingRefreshBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for binding_refresh_base is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFY1EVELTITLE: {
        if ("layout/classify1evel_title_0".equals(tag)) {
          return new Classify1evelTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify1evel_title is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFY2ITEM: {
        if ("layout/classify2_item_0".equals(tag)) {
          return new Classify2ItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUDIODEFINITION: {
        if ("layout/dialog_audio_definition_0".equals(tag)) {
          return new DialogAudioDefinitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_audio_definition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUDIODOWN: {
        if ("layout/dialog_audio_down_0".equals(tag)) {
          return new DialogAudioDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_audio_down is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUIDEPRACTICE: {
        if ("layout/dialog_guide_practice_0".equals(tag)) {
          return new DialogGuidePracticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUIDEPRACTICECASE: {
        if ("layout/dialog_guide_practice_case_0".equals(tag)) {
          return new DialogGuidePracticeCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_practice_case is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINOUT: {
        if ("layout/dialog_login_out_0".equals(tag)) {
          return new DialogLoginOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEODEFINITION: {
        if ("layout/dialog_video_definition_0".equals(tag)) {
          return new DialogVideoDefinitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_definition is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEODOWNFRAGMENT: {
        if ("layout/dialog_video_down_fragment_0".equals(tag)) {
          return new DialogVideoDownFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_down_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGGRADUATIONLAYOUT: {
        if ("layout/frag_graduation_layout_0".equals(tag)) {
          return new FragGraduationLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_graduation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBINDING: {
        if ("layout/fragment_base_binding_0".equals(tag)) {
          return new FragmentBaseBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBINDINGLIST: {
        if ("layout/fragment_base_binding_list_0".equals(tag)) {
          return new FragmentBaseBindingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_binding_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASELAYOUT: {
        if ("layout/fragment_base_layout_0".equals(tag)) {
          return new FragmentBaseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEASKPOST: {
        if ("layout/fragment_course_ask_post_0".equals(tag)) {
          return new FragmentCourseAskPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_ask_post is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSETREELIST: {
        if ("layout/fragment_course_tree_list_0".equals(tag)) {
          return new FragmentCourseTreeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_tree_list is invalid. Received: " + tag);
      }
      // The case for 36 comes after the cases for 34 and 35 because the cases follow numeric
      // order. A switch matches on the constant's value, so where a case is placed has no effect
      // on which case runs.
      case  LAYOUT_FRAGMENTCOURSEASKDETAIL: {
        if ("layout/fragment_courseask_detail_0".equals(tag)) {
          return new FragmentCourseaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_courseask_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERSERVICEDETAIL: {
        if ("layout/fragment_customer_service_detail_0".equals(tag)) {
          return new FragmentCustomerServiceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_service_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDARKSET: {
        if ("layout/fragment_dark_set_0".equals(tag)) {
          return new FragmentDarkSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dark_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADMANAGER: {
        if ("layout/fragment_download_manager_0".equals(tag)) {
          return new FragmentDownloadManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOWNLOADMANAGERDETAIL: {
        if ("layout/fragment_download_manager_detail_0".equals(tag)) {
          return new FragmentDownloadManagerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_manager_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIND: {
        if ("layout/fragment_find_0".equals(tag)) {
          return new FragmentFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADLINE: {
        if ("layout/fragment_headline_0".equals(tag)) {
          return new FragmentHeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARN: {
        if ("layout/fragment_learn_0".equals(tag)) {
          return new FragmentLearnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNGROUP: {
        if ("layout/fragment_learn_group_0".equals(tag)) {
          return new FragmentLearnGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNGROUPSUB: {
        if ("layout/fragment_learn_group_sub_0".equals(tag)) {
          return new FragmentLearnGroupSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_group_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNLIST: {
        if ("layout/fragment_learn_list_0".equals(tag)) {
          return new FragmentLearnListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNPAGE: {
        if ("layout/fragment_learn_page_0".equals(tag)) {
          return new FragmentLearnPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTLAYOUT: {
        if ("layout/fragment_list_layout_0".equals(tag)) {
          return new FragmentListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVECARLIST: {
        if ("layout/fragment_live_car_list_0".equals(tag)) {
          return new FragmentLiveCarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_car_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGDETAIL: {
        if ("layout/fragment_msg_detail_0".equals(tag)) {
          // This is the last case of this method (number 50). The method therefore holds exactly
          // 50 cases, one for each number from 1 to 50.
          return new FragmentMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_msg_detail is invalid. Received: " + tag);
      }
    }
    // This line is reached only when internalId has no case above, which means a number outside 1
    // to 50. getDataBinder computes the method index so that registered layouts never land here
    // with a foreign number.
    return null;
  }

  /**
   * Uses the same pattern as internalGetViewDataBinding0 for internal numbers 51 to 91, which is
   * 41 cases. Each method holds only the numbers whose (id - 1) / 50 equals its index, so a case
   * placed in the wrong method would never be reached. A correct tag constructs the binding, and a
   * wrong tag throws an IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // This is the first case of this method: LAYOUT_FRAGMENTMYAGREEMENTS is 51, the lowest
      // number that getDataBinder routes here.
      case  LAYOUT_FRAGMENTMYAGREEMENTS: {
        if ("layout/fragment_my_agreements_0".equals(tag)) {
          return new FragmentMyAgreementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_agreements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEEDSIGNAGREEMENT: {
        if ("layout/fragment_need_sign_agreement_0".equals(tag)) {
          return new FragmentNeedSignAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_need_sign_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDGOODS: {
        if ("layout/fragment_recommend_goods_0".equals(tag)) {
          return new FragmentRecommendGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLAYCHAPTER: {
        if ("layout/fragment_replay_chapter_0".equals(tag)) {
          return new FragmentReplayChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replay_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLAYLIST: {
        if ("layout/fragment_replay_list_0".equals(tag)) {
          return new FragmentReplayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_replay_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEODETAILNEW: {
        if ("layout/fragment_video_detail_new_0".equals(tag)) {
          return new FragmentVideoDetailNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEODETAILNEW1: {
        if ("layout/fragment_video_detail_new1_0".equals(tag)) {
          return new FragmentVideoDetailNew1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail_new1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSMALL: {
        if ("layout/fragment_video_small_0".equals(tag)) {
          return new FragmentVideoSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_small is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMETMSGNEW: {
        if ("layout/fragmet_msg_new_0".equals(tag)) {
          return new FragmetMsgNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmet_msg_new is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEHOTSELLITEM: {
        if ("layout/home_hot_sell_item_0".equals(tag)) {
          return new HomeHotSellItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_hot_sell_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMGOODSCATEGORIES: {
        if ("layout/home_item_goods_categories_0".equals(tag)) {
          return new HomeItemGoodsCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_goods_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMLIVECOUSE: {
        if ("layout/home_item_live_couse_0".equals(tag)) {
          return new HomeItemLiveCouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_live_couse is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMNEWCOUSE: {
        if ("layout/home_item_newcouse_0".equals(tag)) {
          return new HomeItemNewcouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_newcouse is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMOPENCOURSE: {
        if ("layout/home_item_opencourse_0".equals(tag)) {
          return new HomeItemOpencourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_opencourse is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSSHOPDETAILCOURSEADAPTER: {
        if ("layout/item_classshopdetailcourseadapter_0".equals(tag)) {
          return new ItemClassshopdetailcourseadapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_classshopdetailcourseadapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSENODETREE: {
        if ("layout/item_course_node_tree_0".equals(tag)) {
          return new ItemCourseNodeTreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_node_tree is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMERSERVICELIST: {
        if ("layout/item_customer_servicelist_0".equals(tag)) {
          return new ItemCustomerServicelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customer_servicelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADMANAGER: {
        if ("layout/item_download_manager_0".equals(tag)) {
          return new ItemDownloadManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADMANAGERDETAIL: {
        if ("layout/item_download_manager_detail_0".equals(tag)) {
          return new ItemDownloadManagerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_manager_detail is invalid. Received: " + tag);
      }
      // Example trace: R.layout.item_flow looks up to 70, (70 - 1) / 50 = 1 selects this method,
      // and a root view tagged "layout/item_flow_0" yields an ItemFlowBindingImpl.
      case  LAYOUT_ITEMFLOW: {
        if ("layout/item_flow_0".equals(tag)) {
          return new ItemFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADLINELIST: {
        if ("layout/item_headline_list_0".equals(tag)) {
          return new ItemHeadlineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_headline_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVECAR: {
        if ("layout/item_live_car_0".equals(tag)) {
          return new ItemLiveCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_car is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGDETAIL: {
        if ("layout/item_msg_detail_0".equals(tag)) {
          return new ItemMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGLIST: {
        if ("layout/item_msg_list_0".equals(tag)) {
          return new ItemMsgListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYAGREEMENTS: {
        if ("layout/item_my_agreements_0".equals(tag)) {
          return new ItemMyAgreementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_agreements is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNNEDSIGN: {
        if ("layout/item_nned_sign_0".equals(tag)) {
          return new ItemNnedSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nned_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPLAYCHAPTER: {
        if ("layout/item_replay_chapter_0".equals(tag)) {
          return new ItemReplayChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_replay_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEODOWN: {
        if ("layout/item_video_down_0".equals(tag)) {
          return new ItemVideoDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_down is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEONODETREE: {
        if ("layout/item_video_node_tree_0".equals(tag)) {
          return new ItemVideoNodeTreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_node_tree is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOVERSIONSELECT: {
        if ("layout/item_video_version_select_0".equals(tag)) {
          return new ItemVideoVersionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_version_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBGBORDERTVPLAY: {
        if ("layout/layout_bg_border_tv_play_0".equals(tag)) {
          return new LayoutBgBorderTvPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bg_border_tv_play is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFRAGMENTUPDATE: {
        if ("layout/layout_fragment_update_0".equals(tag)) {
          return new LayoutFragmentUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_fragment_update is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEARNLIST: {
        if ("layout/layout_learn_list_0".equals(tag)) {
          return new LayoutLearnListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_learn_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNEXPANDFRAGMENT: {
        if ("layout/learn_expand_fragment_0".equals(tag)) {
          return new LearnExpandFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_expand_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNRECORDLAYOUT: {
        if ("layout/learn_record_layout_0".equals(tag)) {
          return new LearnRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGSTATE: {
        if ("layout/loading_state_0".equals(tag)) {
          return new LoadingStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
      }
      case  LAYOUT_POPGROUPINGLIST: {
        if ("layout/pop_grouping_list_0".equals(tag)) {
          return new PopGroupingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_grouping_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPPRIVACY: {
        if ("layout/pop_privacy_0".equals(tag)) {
          return new PopPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_POPTVDEVCHOSE: {
        if ("layout/pop_tv_dev_chose_0".equals(tag)) {
          return new PopTvDevChoseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_tv_dev_chose is invalid. Received: " + tag);
      }
      case  LAYOUT_POPTVPLAY: {
        if ("layout/pop_tv_play_0".equals(tag)) {
          return new PopTvPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_tv_play is invalid. Received: " + tag);
      }
      // This is the last case: LAYOUT_TESTBINDINGFRAGMENT is 91, the highest number registered,
      // which closes the range 51 to 91 that this method covers.
      case  LAYOUT_TESTBINDINGFRAGMENT: {
        if ("layout/testbinding_fragment_0".equals(tag)) {
          return new TestbindingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for testbinding_fragment is invalid. Received: " + tag);
      }
    }
    // A number with no case here, such as one from the first block passed here by mistake, ends at
    // this null rather than throwing.
    return null;
  }

  /**
   * Returns the binding for a view inflated from layoutId, or null when layoutId is not one of
   * this module's 91 layouts, which leaves the caller free to try other mappers. The steps are:
   * translate layoutId to the internal number, require a non-null tag on the root view, pick the
   * switch method by block, and let that method check the tag and construct the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown resource id. Because the internal numbers start
    // at 1, 0 can only mean that the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 91, so this test separates registered layouts from
    // everything else. Negative results cannot occur.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views from other modules'
      // layouts pass through to the final null without needing a tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag cannot be matched to a binding class.
        // Failing here with a RuntimeException keeps that case from returning null, which the
        // caller would read as an unregistered layout.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across the internal methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50
      // = 1, and id 91 gives 90 / 50 = 1. Integer division truncates, so these two cases cover
      // every number the lookup can return. Any other index would skip both cases and reach the
      // null below.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This line is reached for layout ids that are not registered here, and also for a method
    // index that has no case above.
    return null;
  }

  /**
   * Variant for a layout whose root produces several views. It returns null for every input. A
   * null or empty array returns at once. For a registered layoutId, it first checks that the first
   * view has a tag and throws a RuntimeException when that tag is null. None of the 91 layouts in
   * this module is built through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked before views[0] is read, so a null or empty array never raises an
    // exception here.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, where 0 again means the layout is not
    // registered in this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in the switch methods: maps a "layout/<name>_0" tag string to its
   * R.layout id. A null tag, or one not in InnerLayoutIdLookup, gives 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP yields for unknown ids. Example: "layout/item_flow_0" gives
   * R.layout.item_flow. Passing that id to getDataBinder with a view tagged the same way reaches
   * the item_flow case (number 70, method index 1).
   */
  @Override
  public int getLayoutId(String tag) {
    // This check comes first. HashMap.get would accept a null key and simply miss, so the result
    // would be the same, but returning early also avoids initializing InnerLayoutIdLookup for a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initializes that nested class and fills its map. The
    // cost of the 91 puts is therefore paid on the first call here, not when this mapper is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, and the conditional turns that into 0. Without it, unboxing null
    // to int would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. Ids 0 to 21 are registered. Any
   * other id, including a negative one, yields null, because SparseArray.get returns null for a
   * missing key, and that null is returned as it is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other packages so that the data binding runtime can consult them as
   * well as this one. Each call creates new instances of all three, so the returned list is not
   * shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three adds below, so the list does not have to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.base_logic.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding variable id to name. As a static nested class it is initialized
   * only on first use, through convertBrIdToString, so the table is built only when a name is
   * actually requested.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 equals the 22 entries, ids 0 through 21, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // In data binding, id 0 (_all) refers to every property at once rather than to a single
      // variable, so it is registered alongside the named ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseVm");
      sKeys.put(2, "callback");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "currentMsgUserVo");
      sKeys.put(5, "data");
      sKeys.put(6, "dataindex");
      sKeys.put(7, "defaultDefinition");
      sKeys.put(8, "eventHandler");
      sKeys.put(9, "goodsShareBean");
      sKeys.put(10, "isHome");
      sKeys.put(11, "isShown");
      sKeys.put(12, "item");
      sKeys.put(13, "itemData");
      sKeys.put(14, "learnViewModel");
      sKeys.put(15, "listener");
      sKeys.put(16, "position");
      sKeys.put(17, "posterViewModel");
      sKeys.put(18, "state");
      // The three spellings on these lines are separate entries with separate ids (19, 20 and 21).
      // Lookups are exact by id, so each spelling belongs only to its own id, and a binding that
      // uses one spelling is unaffected by the others.
      sKeys.put(19, "viewModel");
      sKeys.put(20, "viewmodel");
      sKeys.put(21, "viewmodle");
    }
  }

  /**
   * Holds the table from tag string to layout id that getLayoutId uses, and like InnerBrLookup it
   * is initialized on first access. Its keys repeat the "layout/<name>_0" strings that the switch
   * cases compare against, with one key for each layout registered in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Asking HashMap for capacity 91 rounds its table up to 128 buckets. At the default load
     * factor of 0.75, the resize threshold is then 96, so the 91 puts below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

    static {
      // Each key must match the tag compared in the corresponding case character for character. A
      // key that differed would make getLayoutId return an id whose case in getDataBinder then
      // rejects a view carrying that key as its tag.
      sKeys.put("layout/activity_base_layout_0", R.layout.activity_base_layout);
      sKeys.put("layout/activity_classify1_content_0", R.layout.activity_classify1_content);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_del_account_0", R.layout.activity_del_account);
      sKeys.put("layout/activity_del_account_pre_0", R.layout.activity_del_account_pre);
      sKeys.put("layout/activity_home_tiku_test_0", R.layout.activity_home_tiku_test);
      sKeys.put("layout/activity_invite_poster_0", R.layout.activity_invite_poster);
      sKeys.put("layout/activity_list_layout_0", R.layout.activity_list_layout);
      sKeys.put("layout/activity_live_page_0", R.layout.activity_live_page);
      sKeys.put("layout/activity_live_replay_0", R.layout.activity_live_replay);
      sKeys.put("layout/activity_logistics_0", R.layout.activity_logistics);
      sKeys.put("layout/activity_logistics_details_0", R.layout.activity_logistics_details);
      sKeys.put("layout/activity_more_live_course_0", R.layout.activity_more_live_course);
      sKeys.put("layout/activity_more_safe_setting_0", R.layout.activity_more_safe_setting);
      sKeys.put("layout/activity_offline_video_0", R.layout.activity_offline_video);
      sKeys.put("layout/activity_poster_share_0", R.layout.activity_poster_share);
      sKeys.put("layout/activity_signature_0", R.layout.activity_signature);
      sKeys.put("layout/activity_tiku_video_analysis_0", R.layout.activity_tiku_video_analysis);
      sKeys.put("layout/activity_video_page_0", R.layout.activity_video_page);
      sKeys.put("layout/binding_refresh_base_0", R.layout.binding_refresh_base);
      sKeys.put("layout/classify1evel_title_0", R.layout.classify1evel_title);
      sKeys.put("layout/classify2_item_0", R.layout.classify2_item);
      sKeys.put("layout/dialog_audio_definition_0", R.layout.dialog_audio_definition);
      sKeys.put("layout/dialog_audio_down_0", R.layout.dialog_audio_down);
      sKeys.put("layout/dialog_guide_practice_0", R.layout.dialog_guide_practice);
      sKeys.put("layout/dialog_guide_practice_case_0", R.layout.dialog_guide_practice_case);
      sKeys.put("layout/dialog_login_out_0", R.layout.dialog_login_out);
      sKeys.put("layout/dialog_video_definition_0", R.layout.dialog_video_definition);
      sKeys.put("layout/dialog_video_down_fragment_0", R.layout.dialog_video_down_fragment);
      sKeys.put("layout/frag_graduation_layout_0", R.layout.frag_graduation_layout);
      sKeys.put("layout/fragment_base_binding_0", R.layout.fragment_base_binding);
      sKeys.put("layout/fragment_base_binding_list_0", R.layout.fragment_base_binding_list);
      sKeys.put("layout/fragment_base_layout_0", R.layout.fragment_base_layout);
      sKeys.put("layout/fragment_course_ask_post_0", R.layout.fragment_course_ask_post);
      sKeys.put("layout/fragment_course_tree_list_0", R.layout.fragment_course_tree_list);
      sKeys.put("layout/fragment_courseask_detail_0", R.layout.fragment_courseask_detail);
      sKeys.put("layout/fragment_customer_service_detail_0", R.layout.fragment_customer_service_detail);
      sKeys.put("layout/fragment_dark_set_0", R.layout.fragment_dark_set);
      sKeys.put("layout/fragment_download_manager_0", R.layout.fragment_download_manager);
      sKeys.put("layout/fragment_download_manager_detail_0", R.layout.fragment_download_manager_detail);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_headline_0", R.layout.fragment_headline);
      sKeys.put("layout/fragment_learn_0", R.layout.fragment_learn);
      sKeys.put("layout/fragment_learn_group_0", R.layout.fragment_learn_group);
      sKeys.put("layout/fragment_learn_group_sub_0", R.layout.fragment_learn_group_sub);
      sKeys.put("layout/fragment_learn_list_0", R.layout.fragment_learn_list);
      sKeys.put("layout/fragment_learn_page_0", R.layout.fragment_learn_page);
      sKeys.put("layout/fragment_list_layout_0", R.layout.fragment_list_layout);
      sKeys.put("layout/fragment_live_car_list_0", R.layout.fragment_live_car_list);
      // These two keys correspond to numbers 50 and 51, which fall on opposite sides of
      // getDataBinder's block split. This map is a single table, so the split has no effect here.
      sKeys.put("layout/fragment_msg_detail_0", R.layout.fragment_msg_detail);
      sKeys.put("layout/fragment_my_agreements_0", R.layout.fragment_my_agreements);
      sKeys.put("layout/fragment_need_sign_agreement_0", R.layout.fragment_need_sign_agreement);
      sKeys.put("layout/fragment_recommend_goods_0", R.layout.fragment_recommend_goods);
      sKeys.put("layout/fragment_replay_chapter_0", R.layout.fragment_replay_chapter);
      sKeys.put("layout/fragment_replay_list_0", R.layout.fragment_replay_list);
      sKeys.put("layout/fragment_video_detail_new_0", R.layout.fragment_video_detail_new);
      sKeys.put("layout/fragment_video_detail_new1_0", R.layout.fragment_video_detail_new1);
      sKeys.put("layout/fragment_video_small_0", R.layout.fragment_video_small);
      sKeys.put("layout/fragmet_msg_new_0", R.layout.fragmet_msg_new);
      sKeys.put("layout/home_hot_sell_item_0", R.layout.home_hot_sell_item);
      sKeys.put("layout/home_item_goods_categories_0", R.layout.home_item_goods_categories);
      sKeys.put("layout/home_item_live_couse_0", R.layout.home_item_live_couse);
      sKeys.put("layout/home_item_newcouse_0", R.layout.home_item_newcouse);
      sKeys.put("layout/home_item_opencourse_0", R.layout.home_item_opencourse);
      sKeys.put("layout/item_classshopdetailcourseadapter_0", R.layout.item_classshopdetailcourseadapter);
      sKeys.put("layout/item_course_node_tree_0", R.layout.item_course_node_tree);
      sKeys.put("layout/item_customer_servicelist_0", R.layout.item_customer_servicelist);
      sKeys.put("layout/item_download_manager_0", R.layout.item_download_manager);
      sKeys.put("layout/item_download_manager_detail_0", R.layout.item_download_manager_detail);
      sKeys.put("layout/item_flow_0", R.layout.item_flow);
      sKeys.put("layout/item_headline_list_0", R.layout.item_headline_list);
      sKeys.put("layout/item_live_car_0", R.layout.item_live_car);
      sKeys.put("layout/item_msg_detail_0", R.layout.item_msg_detail);
      sKeys.put("layout/item_msg_list_0", R.layout.item_msg_list);
      sKeys.put("layout/item_my_agreements_0", R.layout.item_my_agreements);
      sKeys.put("layout/item_nned_sign_0", R.layout.item_nned_sign);
      sKeys.put("layout/item_replay_chapter_0", R.layout.item_replay_chapter);
      sKeys.put("layout/item_video_down_0", R.layout.item_video_down);
      sKeys.put("layout/item_video_node_tree_0", R.layout.item_video_node_tree);
      sKeys.put("layout/item_video_version_select_0", R.layout.item_video_version_select);
      sKeys.put("layout/layout_bg_border_tv_play_0", R.layout.layout_bg_border_tv_play);
      sKeys.put("layout/layout_fragment_update_0", R.layout.layout_fragment_update);
      sKeys.put("layout/layout_learn_list_0", R.layout.layout_learn_list);
      sKeys.put("layout/learn_expand_fragment_0", R.layout.learn_expand_fragment);
      sKeys.put("layout/learn_record_layout_0", R.layout.learn_record_layout);
      sKeys.put("layout/loading_state_0", R.layout.loading_state);
      sKeys.put("layout/pop_grouping_list_0", R.layout.pop_grouping_list);
      sKeys.put("layout/pop_privacy_0", R.layout.pop_privacy);
      sKeys.put("layout/pop_tv_dev_chose_0", R.layout.pop_tv_dev_chose);
      sKeys.put("layout/pop_tv_play_0", R.layout.pop_tv_play);
      // This is the last of the 91 keys, giving one tag for each layout registered in
      // INTERNAL_LAYOUT_ID_LOOKUP and filling the map's requested capacity exactly.
      sKeys.put("layout/testbinding_fragment_0", R.layout.testbinding_fragment);
    }
  }
}
