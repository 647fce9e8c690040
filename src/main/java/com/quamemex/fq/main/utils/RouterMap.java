package com.quamemex.fq.main.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quamemex.fq.main.bean.AskBean;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.common.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RouterMap {
    /**
     * Base link to ARouter path; text after "@" in a value is split off in goToRouterActivity and
     * passed as extras. Filled only in the constructor, and getMap hands out this same map object.
     */
    private Map<String, String> map;
    /**
     * volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile RouterMap routerMap;

    private RouterMap() {
        map = new HashMap<>();
        map.put("hj://index", "/ft_app/IndexActivity@0");
        map.put("hj://study", "/ft_app/IndexActivity@1");
        map.put("hj://my", "/ft_app/IndexActivity@2");
        map.put("hj://ucenter/login", "/app/ui/user/LoginActivity");
        map.put("hj://ucenter/register", "/app/ui/user/MessageLoginActivity");
        map.put("hj://mall/order/detail", "/app/ui/user/OrderDetailActivity");
        map.put("hj://mall/order/list", "/app/ui/user/MyOrderActivity");
        map.put("hj://mall/goods/detail/entity", "/app/ui/home/EntityShopDetailActivity");
        map.put("hj://mall/goods/detail/virtual", "/app/ui/home/ClassShopDetailActivity");
        // No "@" suffix, so this path is opened without an "f" list.
        map.put("hj://goods/list", "/ft_app/IndexActivity");
        map.put("hj://message/list", "/app/ui/user/CommonActivity@1013");
        map.put("hj://message/detail", "/app/ui/message/MessageDetailActivity");
        // Video and voice share one entry. Links with "?" after either base are caught earlier by
        // the course-id branches, so only the bare links reach this entry.
        map.put("hj://course/detail/video", "/app/ui/user/CommonActivity@1040");
        map.put("hj://course/detail/voice", "/app/ui/user/CommonActivity@1040");
        map.put("hj://activity/detail", "/app/ui/home/ActivityApplyWebViewActivity");
        map.put("hj://mall/invoice", "/app/ui/user/CommonActivity@1055");
    }

    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Handles one link end to end. Each special pattern below returns once handled, so their order
     * decides which branch wins when a link matches more than one.
     */
    public static void goToRouterActivity(String router) {
        if (!TextUtils.isEmpty(router)) {

            if (router.contains(".pdf")) {
                Router.jumpOfficeFileActivity(null,router,"");
                return;
            }

            if (router.contains("hj://tiku/ask/question?questionId")){
                try {
                    String examId = "";
                    String testId = "";

                    String routerStr[] = router.split("\\?")[1].split("&");
                    for (int x = 0; x < routerStr.length; x++) {
                        // A matching key with no "=" makes data[1] throw; the catch below shows
                        // the exception message as a toast.
                        String data[] = routerStr[x].split("=");
                        String key = data[0];
                        if (key.equals("examId")){
                            examId = data[1];
                        }else if (key.equals("testQuestionId")){
                            testId = data[1];
                        }
                    }

                    if (TextUtils.isEmpty(examId) || TextUtils.isEmpty(testId)){
                        ToastUtils.show("信息丢失");
                        return;
                    }

                    ARouterUtils.gotoQuetionAskDetailActivity(examId,testId,"提问详情");

                }catch (Exception e){
                    ToastUtils.show(e.getMessage());
                }
                return;
            }


            if (router.contains("hj://study/ask/question?questionSheet")){
                try {
                    // Splits on every "=" and keeps the piece after the first one. So
                    // "...?questionSheet=42" yields "42", and "...?questionSheet=42&a=1" yields
                    // "42&a".
                    String data[] = router.split("[=]");
                    String questionSheet = data[1];
                    AskBean askBean = new AskBean();
                    askBean.setQuestionSheet(questionSheet);
                    askBean.setSingleGet(true);
                    ARouterUtils.gotoCourseAskDetailActivity(askBean);

                }catch (Exception e){
                    ToastUtils.show(e.getMessage());
                }

                return;
            }

            // Uses startsWith, so the link must begin exactly with this prefix, unlike the
            // contains checks around it.
            if (router.startsWith("hj://mall/express/detail?id=")) {
                try {
                    String data[] = router.split("[=]");
                    String id = data[1];
                    Router.jumpLogisticsDetailsActivity(id);
                } catch (Exception e) {
                    ToastUtils.show(e.getMessage());
                }
                return;
            }

            if (router.contains("hj://message/detail?category=6")) {
                ARouterUtils.gotoCommonActivity(1013);
                return;
            }

            if (router.contains("hj://course/detail/video?")) {
                // Course id extraction is left to StringUtil; when it yields an empty id, nothing
                // opens and the method still returns.
                String courseId = StringUtil.getCourseId(router);
                if (!TextUtils.isEmpty(courseId)) {
                    ARouterUtils.goVideoDetailActivity(courseId);
                }
                return;
            }


            if (router.contains("hj://course/detail/voice?")) {
                String courseId = StringUtil.getCourseId(router);
                if (!TextUtils.isEmpty(courseId)) {
                    ARouterUtils.goVideoDetailActivity(courseId);
                }
                return;
            }


            // Any course test link opens the main screen at index 2, ignoring its query.
            if (router.contains("hj://course/test?")) {
                ARouterUtils.gotoMainActivity(2);
                return;
            }

            if (router.contains("hj://crm/customer/service")) {
                String jobnoId ;
                try {
                    // getQueryParameter gives null when "jobnoId" is absent, and that null is
                    // passed on as is.
                    Uri uri = Uri.parse(router);
                    jobnoId = uri.getQueryParameter("jobnoId");
                    Router.jumpCustomerServiceActivity(null,jobnoId);

                }catch (Exception e){
                    ToastUtils.show(e.getMessage());
                }

                return;
            }


            if (router.contains("hj://tiku/course/placement-test")) {
                String courseId ;
                try {
                    Uri uri = Uri.parse(router);
                    courseId = uri.getQueryParameter("courseId");
                    Router.jumpFindBottomTestActivity(courseId);

                }catch (Exception e){
                    ToastUtils.show(e.getMessage());
                }
                return;
            }

            String url = "";
            Bundle bundle = new Bundle();
            if (router.contains("?")) {
                String urlPact[] = router.split("\\?");
                // split always returns at least one element, so this test is always true; a
                // trailing "?" with nothing after it leaves a single element and no parameters
                // are read.
                if (urlPact.length > 0) {
                    url = urlPact[0];
                    String parameters[] = urlPact.length > 1 ? urlPact[1].split("&") : new String[0];
                    ArrayList<String> parametersList = new ArrayList<>();
                    for (int x = 0; x < parameters.length; x++) {
                        // Only the text between the first and second "=" is kept, so "a=b=c"
                        // contributes "b".
                        String values[] = parameters[x].split("=");
                        // A parameter with no "=" or an empty value is kept as an empty string so
                        // later values keep their positions.
                        String value = values.length > 1 ? values[1] : "";
                        parametersList.add(value);
                    }
                    if (parametersList.size() > 0) {
                        bundle.putStringArrayList("p", parametersList);
                    }
                }
            } else {
                url = router;
            }

            if (RouterMap.getInstance().getMap().containsKey(url)) {
                String path = RouterMap.getInstance().getMap().get(url);
                if (!TextUtils.isEmpty(path)) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // the part after "@" carries extra arguments for the target page
                    if (path.contains("@")) {
                        // Trace: "/app/ui/user/CommonActivity@1040" gives path
                        // "/app/ui/user/CommonActivity" and "f" = ["1040"]; each further "@" adds
                        // one more entry.
                        String array[] = path.split("@");
                        path = array[0];
                        for (int x = 1; x < array.length; x++) {
                            arrayList.add(array[x]);
                        }
                    }
                    if (arrayList.size() > 0) {
                        bundle.putStringArrayList("f", arrayList);
                    }
                    // Both lists travel in one bundle under "parameters", and navigation starts
                    // from the top activity returned by LifecycleUtils.
                    ARouter.getInstance()
                            .build(path)
                            .withBundle("parameters", bundle)
                            .navigation(LifecycleUtils.getTopAct());

                } else {
                    //空的
                    ARouterUtils.gotoMainActivity();
                }
            } else {
                // Base link not in the table.
                ARouterUtils.gotoMainActivity();
            }
        } else {
            // Null or empty link.
            ARouterUtils.gotoMainActivity();
        }
    }


    /**
     * Builds the table on first call only. The second null check inside the lock stops two racing
     * threads from each building one.
     */
    public static RouterMap getInstance() {
        if (routerMap == null) {
            synchronized (RouterMap.class) {
                if (routerMap == null) {
                    routerMap = new RouterMap();
                }
            }
        }
        return routerMap;
    }

    /**
     * Exact key match only, so a link that still carries its "?query" is not found.
     */
    public boolean hasExist(String router) {
        if (map.containsKey(router)) {
            return true;
        }
        return false;
    }
}
