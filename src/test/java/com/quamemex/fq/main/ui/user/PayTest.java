package com.quamemex.fq.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestRunner;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.fragment.AddressAddFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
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
    private static String toast() {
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

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static boolean shows(View v, String text) {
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
    public void goldAndCouponsFollowTheRules() {
        logIn();
        user().addProperty("gold", 0);
        Activity pay = openPay("s1", "g1", 1980.0);
        SystemClock.sleep(1100);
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
    public void anInvoiceIsRefusedUntilTheOrderIsPaid() {
        logIn();
        // an unpaid order and an address of the user, as the pay page leaves them (first test)
        JsonObject address = new JsonObject();
        for (String[] kv : new String[][]{{"locationId", "L1"}, {"id", "L1"}, {"name", "张三"}, {"phone", "13800000002"},
                {"provinceName", "广东省"}, {"cityName", "深圳市"}, {"areaName", "南山区"}, {"address", "科技园1号"}, {"label", ""}}) {
            address.addProperty(kv[0], kv[1]);
        }
        address.addProperty("isDef", 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "NO20240001");
        order.addProperty("state", 0);
        order.addProperty("realPrice", "128.00");
        order.addProperty("canInvoiceAmount", "128.00");
        JsonObject state = new JsonObject();
        state.add("orders", byUser(order));
        state.add("addresses", byUser(address));
        state.add("invoices", new JsonObject());
        state.addProperty("nextNo", 2);
        Backend.start().data().add("payState", state);

        Activity invoice = open(() -> ARouterUtils.gotoCommonActivity(null, 1053, "NO20240001", "128.00", "128.00"));
        ((android.widget.RadioGroup) invoice.findViewById(R.id.org_type_radio)).check(R.id.personal);
        type(invoice, R.id.company_name_tv, "张三");
        type(invoice, R.id.invoice_amount_tv, "128");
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
        ((android.widget.CheckBox) invoice.findViewById(R.id.invoice_tips_cb)).setChecked(true);

        invoice.findViewById(R.id.submit_invoice_btn).performClick();
        await(() -> "订单未完成,不能开发票".equals(toast()));
        PayEndpoints.markPaid(Backend.start(), "NO20240001");
        invoice.findViewById(R.id.submit_invoice_btn).performClick();
        await(() -> "提交成功".equals(toast()));
        JsonObject saved = state.getAsJsonObject("invoices").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals("张三", saved.get("name").getAsString());
        assertEquals("科技园1号", saved.getAsJsonObject("location").get("address").getAsString());
    }

    private static JsonObject byUser(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject byUser = new JsonObject();
        byUser.add("10001", list);
        return byUser;
    }
}
