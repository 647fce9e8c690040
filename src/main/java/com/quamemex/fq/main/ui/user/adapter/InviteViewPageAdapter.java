/*
 * Pages through invite message templates in a ViewPager; each page has an editable template text
 * whose edits are written straight back into its bean. type picks the page layout: 1 gives a plain
 * template page, 2 gives a link page that also shows the bean's URL. setData supplies the list,
 * and getCount returns 0 while it is null.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.InviteMessageTemplateBean;

import java.util.List;

public class InviteViewPageAdapter extends PagerAdapter {
    private List<InviteMessageTemplateBean> data;
    private Context context;
    /**
     * Chooses the layout in instantiateItem; only the values 1 and 2 inflate a view.
     */
    private int type;
    public InviteViewPageAdapter(Context context,int type){
        this.context = context;
        this.type = type;

    }

    public void setData(List<InviteMessageTemplateBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final InviteMessageTemplateBean bean = data.get(position);
        View view = null;
        if(type==1){
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_invite_message_template, container, false);

        }else if(type==2){
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_invite_link, container, false);
            TextView tvLink = view.findViewById(R.id.et_message_template_link);
            // Shows the bean's URL inside a "click (url) to view" sentence.
            tvLink.setText("点击（"+bean.getUrl()+"）查看");
        }
        // Both layouts need an et_message_template view, since this lookup is shared.
        final EditText etMessageTemplate = view.findViewById(R.id.et_message_template);
        etMessageTemplate.setText(bean.getTemplate_str());
        etMessageTemplate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is stored, so spaces typed at either end stay in the field but
                // not in the bean.
                String etMessage = etMessageTemplate.getText().toString().trim();
                bean.setTemplate_str(etMessage);
                data.set(position, bean);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Only the view is detached; the bean keeps its edits, so a page built again shows them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
