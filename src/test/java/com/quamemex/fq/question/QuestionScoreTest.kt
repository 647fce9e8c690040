package com.quamemex.fq.question

import com.hj.jinkao.afp_project.testing.AppTestRunner
import com.quamemex.fq.question.service.iface.IQuestionAuthService
import com.quamemex.fq.question.service.impl.QuestionAuthServiceAli
import com.quamemex.fq.question.service.impl.QuestionAuthServiceHuawei
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.service.utils.BigDecimalUtils
import com.quamemex.fq.question.service.utils.ExamCalcUtils
import com.quamemex.fq.question.service.utils.score.CalcScoreMulti
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.utils.cache.CacheLruUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal
import java.util.Locale

/** The scoring of a paper: right, wrong and unanswered questions, and the multiple-choice rules; and the
 * question services under it (rounding, storage auth, cache). */
@RunWith(AppTestRunner::class)
class QuestionScoreTest {

    private fun option(id: String, right: Boolean, score: Int = 0) = ExamDetail.Option().apply {
        optionId = id
        option = id
        answer = if (right) 1 else 0
        this.score = BigDecimal(score)
    }

    private fun question(id: String, type: String, rule: Int, vararg options: ExamDetail.Option) =
        ExamDetail.Question().apply {
            questionId = id
            questionType = type
            score = BigDecimal(2)
            ratintRule = rule.toShort()
            questionOptions = options.toMutableList()
        }

    private fun group(id: String, vararg questions: ExamDetail.Question) = ExamDetail.Group().apply {
        groupId = id
        groupName = id
        this.questions = questions.toMutableList()
    }

    @Test
    fun paperCountsRightWrongAndUnanswered() {
        val exam = ExamDetail(examId = "e1", examName = "paper").apply {
            groups = mutableListOf(
                group("single",
                    question("q1", "1", 0, option("A", true), option("B", false)),
                    question("q2", "1", 0, option("A", false), option("B", true))),
                group("multi",
                    question("q3", "2", 0, option("A", true), option("B", true), option("C", false)))
            )
        }
        val log = DataRepo().makeCacheExamLogByExamDetail(exam)
        log.groups[0].questions[0].answer = mutableListOf("A")
        log.groups[0].questions[1].answer = mutableListOf("A")

        ExamCalcUtils.calcUserExamLog(exam, log, false)

        assertEquals(3, log.totalQueCount)
        assertEquals(1, log.totalCorrectCount)
        assertEquals(1, log.totalErrorCount)
        assertEquals(1, log.totalUnanswered)
        assertEquals(2, log.achievement)
        assertEquals(0, BigDecimal(2).compareTo(log.totalScore))
        assertEquals(0, BigDecimal(6).compareTo(log.queTotalScore))
    }

    @Test
    fun paperChangedSinceTheLogWasMade() {
        val exam = ExamDetail(examId = "e1", examName = "paper").apply {
            groups = mutableListOf(group("single", question("q1", "1", 0, option("A", true), option("B", false))))
        }
        val log = DataRepo().makeCacheExamLogByExamDetail(exam)
        log.groups[0].questions[0].answer = mutableListOf("A")
        // a question, then a group, added to the paper: the log is brought in line and counted once
        exam.groups[0].questions.add(question("q2", "1", 0, option("A", false), option("B", true)))
        ExamCalcUtils.calcUserExamLog(exam, log, false)
        assertEquals(2, log.totalQueCount)
        exam.groups.add(group("multi", question("q3", "2", 0, option("A", true), option("B", true), option("C", false))))
        ExamCalcUtils.calcUserExamLog(exam, log, false)
        assertEquals(3, log.totalQueCount)
        assertEquals(1, log.totalCorrectCount)
        assertEquals(2, log.totalUnanswered)
    }

    @Test
    fun multipleChoiceRules() {
        val calc = CalcScoreMulti()
        fun multi(rule: Int) = question("q", "2", rule, option("A", true, 1), option("B", true, 1), option("C", false, 1))
        // all right options: full score, whatever the rule
        assertEquals(0, BigDecimal(2).compareTo(calc.calcScore(multi(0), mutableListOf("A", "B"))))
        // some right options: nothing, or (rule 2) the scores of the chosen options
        assertEquals(0, BigDecimal.ZERO.compareTo(calc.calcScore(multi(0), mutableListOf("A"))))
        assertEquals(0, BigDecimal.ONE.compareTo(calc.calcScore(multi(2), mutableListOf("A"))))
        // a wrong option: nothing, or (rule 1) minus the scores of the wrong options
        assertEquals(0, BigDecimal.ZERO.compareTo(calc.calcScore(multi(2), mutableListOf("A", "C"))))
        assertEquals(0, BigDecimal(-1).compareTo(calc.calcScore(multi(1), mutableListOf("A", "C"))))
        // unanswered: nothing
        assertEquals(0, BigDecimal.ZERO.compareTo(calc.calcScore(multi(1), mutableListOf())))
    }

    @Test
    fun roundingHalfUpKeepsTheDecimalValue() {
        assertEquals(2.68, BigDecimalUtils.format(2.675, 2), 0.0)
        assertEquals(1.01, BigDecimalUtils.format(1.005, 2), 0.0)
        assertEquals(2.68, BigDecimalUtils.formatRoundUp(2.675, 2), 0.0)
    }

    @Test
    fun roundingUpADoubleInACommaDecimalLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(1.3, BigDecimalUtils.formatRoundUp(1.25, 1), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun roundingUpABigDecimalInACommaDecimalLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(BigDecimal("1.24"), BigDecimalUtils.formatRoundUp(BigDecimal("1.235"), 2))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun storageAuthThatCannotConnectFailsAsHttpException() {
        // nothing listens on port 1: the request fails before any reply
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiQuestion::class.java)
        for (service in listOf(QuestionAuthServiceAli(api), QuestionAuthServiceHuawei(api))) {
            assertThrows(HttpException::class.java) {
                runBlocking { service.getAuth("c1", IQuestionAuthService.AUTH_COURSE) }
            }
        }
    }

    @Test
    fun aNullValueClearsTheCachedOne() {
        assertNull(CacheLruUtils.getCache<String?>("k", null))
        assertEquals("a", CacheLruUtils.getCache<String?>("k", "a"))
        assertNull(CacheLruUtils.getCache<String?>("k", null))
    }
}
