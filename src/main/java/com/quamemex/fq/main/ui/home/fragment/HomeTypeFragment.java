/*
 * Lists courses or goods of one kind, chosen by the type argument, in a refreshable list whose
 * layout can switch between one and two columns. newInstance stores type and skuIdList in the
 * arguments and getBundle reads them back. initData then sets the host title and sends the
 * matching presenter request, while the base list fragment obtains its adapter and layout manager
 * from getAdapter and getAdapterManger. initListener wires item clicks to the adapter in use, and
 * switchType flips the layout and rewires it. showCourseInfoSuccess prepares the players from the
 * first leaf node before opening the detail screen.
 */
package com.quamemex.fq.main.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.HomeTypeContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.helper.NodeHelper;
import com.quamemex.fq.main.presenter.HomeTypePresenter;
import com.quamemex.fq.main.ui.home.activity.HomeTypeActivity;
import com.quamemex.fq.main.ui.home.adapter.HotClassAdapter;
import com.quamemex.fq.main.ui.home.adapter.NewClassAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 描述:按类型展示的课程和商品列表
 */
public class HomeTypeFragment extends BasePresenterListFragment<HomeTypePresenter, HomeTypeContract.IHomeTypeView,
        HomeCourseBean>
        implements HomeTypeContract.IHomeTypeView{


    /**
     * newClassAdapter serves the one-column list and hotClassAdapter the two-column grid;
     * getAdapter assigns whichever the current layout needs, so only that one is certain to be
     * set.
     */
    private NewClassAdapter newClassAdapter;
    private HotClassAdapter hotClassAdapter;
    /**
     * Values 3 to 7 are handled in initData as well; any other value leaves both the title and the
     * data untouched.
     */
    private int type;//0-财商课 1-理财课 2-周边
    /**
     * Set by initData only for types 0 to 2 and sent as the categoryId request parameter.
     */
    private String categoryId;//分类的id
    private String skuIdList;//优惠券
    /**
     * Read by getAdapter, getAdapterManger and initListener, and flipped only by switchType.
     */
    private boolean isGridLayout = false;//是否为两列显示
    private CourseInfoBean courseInfoBean;

    public static HomeTypeFragment newInstance(int type, String skuIdList) {
        HomeTypeFragment fragment = new HomeTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("skuIdList", skuIdList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        if (bundle != null) {
            // getInt returns 0 for a missing key, and the field already defaults to 0, so without
            // arguments the fragment behaves as type 0.
            type = bundle.getInt("type");
            skuIdList = bundle.getString("skuIdList");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initListener() {
        // Open courses (type 7) go to the video detail screen by course id, and every other type
        // goes to the goods detail page. Each path attaches to the grid or list adapter according
        // to isGridLayout, since that is the one getAdapter last created.
        if (type == 7) {
            if (isGridLayout) {
                hotClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (isFastClick()) {
                            return;
                        }
                        if (AppUtils.checkLogin()) {
                            return;
                        }
                        ARouterUtils.goVideoDetailActivity(HomeTypeFragment.this.getActivity(),hotClassAdapter.getData().get(position).getCourseId(),null,2019);
                    }
                });
            } else {
                newClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (isFastClick()) {//快速点击的情况下返回
                            return;
                        }
                        if (AppUtils.checkLogin()) {//判断用户有没有登录
                            return;
                        }

                        ARouterUtils.goVideoDetailActivity(HomeTypeFragment.this.getActivity(),newClassAdapter.getData().get(position).getCourseId(),null,2019);
                    }
                });
            }
            return;
        }
        if (isGridLayout) {
            hotClassAdapter.setOnItemClickListener((adapter, view, i) -> {
                if (isFastClick()) {
                    return;
                }
                HomeCourseBean bean = hotClassAdapter.getData().get(i);
                ARouterUtils.toGoodsDetail(Integer.valueOf(bean.getType()),bean.getGoodsId());
            });
        } else {
            newClassAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (isFastClick()) {
                    return;
                }
                HomeCourseBean bean = newClassAdapter.getData().get(position);
                ARouterUtils.toGoodsDetail(Integer.valueOf(bean.getType()),bean.getGoodsId());
            });
        }

    }

    @Override
    protected void initData() {
        // Returns when detached, because every branch below casts getActivity() to
        // HomeTypeActivity; the host must be that activity or the cast throws.
        if (getActivity() == null){
            return;
        }
        // Types 0 to 2 differ only in category id and title and share getCourseListData, and type
        // 3 queries coupon goods by skuIdList. Types 4 to 7 build page and size maps, with
        // queryType 2 for hot courses and 1 for type 6.
        if (type == 0) { //财商课
            categoryId = "aadb42a938e14131ac9bbba84ad7682f";
            ((HomeTypeActivity) getActivity()).setTitleName("财商课");
            getCourseListData();
        } else if (type == 1) { //理财课
            categoryId = "36472b9d53ec4facafb1c7651783eedd";
            ((HomeTypeActivity) getActivity()).setTitleName("理财课");
            getCourseListData();
        } else if (type == 2) {
            categoryId = "3536916d51bf4d1dabd9198e5414e4b3";
            ((HomeTypeActivity) getActivity()).setTitleName("周边");
            getCourseListData();
        } else if (type == 3) { //商品列表
            ((HomeTypeActivity) getActivity()).setTitleName("商品列表");
            getCouponGoodsListData();
        } else if (type == 4) { //热销课程
            ((HomeTypeActivity) getActivity()).setTitleName("热销课程");
            HashMap<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("size", "15");
            map.put("queryType", "2");
            mPresenter.getHomeCourse(map);
        } else if (type == 5) { //最新课程
            ((HomeTypeActivity) getActivity()).setTitleName("上新");
            HashMap<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("size", "15");
            mPresenter.getHomeNewCourse(map);
        } else if (type == 6) { //最新课程
            ((HomeTypeActivity) getActivity()).setTitleName("新课尝鲜");
            HashMap<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("size", "15");
            map.put("queryType", "1");
            mPresenter.getHomeNewCourse(map);
        }else if (type == 7){
            // Open courses request 10 per page, where the other course lists ask for 15.
            HashMap<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("size", "10");
            ((HomeTypeActivity) getActivity()).setTitleName("公开课");
            mPresenter.getOpenCourse(map);
        }

    }

    private void getCouponGoodsListData() {
        mPresenter.getCouponGoodsList(skuIdList);
    }

    /**
     * Category requests use the key pageNo rather than page and ask for 100 items at a time.
     */
    private void getCourseListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("pageNo", String.valueOf(page));
        map.put("size", "100");
        mPresenter.getCateGoryGoods(map);
    }

    @Override
    protected HomeTypePresenter createPresenter() {
        return new HomeTypePresenter();
    }


    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        // Two columns when isGridLayout is set; otherwise a single vertical column.
        if (isGridLayout) {
            return new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        }
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Builds a new adapter on every call and stores it in the matching field, so the click
        // listener has to be attached again after a switch.
        if (isGridLayout) {
            return hotClassAdapter = new HotClassAdapter();
        }
        return newClassAdapter = new NewClassAdapter();
    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    protected boolean isEnableRefresh() {
        return true;
    }

    @Override
    protected boolean isEnableLoadMore() {
        // Coupon goods come from a single request keyed by skuIdList with no page parameter, so
        // load-more is turned off for type 3 only.
        return type != 3;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        FrameLayout.LayoutParams params  = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves a 7dp gap on the left and right and none at the top and bottom.
        params.setMargins(DisplayUtil.dp2px(7),DisplayUtil.dp2px(0),DisplayUtil.dp2px(7),0);
        return params;
    }

    @Override
    public void autoLoadMore() {

    }

    /**
     * The flag is flipped before toSwitchType, and initListener runs afterwards so it attaches to
     * the adapter field that matches the new flag.
     */
    public void switchType() {
        isGridLayout = !isGridLayout;
        toSwitchType();
        initListener();//预防使用新的adpater没有监听
    }

    @Override
    public void getOpenCoursesSuccess(List<CourseInfoBean> data) {

    }

    @Override
    public void showCourseInfoSuccess(CourseInfoBean data) {
        wrapCoursedata(data);
    }

    @Override
    public void saveVisiorSuccess(VisitorBean visitorBean) {

    }

    @Override
    public void saveVisiorFailed(String failedMessage) {

    }

    /**
     * Remembers the course for gotoDetailInfo, then plays from the first leaf among the nodes
     * NodeHelper builds. For example, if entry 0 is not a leaf and entry 1 is, entry 1 is used. If
     * no node is a leaf, a toast says there is nothing to play (没有可播放的资源) and nothing opens.
     */
    private void wrapCoursedata(CourseInfoBean data) {
        if (data == null){
            return;
        }
        courseInfoBean = data;

        List<Node> parent = NodeHelper.getCourseInfo(data);
        Node node = null;
        for (int i = 0; i < parent.size(); i++) {
            if (parent.get(i).isLeaf()) {
                node = parent.get(i);
                break;
            }
        }

        if (node != null){
            gotoDetailInfo(node);
        }else {
            ToastUtils.show("没有可播放的资源");
        }
    }

    /**
     * Relies on courseInfoBean having been set by wrapCoursedata. Only courses of type 1 also
     * configure the video player, with the course as JSON plus the chosen node. The audio player
     * is tagged with the course and node in every case before the detail screen opens with the
     * course id.
     */
    private void gotoDetailInfo(Node node) {
        //这里是处理播放的资源
        PlayProgressUtil.setIsFirst(true);//设置是第一次进来播放
        if (courseInfoBean.getType() == 1){
            VideoPlayerUtils.getInstance().setCourseInfoBean(GsUtils.getInstance().beanToJson(courseInfoBean));
            VideoPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, node, null);
        }
        AudioPlayerUtils.getInstance().setAudioPlayInfoTag(courseInfoBean, node, null);
        ARouterUtils.goVideoDetailActivity(getActivity(),courseInfoBean.getCourseId(),null,2019);
    }

    /**
     * Opens the detail screen from a list bean alone, setting the first-play flag but configuring
     * neither player; a null bean does nothing.
     */
    private void gotoDetailInfo(HomeCourseBean homeCourseBean){
        if(homeCourseBean == null){
            return;
        }
        PlayProgressUtil.setIsFirst(true);//设置是第一次进来播放

        ARouterUtils.goVideoDetailActivity(getActivity(),homeCourseBean.getCourseId(),null,2019);

    }
}
