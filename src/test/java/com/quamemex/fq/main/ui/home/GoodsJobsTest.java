package com.quamemex.fq.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hj.jinkao.afp_project.testing.AppTestCase;
import com.quamemex.fq.learn.ui.livepage.LivePageActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.common.CommonActivity;
import com.quamemex.fq.main.ui.home.activity.ClassShopDetailActivity;
import com.quamemex.fq.main.ui.home.activity.EntityShopDetailActivity;
import com.quamemex.fq.main.ui.msg.activity.MsgDetailActivity;
import com.quamemex.fq.main.ui.user.activity.PayActivity;
import com.quamemex.fq.main.ui.home.activity.Classify2LevelActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.other.WebJobsTest;
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData;
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo;
import com.quamemex.fq.main.database.table.MsgUserVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The goods detail pages, opened by their links and the live room's cart, against the backend stand-in. */
public class GoodsJobsTest extends AppTestCase {
    private static final String C1 = "afp0000000000000000000000video01", C2 = "afp0000000000000000000000video02";

    /** Follows a goods link (as push messages, web pages and the Flutter home do) and opens the page it starts. */
    private static Activity follow(String link, Class<? extends Activity> page) throws Exception {
        RouterMap.goToRouterActivity(link);
        return open(waitForStart(page));
    }

