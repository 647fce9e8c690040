package com.quamemex.fq.main.ui.user;

import static com.quamemex.fq.main.ui.user.PayTest.row;
import static com.quamemex.fq.main.ui.user.PayTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.ui.home.activity.ClassShopDetailActivity;
import com.quamemex.fq.main.ui.home.activity.EntityShopDetailActivity;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.ui.user.activity.OrderDetailActivity;
import com.quamemex.fq.main.ui.user.activity.PayActivity;
import com.quamemex.fq.main.utils.ARouterUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.PayEndpoints;

/** Group buying, top-up orders and the pay page's agreements, from the app's screens against the backend stand-in. */
public class GroupOrderTest extends AppTestCase {

    @Test
    public void aGroupBuyGoodsShowsItsOpenGroupAndJoiningItOrdersInIt() throws Exception {
        logIn();
        addressOfUser();
        Activity goods = open(() -> ARouterUtils.gotoClassShopDetailActivity("g5"), ClassShopDetailActivity.class);
        View page = goods.getWindow().getDecorView();
        waitUntil("the open group", () -> shows(page, "1人发起拼单，可直接参与") && shows(page, "实名学员") && shows(page, "剩余23:"));
        row(page, "实名学员").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_at_once_pay).performClick();
        Activity pay = open(waitForStart(PayActivity.class));
        waitUntil("the pay page", () -> shows(pay.findViewById(R.id.ll_address), "科技园1号") && "¥680.00".equals(text(pay, R.id.tv_money)));
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        open(waitForStart(CommonActivity.class)); // the result page: no WeChat here, the order stays unpaid
        JsonObject order = orders("10001").get(0).getAsJsonObject();
        assertEquals("GP1", order.get("groupId").getAsString());
        assertEquals("680.00", order.get("realPrice").getAsString());
        assertEquals(0, order.get("state").getAsInt());
    }

    @Test
    public void aStartedGroupOncePaidWaitsForItsMembers() throws Exception {
        logIn();
        addressOfUser();
        PayTest.installWeChat();
        Activity goods = open(() -> ARouterUtils.gotoClassShopDetailActivity("g5"), ClassShopDetailActivity.class);
        waitUntil("the goods", () -> shows(goods.getWindow().getDecorView(), "2人拼单"));
        goods.findViewById(R.id.ll_select_shop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llToGroup).performClick(); // 发起拼单
        Activity pay = open(waitForStart(PayActivity.class));
        waitUntil("the pay page", () -> shows(pay.findViewById(R.id.ll_address), "科技园1号") && "¥680.00".equals(text(pay, R.id.tv_money)));
        pass(1001);
        pay.findViewById(R.id.tv_at_once_pay).performClick(); // WeChat Pay
        waitUntil("WeChat", PayTest::handedToWeChat);
        JsonObject order = orders("10001").get(0).getAsJsonObject();
        PayEndpoints.markPaid(backend(), order.get("orderNo").getAsString());
        PayTest.weChatReplies(0);
        Activity result = open(waitForStart(CommonActivity.class));
        waitUntil("the group's state", () -> result.findViewById(R.id.tv_bt_two).getVisibility() == View.GONE);
        assertEquals("支付成功", text(result, R.id.tv_pay_status));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_bt_one).getVisibility()); // 去逛逛 while the group waits

        result.findViewById(R.id.tv_bt_three).performClick(); // 查看订单
        Activity detail = open(waitForStart(OrderDetailActivity.class));
        waitUntil("the waiting order", () -> shows(detail.getWindow().getDecorView(), "待拼单"));
        assertEquals("补差价 ¥300.00 可直接购买", text(detail, R.id.tv_bottom_tip));
        pass(1001);
        detail.findViewById(R.id.tv_cancel).performClick(); // 邀请好友
        Dialog invite = ShadowDialog.getLatestDialog();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        invite.findViewById(R.id.share_wechat_btn).performClick();
        waitUntil("the invite card", () -> !invite.isShowing()); // fetched, then handed to WeChat, which is gone now
        assertEquals("您还没有安装微信!", PayTest.toast());
        Activity again = open(() -> ARouterUtils.gotoClassShopDetailActivity("g5"), ClassShopDetailActivity.class);
        waitUntil("the people still wanted", () -> shows(again.getWindow().getDecorView(), "还差1人拼成，立即邀请好友"));
    }

    @Test
    public void aWaitingGroupOrderIsToppedUpByOneTopUpOrder() throws Exception {
        logInAs("13800000002"); // the leader of the seeded group, whose order waits for it
        Activity detail = open(() -> ARouterUtils.gotoOrderDetailActivity(0, "NO20230801"), OrderDetailActivity.class);
        waitUntil("the waiting order", () -> shows(detail.getWindow().getDecorView(), "待拼单"));
        assertEquals("邀请好友", text(detail, R.id.tv_cancel));
        assertEquals("补差价 ¥300.00 可直接购买", text(detail, R.id.tv_bottom_tip));

        for (int i = 0; i < 2; i++) { // a second 去补单 pays the same top-up order
            Activity orderDetail = i == 0 ? detail : open(() -> ARouterUtils.gotoOrderDetailActivity(0, "NO20230801"), OrderDetailActivity.class);
            TextView action = orderDetail.findViewById(R.id.ll_bottom).findViewById(R.id.tv_status);
            waitUntil("去补单", () -> "去补单".contentEquals(action.getText()));
            pass(1001);
            action.performClick();
            Activity pay = open(waitForStart(PayActivity.class));
            waitUntil("the pay page", () -> shows(pay.findViewById(R.id.ll_address), "世纪大道100号") && "¥300.00".equals(text(pay, R.id.tv_money)));
            pay.findViewById(R.id.tv_at_once_pay).performClick();
            open(waitForStart(CommonActivity.class)); // the result page: no WeChat here, the payment stops there
        }
        JsonArray orders = orders("10002");
        assertEquals(2, orders.size());
        JsonObject topUp = orders.get(1).getAsJsonObject();
        assertEquals("300.00", topUp.get("realPrice").getAsString());
        assertEquals(0, topUp.get("state").getAsInt());
        assertEquals(topUp.get("orderNo"), orders.get(0).getAsJsonObject().get("patchOrderNo"));
    }

    @Test
    public void couponAndPayOnBehalfGoodsShowTheirAgreementOnThePayPage() throws Exception {
        logIn();
        String[][] cases = {{"g6", "AFP认证考试报名券 1张", "优惠券使用协议", "1. AFP认证考试报名券使用协议"},
                {"g7", "AFP结业申请代付服务", "代付授权协议", "1. AFP结业申请代付授权协议"}};
        for (String[] c : cases) {
            Activity goods = open(() -> ARouterUtils.gotoEntityShopDetailActivity(c[0]), EntityShopDetailActivity.class);
            waitUntil("the goods", () -> shows(goods.getWindow().getDecorView(), c[1]));
            pass(1001);
            goods.findViewById(R.id.tv_at_once_pay).performClick(); // 立即购买
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_at_once_pay).performClick();
            Activity pay = open(waitForStart(PayActivity.class));
            RecyclerView agreements = pay.findViewById(R.id.course_rv);
            waitUntil("the agreement", () -> agreements.getAdapter().getItemCount() == 1 && c[2].equals(text(pay, R.id.deal_name_tv)));
            waitUntil("its row", () -> shows(agreements, c[3]));
            pay.finish();
            goods.finish();
        }
    }

    /** The user's orders in the backend's pay state. */
    private static JsonArray orders(String user) {
        return backend().data().getAsJsonObject("payState").getAsJsonObject("orders").getAsJsonArray(user);
    }

    /** An address of the stand-in's user, as the address screen saves it. */
    private static void addressOfUser() {
        JsonArray mine = new JsonArray();
        mine.add(PayTest.address());
        backend().data().getAsJsonObject("payState").getAsJsonObject("addresses").add("10001", mine);
    }

    private static void logInAs(String mobile) throws Exception {
        ARouterUtils.gotoLoginActivity(0);
        Activity login = open(waitForStart(LoginActivity.class));
        ((TextView) login.findViewById(R.id.ed_user_name)).setText(mobile);
        ((TextView) login.findViewById(R.id.ed_password)).setText("afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        waitUntil("the login", AppUtils::isLogin);
        login.finish();
    }

    private static Activity open(Runnable route, Class<? extends Activity> screen) throws Exception {
        route.run();
        return open(waitForStart(screen));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anOpenGroupThatRunsOutWhileShownLeavesTheList() throws Exception {
        logIn();
        JsonObject group = backend().data().getAsJsonArray("groups").get(0).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        group.addProperty("createTime", now);
        group.addProperty("expireTime", now + 5); // the seeded group runs out in 5 s
        Activity goods = open(() -> ARouterUtils.gotoClassShopDetailActivity("g5"), ClassShopDetailActivity.class);
        View page = goods.getWindow().getDecorView();
        waitUntil("the open group", () -> shows(page, "1人发起拼单，可直接参与") && shows(page, "实名学员"));
        pass(6000);
        waitUntil("the group gone", () -> goods.findViewById(R.id.ll_crowd).getVisibility() == View.GONE);
    }
}
