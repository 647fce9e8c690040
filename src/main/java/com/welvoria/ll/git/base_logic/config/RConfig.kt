/*
 * Central table of route path strings, with one nested class per feature module. Each path is the
 * module's private prefix joined to a page or service name. For example, "/ft_app/" +
 * "SplashActivity" gives "/ft_app/SplashActivity". Every value is const, so each join happens at
 * compile time and the results can be used as annotation arguments. Callers reach entries as
 * RConfig.FtMain.LivePageActivity, and RConfig itself holds no members.
 */
package com.welvoria.ll.git.base_logic.config

class RConfig {
    class FtApp {
        companion object {
            /**
             * The prefix is private so callers only ever see complete paths. Its leading and
             * trailing slashes mean each name is appended without adding a separator.
             */
            private const val module: String = "/ft_app/"
            const val SplashActivity = module + "SplashActivity"
            const val IndexActivity = module + "IndexActivity"
            const val appService = module + "appService"
        }
    }

    /**
     * The largest group; every entry resolves under "/ft_main/".
     */
    class FtMain {
        companion object {
            /**
             * The type is inferred as String. A const val initializer must stay a compile-time
             * constant, so this prefix cannot come from runtime configuration.
             */
            private const val module = "/ft_main/"
            const val OfflineVideoActivity = module + "OfflineVideoActivity"
            const val HomeTikuTestActivity = module + "HomeTikuTestActivity"
            const val LivePageActivity = module + "LivePageActivity"
            const val VideoPageActivity = module + "VideoPageActivity"
            const val CustomerServiceActivity = module + "CustomerServiceActivity"
            const val MoreLiveCourseActivity = module + "MoreLiveCourseActivity"
            const val TikuVideoAnalysisActivity = module + "TikuVideoAnalysisActivity"
            const val SignatureActivity = module + "SignatureActivity"
            const val MoreSafeSettingActivity = module + "MoreSafeSettingActivity"
            const val LogisticsActivity = module + "LogisticsActivity"
            const val LogisticsDetailsActivity = module + "LogisticsDetailsActivity"
            const val DelAccountPreActivity = module + "DelAccountPreActivity"
            const val DelAccountActivity = module + "DelAccountActivity"
            const val LiveRePlayActivity = module + "LiveRePlayActivity"
            const val mainService = module + "mainService"
        }
    }

    /**
     * Paths under "/ft_other/", mixing one service entry with page entries.
     */
    class FtOther {
        companion object {
            private const val module = "/ft_other/"
            const val otherService = module + "otherService"
            const val WebActivity = module + "WebActivity"
            const val QRCodeActivity = module + "QRCodeActivity"
            const val NetCheckActivity = module + "NetCheckActivity"
            const val OutDateCourseActivity = module + "OutDateCourseActivity"
            const val OfficeFileActivity = module + "OfficeFileActivity"
            const val H5LoginActivity = module + "H5LoginActivity"
        }
    }

    /**
     * Question-module paths; each entry here begins with "/ft_question/".
     */
    class FtQuestion {
        companion object {
            private const val module = "/ft_question/"
            const val questionService = module + "questionService"
            const val AskQuestionListActivity = module + "AskQuestionListActivity"
            const val FindBottomTestActivity = module + "FindBottomTestActivity"
            const val QuestionSettingActivity = module + "QuestionSettingActivity"
            const val AnswerQuestionActivity = module + "AnswerQuestionActivity"
            const val AnswerReportActivity = module + "AnswerReportActivity"
            const val NoteListActivity = module + "NoteListActivity"
            const val AnswerRecordActivity = module + "AnswerRecordActivity"
            const val QuestionLibTgActivity = module + "QuestionLibTgActivity"
            const val TabStateQuestionsActivity = module + "TabStateQuestionsActivity"
            const val ClearRecordConfirmActivity = module + "ClearRecordConfirmActivity"
            const val ClearRecordHistoryListActivity = module + "ClearRecordHistoryListActivity"
            const val ClearRecordHistoryDetailsActivity = module + "ClearRecordHistoryDetailsActivity"
        }
    }

    /**
     * Holds a single service path, "/lib_flutter/flutterService", and no page paths.
     */
    class LibFlutter {
        companion object {
            private const val module = "/lib_flutter/"
            const val flutterService = module + "flutterService"
        }
    }
}
