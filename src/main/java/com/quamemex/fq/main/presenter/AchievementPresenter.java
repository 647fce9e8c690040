/*
 * Loads the user's achievements through LearnModel and flattens the grouped result into one list
 * for the view, showing the empty state when nothing is found.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AchievementContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AchievementBean;
import com.quamemex.fq.main.model.LearnModel;

import java.util.ArrayList;
import java.util.List;

public class AchievementPresenter extends BasePresenter<AchievementContract.IAchievementView> {

    private AchievementContract.IAchievementView mView;
    private LearnModel learnModel;

    public AchievementPresenter() {
        this.learnModel = new LearnModel();
    }

    /**
     * 获取我的成就
     */
    public void getMyAchievement() {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<List<AchievementBean>> observer = new BaseRxObserver<List<AchievementBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<AchievementBean> data) {
                // Each bean holds its own achievement list, and these are concatenated in order.
                // For example, groups with 3 and 0 entries give a list of 3.
                List<AchievementBean.AchievementListBean> list = new ArrayList<>();
                if (data == null || data.size() == 0) {
                    mView.showEmpty();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        list.addAll(data.get(i).getAchievementList());
                    }

                    // Checked again because every group may be empty: groups with 0 and 0 entries
                    // still end in showEmpty rather than an empty list on screen.
                    if (list.size() == 0) {
                        mView.showEmpty();
                    } else {
                        mView.getMyAchievementSuccess(list);
                    }
                }
            }
        };
        learnModel.getMyAchievement(observer);
        addDisposable(observer);
    }
}
