/*
 * Shows three theme-mode options (follow system, light, dark) and keeps their selection markers in
 * step with the stored theme mode. On setup it reads the current mode and marks the matching
 * image. Each option click passes its mode string to DarkSetManager and then re-reads the stored
 * mode to refresh the markers. The view model adds no state here, and the title's left button
 * finishes the host activity.
 */
package com.quamemex.fq.main.ui.user.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingViewModelFragment
import com.quamemex.fq.main.databinding.FragmentDarkSetBinding
import com.quamemex.fq.main.ui.user.viewModel.DarkSetViewModel
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.DarkSetManager

class DarkSetFragment : BaseBindingViewModelFragment<DarkSetViewModel, FragmentDarkSetBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_dark_set

    override fun createViewModel(): DarkSetViewModel {
        return ViewModelProvider(this).get(DarkSetViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        resetSwitchState()
    }

    override fun initListener() {
        super.initListener()
        binding.titleView.setLeftClickListener { requireActivity().finish() }

        binding.followSystemBg.setOnClickListener {
            applyModel("follow_system_model")
        }
        binding.normalBg.setOnClickListener {
            applyModel("light_model")
        }
        binding.darkBg.setOnClickListener {
            applyModel("dark_model")
        }
    }


    /**
     * The three string literals must match the values AppBaseUtils returns; a mode equal to none
     * of them leaves all three images unselected.
     */
    private fun resetSwitchState() {
        val model = AppBaseUtils.getThemeModel()
        binding.imgFollowSystem.isSelected = model == "follow_system_model"
        binding.imgDark.isSelected = model == "dark_model"
        binding.imgNormal.isSelected = model == "light_model"
    }

    private fun applyModel(model: String) {
        DarkSetManager.getInstance.apply {
            changeModel(model)
            // Re-reads the mode instead of selecting the clicked option, so the markers show
            // whatever getThemeModel returns after changeModel.
            resetSwitchState()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): DarkSetFragment {
            val args = Bundle()
            val fragment = DarkSetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
