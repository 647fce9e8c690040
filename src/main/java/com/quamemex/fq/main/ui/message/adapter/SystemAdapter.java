/*
 * Adapter for system notices that picks between two text card layouts by whether an item's text
 * URL is null. getItemViewType decides the type, and onCreateViewHolder inflates the matching
 * layout and wraps it in the matching holder, which looks up its views once. timeStampToStr turns
 * second timestamps into display strings.
 */
package com.quamemex.fq.main.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.SystemBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SystemBean.ResultsBean> systemList;
    private Context context;
    /**
     * getItemViewType returns only TYPE_TEXT and TYPE_TEXT_TWO; the other values are not produced
     * in this class.
     */
    private final int TYPE_IMAGE = 0,  TYPE_TEXT = 1, TYPE_TEXT_TWO = 2, TYPE_PAY_SUCCESS = 3, TYPE_PAY_FAILED = 4;

    public SystemAdapter(List<SystemBean.ResultsBean> systemList, Context context) {
        this.systemList = systemList;
        this.context = context;
    }

    // 加载item布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TEXT falls to the second layout, so the holder class
        // always matches what getItemViewType returned.
        if (viewType == TYPE_TEXT) {
            View nowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_system_text, parent, false);
            return new TextViewHolder(nowView);
        } else{
            View nowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_system_text_two, parent, false);
            return new TextTwoViewHolder(nowView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {

        return systemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only null counts as having no link; an empty string still selects TYPE_TEXT_TWO. Each
        // item needs a non-null text bean for this call.
        if(systemList.get(position).getText().getUrl() == null){
            return TYPE_TEXT;
        }else {
            return TYPE_TEXT_TWO;
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text_time;
        TextView text_name;
        TextView text_content;

        public TextViewHolder(View itemView) {
            super(itemView);

            text_time = itemView.findViewById(R.id.text_time);
            text_name = itemView.findViewById(R.id.text_name);
            text_content = itemView.findViewById(R.id.text_content);


        }
    }

    /**
     * Unlike TextViewHolder, it also looks up the openDetails container alongside the time, name
     * and content views.
     */
    class TextTwoViewHolder extends RecyclerView.ViewHolder {
        TextView text_two_time;
        TextView text_two_name;
        TextView text_two_content;
        LinearLayout openDetails;

        public TextTwoViewHolder(View itemView) {
            super(itemView);

            text_two_time = itemView.findViewById(R.id.text_two_time);
            text_two_name = itemView.findViewById(R.id.text_two_name);
            text_two_content = itemView.findViewById(R.id.text_two_content);
            openDetails = itemView.findViewById(R.id.openDetails);


        }
    }

    /**
     * Same conversion as in CourseAdapter: seconds are multiplied by 1000 into milliseconds and
     * formatted to the second in the device's default time zone. A new formatter is built per
     * call, so calls share no formatter state.
     */
    public static String timeStampToStr(long timeStamp) {
        //设置格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(timeStamp * 1000);
    }

}
