/*
 * Loads live courses from the home API and shows at most two of them in the given RecyclerView.
 * `group` is shown when the list has entries and hidden otherwise, and also when the request
 * fails. `tvMore` appears only when more than two courses exist. The adapter is created once with
 * a callback that calls `loadLiveCouse` again; after that, each load pushes new data into the
 * existing adapter with `setNewData`.
 */
package com.quamemex.fq.main.ui.home.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamemex.fq.main.api.HomeApi
import com.quamemex.fq.main.http.RetrofitServiceManager
import com.quamemex.fq.main.ui.home.adapter.HomeLiveCourseAdapter
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class HomeLiveCouseHolder(
    val recyclerView: RecyclerView,
    val context: Context,
    val group: ViewGroup,
    val tvMore: View
) {
    fun loadLiveCouse() {
        // Empty map with capacity 1; no parameters are sent.
        val params = HashMap<String, String>(1)
        RetrofitServiceManager.instance.create(
            HomeApi::class.java
        ).getHomeLiveCouse(params).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<BaseResponse<List<LiveCouse>>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(listBaseResponse: BaseResponse<List<LiveCouse>>) {
                val data = listBaseResponse.data
                if (data!=null){
                    // Casts the response list to `MutableList` without copying it.
                    val dataList = data as MutableList<LiveCouse>
                    if (dataList.isNotEmpty()) {
                        initRecyclerView(dataList!!)
                        group.visibility = View.VISIBLE
                    } else {
                        group.visibility = View.GONE
                    }
                }else{
                    group.visibility = View.GONE
                }

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                group.visibility = View.GONE
                group.visibility = View.GONE
            }

            override fun onComplete() {}
        })
    }

    private fun initRecyclerView(trueData: List<LiveCouse>) {
        // Runs before trimming on the full list, so the first displayed course always carries
        // `marginType` -1; the list is non-empty because the caller checks this first.
        trueData[0].marginType = -1
        //最多显示2个
        val data = if (trueData.size > 2) {
            trueData.subList(0, 2).toMutableList()
        } else {
            trueData
        }
        tvMore.visibility = if (trueData.size>2) View.VISIBLE else View.GONE
        if (recyclerView.adapter == null) {
            val adapter = HomeLiveCourseAdapter(data as java.util.ArrayList<LiveCouse>
            ) { loadLiveCouse() }
            recyclerView.adapter = adapter
        } else {
            val adapter = recyclerView.adapter as HomeLiveCourseAdapter
            adapter.setNewData(data as java.util.ArrayList<LiveCouse>)
        }
    }
}
