/*
 * Binds each search result to a type icon and an HTML-parsed name.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeSearchBean;

public class SearchAdapter extends BaseQuickAdapter<HomeSearchBean.SearchBean, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.adapter_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.SearchBean item) {
        ImageView ivType = helper.getView(R.id.type);//类型：1课程
        TextView tvDesc = helper.getView(R.id.tv_desc);

        // An infotype of 1 gets the course icon, and any other value gets the news icon.
        if (item.getInfotype() == 1) {
            ivType.setImageResource(R.drawable.course_search);
        } else {
            ivType.setImageResource(R.drawable.news_search);
        }

        // The name is parsed with Html.fromHtml, so tags inside it render as styled text instead
        // of literal markup.
        tvDesc.setText(Html.fromHtml(item.getName()));
    }
}
