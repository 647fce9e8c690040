/*
 * Holds one user's mock-exam attempt (timing, progress, score totals, counts and the answered
 * questions grouped by question group) and passes it between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly that
 * order, so the two must always be edited together. Scores are BigDecimal values, and each Group,
 * with its Question list, travels inside the parcel as a Java-serialized object.
 */
package com.welvoria.ll.git.base_logic.bean.question

import android.os.Parcel
import android.os.Parcelable
import com.welvoria.ll.git.base_logic.ext.isEmpty
import java.io.Serializable
import java.math.BigDecimal

/**
 * Description:<br>
 * 模拟考试做题对象
 */
data class UserExamLog(
    var historyId: String = "", // 本次考试历史做题id
    var examId: String = "", // 本次考试id
    var examName: String = "", // 本次考试名-app页面需要
    var consumeTime: Long = 0, // 本次考试做题耗时
    var submitTime: Long = 0, // 本次考试提交时间
    var userId: Int = 0, // 做题用户id
    var browseIndex: Int = 1, // 做题进度条-上次做题浏览到哪道题
    var totalQueCount: Int = 0, // 题目总数
    var queTotalScore: BigDecimal = BigDecimal.ZERO, // 本次考试题总分
    var totalScore: BigDecimal = BigDecimal.ZERO, // 本次考试得分总数
    var achievement: Int = 0, // 本次考试成绩
    var totalCorrectCount: Int = 0, // 考试正确总数
    var totalErrorCount: Int = 0, // 考试错误总数
    var totalUnanswered: Int = 0, // 考试未做总数
    var collectQuestions: UserCourseLog.CollectQuestions? = null, // 本次模拟考试收藏的题目
    var groups: MutableList<Group> = arrayListOf(), // 本次做题集合
) : Parcelable {
    /**
     * Because Group is written with writeSerializable, every field it holds must be serializable,
     * including each Question in its questions list.
     */
    class Group : Serializable {
        var groupId: String = "" // 题组id
        var groupName: String = "" // 题组名称
        var correctCount: Int = 0 // 回答正确的数量
        var errorCount: Int = 0 // 回答错误的数量
        var unanswered: Int = 0 // 未回答的数量
        var scoreCount = BigDecimal.ZERO // 此次题组得分
        var questionScoreCount = BigDecimal.ZERO //此次题组满分
        var questions: MutableList<Question> = arrayListOf() // 题目集合
    }

    /**
     * Question must stay Serializable because it is serialized as part of its enclosing Group.
     */
    class Question : Serializable {
        var questionId: String = "" // 题目id
        var seeAnalysis: Short = 0 // 这道题是否看过解析0否1看过
        var markFlag: Short = 0 // 是否标记0否1标记
        var groupId: String = "" // 题组id
        var groupName: String = "" // 题组名称
        var getScore = BigDecimal.ZERO // 得分
        var questionScore = BigDecimal.ZERO // 满分
        var answer: MutableList<String> = arrayListOf() // 回答答案集合[A、B、C、D]

        // 是否做过 true是false否
        val isAnswer: Boolean get() {
            // Counts as answered only when the list is non-empty and its first entry is non-empty,
            // so [""] or ["", "B"] both read as unanswered.
            return !isEmpty(answer) && !isEmpty(answer[0])
        }

        // 是否答对：得分不低于满分
        val isRight get() = getScore >= questionScore
    }

    // 正确率
    fun getAccuracy() = totalCorrectCount / totalQueCount.toDouble() * 100

    /**
     * Compares every constructor field. A BigDecimal field holding 1.0 is not equal to one holding
     * 1.00, because BigDecimal equality also checks scale.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserExamLog) return false

        if (historyId != other.historyId) return false
        if (examId != other.examId) return false
        if (examName != other.examName) return false
        if (consumeTime != other.consumeTime) return false
        if (submitTime != other.submitTime) return false
        if (userId != other.userId) return false
        if (browseIndex != other.browseIndex) return false
        if (totalQueCount != other.totalQueCount) return false
        if (queTotalScore != other.queTotalScore) return false
        if (totalScore != other.totalScore) return false
        if (achievement != other.achievement) return false
        if (totalCorrectCount != other.totalCorrectCount) return false
        if (totalErrorCount != other.totalErrorCount) return false
        if (totalUnanswered != other.totalUnanswered) return false
        if (collectQuestions != other.collectQuestions) return false
        // The lists are compared element by element. Group does not override equals, so elements
        // match only when they are the same Group instance.
        if (groups != other.groups) return false

        return true
    }


    /**
     * Prints only the scalar fields and leaves out collectQuestions and groups, so log output
     * stays short however many questions there are.
     */
    override fun toString(): String {
        return "UserExamLog(" +
                "historyId='$historyId'" +
                ", examId='$examId'" +
                ", examName='$examName'" +
                ", consumeTime=$consumeTime" +
                ", submitTime=$submitTime" +
                ", userId=$userId" +
                ", browseIndex=$browseIndex" +
                ", totalQueCount=$totalQueCount" +
                ", queTotalScore=$queTotalScore" +
                ", totalScore=$totalScore" +
                ", achievement=$achievement" +
                ", totalCorrectCount=$totalCorrectCount" +
                ", totalErrorCount=$totalErrorCount" +
                ", totalUnanswered=$totalUnanswered" +
                ")"
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Every write here is matched, in the same position, by a read in createFromParcel. Inserting
     * or reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(historyId)
        writeString(examId)
        writeString(examName)
        writeLong(consumeTime)
        writeLong(submitTime)
        writeInt(userId)
        writeInt(browseIndex)
        writeInt(totalQueCount)
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization.
        writeSerializable(queTotalScore)
        writeSerializable(totalScore)
        writeInt(achievement)
        writeInt(totalCorrectCount)
        writeInt(totalErrorCount)
        writeInt(totalUnanswered)
        // A null collectQuestions is written as a null serializable, and the nullable cast on the
        // read side accepts it back.
        writeSerializable(collectQuestions)
        // The count goes first so the reader knows how many Group objects follow. For example, 3
        // groups write the value 3 and then three serialized objects.
        writeInt(groups.size)
        groups.forEach { writeSerializable(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserExamLog> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The !! on each string assumes writeToParcel wrote a non-null value, which holds
                // because those properties are non-null Strings.
                UserExamLog(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readSerializable() as BigDecimal,
                    readSerializable() as BigDecimal,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readSerializable() as UserCourseLog.CollectQuestions?,
                    mutableListOf<Group>().apply {
                        // Reads the count written before the groups, then deserializes that many
                        // Group objects in their original order.
                        repeat(readInt()) {
                            add(readSerializable() as Group)
                        }
                    }
                )
            }

            // Returns an array of nulls of the requested size, which the Parcelable machinery
            // fills in.
            override fun newArray(size: Int) = arrayOfNulls<UserExamLog>(size)
        }
    }
}
