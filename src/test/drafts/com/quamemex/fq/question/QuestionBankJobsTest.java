package com.quamemex.fq.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.idlefish.flutterboost.FlutterBoost;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.question.ui.answerquestion.AnswerQuestionActivity;
import com.quamemex.fq.question.ui.answerquestion.answerweb.AnswerWebFragment;
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.QuestionJavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.flutter.plugin.common.MethodChannel;

/** The question bank's jobs, from the Flutter home's "questionLib" call as the app is used. */
@RunWith(AppTestRunner.class)
public class QuestionBankJobsTest {

    private static Activity next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on its own threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void login() {
        ARouterUtils.gotoLoginActivity(0);
        Activity login = next();
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_user_name)).setText("13800000001");
        ((TextView) login.findViewById(com.quamemex.fq.main.R.id.ed_password)).setText("afp2024");
        login.findViewById(com.quamemex.fq.main.R.id.iv_pic).performClick();
        login.findViewById(com.quamemex.fq.main.R.id.tv_login).performClick();
        await(AppUtils::isLogin);
    }

    /** The question library of course c1, opened as the Flutter home opens it. */
    private static FragmentActivity openLibrary() {
        Map<String, Object> args = new HashMap<>();
        args.put("courseId", "c1");
        args.put("chapterIndex", -1);
        args.put("isLastQue", false);
        args.put("title", "题库");
        FlutterBoost.instance().getEngine().getDartExecutor().callFromDart("com.quamemex.tg/methods", "questionLib", args,
                new MethodChannel.Result() {
                    public void success(Object o) { }
                    public void error(String c, String m, Object d) { throw new AssertionError(m); }
                    public void notImplemented() { throw new AssertionError(); }
                });
        return (FragmentActivity) next();
    }

    /** A tap, a second after the last one (the app drops taps that come faster). */
    private static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView has loaded question.html (Robolectric loads no page, so its client is told). */
    private static void pageLoaded(AnswerWebFragment page) {
        WebView web = page.getView().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of a question calls back as question.html does when an option is tapped. */
    private static void choose(AnswerWebFragment page, String option) {
        WebView web = page.getView().findViewById(R.id.webView);
        ((QuestionJavaScriptInterface) shadowOf(web).getJavascriptInterface("justTest")).choose(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AnswerQuestionActivity openPaper(FragmentActivity library, int row) {
        RecyclerView[] chapters = new RecyclerView[1];   // the chapter page comes once the course has loaded
        await(() -> (chapters[0] = library.findViewById(R.id.rv)) != null && chapters[0].getAdapter() != null
                && chapters[0].getAdapter().getItemCount() > row);
        tap(chapters[0].findViewHolderForAdapterPosition(row).itemView);
        AnswerQuestionActivity paper = (AnswerQuestionActivity) next();
        await(() -> paper.getFragments().size() > 0 && paper.getFragments().get(0).getView() != null);
        return paper;
    }

    @Test
    public void answerTwoQuestionsSubmitAndReadTheRecord() {
        login();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        choose(paper.getFragments().get(0), "A");   // 1001: right
        choose(paper.getFragments().get(1), "A");   // 1002: wrong (B)
        paper.originSubmitPapers();
        Activity report = next();
        await(() -> ((TextView) report.findViewById(R.id.tv_report_count)).getText().toString()
                .startsWith("答对 1 题，答错 1 题"));
        // the answers went to object storage and come back in the record
        String logs = Backend.start().data().getAsJsonObject("questionState").getAsJsonObject("objects").toString();
        assertTrue(logs.contains("q1_"));
    }

    @Test
    public void timeUpHandsInTheExamWithItsUnansweredQuestions() {
        login();
        AnswerQuestionActivity exam = openPaper(openLibrary(), 1);   // 第一章 模拟考试, one minute
        pageLoaded(exam.getFragments().get(0));   // the countdown starts
        choose(exam.getFragments().get(0), "A");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));   // time is up: handed in
        Activity report = next();
        await(() -> ((TextView) report.findViewById(R.id.tv_report_count)).getText().toString()
                .contains("未答 1 题"));
    }

    @Test
    public void noteAndCollectAreKept() {
        login();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        await(() -> paper.getViewModel().getGetCourseNoteSuc());
        tap(paper.findViewById(R.id.tvQuestionNote));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog pop = org.robolectric.shadows.ShadowDialog.getLatestDialog();   // the note pop
        ((TextView) pop.findViewById(R.id.etNote)).setText("先建立客户关系");
        tap(pop.findViewById(R.id.tvSubmit));
        tap(paper.findViewById(R.id.tvQuestionCollect));
        await(() -> Backend.start().data().toString().contains("先建立客户关系"));
        assertTrue(paper.getViewModel().isCollect("1001"));
    }

    @Test
    public void askIsPostedAndShown() {
        login();
        AnswerQuestionActivity paper = openPaper(openLibrary(), 0);
        tap(paper.findViewById(R.id.tvQuestionAsk));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_ask_content)).setText("为什么先建立客户关系？");
        tap(dialog.findViewById(R.id.tv_ask_submit));
        await(() -> Backend.start().data().toString().contains("为什么先建立客户关系？"));
        ARouterUtils.gotoQuetionAskDetailActivity("q1", "1001", "第一章 金融理财概述.第1题");
        Activity detail = next();
        RecyclerView asks = detail.findViewById(com.quamemex.fq.main.R.id.chat_recycler);
        await(() -> asks.getAdapter() != null && asks.getAdapter().getItemCount() > 0);
        assertEquals(1, asks.getAdapter().getItemCount());
    }
}
