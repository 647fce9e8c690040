/*
 * Loads the course category list. Each fetchNewData call runs the base class behaviour, then uses
 * loadMainData to fill groupLearnBean with the list from SuspendModel's getUserCourseCategory.
 */
package com.quamemex.fq.main.ui.learn.viewModel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.model.SuspendModel
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean

class CustomerServiceViewModle : BaseSuspendViewModel() {

    val groupLearnBean: MutableLiveData<List<GroupLearnBean>> = MutableLiveData()

    override fun fetchNewData() {
        super.fetchNewData()
        loadMainData(groupLearnBean) {
            SuspendModel().getUserCourseCategory()
        }
    }
}
