package com.quamemex.fq.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.question.activity.ChoiceQuestionAskActivity;
import com.quamemex.fq.main.ui.question.activity.QuestionAskDetailActivity;
import com.quamemex.fq.main.ui.question.activity.QuestionAskDetailNewActivity;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.other.WebJobsTest;
import com.quamemex.fq.question.service.impl.QDataCache;
import com.quamemex.fq.question.ui.answerquestion.AnswerQuestionActivity;
import com.quamemex.fq.question.ui.answerquestion.answerweb.AnswerWebFragment;
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.QuestionJavaScriptInterface;
import com.quamemex.fq.question.ui.answerrecord.AnswerRecordActivity;
import com.quamemex.fq.question.ui.answerreport.AnswerReportActivity;
import com.quamemex.fq.question.ui.findbottomtest.FindBottomTestActivity;
import com.quamemex.fq.question.ui.questionsetting.QuestionSettingActivity;
import com.welvoria.ll.git.base_logic.bean.settings.PlaySettings;
import com.welvoria.ll.git.base_logic.bean.settings.QSettings;
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache;
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The question bank's jobs, from the Flutter home's "questionLib" call, as the app is used. */
public class QuestionBankJobsTest extends AppTestCase {

    /** The question library of course c1, opened as the Flutter home opens it. */
    static FragmentActivity openLibrary() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("courseId", "c1");
        args.put("chapterIndex", -1);
        args.put("isLastQue", false);
        args.put("title", "题库");
        assertEquals("success", callFlutter("questionLib", args));
        return open(nextStarted());
    }

    /** A tap, a second after the last one (the app drops taps that come faster, by either clock). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pass(1100);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list (laid out first: Robolectric draws no frames by itself). */
    static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The page of a question calls back as question.html does when an option is tapped. */
    static void choose(AnswerWebFragment page, String option) {
        WebView web = page.getView().findViewById(R.id.webView);
        ((QuestionJavaScriptInterface) shadowOf(web).getJavascriptInterface("justTest")).choose(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the paper of a row of the library's chapter list (the settings screen comes first, once). */
    static AnswerQuestionActivity openPaper(FragmentActivity library, int row) throws Exception {
        RecyclerView[] chapters = new RecyclerView[1];
        waitUntil("the chapter list", () -> (chapters[0] = library.findViewById(R.id.rv)) != null
                && chapters[0].getAdapter() != null && chapters[0].getAdapter().getItemCount() > row);
        tapRow(chapters[0], row);
        AnswerQuestionActivity paper = open(waitForStart(AnswerQuestionActivity.class));
        waitUntil("the questions", () -> paper.getFragments().size() > 1 && paper.getFragments().get(0).getView() != null);
        return paper;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answerTwoQuestionsSubmitAndReadTheRecord() throws Exception {
        logIn();
        FragmentActivity library = openLibrary();
        AnswerQuestionActivity paper = openPaper(library, 0);
        choose(paper.getFragments().get(0), "A");   // 1001: right
        choose(paper.getFragments().get(1), "A");   // 1002: wrong (B); the last one: the answer card pops
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit));
        Activity report = open(waitForStart(AnswerReportActivity.class));
        assertTrue(text(report, R.id.tv_report_count), text(report, R.id.tv_report_count).startsWith("答对 1 题，答错 1 题"));
        // the answers went to object storage, and the record lists the paper
        JsonObject objects = backend().data().getAsJsonObject("questionState").getAsJsonObject("objects");
        assertTrue(objects.toString(), objects.keySet().stream().anyMatch(k -> k.startsWith("10001/c1/")));
        library.findViewById(R.id.tvRecordQuestion).performClick();
        Activity record = open(waitForStart(AnswerRecordActivity.class));
        RecyclerView rows = record.findViewById(R.id.rv);
        waitUntil("the record", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        Activity again = open(waitForStart(AnswerReportActivity.class));
        waitUntil("the report of the record", () -> text(again, R.id.tv_report_count).startsWith("答对 1 题，答错 1 题"));
    }

    @Test
    public void unreadableQuestionDataShowsTheStorageFault() throws Exception {
        JsonObject state = new JsonObject();   // the course's chapter file in storage is damaged
        JsonObject objects = new JsonObject();
        objects.addProperty("c1/chapter.png", java.util.Base64.getEncoder().encodeToString("<html>".getBytes()));
        state.add("objects", objects);
        for (String k : new String[]{"records", "tokens"}) state.add(k, new JsonObject());
        for (String k : new String[]{"notes", "asks", "contests", "exceptions"}) state.add(k, new com.google.gson.JsonArray());
        state.addProperty("nextId", 1);
        backend().data().add("questionState", state);
        logIn();
        FragmentActivity library = openLibrary();
        waitUntil("the fault shown", () -> shows(library.getWindow().getDecorView(), "故障码：999"));
        assertTrue(backend().data().getAsJsonObject("questionState").get("exceptions").toString().contains("c1/chapter.png"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void timeUpHandsInTheExamWithItsUnansweredQuestion() throws Exception {
        logIn();
        AnswerQuestionActivity exam = openPaper(openLibrary(), 1);   // 第一章 模拟考试: one minute
        WebView web = exam.getFragments().get(0).getView().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());   // the countdown starts
        choose(exam.getFragments().get(0), "A,B,D");   // 2001: right; 2002 left unanswered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Activity report = open(waitForStart(AnswerReportActivity.class));
        assertTrue(text(report, R.id.tv_report_count), text(report, R.id.tv_report_count).startsWith("答对 1 题，答错 0 题，未答 1 题"));
    }

    @Test
    public void noteAndCollectAreKept() throws Exception {
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        waitUntil("the notes", () -> paper.getViewModel().getGetCourseNoteSuc());
        writeNote(paper, "先建立客户关系");
        tap(paper.findViewById(R.id.tvQuestionCollect));
        waitUntil("the note stored", () -> backend().data().getAsJsonObject("questionState").get("notes").toString().contains("先建立客户关系"));
        assertTrue(paper.findViewById(R.id.tvQuestionCollect).isSelected());
        // handed in: the collect goes up with the course's answer log
        tap(paper.findViewById(R.id.tvQuestionCard));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit));
        waitForStart(AnswerReportActivity.class);
        assertTrue(storedObjects().stream().anyMatch(o -> o.contains("collectQuestions") && o.contains("1001")));
    }

    @Test
    public void aNoteEditedInItsKeptPopIsChangedNotWrittenAgain() throws Exception {
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        waitUntil("the notes", () -> paper.getViewModel().getGetCourseNoteSuc());
        writeNote(paper, "先建立客户关系");
        waitUntil("the note saved", () -> "保存笔记成功".equals(WebJobsTest.toast()));
        writeNote(paper, "先建立客户关系，再收集信息");   // in the pop kept for the question
        com.google.gson.JsonArray notes = backend().data().getAsJsonObject("questionState").getAsJsonArray("notes");
        waitUntil("the edit stored", () -> notes.toString().contains("先建立客户关系，再收集信息"));
        assertEquals(1, notes.size());
        assertEquals("1001", notes.get(0).getAsJsonObject().get("coursewareId").getAsString());
        assertEquals("先建立客户关系，再收集信息", notes.get(0).getAsJsonObject().get("noteContent").getAsString());
    }

    /** Writes [text] in the note pop of the question shown and submits it. */
    private static void writeNote(AnswerQuestionActivity paper, String text) {
        tap(paper.findViewById(R.id.tvQuestionNote));
        Dialog pop = ShadowDialog.getLatestDialog();
        ((TextView) pop.findViewById(R.id.etNote)).setText(text);
        tap(pop.findViewById(R.id.tvSubmit));
    }

    /** The objects the app stored in object storage, as text. */
    private static java.util.List<String> storedObjects() {
        JsonObject objects = backend().data().getAsJsonObject("questionState").getAsJsonObject("objects");
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String k : objects.keySet()) {
            out.add(new String(java.util.Base64.getDecoder().decode(objects.get(k).getAsString()), java.nio.charset.StandardCharsets.UTF_8));
        }
        return out;
    }

    @Test
    public void aRacePaperWhoseHandInFailedKeepsItsAnswersOnTheNextBack() throws Exception {
        backend().data().getAsJsonArray("questionBank").get(0).getAsJsonObject().getAsJsonArray("chapters")
                .get(0).getAsJsonObject().addProperty("pattern", 3);   // 第一章 金融理财概述 as a race: no temp save
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        choose(paper.getFragments().get(0), "A");
        backend().data().getAsJsonObject("questionState").add("tokens", new JsonObject());   // storage refuses the hand-in:
        backend().data().add("questionBank", new com.google.gson.JsonArray());   // no token is good, none is issued
        paper.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));   // 立即交卷
        waitUntil("the hand-in failed", () -> String.valueOf(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tvContent)).getText()).startsWith("提交试题失败"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));   // 暂存本地
        paper.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(paper.isFinishing());   // asked again to hand in, the answer kept
        assertEquals("[A]", String.valueOf(QDataCache.INSTANCE.getCacheUserExamLog(paper.courseChapterShowState)
                .getGroups().get(0).getQuestions().get(0).getAnswer()));
    }

    @Test
    public void queryTableAndCalculatorOpenFromTheAnswerScreen() throws Exception {
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        waitUntil("the query table button", () -> paper.findViewById(R.id.tvQueryTable).getVisibility() == View.VISIBLE);
        tap(paper.findViewById(R.id.tvQueryTable));
        RecyclerView tables = ShadowDialog.getLatestDialog().findViewById(R.id.rv_query_table);
        assertEquals(1, tables.getAdapter().getItemCount());
        tap(paper.findViewById(R.id.tvQuestionCalculator));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void askIsPostedAndShownThenAskedAgain() throws Exception {
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        tap(paper.findViewById(R.id.tvQuestionAsk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_ask_content)).setText("为什么先建立客户关系？");
        tap(dialog.findViewById(R.id.tv_ask_submit));
        waitUntil("the ask stored", () -> asks().contains("为什么先建立客户关系？"));
        // the message link of the answer opens the question's asks
        RouterMap.goToRouterActivity("hj://tiku/ask/question?questionId=1&examId=q1&testQuestionId=1001");
        Activity detail = open(waitForStart(QuestionAskDetailActivity.class));
        RecyclerView list = detail.findViewById(R.id.chat_recycler);
        waitUntil("the ask shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(detail.findViewById(R.id.next_step_btn));
        Activity ask = open(waitForStart(QuestionAskDetailNewActivity.class));
        ((TextView) ask.findViewById(R.id.et_content)).setText("复利怎么算？");
        tap(ask.findViewById(R.id.next_step_btn));
        waitUntil("the second ask stored", () -> asks().contains("复利怎么算？"));
    }

    @Test
    public void otherUsersAnsweredAsksAreChosenFrom() throws Exception {
        JsonObject thread = new com.google.gson.JsonParser().parse("{\"userId\":10002,\"courseId\":\"c1\",\"examId\":\"q1\","
                + "\"testQuestionId\":\"1001\",\"questionSheet\":\"90\",\"title\":\"第1题\",\"state\":1,\"list\":["
                + "{\"questionId\":\"91\",\"type\":0,\"content\":\"第一步是什么？\",\"dateTime\":1700000000,\"enclosure\":[],\"enclosureAnswer\":[]},"
                + "{\"questionId\":\"92\",\"type\":1,\"content\":\"建立客户关系。\",\"dateTime\":1700000100,\"enclosure\":[],\"enclosureAnswer\":[]}]}").getAsJsonObject();
        logIn();
        RouterMap.goToRouterActivity("hj://tiku/ask/question?questionId=1&examId=q1&testQuestionId=1001");
        Activity detail = open(waitForStart(QuestionAskDetailActivity.class));
        backend().data().getAsJsonObject("questionState").getAsJsonArray("asks").add(thread);
        tap(detail.findViewById(R.id.view_choice_btn));
        Activity choice = open(waitForStart(ChoiceQuestionAskActivity.class));
        RecyclerView list = choice.findViewById(R.id.choice_recycler);
        waitUntil("the answered asks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** An answered ask of another user on question 1001 whose first message is of the given type. */
    private static JsonObject answeredAsk(String id, int firstType, String first) {
        return new com.google.gson.JsonParser().parse("{\"userId\":10002,\"courseId\":\"c1\",\"examId\":\"q1\","
                + "\"testQuestionId\":\"1001\",\"questionSheet\":\"" + id + "\",\"title\":\"第1题\",\"state\":1,\"list\":["
                + "{\"questionId\":\"" + id + "1\",\"type\":" + firstType + ",\"content\":\"" + first + "\",\"dateTime\":1700000000,\"enclosure\":[],\"enclosureAnswer\":[]},"
                + "{\"questionId\":\"" + id + "2\",\"type\":1,\"content\":\"建立客户关系。\",\"dateTime\":1700000100,\"enclosure\":[],\"enclosureAnswer\":[]}]}").getAsJsonObject();
    }

    /** The choice screen of question 1001's answered asks (these added), as its detail screen opens it. */
    private static android.content.Intent choiceScreen(JsonObject... asks) throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://tiku/ask/question?questionId=1&examId=q1&testQuestionId=1001");
        Activity detail = open(waitForStart(QuestionAskDetailActivity.class));
        for (JsonObject ask : asks) backend().data().getAsJsonObject("questionState").getAsJsonArray("asks").add(ask);
        tap(detail.findViewById(R.id.view_choice_btn));
        return waitForStart(ChoiceQuestionAskActivity.class);
    }

    @Test
    public void aChosenAskRowReusedForAnotherAskShowsNoneOfTheFirst() throws Exception {
        Activity choice = open(choiceScreen(answeredAsk("90", 0, "第一步是什么？"), answeredAsk("80", 1, "先看这一章。")));
        RecyclerView list = choice.findViewById(R.id.choice_recycler);
        waitUntil("the answered asks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        com.chad.library.adapter.base.BaseViewHolder row = (com.chad.library.adapter.base.BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("第一步是什么？", ((TextView) row.getView(R.id.tv_student_content_first)).getText().toString());
        ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).onBindViewHolder(row, 1);   // scrolled: the row shows the second ask
        assertEquals("", ((TextView) row.getView(R.id.tv_student_content_first)).getText().toString());
    }

    @Test
    public void aChoiceScreenGoneWithARotationIsNotClosedByTheBus() throws Exception {
        org.robolectric.android.controller.ActivityController<ChoiceQuestionAskActivity> shown =
                org.robolectric.Robolectric.buildActivity(ChoiceQuestionAskActivity.class, choiceScreen()).setup();
        ChoiceQuestionAskActivity gone = shown.get();
        shown.recreate();
        waitUntil("the practice closed", () -> {
            com.welvoria.ll.git.base_logic.rxBus.RxBus.getIntance().post(new com.welvoria.ll.git.base_logic.rxBus.BaseEvent(com.welvoria.ll.git.base_logic.rxBus.BaseEvent.CLOSE_PRACTICE));
            return shown.get().isFinishing();
        });
        assertFalse(gone.isFinishing());
    }

    @Test
    public void placementTestOpensFromItsLinkAndStartsThePaper() throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://tiku/course/placement-test?courseId=c1");
        FragmentActivity test = open(waitForStart(FindBottomTestActivity.class));
        waitUntil("the paper's card", () -> test.findViewById(R.id.tvExamName) != null
                && text(test, R.id.tvExamName).equals("第一章 金融理财概述"));
        tap(test.findViewById(R.id.ivStart));
        AnswerQuestionActivity paper = open(waitForStart(AnswerQuestionActivity.class));
        waitUntil("the questions", () -> paper.getFragments().size() == 2);
    }

    @Test
    public void settingsFirstShownTurnOffMovingOn() throws Exception {
        logIn();
        FragmentActivity library = openLibrary();
        RecyclerView[] chapters = new RecyclerView[1];
        waitUntil("the chapter list", () -> (chapters[0] = library.findViewById(R.id.rv)) != null
                && chapters[0].getAdapter() != null && chapters[0].getAdapter().getItemCount() > 0);
        tapRow(chapters[0], 0);
        AnswerQuestionActivity paper = open(waitForStart(AnswerQuestionActivity.class));
        Activity settings = open(waitForStart(QuestionSettingActivity.class));   // no settings yet: asked first
        tap(settings.findViewById(R.id.switchNext));
        tap(settings.findViewById(R.id.next_step_btn));
        assertTrue(settings.isFinishing());
        waitUntil("the questions", () -> paper.getFragments().size() > 1 && paper.getFragments().get(0).getView() != null);
        choose(paper.getFragments().get(0), "A");
        ViewPager pages = paper.findViewById(R.id.vpWebView);
        assertEquals(0, pages.getCurrentItem());   // stays on the question answered
    }

    @Test
    public void lastQuestionIsThePaperLeftUnfinished() throws Exception {
        logIn();
        Map<String, Object> args = new HashMap<>();
        args.put("courseId", "c1");
        assertEquals("{}", String.valueOf(callFlutter("lastQuestion", args)));
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        choose(paper.getFragments().get(0), "A");
        paper.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));   // 暂存退出
        waitUntil("the paper saved", paper::isFinishing);
        Object last = callFlutter("lastQuestion", args);
        assertTrue(String.valueOf(last), ((Map<?, ?>) last).get("examId").equals("q1"));
    }

    @Test
    public void theLibraryContinuesThePaperLeftUnfinished() throws Exception {
        logIn();
        Map<String, Object> args = new HashMap<>();
        args.put("courseId", "c1");
        args.put("chapterIndex", -1);
        args.put("isLastQue", false);
        args.put("title", "题库");
        callFlutter("questionLib", args);
        android.content.Intent intent = nextStarted();
        org.robolectric.android.controller.ActivityController<? extends Activity> shown = org.robolectric.Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        FragmentActivity library = (FragmentActivity) shown.get();
        AnswerQuestionActivity paper = openPaper(library, 0);
        shown.pause().stop();
        choose(paper.getFragments().get(0), "A");
        paper.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));   // 暂存退出
        waitUntil("the paper saved", paper::isFinishing);
        shown.restart().start().resume();   // back in the library: it reloads the course log
        waitUntil("the continue entry", () -> library.findViewById(R.id.tvLastQuestion).isShown()
                && text(library, R.id.tvLastQuestion).equals("继续上次做题：第一章 金融理财概述"));
        tap(library.findViewById(R.id.tvLastQuestion));
        AnswerQuestionActivity again = open(waitForStart(AnswerQuestionActivity.class));
        waitUntil("the questions", () -> again.getFragments().size() > 1);
        assertEquals("[A]", String.valueOf(again.getUserExamLog().getGroups().get(0).getQuestions().get(0).getAnswer()));
    }

    @Test
    public void settingsSavedAsNothingAreNotReadBack() throws Exception {
        logIn();
        QSettingsCache.INSTANCE.save(new QSettings(3, false, true, 0), true);
        QSettingsCache.INSTANCE.save(null, true);
        assertNull(QSettingsCache.INSTANCE.getSetting());   // asked for again, as at first
        PlaySettings play = PlaySettingsCache.getSetting();
        play.setCan4GPlay(true);
        PlaySettingsCache.INSTANCE.save(play, true);
        PlaySettingsCache.INSTANCE.save(null, true);
        assertFalse(PlaySettingsCache.getSetting().getCan4GPlay());   // the defaults again
    }

    private static String asks() {
        return backend().data().getAsJsonObject("questionState").getAsJsonArray("asks").toString();
    }

    @Test
    public void theFlutterHomeKeepsTheVisitDataOfAHandedInPaper() throws Exception {
        org.robolectric.Robolectric.buildActivity(com.welvoria.git.flutter_merge_tg.ui.MainFlutterActivity.class).setup();
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        choose(paper.getFragments().get(0), "A");
        choose(paper.getFragments().get(1), "A");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit));
        open(waitForStart(AnswerReportActivity.class));
        waitUntil("the visit data", () -> backend().data().has("returnVisits") && backend().data().getAsJsonArray("returnVisits").size() == 2);
        // the login's, then the paper's: its course and score (one of two right)
        JsonObject visit = backend().data().getAsJsonArray("returnVisits").get(1).getAsJsonObject().getAsJsonObject("formData");
        assertEquals("c1", visit.get("courseId").getAsString());
        assertEquals(1, visit.get("lastScore").getAsInt());
    }

    /** A frame of a screen: 16 ms of the main looper, its layout if one was asked for, a pager's scroll (Robolectric draws no frames by itself). */
    static void frame(Activity a, ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View root = a.getWindow().getDecorView();
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
        }
        pager.computeScroll();
    }

    @Test
    public void theSubQuestionScrolledToKeepsTheSheetFollowingItsPage() throws Exception {
        com.google.gson.JsonArray subQuestions = new com.google.gson.JsonArray();   // 1001 with five sub-questions
        for (int i = 1; i <= 5; i++) subQuestions.add(new com.google.gson.JsonParser().parse("{\"id\":\"101" + i
                + "\",\"type\":1,\"content\":\"第" + i + "小题\",\"options\":[\"对\",\"错\"],\"answer\":\"A\"}"));
        backend().data().getAsJsonArray("questionBank").get(0).getAsJsonObject().getAsJsonArray("chapters").get(0).getAsJsonObject()
                .getAsJsonArray("questions").get(0).getAsJsonObject().add("child", subQuestions);
        logIn();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        ViewPager subs = paper.findViewById(R.id.vpWebView2);   // the bottom sheet's pager of sub-questions
        waitUntil("the sub-questions", () -> subs.getChildCount() == 4);   // the one shown and three beside it
        for (int page : new int[]{1, 0}) {   // to the second and back, each scroll settling; a page is added or dropped on the way
            subs.setCurrentItem(page, true);
            for (int frame = 0; frame < 60; frame++) frame(paper, subs);
        }
        // Only the page shown scrolls nested, so the sheet follows its list. (Robolectric's WebView, each page's view,
        // takes no frame: all sit at 0, so the first page is the one a test can find at rest.)
        assertEquals(0, subs.getScrollX());
        View shown = paper.getFragmentSubs().get(0).getView();
        for (int i = 0; i < subs.getChildCount(); i++) {
            assertEquals("page view " + i, subs.getChildAt(i) == shown, androidx.core.view.ViewCompat.isNestedScrollingEnabled(subs.getChildAt(i)));
        }
    }
}
