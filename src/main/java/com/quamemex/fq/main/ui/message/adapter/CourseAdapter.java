/*
 * Shows a list of course entries in a RecyclerView, one card per entry with its creation time, a
 * cover image, a title and a description. Every row uses the same inflated layout. Binding reads
 * the entry at the position and its first image-text element, and the ViewHolder keeps the
 * looked-up views so binding does no view searches.
 */
package com.quamemex.fq.main.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseBean;
import com.quamemex.fq.main.widget.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, as the constructor assigns it directly; getItemCount reads its current
     * size, so changes to the list show only after the adapter is notified.
     */
    private ArrayList<CourseBean.ResultsBean> courseList;
    private final int TYPE_IMAGE = 0,  TYPE_TEXT = 1, TYPE_TEXT_TWO = 2,TYPE_PAY_SUCCESS = 3,TYPE_PAY_FAILED = 4;

    public CourseAdapter(Context context, ArrayList<CourseBean.ResultsBean> courseList) {
        this.context = context;
        this.courseList = courseList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is not consulted, so every position gets the same system-image
        // card layout.
        View nowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_system_image, parent, false);
        return new ViewHolder(nowView);


    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each entry must have a non-empty image-text list, because the image, title and
        // description below all come from element 0.
        String timeStamp = timeStampToStr(courseList.get(position).getCreateTime());


        holder.img_time.setText(timeStamp);

        Glide.with(context).load(courseList.get(position).getImageTexts().get(0).getImageUrl()).into(holder.img_niv_bg);

        holder.img_name.setText(courseList.get(position).getImageTexts().get(0).getTitle());

        holder.img_content.setText(courseList.get(position).getImageTexts().get(0).getDescription());


    }


    /**
     * Takes seconds since the epoch and multiplies by 1000 because SimpleDateFormat expects
     * milliseconds; for example 1,600,000,000 becomes 1,600,000,000,000. The output uses the
     * device's default time zone.
     */
    public static String timeStampToStr(long timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(timeStamp * 1000);
    }



    @Override
    public int getItemCount() {

        return courseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView img_time;
        NiceImageView img_niv_bg;
        TextView img_name;
        TextView img_content;

        public ViewHolder(View itemView) {
            super(itemView);

            img_time = itemView.findViewById(R.id.img_time);
            img_niv_bg = itemView.findViewById(R.id.img_niv_bg);
            img_name = itemView.findViewById(R.id.img_name);
            img_content = itemView.findViewById(R.id.img_content);



        }
    }

}
