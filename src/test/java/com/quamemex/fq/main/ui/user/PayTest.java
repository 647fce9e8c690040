package com.quamemex.fq.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.fragment.AddressAddFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.PayEndpoints;

import java.util.function.BooleanSupplier;

/** Orders and pay: each job opened through its route, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class PayTest {

    private static Activity start(Intent intent) {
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
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.tv_name)).getText().toString();
    }

    private static Activity open(Runnable route) {
        route.run();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    private static void logIn() {
        Activity login = open(() -> ARouterUtils.gotoLoginActivity(0));
        type(login, R.id.ed_user_name, "13800000001");
        type(login, R.id.ed_password, "afp2024");
        login.findViewById(R.id.iv_pic).performClick();
        login.findViewById(R.id.tv_login).performClick();
        await(AppUtils::isLogin);
        login.finish();
    }

    /**
     * The screens' fast-click guards read System.currentTimeMillis, which Robolectric leaves on the
     * wall clock in app classes (it fakes it only in the framework's), so a second tap must come a
     * real second after the first one.
     */
    private static void pastFastClickGuard() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static JsonObject user() {
        return Backend.start().data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static JsonArray orders() {
        JsonObject state = Backend.start().data().getAsJsonObject("payState");
        JsonObject byUser = state == null ? null : state.getAsJsonObject("orders");
        return byUser == null || !byUser.has("10001") ? new JsonArray() : byUser.getAsJsonArray("10001");
    }

    /** The pay page for one course, as its goods detail page opens it. */
    private static Activity openPay(String skuId, String goodsId, double price) {
        BuyCarBean sku = new BuyCarBean();
        sku.setSkuId(skuId);
        sku.setGoodsId(goodsId);
        sku.setSkuName("AFP");
        sku.setSkuPrice(price);
        sku.setSkuNum(1);
        sku.setSel(1);
        Activity pay = open(() -> ARouterUtils.gotoPayActivity(null, sku, 1));
        RecyclerView ways = pay.findViewById(R.id.pay_way_list);
        await(() -> ways.getAdapter() != null && ways.getAdapter().getItemCount() == 2);
        return pay;
    }

    @Test
    public void addAnAddressThenPayWithAlipayAndTheOrderStaysUnpaid() {
        logIn();
        Activity pay = openPay("s1", "g1", 1980.0);
        RecyclerView agreements = pay.findViewById(R.id.course_rv);
        await(() -> agreements.getAdapter().getItemCount() == 1); // the course's agreement is shown
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        assertEquals("请查看并确认同意课程协议内容", toast());
        agree(pay);
        pastFastClickGuard();
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        assertEquals("请选择收货地址!", toast());

        // add an address from the pay page; it comes back chosen
        pay.findViewById(R.id.tv_add_address).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(pay).getNextStartedActivityForResult();
        Activity add = start(forResult.intent);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_phone, "13800000002");
        add.findViewById(R.id.btn_right_text).performClick();
        assertEquals("所在地不能为空!", toast());
        fragment(add, AddressAddFragment.class).localClick("广东省", "深圳市", "南山区");
        type(add, R.id.et_detail_local, "科技园1号");
        add.findViewById(R.id.btn_right_text).performClick();
        await(add::isFinishing);
        assertEquals("添加成功!", toast());
        shadowOf(pay).receiveResult(forResult.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号"));

        // choose Alipay and pay: the SDK can't complete here, the order is left unpaid
        RecyclerView ways = pay.findViewById(R.id.pay_way_list);
        ways.getChildAt(1).performClick();
        pastFastClickGuard();
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        await(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("2", order.get("channelId").getAsString());
        assertEquals(0, order.get("state").getAsInt());
        assertEquals("科技园1号", order.getAsJsonObject("history").get("address").getAsString());
    }

    @Test
    public void theCartsChosenGoodsArePaidInOneOrder() {
        logIn();
        JsonObject state = seed(null, address());
        JsonArray cart = new JsonArray();
        for (String[] row : new String[][]{{"s1", "1"}, {"s2", "0"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("skuId", row[0]);
            item.addProperty("skuNum", 1);
            item.addProperty("sel", Integer.parseInt(row[1]));
            cart.add(item);
        }
        JsonObject carts = new JsonObject();
        carts.add("10001", cart);
        state.add("carts", carts);

        Activity car = open(() -> ARouterUtils.gotoBuyCarActivity(1)); // the live room's cart
        RecyclerView rows = car.findViewById(R.id.rv_buy_car);
        await(() -> rows.getAdapter().getItemCount() == 2 && shows(car.findViewById(R.id.tv_all_money), "1980.00"));
        rows.scrollToPosition(1);
        await(() -> shows(rows, "AFP教材 纸质版"));
        row(rows, "AFP教材 纸质版").findViewById(R.id.iv_sel).performClick(); // the book too
        await(() -> shows(car.findViewById(R.id.tv_all_money), "2108.00"));
        car.findViewById(R.id.tv_at_once_pay).performClick();
        Activity pay = open(() -> { });
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号") && shows(pay.findViewById(R.id.tv_money), "2108.00"));
        agree(pay);
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        await(() -> orders().size() == 1);
        assertEquals(2, orders().get(0).getAsJsonObject().getAsJsonArray("items").size());
        assertEquals("2108.00", orders().get(0).getAsJsonObject().get("realPrice").getAsString());
        assertEquals(0, cart.size());
    }

    @Test
    public void aCouponChosenOnThePayPageLowersTheOrder() {
        logIn();
        seed(null, address());
        Activity pay = openPay("s1", "g1", 1980.0);
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号"));
        pay.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(pay).getNextStartedActivityForResult();
        Activity coupons = start(forResult.intent);
        await(() -> shows(coupons.getWindow().getDecorView(), "网课满1000减200"));
        row(coupons.getWindow().getDecorView(), "网课满1000减200").performClick();
        shadowOf(pay).receiveResult(forResult.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("1780.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        agree(pay);
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        await(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("1780.00", order.get("realPrice").getAsString());
        assertEquals("cp1", order.get("couponId").getAsString());
        assertEquals(3, Backend.start().data().getAsJsonArray("coupons").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void anUnpaidOrderIsListedAndCanBeCancelled() {
        logIn();
        seed(order("NO20240001", 0), address());
        Activity list = open(() -> ARouterUtils.gotoMyOrderActivity(0));
        await(() -> shows(list.getWindow().getDecorView(), "NO20240001"));
        row(list.getWindow().getDecorView(), "NO20240001").performClick();
        Activity detail = open(() -> { });
        await(() -> shows(detail.getWindow().getDecorView(), "待付款"));
        assertTrue(shows(detail.getWindow().getDecorView(), "科技园1号"));

        detail.findViewById(R.id.tv_cancel).performClick();
        await(() -> "取消订单成功!".equals(toast()));
        assertEquals(2, orders().get(0).getAsJsonObject().get("state").getAsInt());
        await(() -> shows(detail.getWindow().getDecorView(), "已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theWeChatCallbackShowsTheOrdersStateFromTheBackend() {
        logIn();
        seed(null, address());
        installWeChat();
        Activity pay = openPay("s1", "g1", 1980.0);
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号"));
        agree(pay);
        pay.findViewById(R.id.tv_at_once_pay).performClick(); // WeChat Pay, the first channel
        await(PayTest::handedToWeChat);
        assertEquals("1", orders().get(0).getAsJsonObject().get("channelId").getAsString());
        String orderNo = orders().get(0).getAsJsonObject().get("orderNo").getAsString();

        // WeChat reports success, but the backend has no payment: the user is asked
        weChatReplies(0);
        await(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该订单是否已支付"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the provider's notice arrives; "已支付" asks the backend again and the result page shows it
        PayEndpoints.markPaid(Backend.start(), orderNo);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        Activity result = open(() -> { });
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndCanBeReceived() {
        logIn();
        JsonObject order = order("NO20240001", 4);
        order.addProperty("expressName", "顺丰");
        order.addProperty("expressNo", "SF1001");
        JsonArray express = new JsonArray();
        for (String[] t : new String[][]{{"已签收前派送", "2024-05-02 09:00"}, {"深圳已揽件", "2024-05-01 18:00"}}) {
            JsonObject step = new JsonObject();
            step.addProperty("status", t[0]);
            step.addProperty("time", t[1]);
            step.addProperty("tag", "运输中");
            express.add(step);
        }
        order.add("expressdata", express);
        seed(order, address());
        Activity detail = open(() -> ARouterUtils.gotoOrderDetailActivity(0, "NO20240001"));
        await(() -> shows(detail.getWindow().getDecorView(), "待收货"));
        assertTrue(shows(detail.findViewById(R.id.ll_local), "已签收前派送"));

        detail.findViewById(R.id.ll_local).performClick();
        Activity logistics = open(() -> { });
        assertTrue(shows(logistics.getWindow().getDecorView(), "SF1001"));
        RecyclerView steps = logistics.findViewById(R.id.rv_logistics);
        assertEquals(2, steps.getAdapter().getItemCount());
        await(() -> shows(steps, "已签收前派送"));
        logistics.finish();

        detail.findViewById(R.id.ll_bottom).findViewById(R.id.tv_status).performClick(); // 确认收货
        await(() -> "确认收货成功!".equals(toast()));
        assertEquals(1, orders().get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void goldNeedsThePayPasswordAndPaysPartOfTheOrder() {
        logIn();
        seed(null, address());
        user().addProperty("payPassword", "123456");
        Activity pay = openPay("s1", "g1", 1980.0);
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号") && shows(pay.findViewById(R.id.tv_desc), "共100.00金币"));
        pay.findViewById(R.id.ll_jin_bi).performClick();
        assertEquals("1970.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        agree(pay);
        pay.findViewById(R.id.tv_at_once_pay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_pass_word) != null);
        TextView password = ShadowDialog.getLatestDialog().findViewById(R.id.et_pass_word);

        password.setText("111111");
        await(() -> toast() != null && toast().startsWith("支付密码"));
        assertEquals(0, orders().size());
        password.setText("123456");
        await(() -> orders().size() == 1);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("1970.00", order.get("realPrice").getAsString());
        assertEquals(100, order.get("goldUsed").getAsInt());
        assertEquals(0, user().get("gold").getAsInt());
    }

    @Test
    public void withoutWeChatThePayResultSaysSoAndTheOrderStaysUnpaid() {
        logIn();
        seed(null, address());
        Activity pay = openPay("s1", "g1", 1980.0);
        await(() -> shows(pay.findViewById(R.id.ll_address), "科技园1号"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        agree(pay);
        pay.findViewById(R.id.tv_at_once_pay).performClick(); // WeChat Pay, the first channel
        Activity result = open(() -> { });
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_pay_status)).getText().toString());
        assertEquals("未安装微信客户端", ((TextView) result.findViewById(R.id.tv_pay_fail_cause)).getText().toString());
        assertTrue(pay.isFinishing());
        assertEquals(0, orders().get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void aGoldRechargeIsCreditedOnceItsPaymentArrives() {
        logIn();
        installWeChat();
        Activity recharge = open(ARouterUtils::gotoGoldCoinRechargeActivity); // the live room's gift panel
        RecyclerView amounts = recharge.findViewById(R.id.money_recycler);
        RecyclerView ways = recharge.findViewById(R.id.pay_way_list);
        await(() -> amounts.getAdapter().getItemCount() == 6 && ways.getAdapter().getItemCount() == 2);
        row(amounts, "680").performClick(); // ¥68 for 680 gold
        recharge.findViewById(R.id.recharge_txt).performClick();
        await(PayTest::handedToWeChat);
        JsonObject order = Backend.start().data().getAsJsonObject("payState").getAsJsonObject("recharges").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals("68.00", order.get("money").getAsString());
        assertEquals(100, user().get("gold").getAsInt());

        PayEndpoints.markPaid(Backend.start(), order.get("orderNo").getAsString());
        weChatReplies(0);
        await(() -> "充值成功".equals(toast()));
        assertEquals(780, user().get("gold").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    @Test
    public void mailedCoursewareShowsItsTrackingFromALinkAndCanBeReceived() {
        logIn();
        Activity details = open(() -> RouterMap.goToRouterActivity("hj://mall/express/detail?id=1"));
        await(() -> shows(details.getWindow().getDecorView(), "SF2001") && shows(details.getWindow().getDecorView(), "深圳南山区派送中"));
        View receive = details.findViewById(R.id.tvReceive);
        assertEquals(View.VISIBLE, receive.getVisibility());
        receive.performClick();
        await(() -> receive.getVisibility() != View.VISIBLE);
        assertEquals(1, Backend.start().data().getAsJsonArray("coursewareExpress").get(0).getAsJsonObject().get("state").getAsInt());
    }

    @Test
    public void thePayOnBehalfGraduationDetailsAreCheckedAndSaved() {
        logIn();
        JsonObject order = order("NO20240001", 1);
        order.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("type", "4"); // a pay-on-behalf course
        JsonObject graduation = new JsonObject();
        for (String[] kv : new String[][]{{"orderNo", "NO20240001"}, {"name", "张三"}, {"idCard", "110101199003074477"}, {"mechanism", "某银行"},
                {"email", "zhang@example.com"}, {"mobile", "13800000002"}, {"pwd", "pw1"}, {"date", "2024-06-01"}}) {
            graduation.addProperty(kv[0], kv[1]);
        }
        order.add("orderGraduation", graduation);
        seed(order, address());
        Activity detail = open(() -> ARouterUtils.gotoOrderDetailActivity(0, "NO20240001"));
        await(() -> detail.findViewById(R.id.graduatin_modify) != null && detail.findViewById(R.id.graduatin_modify).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.graduatin_modify).performClick();
        Activity form = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("zhang@example.com", ((TextView) form.findViewById(R.id.gradEmailEt)).getText().toString());

        type(form, R.id.gradEmailEt, "zhang@");
        form.findViewById(R.id.modifyBtn).performClick();
        assertEquals("请输入正确的邮箱地址", toast());
        type(form, R.id.gradEmailEt, "zhang@bank.example.com");
        form.findViewById(R.id.modifyBtn).performClick();
        await(form::isFinishing);
        assertEquals(200, shadowOf(form).getResultCode());
        assertEquals("zhang@bank.example.com", orders().get(0).getAsJsonObject().getAsJsonObject("orderGraduation").get("email").getAsString());
    }

    @Test
    public void goldAndCouponsFollowTheRules() {
        logIn();
        user().addProperty("gold", 0);
        Activity pay = openPay("s1", "g1", 1980.0);
        pay.findViewById(R.id.ll_jin_bi).performClick();
        assertEquals("您没有可用金币", toast());
        assertFalse(pay.findViewById(R.id.iv_jin_bi_sel).isSelected());

        // the coupon list offers the course coupon (over ¥1000, for g1), not the book's one
        pay.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(pay).getNextStartedActivityForResult();
        Activity coupons = start(forResult.intent);
        await(() -> shows(coupons.getWindow().getDecorView(), "网课满1000减200"));
        assertFalse(shows(coupons.getWindow().getDecorView(), "教材立减20"));
    }

    @Test
    public void anInvoiceIsRefusedUntilTheOrderIsPaidThenItsLinkShowsIt() {
        logIn();
        JsonObject state = seed(order("NO20240001", 0), address());

        Activity invoice = open(() -> ARouterUtils.gotoCommonActivity(null, 1053, "NO20240001", "1980.00", "1980.00"));
        ((RadioGroup) invoice.findViewById(R.id.org_type_radio)).check(R.id.personal);
        type(invoice, R.id.company_name_tv, "张三");
        type(invoice, R.id.invoice_amount_tv, "1980");
        invoice.findViewById(R.id.more_content_btn).performClick();
        type(invoice, R.id.email_tv, "zhang@example.com");
        // the receiving address is chosen from the user's list
        invoice.findViewById(R.id.select_recive_address).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(invoice).getNextStartedActivityForResult();
        Activity list = start(forResult.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> shows(list.getWindow().getDecorView(), "科技园1号"));
        rows.getChildAt(0).performClick();
        shadowOf(invoice).receiveResult(forResult.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ((CheckBox) invoice.findViewById(R.id.invoice_tips_cb)).setChecked(true);

        invoice.findViewById(R.id.submit_invoice_btn).performClick();
        await(() -> "订单未完成,不能开发票".equals(toast()));
        PayEndpoints.markPaid(Backend.start(), "NO20240001");
        invoice.findViewById(R.id.submit_invoice_btn).performClick();
        await(() -> "提交成功".equals(toast()));
        JsonObject saved = state.getAsJsonObject("invoices").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals("张三", saved.get("name").getAsString());
        assertEquals("科技园1号", saved.getAsJsonObject("location").get("address").getAsString());

        // a push message's link opens it
        Activity shown = open(() -> RouterMap.goToRouterActivity("hj://mall/invoice?invoiceNo=" + saved.get("invoiceNo").getAsString()));
        await(() -> shows(shown.getWindow().getDecorView(), "zhang@example.com"));
        assertTrue(shows(shown.getWindow().getDecorView(), "审核中"));
    }

    /** The user reads the course's agreement and ticks that he agrees. */
    private static void agree(Activity pay) {
        RecyclerView agreements = pay.findViewById(R.id.course_rv);
        await(() -> agreements.getAdapter().getItemCount() == 1);
        ((CheckBox) pay.findViewById(R.id.agree_cb)).setChecked(true);
    }

    /** An address of the user, as the address screen saves it. */
    static JsonObject address() {
        JsonObject address = new JsonObject();
        for (String[] kv : new String[][]{{"locationId", "L1"}, {"id", "L1"}, {"name", "张三"}, {"phone", "13800000002"},
                {"provinceName", "广东省"}, {"cityName", "深圳市"}, {"areaName", "南山区"}, {"address", "科技园1号"}, {"label", ""}}) {
            address.addProperty(kv[0], kv[1]);
        }
        address.addProperty("isDef", 1);
        return address;
    }

    /** An order of the course s1 in [state], as the pay page leaves it (shipped, paid or cancelled later). */
    private static JsonObject order(String orderNo, int state) {
        JsonObject item = Backend.start().data().getAsJsonArray("skus").get(0).getAsJsonObject().deepCopy();
        item.addProperty("skuNum", 1);
        item.addProperty("id", "s1");
        item.addProperty("state", state);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("state", state);
        order.addProperty("type", 1);
        for (String k : new String[]{"dprice", "realPrice", "canInvoiceAmount"}) order.addProperty(k, "1980.00");
        order.addProperty("createTime", System.currentTimeMillis() / 1000);
        order.addProperty("createTimeStr", "刚刚");
        order.addProperty("seconds", 1800);
        order.add("couponId", JsonNull.INSTANCE);
        order.addProperty("goldUsed", 0);
        order.addProperty("skuDesp", item.get("skuName").getAsString());
        order.add("items", items);
        order.add("history", address());
        return order;
    }

    /** The backend's pay state holding [order] (if any) and [address] of the user. */
    private static JsonObject seed(JsonObject order, JsonObject address) {
        JsonObject state = new JsonObject();
        state.add("orders", byUser(order));
        state.add("addresses", byUser(address));
        state.add("invoices", new JsonObject());
        state.addProperty("nextNo", 2);
        Backend.start().data().add("payState", state);
        return state;
    }

    /** The row of the first list under [root] that shows [text]. */
    static View row(View root, String text) {
        if (root instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                if (shows(((RecyclerView) root).getChildAt(i), text)) return ((RecyclerView) root).getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Whether the app has handed a payment to WeChat (the SDK registers the app with it first). */
    static boolean handedToWeChat() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction()));
    }

    /** WeChat's pay reply with [errCode], sent through the SDK's channel to the app's callback screen. */
    static void weChatReplies(int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // what WeChat marks its replies with
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = "com.hj.jinkao.afp_project.wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.tencent.mm.opensdk.channel.MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        open(() -> { });
    }

    private static JsonObject byUser(JsonObject item) {
        JsonArray list = new JsonArray();
        if (item != null) list.add(item);
        JsonObject byUser = new JsonObject();
        byUser.add("10001", list);
        return byUser;
    }

    @Test
    public void theInvoicesCompanyTitleIsFoundByPartOfItsNameAndFillsTheTaxNumber() {
        logIn();
        seed(order("NO20240001", 1), address());
        Activity invoice = open(() -> ARouterUtils.gotoCommonActivity(null, 1053, "NO20240001", "1980.00", "1980.00"));
        invoice.findViewById(R.id.company_name_tv).performClick();   // a company title: the company dialog
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((androidx.fragment.app.DialogFragment) ((FragmentActivity) invoice).getSupportFragmentManager().findFragmentByTag("company")).getView();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        type(dialog, "金融");
        await(() -> list.getAdapter().getItemCount() == 2 && shows(list, "上海浦江金融服务有限公司") && shows(list, "深圳前海金融科技有限公司"));
        type(dialog, "保险经纪");   // none: only the typed name is offered
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(shows(dialog.findViewById(R.id.input_company_name), "保险经纪"));
        type(dialog, "前海");
        await(() -> row(list, "深圳前海金融科技有限公司") != null);
        row(list, "深圳前海金融科技有限公司").performClick();
        await(() -> "91440300MA5F8Q2L6D".equals(((TextView) invoice.findViewById(R.id.tax_number)).getText().toString()));
        assertEquals("深圳前海金融科技有限公司", ((TextView) invoice.findViewById(R.id.company_name_tv)).getText().toString());
    }

    private static void type(View dialog, String text) {
        ((TextView) dialog.findViewById(R.id.edit_txt)).setText(text);
    }

    @Test
    public void aQuantityChangedOnThePayPageOfSeveralGoodsKeepsTheOthers() {
        logIn();
        com.quamemex.fq.main.bean.BuyCarListBean goods = new com.quamemex.fq.main.bean.BuyCarListBean();
        goods.buyCarBeanList = new java.util.ArrayList<>();
        for (String[] s : new String[][]{{"s1", "g1", "1980"}, {"s2", "g2", "128"}}) {
            BuyCarBean sku = new BuyCarBean();
            sku.setSkuId(s[0]);
            sku.setGoodsId(s[1]);
            sku.setSkuName("AFP " + s[0]);
            sku.setSkuPrice(Double.parseDouble(s[2]));
            sku.setSkuNum(1);
            sku.setSkuStockCount(10);
            sku.setSel(1);
            goods.buyCarBeanList.add(sku);
        }
        Activity pay = open(() -> ARouterUtils.gotoPayActivityMultiple(null, goods, 1));
        RecyclerView rows = pay.findViewById(R.id.rv_buy_car);
        await(() -> row(rows, "AFP s1") != null && shows(pay.findViewById(R.id.tv_money), "2108.00"));
        row(rows, "AFP s1").findViewById(R.id.tv_add).performClick();
        await(() -> shows(pay.findViewById(R.id.tv_money), "4088.00"));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anInvoiceAmountThatIsNoNumberIsRefused() {
        logIn();
        seed(order("NO20240001", 1), address());
        Activity invoice = open(() -> ARouterUtils.gotoCommonActivity(null, 1053, "NO20240001", "1980.00", "1980.00"));
        type(invoice, R.id.invoice_amount_tv, ".");
        invoice.findViewById(R.id.submit_invoice_btn).performClick();
        assertEquals("请输入正确的发票金额", toast());
    }

    @Test
    public void aRefusedAddressDeleteLetsTheNextDeleteThrough() {
        logIn();
        JsonObject state = seed(null, address());
        JsonObject second = address();
        for (String k : new String[]{"locationId", "id"}) second.addProperty(k, "L2");
        second.addProperty("address", "科技园2号");
        JsonArray addresses = state.getAsJsonObject("addresses").getAsJsonArray("10001");
        addresses.add(second);
        Activity list = open(() -> ARouterUtils.gotoAddressActivity(null, 0, 0));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> row(rows, "科技园1号") != null && row(rows, "科技园2号") != null);
        addresses.remove(0); // the first address is deleted elsewhere meanwhile: its delete is refused
        row(rows, "科技园1号").findViewById(R.id.ll_del).performClick();
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        refused.findViewById(R.id.tv_sure).performClick();
        // once the refusal is back, the second address can be deleted
        await(() -> {
            row(rows, "科技园2号").findViewById(R.id.ll_del).performClick();
            return ShadowDialog.getLatestDialog() != refused;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        await(() -> addresses.size() == 0);
    }

    @Test
    public void anInvoicePageThatComesBackWithoutDataEndsTheList() throws Exception {
        logIn();
        JsonObject state = seed(order("NO20240001", 1), address());
        JsonArray invoices = new JsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoiceNo", "INV" + i);
            invoice.addProperty("name", "张三" + i);
            invoice.addProperty("state", 1);
            invoice.addProperty("orgType", 2);
            invoice.addProperty("invoiceAmount", "1980.00");
            invoices.add(invoice);
        }
        state.getAsJsonObject("invoices").add("10001", invoices);
        Activity list = open(() -> ARouterUtils.gotoCommonActivity(1054));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 12);
        java.lang.reflect.Method register = PayEndpoints.class.getDeclaredMethod("register", Backend.class);
        register.setAccessible(true);
        Backend.start().on("front/mall/invoice/getInvoices.php", call -> null); // the next page: no data
        try {
            com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
            rows.scrollBy(0, 100000); // to the list's end: the next page is asked for
            assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading, refresh.getState());
            await(() -> refresh.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.Loading); // the footer finishes
            assertEquals(12, rows.getAdapter().getItemCount());
        } finally {
            register.invoke(null, Backend.start()); // the stand-in's own handlers again
        }
    }
}
