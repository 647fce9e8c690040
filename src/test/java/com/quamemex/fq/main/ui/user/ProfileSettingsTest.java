package com.quamemex.fq.main.ui.user;

import static com.quamemex.fq.main.ui.user.AccountTest.await;
import static com.quamemex.fq.main.ui.user.AccountTest.flutterScreen;
import static com.quamemex.fq.main.ui.user.AccountTest.home;
import static com.quamemex.fq.main.ui.user.AccountTest.next;
import static com.quamemex.fq.main.ui.user.AccountTest.pause;
import static com.quamemex.fq.main.ui.user.AccountTest.smsCode;
import static com.quamemex.fq.main.ui.user.AccountTest.text;
import static com.quamemex.fq.main.ui.user.AccountTest.toast;
import static com.quamemex.fq.main.ui.user.AccountTest.type;
import static com.quamemex.fq.main.ui.user.AccountTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.JsonElement;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.common.CommonActivity;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;

import backend.Backend;

/** The mine part's screens, opened from the Flutter home: profile, real name, dark mode, pay password, feedback, about. */
@RunWith(AppTestRunner.class)
public class ProfileSettingsTest extends AppTestCase {

    /**
     * The screen finishing is the sign that the save went through, so the backend's user record is
     * read only after that.
     */
    @Test
    public void editTheNicknameFromTheProfile() {
        home("13800000001");
        Activity profile = flutterScreen("userInfo");
        pause();
        profile.findViewById(R.id.ll_name).performClick();
        Activity edit = next();
        type(edit, R.id.et_info, "理财新人");
        pause();
        edit.findViewById(R.id.btn_right_text).performClick();
        await(edit::isFinishing);
        assertEquals("理财新人", user("13800000001").get("nickName").getAsString());
    }

    /**
     * The two ID numbers differ only in the last character. The screen refuses the first itself:
     * its toast is asserted right after the click, with no await, while the accepted one needs an
     * await for the reply.
     */
    @Test
    public void realNameRefusesAWrongIdNumberThenTakesTheRightOne() {
        home("13800000001");
        Activity profile = flutterScreen("userInfo");
        pause();
        profile.findViewById(R.id.ll_name_approve).performClick();
        Activity edit = next();
        type(edit, R.id.et_info, "王五");
        type(edit, R.id.et_card, "110105194912310021");
        pause();
        edit.findViewById(R.id.btn_right_text).performClick();
        assertEquals("请输入正确的身份证号码!", toast());
        type(edit, R.id.et_card, "11010519491231002X");
        pause();
        edit.findViewById(R.id.btn_right_text).performClick();
        await(() -> "认证成功!".equals(toast()));
        assertTrue(user("13800000001").get("realNameAuthc").getAsBoolean());
        assertEquals("王五", user("13800000001").get("realName").getAsString());
        Activity status;
        // open can throw a checked ClassNotFoundException that the test does not declare, so it is
        // turned into a test failure.
        try {
            status = open(waitForStart(CommonActivity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The status screen is a CommonActivity chosen by its fragmentTag extra; the default of 0
        // makes a missing extra fail here.
        assertEquals(1038, status.getIntent().getIntExtra("fragmentTag", 0));
        assertEquals("证件名称：王五", text(status, R.id.tv_name));
    }

    /**
     * Uses a second user, 13800000002, whose settings row still offers to set a pay password. The
     * check step first sends a name and ID number that do not match that user's real-name record
     * and expects the server's refusal, then sends a matching pair.
     */
    @Test
    public void setThePayPasswordAfterTheRealNameCheck() {
        String mobile = "13800000002";
        home(mobile);
        Activity settings = flutterScreen("setting");
        await(() -> "设置支付密码".equals(text(settings, R.id.tv_pass_pay)));
        pause();
        settings.findViewById(R.id.ll_password_pay).performClick();
        Activity check = next();
        type(check, R.id.tv_name, "李四");
        type(check, R.id.tv_card_id, "11010519491231002X");
        pause();
        check.findViewById(R.id.tv_val_number).performClick();
        await(() -> "姓名或身份证号与实名信息不一致".equals(toast()));
        type(check, R.id.tv_card_id, "110101199003074477");
        pause();
        check.findViewById(R.id.tv_val_number).performClick();
        // The code is read from the backend's stored codes, so the test waits until one exists for
        // this number before typing it.
        await(() -> Backend.start().data().has("smsCodes") && Backend.start().data().getAsJsonObject("smsCodes").has(mobile));
        type(check, R.id.et_val_number, smsCode(mobile));
        pause();
        check.findViewById(R.id.tv_next).performClick();
        Activity save = next();
        type(save, R.id.et_pass_word, "135790");
        type(save, R.id.et_pass_word, "135790");
        save.findViewById(R.id.tv_next).performClick();
        Intent status = waitForStart(CommonActivity.class);
        assertEquals(1050, status.getIntExtra("fragmentTag", 0));
        assertEquals("135790", user(mobile).get("payPassword").getAsString());
    }

    /**
     * An empty submission is refused on the screen with a toast. Only the text submission reaches
     * the backend, as the first entry of its feedback list, and the screen closes after that.
     */
    @Test
    public void sendFeedbackButNotAnEmptyOne() {
        home("13800000001");
        Activity feedback = flutterScreen("feedback");
        feedback.findViewById(R.id.btn_right_text).performClick();
        assertEquals("未填入建议", toast());
        type(feedback, R.id.et_feedback, "倍速播放时声音失真");
        feedback.findViewById(R.id.btn_right_text).performClick();
        await(() -> Backend.start().data().has("feedback"));
        JsonElement sent = Backend.start().data().getAsJsonArray("feedback").get(0);
        assertEquals("倍速播放时声音失真", sent.getAsJsonObject().get("description").getAsString());
        await(feedback::isFinishing);
    }

    @Test
    public void aboutShowsTheVersionStateAndOpensTheAgreements() {
        home("13800000001");
        callFlutterNoReply("aboutUs", new HashMap<>());
        Activity about;
        try {
            about = open(waitForStart(CommonActivity.class));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        assertEquals("已是最新版本!", text(about, R.id.tv_check));
        about.findViewById(R.id.setting_privacy).performClick();
        Intent web = nextStarted();
        assertTrue(web.getStringExtra("url").endsWith("page/privacyAgreement"));
    }

    /**
     * Picking the dark background changes two things at once, the theme model the app stores and
     * AppCompat's default night mode, and it marks the option's image as selected.
     */
    @Test
    public void darkModeFromTheProfile() {
        home("13800000001");
        Activity profile = flutterScreen("userInfo");
        profile.findViewById(R.id.ll_dark_set).performClick();
        Activity dark = next();
        dark.findViewById(R.id.dark_bg).performClick();
        assertEquals("dark_model", AppBaseUtils.getThemeModel());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(dark.findViewById(R.id.img_dark).isSelected());
    }
}
