/*
 * Opens the app's screens from static helpers that callers reach without holding any object. Most
 * helpers build a route path with router(), attach typed extras under string keys and call open().
 * Others hand off to MainApi or QuestionApi, wait for checkLogin, or start a screen for a result
 * through a callback. jumpViewImgs is the one with real logic: it drops empty image entries, maps
 * the tapped position into the filtered list and can add a shared-element transition before
 * starting the preview. Router holds no fields, so the calls need no order.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.welvoria.git.ft_viewimgs.third.ImagePreview
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.other.AgreementListBean
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.checkLogin
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.open
import com.welvoria.ll.git.base_logic.ext.router
import com.welvoria.ll.git.base_logic.ext.arouter.startActivityForResult
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.feature.ft_question.QuestionApi
import com.welvoria.ll.git.core.act
import java.lang.Exception

class Router {
    companion object {

        /**
         * Example: imgList ["a","","b","c"] with curPos 3 gives images ["a","b","c"]; the first 3
         * entries hold 2 non-empty ones, so index is 2 and the preview opens on "c". A negative
         * curPos counts as 0, and a curPos past the end is clamped to images.lastIndex.
         */
        @JvmStatic
        fun jumpViewImgs(
            imgList: List<String>,
            curPos: Int = 0,
            view: View? = null,
            activity: Activity? = act()
        ) {
            // The filtered list is what the preview gets, so index and transitionName must both
            // refer to it, never to imgList.
            val images = imgList.filter {
                !it.isEmpty()
            }

            // With no usable image, no preview starts and the caller gets no signal.
            if (images.isEmpty()) {
                return
            }

            // curPos counts entries of imgList; index is the same image's position in the
            // filtered list.
            val index = imgList.take(curPos.coerceAtLeast(0)).count { !it.isEmpty() }
                .coerceAtMost(images.lastIndex)

            // The default act() applies only when the argument is left out; this fallback also
            // covers an explicit null.
            val curActivity = activity ?: act()

            // Shared-element transition only when a source view is given
            var optionsCompat: ActivityOptionsCompat? = null
            // Stays "img" when no view is given and is still passed to setTransitionName below.
            var transitionName = "img"
            view?.let {
                // The transition name is the filtered image at index, the same image the preview
                // opens on.
                transitionName = images[index]
                // The source view and the scene animation must share this name for the
                // shared-element transition to match.
                ViewCompat.setTransitionName(
                    it,
                    transitionName
                )
                // Without a view this stays null, so start() receives a null bundle and the
                // preview opens with no scene transition.
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    curActivity,
                    it,
                    transitionName
                )
            }

            ImagePreview.getInstance()
                .setActivity(curActivity)
                .setImageList(images)
                .setIndex(index)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setShowDownButton(true)
                .setTransitionName(transitionName)
                .start(optionsCompat?.toBundle())
        }

        /**
         * ACTION_DIAL only opens the dialer with the number filled in and places no call.
         */
        @JvmStatic
        fun callPhone(context: Context, phoneNum: String) {
            try {
                // 用intent启动拨打电话
                val intent = Intent(Intent.ACTION_DIAL)
                // phoneNum goes into the tel: URI exactly as given.
                intent.data = Uri.parse("tel:$phoneNum")
                // If startActivity throws, for example because no app handles the intent, the
                // exception is only printed and the user sees nothing.
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun gotoMainActivity(index: Int) {
            // index is passed through unchanged.
            MainApi.api.gotoMainActivity(index)
        }

        @JvmStatic
        fun jumpMoreLiveCourseActivity() {
            // The path string is the only link to the target screen, so it must match the path
            // that screen is registered under.
            router().build("/ft_main/MoreLiveCourseActivity").open()
        }

        fun jumpMoreHomeTikuTestActivity() {
            router().build("/ft_main/HomeTikuTestActivity").open()
        }

        @JvmStatic
        fun jumpFindBottomTestActivity(courseId: String?) {
            // courseId may be null and is put in the extras as it is.
            router().build("/ft_question/FindBottomTestActivity")
                .withString("courseId", courseId).open()
        }

        @JvmStatic
        fun jumpMoreSafeSettingActivity() {
            router().build("/ft_main/MoreSafeSettingActivity").open()
        }

        /**
         * The pre-deletion screen and the deletion screen have separate routes and helpers.
         */
        fun jumpDelAccountPreActivity() {
            router().build("/ft_main/DelAccountPreActivity").open()
        }

        fun jumpDelAccountActivity() {
            router().build("/ft_main/DelAccountActivity").open()
        }

        @JvmStatic
        fun jumpAnswerQuestionActivity(
            chapter: CourseChapter.Chapter,
            exam: CourseChapter.Exam,
            courseChapterShowState: Int = 0,
            trainingMode: Int = 1,
            errorEnable: Boolean = true,
            questionId: String? = null,
        ) {
            // The extra keys must match the names the target screen reads. The defaults send state
            // 0, training mode 1, errors enabled and no questionId.
            router().build("/ft_question/AnswerQuestionActivity")
                .withSerializable("chapter", chapter)
                .withSerializable("exam", exam)
                .withInt("courseChapterShowState", courseChapterShowState)
                .withInt("trainingMode", trainingMode)
                .withBoolean("errorEnable", errorEnable)
                .withString("questionId", questionId)
                .open()
        }

        @JvmStatic
        fun jumpAnswerQuestionActivitySingle(
            examId: String?,
            questionId: String?,
        ) {
            // Null ids become empty strings before the hand-off, so QuestionApi never receives
            // null.
            QuestionApi.api.jumpAnswerQuestionActivitySingle(examId.orEmpty(), questionId.orEmpty())
        }

        fun jumpAnswerReport(
            examLog: UserExamLog?,
            history: UserCourseLog.History? = null,
        ) {
            // examLog travels as a Parcelable and history as a Serializable; either may be null.
            router().build("/ft_question/AnswerReportActivity")
                .withParcelable("examLog", examLog)
                .withSerializable("history", history)
                .open()
        }

        fun jumpTabStateQuestionsActivity(
            courseChapterShowState: Int = 1,
        ) {
            // The default state here is 1, while jumpAnswerQuestionActivity defaults to 0.
            router().build("/ft_question/TabStateQuestionsActivity")
                .withInt("courseChapterShowState", courseChapterShowState)
                .open()
        }

        fun jumpNoteListActivity(
            courseId: String,
            courseName: String,
        ) {
            router().build("/ft_question/NoteListActivity")
                .withString("courseId", courseId)
                .withString("courseName", courseName)
                .open()
        }

        fun jumpAnswerRecordActivity() {
            router().build("/ft_question/AnswerRecordActivity").open()
        }

        fun jumpAskQuestionListActivity(
            courseId: String,
        ) {
            router().build("/ft_question/AskQuestionListActivity")
                .withString("courseId", courseId)
                .open()
        }

        @JvmStatic
        fun jumpQuestionSettingActivity(
            type: Int = 0
        ) {
            // The route is built inside the lambda, so the screen opens only if checkLogin runs
            // it.
            checkLogin({
                router().build("/ft_question/QuestionSettingActivity")
                    .withInt("type", type)
                    .open()
            })
        }

        /**
         * title has no default yet follows defaulted parameters, so Kotlin callers must either
         * pass every argument before it or name it.
         */
        fun jumpQuestionLibTgActivity(
            courseId: String?,
            chapterIndex: Int = -1,
            isLastQue: Boolean = false,
            title: String?,
        ) {
            // chapterIndex is -1 when the caller gives none.
            router().build("/ft_question/QuestionLibTgActivity")
                .withString("courseId", courseId)
                .withInt("chapterIndex", chapterIndex)
                .withBoolean("isLastQue", isLastQue)
                .withString("title", title)
                .open()
        }

        /**
         * [callback] gets the confirm screen's result code, RESULT_OK once the records are cleared.
         */
        fun jumpQuestionClearRecordConfirmActivity(
            type: Int,
            courseId: String?,
            activity: Activity,
            callback: (resultCode: Int, data: Intent?) -> Unit,
        ) {
            // Unlike open(), this needs the host activity so that the result can come back to
            // callback.
            router().build("/ft_question/ClearRecordConfirmActivity")
                .withInt("type", type)
                .withString("courseId", courseId)
                .startActivityForResult(activity, callback)
        }

        fun jumpQuestionClearRecordHistoryListActivity(type: Int) {
            router().build("/ft_question/ClearRecordHistoryListActivity")
                .withInt("type", type)
                .open()
        }

        fun jumpQuestionClearRecordHistoryDetailsActivity(
            type: Int,
            id: Int?,
            courseId: String?,
            createTime: Long?,
        ) {
            // A null id or createTime is sent as 0, so the target cannot tell a missing value from
            // zero.
            router().build("/ft_question/ClearRecordHistoryDetailsActivity")
                .withInt("type", type)
                .withInt("id", id ?: 0)
                .withString("courseId", courseId)
                .withLong("createTime", createTime ?: 0)
                .open()
        }

        @JvmStatic
        fun jumpOfficeFileActivity(courseId: String?, url: String?, title: String?) {
            router().build("/ft_other/OfficeFileActivity").withString("courseId", courseId)
                .withString("url", url)
                .withString("title", title).open()
        }

        @JvmStatic
        fun jumpVideoPage(
            courseId: String?,
            coursewareId: String? = null,
            version: String? = null,
            html: String? = null,
            courseName: String? = null,
            seekTime: Int? = null,
            coursewareName: String? = null,
            liveJumpType: Int = 0,
        ) {
            // A null seekTime is sent as -1, which keeps "not given" apart from a seek to 0.
            router().build("/ft_main/VideoPageActivity")
                .withString("courseId", courseId)
                .withString("coursewareId", coursewareId)
                .withString("version", version)
                .withString("html", html)
                .withString("courseName", courseName)
                .withInt("seekTime", seekTime ?: -1)
                .withString("coursewareName", coursewareName)
                .withInt("liveJumpType", liveJumpType)
                .open()
        }

        @JvmStatic
        fun jumpLivePage() {
            // Login-gated in the same way as jumpQuestionSettingActivity: nothing opens unless
            // checkLogin runs the lambda.
            checkLogin({
                router().build("/ft_main/LivePageActivity").open()
            })
        }

        @JvmStatic
        fun jumpLiveRePlay() {
            router().build("/ft_main/LiveRePlayActivity").open()
        }

        @JvmStatic
        fun jumpTikuVideoAnalysis(videoId: String?) {
            router().build("/ft_main/TikuVideoAnalysisActivity")
                .withString("videoId", videoId)
                .open()
        }
        @JvmStatic
        fun jumpLogisticsActivity() {
            router().build("/ft_main/LogisticsActivity").open()
        }

        @JvmStatic
        fun jumpLogisticsDetailsActivity(id:String) {
            router().build("/ft_main/LogisticsDetailsActivity")
                .withString("id", id)
                .open()
        }

        ///////////////////////////////////////////////////////////////////////////
        // 其他页面
        ///////////////////////////////////////////////////////////////////////////
        @JvmStatic
        fun jumpNetCheckActivity() {
            router().build("/ft_other/NetCheckActivity").open()
        }

        @JvmStatic
        fun jumpOutDateCourseActivity() {
            router().build("/ft_other/OutDateCourseActivity").open()
        }

        @JvmStatic
        fun jumpQRCodeActivity() {
            router().build("/ft_other/QRCodeActivity").open()
        }

        @JvmStatic
        fun jumpWebActivity(url: String?, title: String? = null, autoTitle: Boolean = true) {
            // autoTitle defaults to true and is sent together with any explicit title.
            router().build("/ft_other/WebActivity")
                .withString("url", url)
                .withString("title", title)
                .withBoolean("autoTitle", autoTitle)
                .open()
        }

        fun jumpSignatureActivity(agreementlist: List<AgreementBean.Agreement>) {
            // The list is wrapped in AgreementListBean so it travels as a single Serializable
            // extra under the key "agreementList".
            router().build("/ft_main/SignatureActivity")
                .withSerializable("agreementList", AgreementListBean().apply {
                    agreements = agreementlist
                })
                .open()
        }

        @JvmStatic
        fun jumpCustomerServiceActivity(categoryId: String?,jobnoId: String?) {
            // Both ids may be null and are put in the extras as they are.
            router().build("/ft_main/CustomerServiceActivity")
                .withString("categoryId", categoryId)
                .withString("jobnoId", jobnoId)
                .open()
        }
    }
}
