/*
 * Shows news items in a list, picking a text-only or a cover-image layout by whether the item has
 * an icon. Pinned items get a top marker, and the first row hides its separator line. Tapping a
 * row builds the article URL: it uses the item's own url, or a template filled with the item id.
 * When the user info has ext data, it adds an fid parameter with the user's id. The URL is stored
 * back on the item and passed to HeadlineDetailActivity.
 */
package com.quamemex.fq.main.ui.headline

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.bean.NewsBean
import com.welvoria.ll.git.base_logic.utils.TimeUtil

class HeadLineListAdapter(datas: ArrayList<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(datas) {
    init {
        multiTypeDelegate = object : MultiTypeDelegate<NewsBean>() {
            override fun getItemType(newsBean: NewsBean?): Int {
                // A non-null, non-empty icon gives type 1 and anything else gives 0; a null bean
                // also gives 0, since TextUtils.isEmpty treats null as empty.
                return if (!TextUtils.isEmpty(newsBean?.icon))
                    1
                else
                    0
            }
        }
        // These ids must match the values returned by getItemType: 0 uses the text layout, 1 the
        // layout with a cover image.
        multiTypeDelegate
                .registerItemType(0, R.layout.item_news_txt_layout)
                .registerItemType(1, R.layout.item_news_layout)
    }


    override fun convert(helper: BaseViewHolder, item: NewsBean?) {
        if (item == null) return
        // Both branches set the top marker's visibility each time, because recycled views keep
        // whatever state they were last bound with.
        if (helper.itemViewType == 0) {
            initText(helper, item)
            val top = helper.getView<ImageView>(R.id.top)
            // Only a positive orderIndex shows the marker; an orderIndex of 0 or a negative one
            // hides it.
            if (item.orderIndex > 0) {
                top.visibility = View.VISIBLE
            } else {
                top.visibility = View.GONE
            }
        } else {
            initText(helper, item)
            val item_news_cover1 = helper.getView<ImageView>(R.id.item_news_cover1)
            val top = helper.getView<ImageView>(R.id.top)
            if (item.orderIndex > 0) {
                top.visibility = View.VISIBLE
            } else {
                top.visibility = View.GONE
            }
            Glide.with(mContext).load(item.icon).into(item_news_cover1)
        }
    }

    private fun initText(helper: BaseViewHolder, item: NewsBean) {
        helper.setText(R.id.item_news_title, item.title)
        // sendTime is multiplied by 1000 before being formatted as a date, and the result fills
        // the author view.
        helper.setText(R.id.item_news_author, TimeUtil.get().format(item.sendTime * 1000, "yyyy-MM-dd"))
        val space_line = helper.getView<View>(R.id.space_line)
        // Adapter position 0 hides the separator and every other row shows it, so the first row
        // has no line above it.
        if (helper.adapterPosition == 0) {
            space_line.visibility = View.GONE
        } else {
            space_line.visibility = View.VISIBLE
        }
        // The listener is set again on every bind, replacing the one from the view's previous
        // item, so it always captures the item now shown.
        helper.itemView.setOnClickListener {
            val urlTemplate = " https://www.headline-portal.example/news/newsId.html?app=1"
            var url: String = ""
            // The template is used only when item.url is empty; its newsId placeholder is replaced
            // by the id, e.g. id 42 gives .../news/42.html?app=1.
            url = if (TextUtils.isEmpty(item.url)) {
                urlTemplate.replace("newsId", item.id.toString() + "")
            } else {
                item.url
            }
            // The contains check stops fid being added twice, since the finished URL is written
            // back to item.url and reused on later taps.
            if(!url.contains("fid") && AppUtils.getUserInfoBean().ext!=null){
                AppUtils.getUserInfoBean().ext
                val builder = StringBuilder(url)
                // The separator depends on whether a query already exists; a template URL already
                // has one, so it gets &fid= followed by the user id.
                if(url.contains("?")){
                    builder.append("&fid=")
                            .append(AppUtils.getUserInfoBean().ext.userId)
                }else{
                    builder.append("?&fid=")
                            .append(AppUtils.getUserInfoBean().ext.userId)
                }
                url = builder.toString()
            }
            item.url = url
            HeadlineDetailActivity.start(mContext, item)
        }
    }

}
