/*
 * Shows system messages in a list and picks a layout for each message type. getItemViewType
 * returns a layout resource as the view type, so text, image, image-with-text and payment-status
 * messages each get a matching row, and types 1 and 2 share one layout. convert binds the fields
 * for each type. Every row shows a formatted time and shows its see-detail section only when that
 * type's url is non-empty. Tapping the card then goes through gotoDetail to either a web page or
 * an app route.
 */
package com.quamemex.fq.main.ui.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.SystemBean
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GlideUtils
import com.quamemex.fq.main.utils.RouterMap
import com.quamemex.fq.main.widget.MessageListView
import com.quamemex.fq.main.widget.NiceImageView
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class MessageDetailNewAdapter :
    QuickAdapter<SystemBean.ResultsBean>(R.layout.adapter_message_system_text) {

    // Message types: 0 text, 1 image, 2 image with text, 3 payment status
    override fun getItemViewType(position: Int): Int {
        // A null item falls back to the base adapter's view type.
        val item: SystemBean.ResultsBean = getItem(position) ?: return super.getItemViewType(position)
        // The layout resource id is itself the view type. For unknown types this falls back to the
        // base type, and convert then binds nothing because its when has no else branch.
        return when (item.type) {
            0 -> R.layout.adapter_message_system_text
            1 -> R.layout.adapter_message_system_pic
            2 -> R.layout.adapter_message_system_pic
            3 -> R.layout.adapter_message_system_pay_status
            else -> super.getItemViewType(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SystemBean.ResultsBean?, position: Int) {
        if (item == null) return
        when (item.type) {
            0 -> {
                val textTime = holder.getView<TextView>(R.id.text_time)
                val line = holder.getView<View>(R.id.line)
                val txName = holder.getView<TextView>(R.id.text_name)
                val textContent = holder.getView<TextView>(R.id.text_content)
                val card = holder.getView<MaterialCardView>(R.id.card_layout)
                val llSeeDetail = holder.getView<LinearLayout>(R.id.ll_see_detail)
                // This passes true for every row except the last, so R.id.view is handled
                // differently only on the final row.
                holder.setGone(R.id.view, !(position == itemCount - 1))
                // showTime is multiplied by 1000, so it is treated as seconds and turned into
                // milliseconds before formatting; for example, 1 becomes 1000.
                textTime.text = TimeUtil.get().format(item.showTime * 1000L, "yyyy-MM-dd HH:mm")
                val text: SystemBean.TextBean = item.text
                // An empty url hides both the detail section and its divider. The click handler
                // below reads this visibility to decide whether to navigate.
                if (TextUtils.isEmpty(text.url)) {
                    llSeeDetail.visibility = View.GONE
                    line.visibility = View.GONE
                } else {
                    llSeeDetail.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                }
                txName.text = item.title
                textContent.text = text.content
                card.setOnClickListener {
                    // Visibility is read when the card is tapped, so a card with no url does
                    // nothing when tapped.
                    if (llSeeDetail.visibility == View.GONE) return@setOnClickListener
                    gotoDetail(text.url, item.title)
                }
            }

            // Types 1 and 2 share one layout. Type 1 reads item.image and type 2 reads
            // item.imageTexts.
            1, 2 -> {
                val llSeeDetail = holder.getView<LinearLayout>(R.id.ll_see_detail)
                val txName = holder.getView<TextView>(R.id.text_name)
                val txTime = holder.getView<TextView>(R.id.text_time)
                val line = holder.getView<View>(R.id.line)
                val imageView = holder.getView<NiceImageView>(R.id.iv_pic)
                val textContent = holder.getView<TextView>(R.id.text_content)
                val card = holder.getView<MaterialCardView>(R.id.card_layout)
                holder.setGone(R.id.view, !(position == itemCount - 1))
                txTime.text =
                    TimeUtil.get().format(item.showTime * 1000L, "yyyy-MM-dd HH:mm")
                // Type 1 shows only an image, so the title and content views are hidden.
                if (item.type == 1) {
                    txName.visibility = View.GONE
                    textContent.visibility = View.GONE
                    val image: SystemBean.ImageBean = item.image
                    if (TextUtils.isEmpty(image.url)) {
                        llSeeDetail.visibility = View.GONE
                        line.visibility = View.GONE
                    } else {
                        llSeeDetail.visibility = View.VISIBLE
                        line.visibility = View.VISIBLE
                    }
                    GlideUtils.loadImageCrop(context, image.imageUrl, imageView)
                    card.setOnClickListener {
                        if (llSeeDetail.visibility == View.GONE) return@setOnClickListener
                        gotoDetail(image.url, item.title)
                    }
                } else if (item.type == 2) {
                    // Both types share one layout, so a recycled image item may have hidden these
                    txName.visibility = View.VISIBLE
                    textContent.visibility = View.VISIBLE
                    // Only the first entry of imageTexts is bound, and any later entries are
                    // ignored.
                    val imageTextBean: SystemBean.ImageTextBean = item.imageTexts[0]
                    txName.setText(imageTextBean.title)
                    textContent.setText(imageTextBean.description)
                    GlideUtils.loadImageCrop(context, imageTextBean.imageUrl, imageView)
                    if (TextUtils.isEmpty(imageTextBean.url)) {
                        llSeeDetail.visibility = View.GONE
                        line.visibility = View.GONE
                    } else {
                        llSeeDetail.visibility = View.VISIBLE
                        line.visibility = View.VISIBLE
                    }
                    card.setOnClickListener {
                        if (llSeeDetail.visibility == View.GONE) return@setOnClickListener
                        gotoDetail(imageTextBean.url, item.title)
                    }
                }
            }

            3 -> {
                val txTime = holder.getView<TextView>(R.id.success_time)
                val txStatus = holder.getView<TextView>(R.id.tv_text_pay)
                val llSeeDetail = holder.getView<LinearLayout>(R.id.ll_see_detail)
                val line = holder.getView<View>(R.id.line)
                val niv = holder.getView<NiceImageView>(R.id.niv_bg)
                val card = holder.getView<MaterialCardView>(R.id.card_layout)
                val llContent = holder.getView<LinearLayout>(R.id.ll_content)
                holder.setGone(R.id.view, !(position == itemCount - 1))
                txTime.text = TimeUtil.get().format(item.showTime * 1000L, "yyyy-MM-dd HH:mm")
                // For payment messages, both the detail url and the status rows come from
                // item.template.
                val template: SystemBean.TemplateBean = item.template
                if (TextUtils.isEmpty(template.url)) {
                    llSeeDetail.visibility = View.GONE
                    line.visibility = View.GONE
                } else {
                    llSeeDetail.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE

                }
                val templateItems: Map<String, String> = template.items
                // Rows are added at bind time, so the container is cleared first. Otherwise a
                // recycled holder would keep the previous item's rows.
                llContent.removeAllViews()
                // An isTrue value of 1 shows the success image; any other value shows the failure
                // image.
                if (template.isTrue == 1) {
                    niv.setImageResource(R.drawable.msg_pay_success)
                } else {
                    niv.setImageResource(R.drawable.msg_pay_failure)
                }
                txStatus.text = item.title
                // Each map entry becomes one MessageListView row, with the key on the left and the
                // value in the centre, in the map's iteration order.
                for ((key, value) in templateItems) {
                    val row: MessageListView = MessageListView(context)
                    row.setLeftText(key)
                    row.setCenterText(value)
                    llContent.addView(row)
                }
                card.setOnClickListener {
                    if (llSeeDetail.visibility == View.GONE) return@setOnClickListener
                    gotoDetail(template.url, item.title)
                }
            }
        }
    }

    private fun gotoDetail(url: String, title: String) {
        // A url that contains "http" anywhere opens in the web view with the message title. Any
        // other url is passed to RouterMap.
        if (url.contains("http")) {
            val bean: WebViewBean = WebViewBean()
            bean.setUrl(url)
            bean.setTitle(title)
            ARouterUtils.gotoWebViewActivity(bean)
        } else {
            RouterMap.goToRouterActivity(url)
        }
    }
}
