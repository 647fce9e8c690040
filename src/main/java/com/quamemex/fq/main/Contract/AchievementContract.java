/*
 * One callback delivers the loaded list of achievement entries on top of the base view methods.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.AchievementBean;

import java.util.List;

public interface AchievementContract {
    interface IAchievementView extends IBaseView {
        void getMyAchievementSuccess(List<AchievementBean.AchievementListBean> achievementListBeans);
    }
}
