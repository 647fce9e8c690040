/*
 * Turns an inflated layout root into its generated binding object, and maps layout tags and
 * property ids back to layout ids and names. getDataBinder translates an R.layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number and picks the matching switch case. That
 * case checks the root view's tag against the layout's "layout/<name>_0" string and only then
 * constructs the binding. getLayoutId runs the other way, from tag string to R.layout id through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The two layout tables and the
 * switch cover the same 26 layouts, and collectDependencies returns the mappers of three other
 * packages.
 */
package com.quamemex.fq.question;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.databinding.ActivityAnswerQuestionBindingImpl;
import com.quamemex.fq.question.databinding.ActivityAnswerRecordBindingImpl;
import com.quamemex.fq.question.databinding.ActivityAnswerReportBindingImpl;
import com.quamemex.fq.question.databinding.ActivityAskQuestionListBindingImpl;
import com.quamemex.fq.question.databinding.ActivityClearRecordConfirmBindingImpl;
import com.quamemex.fq.question.databinding.ActivityClearRecordHistoryDetailsBindingImpl;
import com.quamemex.fq.question.databinding.ActivityClearRecordHistoryListBindingImpl;
import com.quamemex.fq.question.databinding.ActivityClearRecordListBindingImpl;
import com.quamemex.fq.question.databinding.ActivityFindBottomTestBindingImpl;
import com.quamemex.fq.question.databinding.ActivityNoteListBindingImpl;
import com.quamemex.fq.question.databinding.ActivityQuestionLibTgBindingImpl;
import com.quamemex.fq.question.databinding.ActivityQuestionSettingBindingImpl;
import com.quamemex.fq.question.databinding.ActivityTabStateQuestionsBindingImpl;
import com.quamemex.fq.question.databinding.FragmentAnswerRecordBindingImpl;
import com.quamemex.fq.question.databinding.FragmentAnswerWebBindingImpl;
import com.quamemex.fq.question.databinding.FragmentCourseChapterBindingImpl;
import com.quamemex.fq.question.databinding.FragmentFindBottomBindingImpl;
import com.quamemex.fq.question.databinding.FragmentQuestionLibBindingImpl;
import com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBindingImpl;
import com.quamemex.fq.question.databinding.LayoutQuestionStateBindingImpl;
import com.quamemex.fq.question.databinding.PopChoseModeBindingImpl;
import com.quamemex.fq.question.databinding.PopFirstPracticeAnliBindingImpl;
import com.quamemex.fq.question.databinding.PopFirstPracticeAnliNextBindingImpl;
import com.quamemex.fq.question.databinding.PopFirstPracticeBindingImpl;
import com.quamemex.fq.question.databinding.PopNoteBindingImpl;
import com.quamemex.fq.question.databinding.PopQuestionCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids only need to be distinct and above zero, because getDataBinder reads 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP as an unknown layout, so a layout given 0 could never be bound.
   */
  private static final int LAYOUT_ACTIVITYANSWERQUESTION = 1;

  private static final int LAYOUT_ACTIVITYANSWERRECORD = 2;

  private static final int LAYOUT_ACTIVITYANSWERREPORT = 3;

  private static final int LAYOUT_ACTIVITYASKQUESTIONLIST = 4;

  /**
   * Values are not in declaration order: the four clear-record activity layouts use 23 to 26 and
   * layout_que_clear_record_history uses 22, after the 1 to 21 block, so a new layout needs 27 or
   * another unused number.
   */
  private static final int LAYOUT_ACTIVITYCLEARRECORDCONFIRM = 23;

  private static final int LAYOUT_ACTIVITYCLEARRECORDHISTORYDETAILS = 24;

  private static final int LAYOUT_ACTIVITYCLEARRECORDHISTORYLIST = 25;

  private static final int LAYOUT_ACTIVITYCLEARRECORDLIST = 26;

  private static final int LAYOUT_ACTIVITYFINDBOTTOMTEST = 5;

  private static final int LAYOUT_ACTIVITYNOTELIST = 6;

  private static final int LAYOUT_ACTIVITYQUESTIONLIBTG = 7;

  private static final int LAYOUT_ACTIVITYQUESTIONSETTING = 8;

  private static final int LAYOUT_ACTIVITYTABSTATEQUESTIONS = 9;

  private static final int LAYOUT_FRAGMENTANSWERRECORD = 10;

  private static final int LAYOUT_FRAGMENTANSWERWEB = 11;

  private static final int LAYOUT_FRAGMENTCOURSECHAPTER = 12;

  private static final int LAYOUT_FRAGMENTFINDBOTTOM = 13;

  private static final int LAYOUT_FRAGMENTQUESTIONLIB = 14;

  private static final int LAYOUT_LAYOUTQUESTIONSTATE = 15;

  private static final int LAYOUT_LAYOUTQUECLEARRECORDHISTORY = 22;

  private static final int LAYOUT_POPCHOSEMODE = 16;

  private static final int LAYOUT_POPFIRSTPRACTICE = 17;

  private static final int LAYOUT_POPFIRSTPRACTICEANLI = 18;

  private static final int LAYOUT_POPFIRSTPRACTICEANLINEXT = 19;

  private static final int LAYOUT_POPNOTE = 20;

  private static final int LAYOUT_POPQUESTIONCARD = 21;

  /**
   * Keys are R.layout ids and values are the local ids above, and SparseIntArray.get returns 0 for
   * a missing key. The capacity of 21 is only an initial size: the static block adds 26 entries
   * and the array grows as needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each layout must be registered here, have a case in getDataBinder and have a tag in
    // InnerLayoutIdLookup; if it is left out here, getDataBinder returns null for that layout
    // without ever checking its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_question, LAYOUT_ACTIVITYANSWERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_record, LAYOUT_ACTIVITYANSWERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_report, LAYOUT_ACTIVITYANSWERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ask_question_list, LAYOUT_ACTIVITYASKQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_record_confirm, LAYOUT_ACTIVITYCLEARRECORDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_record_history_details, LAYOUT_ACTIVITYCLEARRECORDHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_record_history_list, LAYOUT_ACTIVITYCLEARRECORDHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_record_list, LAYOUT_ACTIVITYCLEARRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_bottom_test, LAYOUT_ACTIVITYFINDBOTTOMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note_list, LAYOUT_ACTIVITYNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_lib_tg, LAYOUT_ACTIVITYQUESTIONLIBTG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_setting, LAYOUT_ACTIVITYQUESTIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_state_questions, LAYOUT_ACTIVITYTABSTATEQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_record, LAYOUT_FRAGMENTANSWERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_web, LAYOUT_FRAGMENTANSWERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_chapter, LAYOUT_FRAGMENTCOURSECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_bottom, LAYOUT_FRAGMENTFINDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_lib, LAYOUT_FRAGMENTQUESTIONLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_question_state, LAYOUT_LAYOUTQUESTIONSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_que_clear_record_history, LAYOUT_LAYOUTQUECLEARRECORDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_chose_mode, LAYOUT_POPCHOSEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_first_practice, LAYOUT_POPFIRSTPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_first_practice_anli, LAYOUT_POPFIRSTPRACTICEANLI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_first_practice_anli_next, LAYOUT_POPFIRSTPRACTICEANLINEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_note, LAYOUT_POPNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_question_card, LAYOUT_POPQUESTIONCARD);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.pop_note looks up local id
   * 20, which selects the LAYOUT_POPNOTE case, and a root tagged "layout/pop_note_0" yields a new
   * PopNoteBindingImpl; a layout id not registered here gives 0 and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 is both the missing-key default and outside every local id, so this test alone separates
    // this package's layouts from all others.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout an untagged root is an error and throws, unlike an unknown layout,
      // which returns null before the tag is read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 26 local ids has a case, and every case either returns a binding or throws, so
      // no known layout falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERQUESTION: {
          // Only an equal String passes; a tag with any other value or type goes to the throw
          // below instead of producing a binding of the wrong class.
          if ("layout/activity_answer_question_0".equals(tag)) {
            // The binding is built over the passed root and component, and the tag comparison
            // above is the only test that this view belongs to activity_answer_question.
            return new ActivityAnswerQuestionBindingImpl(component, view);
          }
          // Reached when the view was tagged for another layout, for example a root tagged
          // "layout/pop_note_0" passed with R.layout.activity_answer_question; the message carries
          // the received tag.
          throw new IllegalArgumentException("The tag for activity_answer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERRECORD: {
          if ("layout/activity_answer_record_0".equals(tag)) {
            return new ActivityAnswerRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANSWERREPORT: {
          if ("layout/activity_answer_report_0".equals(tag)) {
            return new ActivityAnswerReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASKQUESTIONLIST: {
          if ("layout/activity_ask_question_list_0".equals(tag)) {
            return new ActivityAskQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ask_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARRECORDCONFIRM: {
          if ("layout/activity_clear_record_confirm_0".equals(tag)) {
            return new ActivityClearRecordConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_record_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARRECORDHISTORYDETAILS: {
          if ("layout/activity_clear_record_history_details_0".equals(tag)) {
            return new ActivityClearRecordHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_record_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARRECORDHISTORYLIST: {
          if ("layout/activity_clear_record_history_list_0".equals(tag)) {
            return new ActivityClearRecordHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_record_history_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARRECORDLIST: {
          if ("layout/activity_clear_record_list_0".equals(tag)) {
            return new ActivityClearRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDBOTTOMTEST: {
          if ("layout/activity_find_bottom_test_0".equals(tag)) {
            return new ActivityFindBottomTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_bottom_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTELIST: {
          if ("layout/activity_note_list_0".equals(tag)) {
            return new ActivityNoteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONLIBTG: {
          if ("layout/activity_question_lib_tg_0".equals(tag)) {
            return new ActivityQuestionLibTgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_lib_tg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONSETTING: {
          if ("layout/activity_question_setting_0".equals(tag)) {
            return new ActivityQuestionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABSTATEQUESTIONS: {
          if ("layout/activity_tab_state_questions_0".equals(tag)) {
            return new ActivityTabStateQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_state_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERRECORD: {
          if ("layout/fragment_answer_record_0".equals(tag)) {
            return new FragmentAnswerRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERWEB: {
          if ("layout/fragment_answer_web_0".equals(tag)) {
            return new FragmentAnswerWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSECHAPTER: {
          if ("layout/fragment_course_chapter_0".equals(tag)) {
            return new FragmentCourseChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDBOTTOM: {
          if ("layout/fragment_find_bottom_0".equals(tag)) {
            return new FragmentFindBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONLIB: {
          if ("layout/fragment_question_lib_0".equals(tag)) {
            return new FragmentQuestionLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_lib is invalid. Received: " + tag);
        }
        // Cases are matched by value, so placing this id 22 case before id 15 does not change
        // dispatch.
        case  LAYOUT_LAYOUTQUECLEARRECORDHISTORY: {
          if ("layout/layout_que_clear_record_history_0".equals(tag)) {
            return new LayoutQueClearRecordHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_que_clear_record_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQUESTIONSTATE: {
          if ("layout/layout_question_state_0".equals(tag)) {
            return new LayoutQuestionStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_question_state is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCHOSEMODE: {
          if ("layout/pop_chose_mode_0".equals(tag)) {
            return new PopChoseModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_chose_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_POPFIRSTPRACTICE: {
          if ("layout/pop_first_practice_0".equals(tag)) {
            return new PopFirstPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_first_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_POPFIRSTPRACTICEANLI: {
          if ("layout/pop_first_practice_anli_0".equals(tag)) {
            return new PopFirstPracticeAnliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_first_practice_anli is invalid. Received: " + tag);
        }
        case  LAYOUT_POPFIRSTPRACTICEANLINEXT: {
          if ("layout/pop_first_practice_anli_next_0".equals(tag)) {
            return new PopFirstPracticeAnliNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_first_practice_anli_next is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNOTE: {
          if ("layout/pop_note_0".equals(tag)) {
            return new PopNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_note is invalid. Received: " + tag);
        }
        case  LAYOUT_POPQUESTIONCARD: {
          if ("layout/pop_question_card_0".equals(tag)) {
            return new PopQuestionCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_question_card is invalid. Received: " + tag);
        }
      }
    }
    // Only layouts absent from INTERNAL_LAYOUT_ID_LOOKUP get here.
    return null;
  }

  /**
   * Multi-root form: it returns null for a null or empty array, and for a known layout it only
   * requires the first view to carry a tag, throwing RuntimeException if it does not. No path in
   * it constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check keeps the views[0] read below from throwing on null or empty input.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-root form; an unknown layout skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag to its layout id, for example "layout/pop_note_0" to R.layout.pop_note, which
   * is the inverse of the string checks in getDataBinder. Null and unknown tags both give 0, which
   * getDataBinder then treats as an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, and the null check below turns that into 0 before
    // unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for id 0 and null for every other id, such as 12, because InnerBrLookup
   * registers only 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding new mapper instances on each call: the androidx base adapters mapper
   * and the mappers of the base_logic and core packages. The capacity of 3 matches the three adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The three classes share the simple name DataBinderMapperImpl with this one, so each must be
    // written fully qualified; list order is the order the caller receives.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.base_logic.DataBinderMapperImpl());
    result.add(new com.welvoria.ll.git.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: under standard Java class initialization its table is filled on the first
   * read of sKeys, which happens in convertBrIdToString, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Of the BR ids 0 to 21, only 0 gets a name here, and convertBrIdToString returns null for
      // the rest.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table that getLayoutId reads, filled on its first call. Each key
   * must equal the literal its layout's case checks in getDataBinder, or getLayoutId could report
   * a layout whose binding then throws IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 26 entries are added against a capacity of 21, and HashMap resizes itself once past its load
     * factor.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so the
      // result of getLayoutId can be passed straight to getDataBinder.
      sKeys.put("layout/activity_answer_question_0", com.quamemex.fq.question.R.layout.activity_answer_question);
      sKeys.put("layout/activity_answer_record_0", com.quamemex.fq.question.R.layout.activity_answer_record);
      sKeys.put("layout/activity_answer_report_0", com.quamemex.fq.question.R.layout.activity_answer_report);
      sKeys.put("layout/activity_ask_question_list_0", com.quamemex.fq.question.R.layout.activity_ask_question_list);
      sKeys.put("layout/activity_clear_record_confirm_0", com.quamemex.fq.question.R.layout.activity_clear_record_confirm);
      sKeys.put("layout/activity_clear_record_history_details_0", com.quamemex.fq.question.R.layout.activity_clear_record_history_details);
      sKeys.put("layout/activity_clear_record_history_list_0", com.quamemex.fq.question.R.layout.activity_clear_record_history_list);
      sKeys.put("layout/activity_clear_record_list_0", com.quamemex.fq.question.R.layout.activity_clear_record_list);
      sKeys.put("layout/activity_find_bottom_test_0", com.quamemex.fq.question.R.layout.activity_find_bottom_test);
      sKeys.put("layout/activity_note_list_0", com.quamemex.fq.question.R.layout.activity_note_list);
      sKeys.put("layout/activity_question_lib_tg_0", com.quamemex.fq.question.R.layout.activity_question_lib_tg);
      sKeys.put("layout/activity_question_setting_0", com.quamemex.fq.question.R.layout.activity_question_setting);
      sKeys.put("layout/activity_tab_state_questions_0", com.quamemex.fq.question.R.layout.activity_tab_state_questions);
      sKeys.put("layout/fragment_answer_record_0", com.quamemex.fq.question.R.layout.fragment_answer_record);
      sKeys.put("layout/fragment_answer_web_0", com.quamemex.fq.question.R.layout.fragment_answer_web);
      sKeys.put("layout/fragment_course_chapter_0", com.quamemex.fq.question.R.layout.fragment_course_chapter);
      sKeys.put("layout/fragment_find_bottom_0", com.quamemex.fq.question.R.layout.fragment_find_bottom);
      sKeys.put("layout/fragment_question_lib_0", com.quamemex.fq.question.R.layout.fragment_question_lib);
      sKeys.put("layout/layout_question_state_0", com.quamemex.fq.question.R.layout.layout_question_state);
      sKeys.put("layout/layout_que_clear_record_history_0", com.quamemex.fq.question.R.layout.layout_que_clear_record_history);
      sKeys.put("layout/pop_chose_mode_0", com.quamemex.fq.question.R.layout.pop_chose_mode);
      sKeys.put("layout/pop_first_practice_0", com.quamemex.fq.question.R.layout.pop_first_practice);
      sKeys.put("layout/pop_first_practice_anli_0", com.quamemex.fq.question.R.layout.pop_first_practice_anli);
      sKeys.put("layout/pop_first_practice_anli_next_0", com.quamemex.fq.question.R.layout.pop_first_practice_anli_next);
      sKeys.put("layout/pop_note_0", com.quamemex.fq.question.R.layout.pop_note);
      sKeys.put("layout/pop_question_card_0", com.quamemex.fq.question.R.layout.pop_question_card);
    }
  }
}