    /** Lays the screen out at 720x1280 and finds a shown text there. */
    private static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return find(root, text) != null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The page's view of this id, outside its lists (the class page's lecturer footer, a list row,
     * repeats the page's ids in a hidden block).
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity page, int id) {
        return (T) byId(page.getWindow().getDecorView(), id);
    }

    private static View byId(View v, int id) {
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byId(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Activity page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** The decor of the shown dialog that holds a view of this id. */
    private static View dialogWith(int id) {
        View[] found = new View[1];
        waitUntil("a dialog with " + id, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A tap past the screens' fast-click guards, which read the real clock. */
    private static void tap(View v) {
        pass(1100);
        v.performClick();
        pass(50);
    }

    /** The class goods page of g1 from its link, once its goods and catalogue are in. */
    private static Activity classGoods() throws Exception {
        logIn();
        Activity page = follow("hj://mall/goods/detail/virtual?goodsId=g1", ClassShopDetailActivity.class);
        waitUntil("the goods and catalogue", () -> shows(page.getWindow().getDecorView(), "第一章 金融理财概述"));
        return page;
    }

    /** The page's lecturers, at its end (the list scrolled there): their list. */
    private static RecyclerView lecturers(Activity page) {
        ((AppBarLayout) view(page, R.id.appbar)).setExpanded(false, false);
        RecyclerView list = view(page, R.id.recycler_view);
        waitUntil("the lecturers", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(page.getWindow().getDecorView(), "王老师");
        });
        View v = find(page.getWindow().getDecorView(), "李老师");
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    private static JsonObject state(String key) {
        return backend().data().getAsJsonObject(key);
    }

    /** The home banner's indicator, for a banner of three pages: one dot a page, however often it is measured. */
    @Test
    public void theHomeBannerIndicatorShowsOneDotAPage() {
        com.quamemex.fq.main.helper.HomePageIndicator dots = new com.quamemex.fq.main.helper.HomePageIndicator(org.robolectric.RuntimeEnvironment.getApplication());
        dots.onPageChanged(3, 0);
        for (int i = 0; i < 3; i++) dots.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(3, dots.getChildCount());
    }

    @Test
    public void theClassGoodsLinkShowsItsSkuCatalogueAndLecturers() throws Exception {
        Activity page = classGoods();
        assertEquals("AFP金融理财基础 网课", text(page, R.id.tv_title));
        assertEquals("1,980", text(page, R.id.tv_money));
        assertTrue(shows(page.getWindow().getDecorView(), "第二章 货币时间价值"));
        assertEquals(2, lecturers(page).getAdapter().getItemCount()); // at the page's end
        assertEquals("g1", state("goodsState").getAsJsonArray("visits").get(0).getAsJsonObject().get("key").getAsString());
    }

    @Test
    public void thePhysicalGoodsLinkShowsItsGoods() throws Exception {
        logIn();
        Activity page = follow("hj://mall/goods/detail/entity?goodsId=g2", EntityShopDetailActivity.class);
        waitUntil("the goods", () -> shows(page.getWindow().getDecorView(), "AFP教材 纸质版,1件"));
        assertEquals("128", text(page, R.id.tv_money));
        waitUntil("its coupons", () -> shows(page.getWindow().getDecorView(), "使用优惠券预计减少 ¥20.00元"));
        assertTrue(shows(page.getWindow().getDecorView(), "全国包邮"));
    }

    @Test
    public void theLiveRoomsCartRowOpensItsClassGoodsWithTheBuyDialog() throws Exception {
        logIn();
        WatListInfo ware = new WatListInfo();
        ware.setCourseId(C1);
        ware.setCoursewareId("lv1");
        ware.setState(1);
        ware.setTypeId("5");
        CourseInfoData course = new CourseInfoData();
        course.setCourseId(C1);
        course.setCourseName("AFP金融理财基础");
        course.setType(1);
        course.setLiveCoursewareId("lv1");
        ARouterUtils.gotoLiveDetailActivity(ware, course);
        LivePageActivity room = open(waitForStart(LivePageActivity.class));
        View car = room.findViewById(R.id.car);
        waitUntil("the room's cart", car::isShown);
        car.performClick();
        RecyclerView rows = dialogWith(R.id.vp).findViewById(R.id.list);
        waitUntil("the cart's goods", () -> rows.getAdapter().getItemCount() >= 2 && rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity page = open(waitForStart(ClassShopDetailActivity.class));
        waitUntil("the goods", () -> "AFP金融理财基础 网课".equals(text(page, R.id.tv_title)));
        View buy = dialogWith(R.id.flow); // opened at once, the goods' skus to choose
        assertTrue(shows(buy, "AFP金融理财基础 网课+教材"));
    }

    @Test
    public void aCouponReceivedOnTheGoodsPageIsOfferedOnThePayPageThatBuyOpens() throws Exception {
        Activity page = classGoods();
        waitUntil("the coupons", () -> shows(page.getWindow().getDecorView(), "使用优惠券预计减少"));
        view(page, R.id.ll_coupon).performClick();
        View coupons = dialogWith(R.id.rv_list);
        waitUntil("the new coupon", () -> shows(coupons, "网课立减50"));
        View row = find(coupons, "网课立减50");
        while (row.findViewById(R.id.tv_at_once) == null) row = (View) row.getParent();
        TextView receive = row.findViewById(R.id.tv_at_once);
        assertEquals("领取", receive.getText().toString());
        receive.performClick();
        waitUntil("received", () -> shows(coupons, "已领取"));
        coupons.findViewById(R.id.iv_close).performClick();

        tap(view(page, R.id.tv_at_once_pay));
        tap(dialogWith(R.id.flow).findViewById(R.id.tv_at_once_pay));
        Activity pay = open(waitForStart(PayActivity.class));
        waitUntil("the sku on the pay page", () -> shows(pay.getWindow().getDecorView(), "AFP金融理财基础 网课"));
        view(pay, R.id.ll_coupon).performClick();
        Activity offered = open(org.robolectric.Shadows.shadowOf(pay).getNextStartedActivityForResult().intent);
        waitUntil("the coupon offered", () -> shows(offered.getWindow().getDecorView(), "网课立减50"));
    }

    @Test
    public void followingALecturerAndCancelling() throws Exception {
        View follow = lecturers(classGoods()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention);
        tap(follow);
        waitUntil("followed", follow::isSelected);
        assertEquals("[20001]", state("goodsState").getAsJsonObject("follows").get("10001").toString());
        tap(follow);
        waitUntil("cancelled", () -> !follow.isSelected());
        assertEquals("[]", state("goodsState").getAsJsonObject("follows").get("10001").toString());
    }

    @Test
    public void kefuOpensTheChatWithStaff() throws Exception {
        Activity page = classGoods();
        tap(view(page, R.id.kefu));
        Intent chat = waitForStart(MsgDetailActivity.class);
        MsgUserVo staff = (MsgUserVo) chat.getSerializableExtra("data");
        assertEquals("kf1", staff.getUserId());
        assertEquals("客服小王", staff.getUserName());
    }

    @Test
    public void aChosenSkuAddedToTheCartIsListedThere() throws Exception {
        Activity page = classGoods();
        tap(view(page, R.id.tv_add_buy_car));
        View choose = dialogWith(R.id.flow);
        find(choose, "AFP金融理财基础 网课").performClick(); // the page's sku, chosen: off
        find(choose, "AFP金融理财基础 网课+教材").performClick();
        choose.findViewById(R.id.tv_at_once_pay).performClick();
        waitUntil("the cart's count", () -> "1".equals(text(page, R.id.tv_buy_num)));
        assertEquals("添加购物车成功!", WebJobsTest.toast());

        tap(view(page, R.id.rl_buy_car));
        Activity cart = open(waitForStart(CommonActivity.class));
        waitUntil("the cart", () -> shows(cart.getWindow().getDecorView(), "AFP金融理财基础 网课+教材"));
        JsonArray rows = state("payState").getAsJsonObject("carts").getAsJsonArray("10001");
        assertEquals(1, rows.size());
        assertEquals("s4", rows.get(0).getAsJsonObject().get("skuId").getAsString());
    }

    @Test
    public void theFreeGoodsFreeStudyOpensItsCourseAsBought() throws Exception {
        logIn();
        Activity page = follow("hj://mall/goods/detail/virtual?goodsId=g3", ClassShopDetailActivity.class);
        waitUntil("the free goods", () -> "免费学习".equals(text(page, R.id.tvGoLearn)) && view(page, R.id.tvGoLearn).isShown());
        assertEquals("免费", text(page, R.id.tv_money));
        tap(view(page, R.id.tvGoLearn));
        waitUntil("the course opened", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已经为您成功开课"));
        JsonElement opened = state("learnOpened").get("10001");
        assertTrue(opened.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(C2)));
        JsonObject order = state("payState").getAsJsonObject("orders").getAsJsonArray("10001").get(0).getAsJsonObject();
        assertEquals(1, order.get("state").getAsInt());

        Activity again = follow("hj://mall/goods/detail/virtual?goodsId=g3", ClassShopDetailActivity.class);
        waitUntil("the goods, bought", () -> "去学习".equals(text(again, R.id.tvGoLearn)) && view(again, R.id.tvGoLearn).isShown());
    }

    @Test
    public void goodsTheStandInLacksShowTheirPagesError() throws Exception {
        logIn();
        Activity page = follow("hj://mall/goods/detail/virtual?goodsId=g9", ClassShopDetailActivity.class);
        waitUntil("the error", () -> "商品不存在或已下架".equals(WebJobsTest.toast()));
        assertFalse(page.isFinishing());
        assertFalse(view(page, R.id.tvGoLearn).isShown());
        org.robolectric.shadows.ShadowToast.reset();
        Activity entity = follow("hj://mall/goods/detail/entity?goodsId=g9", EntityShopDetailActivity.class);
        waitUntil("the error", () -> "商品不存在或已下架".equals(WebJobsTest.toast()));
        assertFalse(entity.isFinishing());
    }

    @Test
    public void theClassGoodsCouponLineNamesTheLargestSaving() throws Exception {
        Activity page = classGoods(); // its coupons to receive: ¥200 off, then ¥50 off
        waitUntil("its coupons", () -> shows(page.getWindow().getDecorView(), "使用优惠券预计减少 ¥200.00元"));
    }

    @Test
    public void aCategoryPageKeepsItsCategoryWhenItsScreenIsRecreated() throws Exception {
        java.util.List<String> asked = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        backend().on("front/mall/index/getGoodsByCategoryId.php", call -> {
            asked.add(call.param("queryType") + ":" + call.param("categoryId"));
            return new JsonObject();
        });
        com.quamemex.fq.main.bean.IntentClassify2LevelActivity tab = new com.quamemex.fq.main.bean.IntentClassify2LevelActivity();
        tab.setCategoryId("k1");
        ARouterUtils.gotoClassify2LevelActivity(new java.util.ArrayList<>(java.util.Collections.singletonList(tab)));
        org.robolectric.android.controller.ActivityController<Classify2LevelActivity> screen = org.robolectric.Robolectric
                .buildActivity(Classify2LevelActivity.class, waitForStart(Classify2LevelActivity.class)).setup();
        waitUntil("the category's goods", () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return !asked.isEmpty(); });
        assertEquals("[0:k1]", asked.toString());
        asked.clear();
        screen.recreate();   // as on a rotation: the page comes back through its no-argument constructor
        long settled = System.currentTimeMillis() + 2000; // every page that comes back has asked by then
        waitUntil("the goods again", () -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return System.currentTimeMillis() > settled && !asked.isEmpty(); });
        assertTrue(asked.toString(), asked.stream().allMatch("0:k1"::equals));
    }

    /** An activity of the list's reply (the fields ActivityBean reads); times in seconds. */
    private static JsonObject activity(int status, long registerEnd, long end) {
        JsonObject a = new JsonObject();
        a.addProperty("activityCode", "ac1");
        a.addProperty("title", "理财沙龙");
        a.addProperty("status", status);
        a.addProperty("participateStatus", "0");
        a.addProperty("registerEndTime", registerEnd);
        a.addProperty("endTime", end);
        return a;
    }

    @Test
    public void anActivityThatHasEndedKeepsNoLabelOfTheRowItsViewShowedBefore() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        java.util.concurrent.atomic.AtomicReference<JsonObject> row = new java.util.concurrent.atomic.AtomicReference<>(activity(1, now + 3600, now + 7200));
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        backend().on("front/activity/activity_list.php", call -> {
            asked.incrementAndGet();
            JsonObject data = new JsonObject();
            JsonArray results = new JsonArray();
            results.add(row.get());
            data.add("results", results);
            return data;
        });
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/ui/home/MoreShaLongActivity").navigation();
        Activity screen = open(waitForStart(com.quamemex.fq.main.ui.home.activity.MoreShaLongActivity.class));
        waitUntil("the open activity", () -> {
            TextView tag = screen.findViewById(R.id.tv_activity_tag);
            return tag != null && "立即报名".contentEquals(tag.getText());
        });
        TextView tag = screen.findViewById(R.id.tv_activity_tag);
        row.set(activity(7, now - 7200, now - 3600)); // meanwhile it has ended: the row opens its review
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's refresh header has gone
        int loads = asked.get();
        assertTrue("the list is pulled to refresh", pull.autoRefresh());
        waitUntil("the list loaded again", () -> asked.get() > loads && pull.getState() != com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // its rows laid out again
        assertTrue("the row's view is bound again", tag == screen.findViewById(R.id.tv_activity_tag));
        // the tag as a fresh row of the list has it, not the registration label of the row before
        TextView fresh = android.view.LayoutInflater.from(screen).inflate(R.layout.adapter_activity_item, null).findViewById(R.id.tv_activity_tag);
        assertEquals(fresh.getText().toString(), tag.getText().toString());
        assertEquals(fresh.isEnabled(), tag.isEnabled());
    }

    @Test
    public void theNativeHomeLetsGoOfItsPlayListenersWhenDestroyed() {
        java.util.List<?> play = com.quamemex.fq.main.listener.AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        java.util.List<?> small = com.quamemex.fq.main.listener.SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
        java.util.List<Object> before = new java.util.ArrayList<>(play);
        before.addAll(small);
        // no route or caller opens it in this build (the home is the Flutter page): it is opened directly
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication(); // it binds MainService: the system hands over its binder
        com.quamemex.fq.MainService service = org.robolectric.Robolectric.buildService(com.quamemex.fq.MainService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, com.quamemex.fq.MainService.class), service.onBind(new Intent()));
        org.robolectric.android.controller.ActivityController<com.quamemex.fq.main.ui.home.activity.MainActivity> home =
                org.robolectric.Robolectric.buildActivity(com.quamemex.fq.main.ui.home.activity.MainActivity.class).setup();
        java.util.List<Object> added = new java.util.ArrayList<>(play);
        added.addAll(small);
        added.removeAll(before);
        assertFalse("the home adds its listeners", added.isEmpty());
        home.pause().stop().destroy();
        for (Object listener : added) {
            assertFalse("a listener of the destroyed home stays held", play.contains(listener) || small.contains(listener));
        }
    }
}
