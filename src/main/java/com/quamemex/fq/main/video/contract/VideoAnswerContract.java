/*
 * Declares a view, extending IBaseView, whose one added callback receives a list of
 * VideoAnswerQuestionBean items.
 */
package com.quamemex.fq.main.video.contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.VideoAnswerQuestionBean;

import java.util.List;

public interface VideoAnswerContract {
    public interface IVideoAnswerView extends IBaseView {
        void showVideoAnswerQuestionSuccess(List<VideoAnswerQuestionBean> videoAnswerQuestionList);
    }
}
