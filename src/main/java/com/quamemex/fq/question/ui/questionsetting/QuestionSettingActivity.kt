/*
 * Shows a question settings screen where two switches and three text-size choices update one
 * cached QSettings object, which is saved after every change. The type extra picks the layout:
 * type 1 shows a finish button, type 0 shows a data repair entry. The repair entry opens an
 * overlay with a tree of courses loaded by the view model. Tapping a node either expands or
 * collapses it, or, when no rows change, asks for confirmation and calls fixData with that node's
 * course id and version. On destroy the whole settings object is uploaded as JSON, and type 1 also
 * signals QWebRender.
 */
package com.quamemex.fq.question.ui.questionsetting

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.ActivityQuestionSettingBinding
import com.quamemex.fq.question.ui.questionlib.adapter.QuestionLibCourseAdapter
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.settings.QSettings
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache
import com.welvoria.ll.git.mvvm.extras.observe

import com.lxj.xpopup.XPopup

import org.kodein.di.Copy
import org.kodein.di.instance
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

@Route(path = RConfig.FtQuestion.QuestionSettingActivity)
class QuestionSettingActivity : MActivity<ActivityQuestionSettingBinding>() {
    @JvmField
    @Autowired
    var type = 0//1 显示设置完毕按钮 0 显示数据修复入口


    /**
     * The child container imports QuestionSettingDIModule on top of the closest container, and the
     * view model below is resolved from it.
     */
    override val di by subDI(closestDI(), copy = Copy.NonCached) { import(QuestionSettingDIModule) }
    override val viewModel: QuestionSettingViewModel by instance()
    override val layoutId: Int
        get() = R.layout.activity_question_setting


    lateinit var popAdapter: QuestionLibCourseAdapter
    /**
     * Read once from QSettingsCache; when nothing is cached, a default QSettings is saved first,
     * so every later save and the upload in onDestroy act on this one instance.
     */
    private val qSettings by lazy {
        QSettingsCache.getSetting() ?: QSettings().also {
            with(QSettingsCache) { it.save() }
        }
    }

