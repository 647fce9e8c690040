/*
 * Form screen for posting a question that starts from a serialized AskBean and takes up to three
 * image attachments in a three-column grid. imagePaths holds the picked paths plus a trailing
 * empty-string entry that acts as the add cell. The adapter shares this list, and the view model
 * receives it through changeImagePaths after each delete or pick. Tapping the add cell opens the
 * photo picker for the remaining count, and the picks come back in onActivityResult. When
 * postResult emits, any open CourseAskDetailActivity is finished, the returned bean is flagged
 * isSingleGet and opened in a new detail screen, and this activity closes.
 */
package com.quamemex.fq.main.video.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.databinding.FragmentCourseAskPostBinding
import com.quamemex.fq.main.ui.question.adapter.AskQuestionAnnexAdapter
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.PhotoPicUtils
import com.quamemex.fq.main.video.activity.CourseAskDetailActivity
import com.quamemex.fq.main.video.viewmodel.CourseAskPostViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.welvoria.ll.git.base_logic.utils.PicUtils
import java.util.LinkedList

class CourseAskPostFragment : BaseBindingLoadingViewModelFragment<CourseAskPostViewModel,FragmentCourseAskPostBinding>(){
    lateinit var askQuestionAnnexAdapter: AskQuestionAnnexAdapter
    /**
     * The same list instance is given to the adapter through setNewData, so changes made here
     * appear after notifyDataSetChanged. An "" entry marks the add cell and is kept last.
     */
    private val imagePaths = LinkedList<String>()
    override fun createViewModel(): CourseAskPostViewModel {
        return ViewModelProvider(this).get(CourseAskPostViewModel::class.java)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_course_ask_post
    }

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // The non-null cast throws if "askBean" is missing, so the fragment must be created
        // through newInstance.
        val bean = bundle.getSerializable("askBean") as AskBean
        viewModel.initAskBean(bean)
    }

    override fun initListener() {
        super.initListener()
        mbinding.leftIconClick.setOnClickListener {
            requireActivity().finish()
        }
        mbinding.nextStepBtn.setOnClickListener {
            viewModel.postAsk()
        }
    }

    override fun obserData() {
        super.obserData()
        viewModel.postResult.observe(this) {
            com.welvoria.ll.git.base_logic.utils.ActivityMangers.getAppManager().finishActivity(CourseAskDetailActivity::class.java)
            it.isSingleGet =true
            ARouterUtils.gotoCourseAskDetailActivity(it)
            requireActivity().finish()
        }
    }

    companion object {
        fun newInstance(askBean: AskBean): CourseAskPostFragment{
            val args = Bundle()
            args.putSerializable("askBean", askBean)
            val fragment = CourseAskPostFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Binds the view model to the layout, and executePendingBindings applies it at once rather
        // than on the next frame.
        mbinding.viewmodel = viewModel
        mbinding.executePendingBindings()
        // Seeds the add cell, so the grid starts as [""].
        imagePaths.add("")
        val gridLayoutManager = GridLayoutManager(activity, 3)
        mbinding.recyContent.layoutManager = gridLayoutManager
        askQuestionAnnexAdapter = AskQuestionAnnexAdapter()
        askQuestionAnnexAdapter.setOnItemClickListener(object : AskQuestionAnnexAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Remaining slots: for ["a",""] this gives 3-(2-1)=2, and for a full ["a","b","c"]
                // it gives 0.
                val size =  3 - (if (imagePaths.contains("")) imagePaths.size-1 else imagePaths.size)
                PhotoPicUtils.getInstance().requestCameraAndPhotoAccess(this@CourseAskPostFragment, size, false)
            }

            override fun onDeleteClick(position: Int) {
                // When three images filled the grid and there was no add cell, one is put back.
                // For example, deleting index 1 from ["a","b","c"] gives ["a","c"] and then
                // ["a","c",""].
                imagePaths.removeAt(position)
                askQuestionAnnexAdapter.notifyDataSetChanged()
                if (!imagePaths.contains("")){
                    imagePaths.add("")
                    askQuestionAnnexAdapter.notifyDataSetChanged()
                }
                viewModel.changeImagePaths(imagePaths)
            }
        })
        mbinding.recyContent.adapter = askQuestionAnnexAdapter
        askQuestionAnnexAdapter.setNewData(imagePaths)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            // A null selector list returns early, and an empty one is skipped by the check below.
            val localMedia = PictureSelector.obtainSelectorList(data) ?: return
            if (!localMedia.isNullOrEmpty()) {
                for (i in localMedia.indices) {
                    val picPath = PicUtils.getPath(localMedia[i])
                    // once three slots exist, the trailing empty slot is replaced instead of inserting before it
                    if (imagePaths.size >= 3) {
                        imagePaths[imagePaths.size - 1]=picPath
                        askQuestionAnnexAdapter.notifyDataSetChanged()
                    } else {
                        // Inserting before the last index keeps "" at the end. For example, [""]
                        // becomes ["a",""], then ["a","b",""], and a third pick at size 3 replaces
                        // "" to give ["a","b","c"].
                        imagePaths.add(imagePaths.size - 1, picPath)
                        askQuestionAnnexAdapter.notifyDataSetChanged()
                    }
                }
                // The view model is updated once, after all picks have been placed.
                viewModel.changeImagePaths(imagePaths)
            }
        }
    }
}
