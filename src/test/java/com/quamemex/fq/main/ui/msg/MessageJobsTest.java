package com.quamemex.fq.main.ui.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quamemex.fq.learn.ui.customerservice.CustomerServiceActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.database.db.MsgDb;
import com.quamemex.fq.main.ui.message.activity.MessageDetailActivity;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.ui.msg.fragment.MsgDetailFragment;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.MsgEndpoints;

/** Messages: the message centre, the chat with staff, the adviser and WeChat-service cards. */
public class MessageJobsTest extends AppTestCase {
    private static final String STAFF_LINE = "您好，请问有什么可以帮您？";

    @Before
    public void noChatOfAnEarlierStart() {
        // the chat connections of earlier tests' apps (each test is a new start of the app)
        MsgEndpoints.disconnectAll();
    }

    /** A tap a second after the last one (the app drops faster taps). */
    private static void tap(View view) {
        pass(1000);
        view.performClick();
        pass(100);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    private static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    private static ActivityController<CommonActivity> openMessageCentre() {
        RouterMap.goToRouterActivity("hj://message/list");
        return Robolectric.buildActivity(CommonActivity.class, waitForStart(CommonActivity.class)).setup();
    }

    @Test
    public void theMessageCentreCountsUnreadMessagesAndACategoryOpenedIsRead() throws Exception {
        logIn();
        ActivityController<CommonActivity> centre = openMessageCentre();
        RecyclerView categories = centre.get().findViewById(R.id.msg_recycler);
        waitUntil("the categories", () -> categories.getAdapter().getItemCount() == 5 && row(categories, 4) != null);
        assertEquals("交易通知", text(row(categories, 0), R.id.msg_name));
        assertEquals("2", text(row(categories, 0), R.id.tv_buy_num));
        assertEquals(View.GONE, row(categories, 3).findViewById(R.id.tv_buy_num).getVisibility());

        tap(row(categories, 0));
        MessageDetailActivity detail = open(waitForStart(MessageDetailActivity.class));
        RecyclerView messages = detail.findViewById(R.id.rv_list);
        waitUntil("the messages", () -> messages.getAdapter().getItemCount() == 2 && row(messages, 1) != null);
        // oldest first, the newest at the bottom
        assertEquals("订单支付成功", text(row(messages, 0), R.id.text_name));
        assertEquals("您的教材已发出，请留意物流", text(row(messages, 1), R.id.text_content));
        detail.finish();

        centre.pause().resume();
        waitUntil("the read mark", () -> row(categories, 0) != null
                && row(categories, 0).findViewById(R.id.tv_buy_num).getVisibility() == View.GONE);
        assertEquals("1", text(row(categories, 1), R.id.tv_buy_num));
    }

    @Test
    public void pullingDownLoadsTheOlderPageAboveTheShownMessages() throws Exception {
        // eleven course messages: the page shows ten, the oldest is on page 2
        for (int i = 1; i <= 10; i++) {
            JsonObject m = backend().data().getAsJsonArray("messages").get(3).getAsJsonObject().deepCopy();
            m.addProperty("id", 310 + i);
            m.addProperty("title", "课程更新" + i);
            m.addProperty("showTime", 1765500000L + i * 1000L);
            backend().data().getAsJsonArray("messages").add(m);
        }
        logIn();
        ARouterUtils.gotoMessageDetailActivity(3);
        MessageDetailActivity detail = open(waitForStart(MessageDetailActivity.class));
        RecyclerView messages = detail.findViewById(R.id.rv_list);
        waitUntil("the first page", () -> messages.getAdapter().getItemCount() == 10);
        messages.scrollToPosition(0);
        pass(100);
        assertEquals("课程更新1", text(row(messages, 0), R.id.text_name));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the older page", () -> messages.getAdapter().getItemCount() == 11);
        messages.scrollToPosition(0);
        pass(100);
        assertEquals("课程更新", text(row(messages, 0), R.id.text_name));
        messages.scrollToPosition(10);
        pass(100);
        assertEquals("课程更新10", text(row(messages, 10), R.id.text_name));
    }

    @Test
    public void theHomeNoticeOpensOnlyTheLatestSystemNotice() throws Exception {
        logIn();
        ARouterUtils.gotoMessageDetailActivity(6);
        MessageDetailActivity detail = open(waitForStart(MessageDetailActivity.class));
        RecyclerView messages = detail.findViewById(R.id.rv_list);
        waitUntil("the notice", () -> messages.getAdapter().getItemCount() > 0 && row(messages, 0) != null);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("AFP考试报名将于下月开始", text(row(messages, 0), R.id.text_content));
    }

    @Test
    public void aCategoryWithNoMessagesShowsItsEmptyView() throws Exception {
        logIn();
        ARouterUtils.gotoMessageDetailActivity(4);
        MessageDetailActivity detail = open(waitForStart(MessageDetailActivity.class));
        waitUntil("the empty view", () -> detail.findViewById(R.id.empty_content) != null);
        pass(100); // laid out and drawn
        View empty = detail.findViewById(R.id.empty_content);
        assertEquals(true, empty.isShown());
        assertEquals("暂无数据", text(empty, R.id.tv_empty));
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    private static boolean kept(String fromId, int msgType, String content) {
        for (JsonElement e : MsgEndpoints.chatLines(backend())) {
            JsonObject line = e.getAsJsonObject();
            if (line.get("fromId").getAsString().equals(fromId) && line.get("msgType").getAsInt() == msgType
                    && (content == null || content.equals(line.get("content").getAsString()))) return true;
        }
        return false;
    }

    /** The staff's line arrives, the chat opens from the message centre, and the user's answer reaches the staff. */
    private static MsgDetailActivity openChatWithStaff() throws Exception {
        logIn();
        waitUntil("the chat socket", () -> MsgEndpoints.connected("10001"));
        MsgEndpoints.staffSays(backend(), "kf1", "客服小王", "10001", STAFF_LINE);
        RecyclerView windows = openMessageCentre().get().findViewById(R.id.listview);
        waitUntil("the chat window", () -> windows.getAdapter().getItemCount() == 1 && row(windows, 0) != null);
        assertEquals("客服小王", text(row(windows, 0), R.id.name));
        assertEquals(STAFF_LINE, text(row(windows, 0), R.id.msg));
        tap(row(windows, 0));
        return open(waitForStart(MsgDetailActivity.class));
    }

    @Test
    public void aLineFromTheStaffIsAnsweredAndBothAreKeptOnTheDevice() throws Exception {
        MsgDetailActivity chat = openChatWithStaff();
        RecyclerView lines = chat.findViewById(R.id.listView);
        waitUntil("the staff's line", () -> lines.getAdapter().getItemCount() == 1);

        // an empty line is refused on the phone
        tap(chat.findViewById(R.id.send));
        assertEquals("消息不能为空！", toast());
        assertEquals(1, MsgEndpoints.chatLines(backend()).size());

        ((TextView) chat.findViewById(R.id.input)).setText("我想报名AFP考试");
        tap(chat.findViewById(R.id.send));
        waitUntil("the answer at the staff", () -> kept("10001", 1, "我想报名AFP考试"));
        waitUntil("both lines", () -> lines.getAdapter().getItemCount() == 2 && row(lines, 1) != null);
        assertEquals("", ((TextView) chat.findViewById(R.id.input)).getText().toString());

        // the database file, as the next start of the app opens it: both lines, the answer sent (1)
        MsgDb db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MsgDb.class, "msg.db").allowMainThreadQueries().build();
        waitUntil("the receipt", () -> {
            try (Cursor c = db.query("select content, sendState from msgTable order by timestamp", null)) {
                return c.getCount() == 2 && c.moveToLast() && c.getInt(1) == 1;
            }
        });
        try (Cursor c = db.query("select content from msgTable order by timestamp", null)) {
            c.moveToFirst();
            assertEquals(STAFF_LINE, c.getString(0));
        }
        db.close();
    }

    @Test
    public void theStaffsLinesShowOnTheLeftAndTheUsersOnTheRight() throws Exception {
        MsgDetailActivity chat = openChatWithStaff();
        RecyclerView lines = chat.findViewById(R.id.listView);
        ((TextView) chat.findViewById(R.id.input)).setText("我想报名AFP考试");
        tap(chat.findViewById(R.id.send));
        waitUntil("the answer at the staff", () -> kept("10001", 1, "我想报名AFP考试"));
        waitUntil("the answer sent", () -> lines.getAdapter().getItemCount() == 2 && row(lines, 1) != null
                && !row(lines, 1).findViewById(R.id.sendLoadingRight).isShown());
        View staff = row(lines, 0), user = row(lines, 1);
        assertEquals(STAFF_LINE, text(staff, R.id.msg));
        assertEquals("我想报名AFP考试", text(user, R.id.msgRight));
        assertTrue(staff.findViewById(R.id.msg).isShown() && staff.findViewById(R.id.head).isShown());
        assertTrue(user.findViewById(R.id.msgRight).isShown() && user.findViewById(R.id.headRight).isShown());
        // each side against its edge of the row
        assertEquals(staff.getPaddingLeft(), staff.findViewById(R.id.left).getLeft());
        assertEquals(user.getWidth() - user.getPaddingRight(), user.findViewById(R.id.right).getRight());
        // nothing of the other side, no send mark, no order, goods or picture card
        int[] cards = {R.id.ordrBg, R.id.goodsBg, R.id.pictureBg, R.id.ordrBgRight, R.id.goodsBgRight, R.id.pictureBgRight};
        int[] marks = {R.id.sendLoadingLeft, R.id.sendErrorLeft, R.id.sendLoadingRight, R.id.sendErrorRight};
        int[][] hidden = {{R.id.msgRight, R.id.headRight, R.id.orderNumRight}, {R.id.msg, R.id.head, R.id.orderNum}, cards, marks};
        for (int[] ids : hidden) {
            for (int id : ids) {
                if (ids != hidden[1]) assertFalse(staff.findViewById(id).isShown());
                if (ids != hidden[0]) assertFalse(user.findViewById(id).isShown());
            }
        }
    }

    @Test
    public void aPictureIsUploadedAndSentToTheStaff() throws Exception {
        MsgDetailActivity chat = openChatWithStaff();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(picture.toPath(), bytes);
        // the picker's answer (PictureSelector's result list)
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setWidth(300);
        media.setHeight(400);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        MsgDetailFragment fragment = (MsgDetailFragment) chat.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        fragment.onActivityResult(188, Activity.RESULT_OK, result);

        waitUntil("the picture at the staff", () -> kept("10001", 3, null));
        String url = null;
        for (JsonElement e : MsgEndpoints.chatLines(backend())) {
            if (e.getAsJsonObject().get("msgType").getAsInt() == 3) url = e.getAsJsonObject().get("url").getAsString();
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void theAdviserCardShowsTheAdviserAndCopiesTheWeChatAccount() throws Exception {
        logIn();
        RouterMap.goToRouterActivity("hj://crm/customer/service?jobnoId=7");
        CustomerServiceActivity card = open(waitForStart(CustomerServiceActivity.class));
        TextView teacher = card.findViewById(R.id.tvTeacher);
        waitUntil("the adviser", () -> "王老师".equals(teacher.getText().toString()));
        assertEquals("afp_adviser01", ((TextView) card.findViewById(R.id.tvWxNumber)).getText().toString());
        tap(card.findViewById(R.id.tvCopyWx));
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("afp_adviser01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withNoAdviserTheCardSaysSo() throws Exception {
        backend().data().add("adviser", com.google.gson.JsonNull.INSTANCE);
        logIn();
        RouterMap.goToRouterActivity("hj://crm/customer/service?jobnoId=7");
        CustomerServiceActivity card = open(waitForStart(CustomerServiceActivity.class));
        waitUntil("the empty card", () -> card.findViewById(R.id.llNoCustomerService).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.msvContent).getVisibility());
    }

    @Test
    public void withNoWeChatServiceThePageCloses() throws Exception {
        backend().data().add("wechatService", com.google.gson.JsonNull.INSTANCE);
        ARouterUtils.gotoWXServiceActivity();
        CommonActivity page = open(waitForStart(CommonActivity.class));
        waitUntil("the page to close", page::isFinishing);
        assertEquals("暂无二维码", toast());
    }

    @Test
    public void theWeChatServiceCopiesItsAccount() throws Exception {
        ARouterUtils.gotoWXServiceActivity();
        CommonActivity page = open(waitForStart(CommonActivity.class));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // the button copies once the card has loaded
        waitUntil("the copied account", () -> {
            page.findViewById(R.id.tv_copy_code).performClick();
            return clipboard.hasPrimaryClip();
        });
        assertEquals("afp_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