    override fun initView() {
        binding.tvSize1.setOnClickListener { clickSize(0) }
        binding.tvSize2.setOnClickListener { clickSize(1) }
        binding.tvSize3.setOnClickListener { clickSize(2) }
        // Any type other than 0 or 1 leaves these views as the layout defines them.
        if (type == 1) {
            binding.consNextRemark.visibility = View.VISIBLE
            binding.nextStepBtn.text = "设置完毕"
            binding.llFixData.visibility = View.GONE
            binding.tvFixDataTip.visibility = View.GONE
        } else if (type == 0) {
            binding.consNextRemark.visibility = View.GONE
            binding.nextStepBtn.visibility = View.GONE
            binding.llFixData.visibility = View.VISIBLE
            binding.tvFixDataTip.visibility = View.VISIBLE
        }
        binding.switchNext.isSelected = qSettings.autoNext
        binding.switchAnalysis.isSelected = qSettings.autoAnalysis

        // textSize is stored 1-based while clickSize takes a 0-based index, so a stored 2 selects
        // tvSize2 and 16; clickSize expects stored values from 1 to 3.
        clickSize(qSettings.textSize - 1)

        // Each switch flips its own selected state, and that state becomes the setting, which is
        // saved at once.
        binding.switchNext.setOnClickListener {
            binding.switchNext.isSelected = !binding.switchNext.isSelected
            qSettings.autoNext = binding.switchNext.isSelected
            saveSetting()
        }

        binding.switchAnalysis.setOnClickListener {
            binding.switchAnalysis.isSelected = !binding.switchAnalysis.isSelected
            qSettings.autoAnalysis = binding.switchAnalysis.isSelected
            saveSetting()
        }
        popAdapter = QuestionLibCourseAdapter().apply {
            setOnItemClickListener { _, _, pos ->
                val node = popAdapter.data[pos]
                // The callback gets the tapped node, how many child rows it added or removed,
                // whether it expanded, and the rows to refresh; for example, expanding the node at
                // pos 3 with 2 children inserts rows 4 and 5.
                node.onClickNode(popAdapter.data, pos, false) { clickNode, cnt, isExpand, changePosArr ->
                    changePosArr.forEach { popAdapter.notifyItemChanged(it) }
                    if (cnt > 0) {
                        if (isExpand) {
                            popAdapter.onNotifyItemRangeInserted(pos + 1, cnt)
                        } else {
                            popAdapter.onNotifyItemRangeRemoved(pos + 1, cnt)
                        }
                    } else {
                        // Only UserCourse and QuestionVersion carry a course name, so any other
                        // node type shows -- in the prompt.
                        val courseName = when (clickNode) {
                            is UserCourse -> clickNode.courseName
                            is com.welvoria.ll.git.base_logic.bean.question.QuestionVersion -> clickNode.courseName
                            else -> "--"
                        }
                        XPopup.Builder(this@QuestionSettingActivity).dismissOnTouchOutside(false).asCustom(
                                TipPop(
                                        this@QuestionSettingActivity,
                                        "即将进行数据修复",
                                        "确定要修复课程《${courseName}》吗？",
                                        "取消",
                                        "确定",
                                        call = { ok ->
                                            if (ok) {

                                                // The same type split picks the id and version to
                                                // repair; any other node type passes null for both.
                                                val (courseId, version) = when (clickNode) {
                                                    is UserCourse -> clickNode.courseId to clickNode.learningVersion
                                                    is com.welvoria.ll.git.base_logic.bean.question.QuestionVersion -> clickNode.courseId to clickNode.version
                                                    else -> null to null
                                                }
                                                // Sets the tip on the loading state view, if one is
                                                // returned, before the repair request starts.
                                                getStateView(STATE_LOADING)?.setTip("正在进行数据修复，请耐心等待")
                                                // On success the course overlay is hidden and a done
                                                // message is shown; on failure, msg from fixData
                                                // becomes the popup title and no body text is shown.
                                                viewModel.fixData(courseId, version) { it, msg ->
                                                    if (it) {
                                                        binding.flShowHidePop.visibility = View.GONE
                                                    }
                                                    XPopup.Builder(this@QuestionSettingActivity).dismissOnTouchOutside(false)
                                                            .asCustom(TipPop(this@QuestionSettingActivity, if (it) "数据修复完毕" else msg,
                                                                    if (it) "课程《${courseName}》已修复完毕。请前往题库查看，如有其他问题，请联系您的学管老师" else null,
                                                                    null,
                                                                    "确定")).show()
                                                }
                                            }
                                        })
                        ).show()
                    }
                }
            }
        }
        binding.rvPop.adapter = popAdapter

        // Each course list that the view model publishes is handed to setCoursePop.
        observe(viewModel.liveCourseResult, ::setCoursePop)

        // Opening the repair overlay loads the course list again with the refresh flag set to
        // true.
        binding.tvFixData.loginClick {
            binding.flShowHidePop.visibility = View.VISIBLE
            viewModel.loadData(true)
        }
        binding.nextStepBtn.setOnClickListener {
            finish()
        }
    }

    private fun saveSetting() {
        with(QSettingsCache) { qSettings.save() }
    }

    fun setCoursePop(list: List<TreeNode>?) {
        // The view model's isRefresh flag decides how addDatas treats the new list relative to
        // rows already shown.
        popAdapter.addDatas(list, viewModel.isRefresh)
    }

    /**
     * Back closes the course overlay first when it is open, and leaves the screen only when the
     * overlay is hidden.
     */
    override fun onBackPressed() {
        if (binding.flShowHidePop.visibility == View.VISIBLE) {
            binding.flShowHidePop.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uploads the full settings object under the key TIKU on every destroy, whether or not
        // anything changed.
        MainApi.api.saveSettingConfig("TIKU", MApp.gson.toJson(qSettings))
        if (type == 1) {
            // This runs only for type 1, and MApp.vm must be set here or the !! throws.
            MApp.vm!!.QWebRender.setData(true)
        }
    }

    private fun clickSize(index: Int) {
        binding.tvSize1.isSelected = index == 0
        binding.tvSize2.isSelected = index == 1
        binding.tvSize3.isSelected = index == 2
        // Index 0, 1 and 2 give preview text of 14, 16 and 18 sp, and are saved as 1, 2 and 3.
        val size = listOf(14f, 16f, 18f)
        binding.tvSizeContent.textSize = size[index]

        qSettings.textSize = index + 1
        saveSetting()
    }
}
