package com.welvoria.ll.git.base_logic.api.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import com.hj.jinkao.afp_project.R;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;

import org.junit.Test;

/** The app's HTTP client keeps the user logged in: a timed-out session is renewed with the login's certificate. */
public class AutoLoginInterceptorTest extends AppTestCase {

    /**
     * Changes the nick name of the first user in backend().data(), so user info fetched after the
     * re-login can be told apart from the info cached before it.
     */
    private static void renameOnTheServer(String nickName) {
        backend().data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("nickName", nickName);
    }

    @Test
    public void aTimedOutSessionIsRenewedAndTheRequestGoesThrough() throws Exception {
        logIn();
        waitUntil("the user's info", () -> AppUtils.getUserInfoBean() != null);
        String token = AppBaseUtils.getLoginBean().getToken();
        // The token is read before the sessions expire, so the next request meets a timed-out
        // session and the new nick name can only come through a re-login.
        backend().expireSessions();
        renameOnTheServer("Renamed");

        SingleHttp.getInstance().initUserInfo();
        waitUntil("the user's info after the re-login", () -> "Renamed".equals(AppUtils.getUserInfoBean().getNickName()));
        // A new token shows that a re-login took place and the old session was not accepted as it
        // was.
        assertNotEquals(token, AppBaseUtils.getLoginBean().getToken());
        assertEquals(true, AppUtils.isLogin());
    }
}
