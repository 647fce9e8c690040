/*
 * Models an exam paper so it can be passed between Android components as a Parcelable, with its
 * groups, questions, options, attachments and analysis carried as Serializable objects.
 * writeToParcel writes the scalar fields in a fixed order, then the group count, then each group
 * serialized whole; CREATOR.createFromParcel reads them back in the same order and rebuilds the
 * list. Question holds both the fetched question data and per-screen display state such as font,
 * color mode, chosen answers and analysis visibility. A top-level helper turns default group names
 * into an empty label.
 */
package com.welvoria.ll.git.base_logic.bean.question

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.math.BigDecimal

/**
 * 试卷详情
 */
data class ExamDetail(
    var examId:String = "",
    var examName:String = "",
    var examDesp:String = "",
    var examTime:Int = 0,
    var categoryId:String = "",
    var categoryName:String = "",
    var lecturerId:String = "",
    var startTime:Long = 0,
    var endTime:Long = 0,
    var createTime:Long = 0,
    var version:String = "",
    var pattern:Int = 0,
    var groups:MutableList<Group> = mutableListOf()
) : Parcelable {
     /**
      * Each Group is written with writeSerializable, so every object reachable from it (questions,
      * options, attachments, analysis) must stay Serializable or writing the parcel fails.
      */
     class Group : Serializable {
        var groupId:String = ""
        var groupName:String = ""
        var sort:Short = 0
        var type:String = ""
        var questions:MutableList<Question> = mutableListOf()
    }
     class Attachment : Serializable{
        var attachmentMark:String = ""
        var type:Short = 0
        var height:Int = 0
        var width:Int = 0
        var attachmentUrl:String = ""
    }
     class Option : Serializable{
        var optionId:String = ""
        var option:String = ""
        var optionContent:String = ""
        /**
         * Nullable, but starts at zero rather than null.
         */
        var score:BigDecimal? = BigDecimal.ZERO
        var answer:Short = 0
    }
     class Analysis : Serializable{
        var analysisText:String = ""
        var analysisVideo:List<String>? = null
    }
     /**
      * Questions can nest through child, so serializing a Group walks the whole question tree.
      */
     class Question : Serializable {
        var groupId:String = ""
        var groupName:String = ""
        var qid:String = ""
        var questionId:String = ""
        var questionNote:String = ""
        var questionContent:String = ""
        var questionOptions:MutableList<Option> = mutableListOf()
        var analysis:Analysis = Analysis()
        var typeId:String = ""
        var questionType:String = ""
        var viewName:String = ""
        var pattern:Int = 0
        var questionLevel:Short = 0
        var attachment:String = ""
        var authorities:MutableList<Attachment> = mutableListOf()
        var ratintRule:Short = 0
        var score:BigDecimal? = BigDecimal.ZERO
        var type:Short = 0
        var child:MutableList<Question> = mutableListOf()
        var optionEnable:Boolean = true

        /**
         * From here on the fields are display and answering state kept beside the question data,
         * and they are serialized with it.
         */
        var colorMode:Boolean = false
        var textFont:Int = 0
        var isAnli:Boolean = false
        var answers:MutableList<String> = mutableListOf()
        var showAnalysisButton:Boolean = true
        //是否显示解析
        var showAnalysis:Boolean = false
        //每一道都显示
        var autoShowAnalysis:Boolean = false


        /**
         * Prints every field, including nested options and child questions, so the text grows with
         * the size of the question tree.
         */
        override fun toString(): String {
            return "Question(groupId='$groupId', groupName='$groupName', qid='$qid', questionId='$questionId', questionNote='$questionNote', questionContent='$questionContent', questionOptions=$questionOptions, analysis=$analysis, typeId='$typeId', questionType='$questionType', viewName='$viewName', pattern=$pattern, questionLevel=$questionLevel, attachment='$attachment', authorities=$authorities, ratintRule=$ratintRule, score=$score, type=$type, child=$child, optionEnable=$optionEnable, colorMode=$colorMode, textFont=$textFont, isAnli=$isAnli, answers=$answers, showAnalysisButton=$showAnalysisButton, showAnalysis=$showAnalysis, autoShowAnalysis=$autoShowAnalysis)"
        }


    }
    companion object CREATOR : Parcelable.Creator<ExamDetail> {
        override fun createFromParcel(parcel: Parcel): ExamDetail {
            // The !! throws if a null string was read; writeToParcel writes these from non-null
            // String fields, so a parcel it produced never holds null here.
            val examId = parcel.readString()!!
            val examName = parcel.readString()!!
            val examDesp = parcel.readString()!!
            val examTime = parcel.readInt()
            val categoryId = parcel.readString()!!
            val categoryName = parcel.readString()!!
            val lecturerId = parcel.readString()!!
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val createTime = parcel.readLong()
            val version = parcel.readString()!!
            val pattern = parcel.readInt()
            // The count written before the groups tells the loop how many serialized objects
            // follow; a count of 0 gives an empty list.
            val groupsSize = parcel.readInt()
            val groups = mutableListOf<Group>()
            for (i in 0 until groupsSize) {
                // The cast holds because each entry was written by writeSerializable from a Group.
                val group = parcel.readSerializable() as Group
                groups.add(group)
            }
            return ExamDetail(
                examId, examName, examDesp, examTime, categoryId, categoryName,
                lecturerId, startTime, endTime, createTime, version, pattern, groups
            )
        }

        override fun newArray(size: Int): Array<ExamDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel field for field; moving or
     * adding one field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(examId)
        parcel.writeString(examName)
        parcel.writeString(examDesp)
        parcel.writeInt(examTime)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(lecturerId)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(createTime)
        parcel.writeString(version)
        parcel.writeInt(pattern)
        // The size goes first so the reader knows where the group list ends.
        parcel.writeInt(groups.size)
        groups.forEach {
            parcel.writeSerializable(it)
        }
    }


}

/**
 * 得到默认展示的组名
 */
fun Any.getShowGroupName(groupId: String?, groupName: String?): String {
    // Returns an empty string when the id is "default", the name is null, or the name is one of
    // the two listed default names; for example ("g1", "Reading") returns "Reading". Because the
    // null check comes before the else branch, groupName is smart-cast to non-null there.
    return if (groupId == "default" || groupName == "默认" || groupName == "默认分组" || groupName == null) {
        ""
    } else {
        groupName
    }
}
