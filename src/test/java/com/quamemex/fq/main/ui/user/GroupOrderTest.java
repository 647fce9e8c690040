package com.quamemex.fq.main.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.ui.user.activity.OrderDetailActivity;
import com.quamemex.fq.main.ui.user.activity.PayActivity;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.utils.ARouterUtils;

import org.junit.Test;

/** Group buying, top-up orders and the pay page's agreements, from the app's screens against the backend stand-in. */
public class GroupOrderTest extends AppTestCase {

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
        JsonArray orders = backend().data().getAsJsonObject("payState").getAsJsonObject("orders").getAsJsonArray("10002");
        assertEquals(2, orders.size());
        JsonObject topUp = orders.get(1).getAsJsonObject();
        assertEquals("300.00", topUp.get("realPrice").getAsString());
        assertEquals(0, topUp.get("state").getAsInt());
        assertEquals(topUp.get("orderNo"), orders.get(0).getAsJsonObject().get("patchOrderNo"));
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

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
