package com.quamemex.fq.question.ui.answerreport

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityAnswerReportBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.seconds2Date
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * 答题小结: the score of a submitted paper. Opened after submitting with the paper's log
 * ("examLog"), or from the answer record with its history ("history"), whose log is then read
 * from storage.
 */
@Route(path = RConfig.FtQuestion.AnswerReportActivity)
class AnswerReportActivity : MActivity<ActivityAnswerReportBinding>() {

    override val di by subDI(closestDI()) { import(AnswerReportDIModule) }
    override val layoutId: Int = R.layout.activity_answer_report
    override val viewModel: AnswerReportViewModel by instance()

    override fun initView() {
        // A log passed in is shown at once; only without one is the history's log loaded.
        val examLog: UserExamLog? = intent.getParcelableExtra("examLog")
        // Observed before loadData, so a result posted by the load reaches showReport.
        observe(viewModel.liveResult) { showReport(it) }
        if (examLog != null) {
            showReport(examLog)
        } else {
            // Null when neither extra was given.
            viewModel.history = intent.getSerializableExtra("history") as UserCourseLog.History?
            viewModel.loadData(true)
        }
    }

    private fun showReport(log: UserExamLog) {
        binding.root.findViewById<TextView>(R.id.tv_report_exam).text = log.examName
        // toPlainString prints a score without an exponent, e.g. 1E+2 as 100.
        binding.root.findViewById<TextView>(R.id.tv_report_score).text =
            getString(R.string.question_report_score, log.totalScore.toPlainString(), log.queTotalScore.toPlainString())
        binding.root.findViewById<TextView>(R.id.tv_report_count).text = getString(
            R.string.question_report_count,
            log.totalCorrectCount,
            log.totalErrorCount,
            log.totalUnanswered,
            if (log.totalQueCount > 0) log.getAccuracy() else 0.0
        )
        binding.root.findViewById<TextView>(R.id.tv_report_time).text =
            getString(R.string.question_report_time, log.consumeTime.seconds2Date())
    }
}
