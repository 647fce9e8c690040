/*
 * Shows download rows for a list of strings, with a checkbox per row whose state lives in a map
 * from position to checked that the caller passes in and keeps. In edit mode only the checkbox is
 * visible; outside edit mode the checkbox and both text views are hidden. A checkbox tap flips its
 * entry and reports through one of two callbacks whether all entries are now true. The two
 * whole-map methods flip every entry at once, and deleteChecked drops checked rows from both the
 * list and the map. Row taps report their bind-time position through clickItem.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.NiceImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyDownLoad_XiangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> mList;
    private Context context;
    /**
     * Only the last holder created; nothing in binding reads it.
     */
    private DownloadHolder viewHolder;
    /**
     * Edit-mode flag, applied when rows are next bound, since setIsCompile does not notify.
     */
    private boolean setIsCompile = false;
    /**
     * The caller's own map object; keys must be row positions, because each bind reads the entry
     * at its own position.
     */
    private HashMap<Integer, Boolean> isCheckedHasMap;
    /**
     * Temporary list of all map values, rebuilt on each tap and emptied in both outcomes.
     */
    private ArrayList<Boolean> isTrue = new ArrayList<>();
    private clickCheckbox mclickCheckbox;
    private clickUnCheckbox mclickUnCheckbox;
    private clickItem mClickitem;

    public MyDownLoad_XiangAdapter(ArrayList<String> list, Context cont, HashMap<Integer, Boolean> isCheckedHasMap) {
        mList = list;
        context = cont;
        this.isCheckedHasMap = isCheckedHasMap;
    }

    public void setIsCompile(Boolean isCompile) {
        setIsCompile = isCompile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root layout params in the item XML are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_download, null);
        viewHolder = new DownloadHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DownloadHolder) {
            // Both branches set all three views, so recycled rows do not keep a previous mode.
            if (setIsCompile == true) {
                ((DownloadHolder) holder).myDownloadRadiobt.setVisibility(View.VISIBLE);
                ((DownloadHolder) holder).myDownloadShi.setVisibility(View.GONE);
                ((DownloadHolder) holder).myDownloadSize.setVisibility(View.GONE);
            } else {
                ((DownloadHolder) holder).myDownloadRadiobt.setVisibility(View.GONE);
                ((DownloadHolder) holder).myDownloadShi.setVisibility(View.GONE);
                ((DownloadHolder) holder).myDownloadSize.setVisibility(View.GONE);
            }
            // 设置选择与非选择 添加HashMap保存所有item的选择状态
            ((DownloadHolder) holder).myDownloadRadiobt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no entry for this position the map is untouched, while the CheckBox
                    // still flips itself when clicked.
                    if (isCheckedHasMap.get(position) == null) {

                    } else {
                        // Uses the position captured at bind time; it stays valid because
                        // deleteChecked rebinds every row after a removal.
                        isCheckedHasMap.put(position, !isCheckedHasMap.get(position));// 修改
                        //这一步是遍历hashmap 判定是否为全选 true为全选 false不为全选
                        for (Map.Entry<Integer, Boolean> entry : isCheckedHasMap.entrySet()) {
                            Boolean checked = entry.getValue();
                            isTrue.add(checked);
                        }
                        // For example, {0:false, 1:true} fires the uncheck callback; only an
                        // all-true map fires the check callback and refreshes.
                        if (isTrue.contains(false)) {
                            isTrue.clear();
                            if (mclickUnCheckbox != null) {
                                mclickUnCheckbox.clickUnCheckbox();
                            }
                        } else {
                            if (mclickCheckbox != null) {
                                mclickCheckbox.clickCheckbox();
                            }
                            isTrue.clear();
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            // If there is no entry, the CheckBox keeps the checked state from its previous row.
            if (isCheckedHasMap.get(position) == null) {

            } else {
                ((DownloadHolder) holder).myDownloadRadiobt.setChecked(isCheckedHasMap.get(position));
            }
            ((DownloadHolder) holder).lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires in every mode, with the bind-time position.
                    if (mClickitem != null) {
                        mClickitem.clickItem(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class DownloadHolder extends RecyclerView.ViewHolder {
        CheckBox myDownloadRadiobt;
        NiceImageView myDownloadImage;
        TextView myDownloadTitle;
        TextView myDownloadNumber;
        TextView myDownloadSize;
        TextView myDownloadShi;
        LinearLayout lin;


        public DownloadHolder(View itemView) {
            super(itemView);
            myDownloadRadiobt = itemView.findViewById(R.id.my_download_radiobt);
            myDownloadImage = itemView.findViewById(R.id.my_download_image);
            myDownloadTitle = itemView.findViewById(R.id.my_download_title);
            myDownloadNumber = itemView.findViewById(R.id.my_download_number);
            myDownloadSize = itemView.findViewById(R.id.my_download_size);
            myDownloadShi = itemView.findViewById(R.id.my_download_shi);
            lin = itemView.findViewById(R.id.lin);


        }

    }


    //全选
    public void setisCheckALL() {
        // If any entry is false, all entries become true; otherwise all become false. For example,
        // {0:true, 1:false} becomes all true and {0:true, 1:true} becomes all false; an empty map
        // stays empty.
        boolean lean = false;
        //这一步是遍历hashmap 判定是否为全选 true为全选 false不为全选
        Set<Map.Entry<Integer, Boolean>> entries = isCheckedHasMap.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = iterator.next();
            if (!(Boolean) mapentry.getValue()) {
                lean = true;
                break;
            } else {
                lean = false;
            }
        }
        // Sets the values through the entry set, so the keys do not change.
        for (Map.Entry<Integer, Boolean> entry : entries) {
            entry.setValue(lean);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void setisUnCheckALL() {
        // If any entry is true, all entries become false; otherwise all become true. For example,
        // {0:false, 1:true} becomes all false, and {0:false} becomes {0:true}.
        boolean lean = true;
        //这一步是遍历hashmap 判定是否为全选 true为全选 false不为全选
        Set<Map.Entry<Integer, Boolean>> entries = isCheckedHasMap.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = iterator.next();
            if ((Boolean) mapentry.getValue()) {
                lean = false;
                break;
            } else {
                lean = true;
            }
        }
        for (Map.Entry<Integer, Boolean> entry : entries) {
            entry.setValue(lean);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes checked keys from the map and the matching rows from the list by index, highest
     * first, shifting later map keys down so they stay aligned with the list.
     */
    public void deleteChecked() {
        // Only keys mapped to true are collected.
        List<Object> checkedList = new ArrayList<>();  //遍历hashmao得到选中的数据的角标
        Set<Integer> keySet = isCheckedHasMap.keySet();
        for (Integer key : keySet) {
            if (isCheckedHasMap.get(key).equals(true)) {
                checkedList.add(key);
            }
        }
        // For example, checked keys {0, 2} are processed as 2, then 0.
        Collections.sort(checkedList, Collections.reverseOrder());
        for (int i = 0; i < checkedList.size(); i++) {  //将集合中的选中数据删除
            // Assigning to int makes mList.remove take the index overload rather than remove an
            // equal element.
            int index = (Integer) checkedList.get(i);
            isCheckedHasMap.remove(index);
            mList.remove(index);
            // j ends at the new size, which is the old last index. For example, with keys 0..2,
            // deleting 0 moves key 1 to 0 and key 2 to 1.
            for (int j = index + 1; j <= mList.size(); j++) {
                Boolean value = isCheckedHasMap.remove(j);
                if (value != null) {
                    isCheckedHasMap.put(j - 1, value);
                }
            }
            // One full refresh for each deleted row.
            notifyDataSetChanged();
        }
    }

    /**
     * Called with the position the tapped row was bound with.
     */
    public interface clickItem {
        void clickItem(int position);
    }

    /**
     * Replaces any earlier listener; passing null disables row taps.
     */
    public void setClickItem(clickItem clickitem) {
        mClickitem = clickitem;
    }

    /**
     * Fired when a tap leaves every entry checked.
     */
    public interface clickCheckbox {
        void clickCheckbox();
    }

    /**
     * Fired when a tap leaves any entry unchecked.
     */
    public interface clickUnCheckbox {
        void clickUnCheckbox();
    }

    public void setCheckbox(clickCheckbox clickCheckbox) {
        mclickCheckbox = clickCheckbox;
    }

    public void setUnCheckbox(clickUnCheckbox clickUnCheckbox) {
        mclickUnCheckbox = clickUnCheckbox;
    }
}
