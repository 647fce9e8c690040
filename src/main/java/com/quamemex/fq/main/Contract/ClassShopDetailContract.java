/*
 * Declares what a course detail view can be told: course details and info with a position, goods
 * details, loading show and hide, cart and free-order results, study and test teacher ids and open
 * flags, teacher info, customer service id, group-buy state, coupons, visitor saving, follow state
 * and bought goods ids. Several operations pair a success callback with a failure one carrying a
 * message.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.GetCourseDetailBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.UserFollowBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.quamemex.fq.main.ui.user.beans.CreateOrderBean;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;

import java.util.List;

public interface ClassShopDetailContract {
    interface IClassShopDetailView extends IBaseView {
        void getCourseDetailSuccess(GetCourseDetailBean getDetailBean, int position);

        void getCourseDetailFailed(String msg);

        void showCourseInfoSuccess(CourseInfoBean mCourseInfo, int position);

        void getGoodsDetailSuccess(EntityShopDetailBean entityShopDetailBean);

        /**
         * showCourseLoading and hideCourseLoading form a pair; a view that shows the first needs
         * the second to leave that state.
         */
        void showCourseLoading();

        void hideCourseLoading();

        void checkSucceed();

        /**
         * Unlike the other failure callbacks, this one receives the course id rather than a
         * message.
         */
        void checkFailed(String courseId);

        void addShopCarSuccess();

        void createFreeOrderSuccess(CreateOrderBean orderBean);

        void showStudyInfoSuccess(LearnBean mLearnBean);

        /**
         * Teacher ids and open flags arrive in separate callbacks for study and for test, four in
         * all.
         */
        void getStudyTeacherIds(List<String> courseTeacherIds);

        void getStudyIsOpen(String studyIsOpen);

        void getTestTeacherIds(List<String> examinationTeacherIds);

        void getTestIsOpen(String testIsOpen);

        void showTeacherInfoSuccess(List<TeacherIntroduceBean> mTeacherInfo);

        void getKeFuIdSuccess(ChatCustomerServicedIdBean chatCustomerServicedIdBean);

        void getKeFuIdFailed(String message);

        void getPingTIsBuy(CommonBean mBean);

        void myShopCarData(List<BuyCarBean> buyCarBean);

        void userReceiveCouponsSuccess();

        void showWXServiceInfo(WxServiceBean bean);

        void getPingTFoundList(List<PinTFoundListBean> listBeans);

        void getGroupingListSucceed(List<GroupingList.GroupingBean> groupingBeans);

        void getUserCouponsReceiveSuccess(DiscountListBean listBean);

        void saveVisiorSuccess(VisitorBean visitorBean);

        void saveVisiorFailed(String msg);

        void userFollowCancelSuccess();

        void userFollowBindSuccess(UserFollowBean bean);

        void getBuyedGoodsIdsSucceed(List<String> goodsIds);
    }
}
