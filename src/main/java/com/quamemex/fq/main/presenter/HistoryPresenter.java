/*
 * Loads the user's study history a page at a time through LearnModel and flattens it for the view.
 * It also deletes history entries through LearnModel, and fetches course info and saves a visitor
 * record through HomeModel. The server groups records by day, and getSystemData marks each day's
 * first and last records with the day title and start/end flags before passing one flat list. The
 * page field is sent with each history request and replaced by the page number the server returns.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.HistoryContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.HistoryBean;
import com.quamemex.fq.main.bean.StudyRecordsBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.model.LearnModel;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryPresenter extends BasePresenter<HistoryContract.IHistoryView> {
    private HistoryContract.IHistoryView mView;
    private LearnModel mLearnModel;
    public String courseId = "";
    /**
     * Sent as the page parameter. It starts at 1, and after each non-empty load it takes the value
     * from data.getPage(); it is not incremented here.
     */
    public int page = 1;
    private HomeModel homeModel;

    public HistoryPresenter() {
        this.mLearnModel = new LearnModel();
        this.homeModel = new HomeModel();
    }

    public void setCourseId(String id) {
        this.courseId = id;
    }

    public void getSystemData() {
        if (checkView()) return;
        mView = getView();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", "1");
        BaseRxObserver<HistoryBean> observer = new BaseRxObserver<HistoryBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(HistoryBean data) {

                if (data == null || data.getResults() == null || data.getResults().size() == 0) {
                    // Emptiness is judged with the view's page, not this presenter's page field.
                    // An empty first page shows the empty state, while a later empty page only
                    // reports that there is no more data.
                    if (mView.getPage() == 1) {
                        mView.showEmpty();
                    } else {
                        mView.showNoMoreData();
                    }
                } else {
                    List<StudyRecordsBean> records = new ArrayList<>();
                    List<HistoryBean.ResultsBean> resultsList = data.getResults();
                    for (int i = 0; i < resultsList.size(); i++) {
                        HistoryBean.ResultsBean resultsBean = resultsList.get(i);
                        // Each day group is flattened in order. For a day with records A, B, C,
                        // record A gets the day as its item title and start set, C gets end set,
                        // and A, B, C are appended. A day with a single record gets the title,
                        // start and end on that one object.
                        String day = resultsBean.getDay();

                        List<StudyRecordsBean> studyRecords = resultsBean.getStudyRecords();
                        StudyRecordsBean firstRecord = studyRecords.get(0);
                        firstRecord.setItemTitle(day);
                        firstRecord.setStart(true);

                        StudyRecordsBean lastRecord = studyRecords.get(studyRecords.size() - 1);
                        lastRecord.setEnd(true);

                        studyRecords.remove(0);
                        studyRecords.add(0, firstRecord);

                        studyRecords.remove(studyRecords.size() - 1);
                        studyRecords.add(lastRecord);

                        records.addAll(studyRecords);
                    }
                    // The view receives the records of every day in one list, in the order the
                    // server returned the days.
                    mView.getHistorySuccess(records);
                    page = data.getPage();
                }
            }
        };
        mLearnModel.getHistoryData(map, observer);
        addDisposable(observer);

    }

    /**
     * 删除观看历史
     */
    public void deleteStudyHistory(HashMap<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.deleteStudyHistorySuccess();
            }
        };
        mLearnModel.deleteStudyHistory(map, observer);
        addDisposable(observer);
    }


    public void getCourseInfo(Map<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<CourseInfoBean> observer = new BaseRxObserver<CourseInfoBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // A failure passes no message to the view, unlike the other requests in this
                // presenter.
                mView.showCourseInfoFail();
            }

            @Override
            protected void onLoadSuccess(CourseInfoBean data) {
                mView.showCourseInfoSuccess(data);
            }
        };
        homeModel.getCourseInfo(map, observer);
        addDisposable(observer);
    }

    public void saveVisior(HashMap<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.saveVisiorFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {
                mView.saveVisiorSuccess(data);
            }

            // Overrides onError without calling super, so thrown errors only show a toast of their
            // message; load failures still go to saveVisiorFailed.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.saveVisitor(map, observer);
        addDisposable(observer);
    }


}
