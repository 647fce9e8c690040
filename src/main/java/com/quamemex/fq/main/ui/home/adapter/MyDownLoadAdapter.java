/*
 * Lists download rows for a list of strings, each with a checkbox backed by a map from row
 * position to checked state that the caller passes in and keeps. setIsCompile switches edit mode,
 * which shows the checkbox and hides two text views. The change appears only when rows are next
 * bound, because the setter itself does not notify. Tapping a checkbox flips its map entry and
 * tells one of two callbacks whether every entry is now checked. setisCheckALL and setisUnCheckALL
 * flip the whole map, and deleteChecked removes checked rows and renumbers the later keys so that
 * keys keep matching list positions.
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

public class MyDownLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> mList;
    private Context context;
    /**
     * Holds only the most recently created holder; binding works on the holder it is given.
     */
    private DownloadHolder viewHolder;
    /**
     * Edit-mode flag, read on every bind.
     */
    private boolean setIsCompile = false;
    /**
     * The caller's map, stored by reference, so changes made here and by the caller are seen by
     * both. Keys are row positions; a row without a key is never toggled.
     */
    private HashMap<Integer, Boolean> isCheckedHasMap;
    /**
     * Scratch list filled by each checkbox tap and cleared before the tap returns.
     */
    private ArrayList<Boolean> isTrue = new ArrayList<>();
    private clickCheckbox mclickCheckbox;
    private clickUnCheckbox mclickUnCheckbox;
    private clickitem mClickitem;

    public MyDownLoadAdapter(ArrayList<String> list, Context cont, HashMap<Integer, Boolean> isCheckedHasMap) {
        mList = list;
        context = cont;
        this.isCheckedHasMap = isCheckedHasMap;
    }

    public void setIsCompile(Boolean isCompile) {
        setIsCompile = isCompile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the item root in the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_download, null);
        viewHolder = new DownloadHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DownloadHolder) {
            // Views are recycled, so both modes set all three visibilities.
            if (setIsCompile == true) {
                ((DownloadHolder) holder).myDownloadRadiobt.setVisibility(View.VISIBLE);
                ((DownloadHolder) holder).myDownloadShi.setVisibility(View.GONE);
                ((DownloadHolder) holder).myDownloadSize.setVisibility(View.GONE);
            } else {
                ((DownloadHolder) holder).myDownloadRadiobt.setVisibility(View.GONE);
                ((DownloadHolder) holder).myDownloadShi.setVisibility(View.VISIBLE);
                ((DownloadHolder) holder).myDownloadSize.setVisibility(View.VISIBLE);
            }
            // 设置选择与非选择 添加HashMap保存所有item的选择状态
            ((DownloadHolder) holder).myDownloadRadiobt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no map entry leaves the map alone, though the CheckBox still
                    // flips its own checked state when clicked.
                    if (isCheckedHasMap.get(position) == null) {

                    } else {
                        // position was captured at bind time, so it is correct only while rows
                        // have not moved since the last bind; deleteChecked rebinds them through
                        // notifyDataSetChanged.
                        isCheckedHasMap.put(position, !isCheckedHasMap.get(position));// 修改
                        //这一步是遍历hashmap 判定是否为全选 true为全选 false不为全选
                        for (Map.Entry<Integer, Boolean> entry : isCheckedHasMap.entrySet()) {
                            Boolean checked = entry.getValue();
                            isTrue.add(checked);
                        }
                        // For example, {0:true, 1:false} holds a false and fires the uncheck
                        // callback, while {0:true, 1:true} fires the check callback and refreshes
                        // the list.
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
            // Without an entry, the recycled CheckBox keeps whatever state it had from its last
            // row.
            if (isCheckedHasMap.get(position) == null) {

            } else {
                ((DownloadHolder) holder).myDownloadRadiobt.setChecked(isCheckedHasMap.get(position));
            }
            ((DownloadHolder) holder).lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row sends its bind-time position to the item callback, in edit
                    // mode as well.
                    if (mClickitem != null) {
                        mClickitem.clickitem(position);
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
        // Works as a toggle: if any entry is false, every entry becomes true; otherwise every
        // entry becomes false. For example, {0:true, 1:false} becomes all true and {0:true,
        // 1:true} becomes all false. An empty map is left unchanged.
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
        // entry.setValue writes into the caller's map and leaves its keys as they are.
        for (Map.Entry<Integer, Boolean> entry : entries) {
            entry.setValue(lean);
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void setisUnCheckALL() {
        // The reverse toggle: if any entry is true, every entry becomes false; otherwise every
        // entry becomes true. For example, {0:false, 1:true} becomes all false, and an all-false
        // map becomes all true.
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
     * Collects the keys whose value is true, then deletes each one from both the map and the list
     * by position.
     */
    public void deleteChecked() {
        List<Object> checkedList = new ArrayList<>();  //遍历hashmao得到选中的数据的角标
        Set<Integer> keySet = isCheckedHasMap.keySet();
        for (Integer key : keySet) {
            if (isCheckedHasMap.get(key).equals(true)) {
                checkedList.add(key);
            }
        }
        // Checked keys {1, 3} are handled as 3, then 1.
        Collections.sort(checkedList, Collections.reverseOrder());
        for (int i = 0; i < checkedList.size(); i++) {  //将集合中的选中数据删除
            // Unboxing to int makes mList.remove use the by-index overload instead of searching
            // for an equal object; the map remove boxes the value back into a key.
            int index = (Integer) checkedList.get(i);
            isCheckedHasMap.remove(index);
            // Positions are removed by index from the highest down, so earlier removals do not
            // shift the ones still to come; later map keys move down with their rows.
            mList.remove(index);
            // The list is now one shorter, so j runs up to the old last position. For example,
            // with keys 0..3, deleting 1 leaves size 3 and moves key 2 to 1 and key 3 to 2.
            for (int j = index + 1; j <= mList.size(); j++) {
                Boolean value = isCheckedHasMap.remove(j);
                if (value != null) {
                    isCheckedHasMap.put(j - 1, value);
                }
            }
            // Notifies once for each removed row, inside the loop.
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the position the tapped row was bound with.
     */
    public interface clickitem {
        void clickitem(int position);
    }

    /**
     * Holds one listener of each kind: a later call replaces it, and null silences it, since every
     * call site checks for null.
     */
    public void setClickitem(clickitem clickitem) {
        mClickitem = clickitem;
    }

    /**
     * Fired when a checkbox tap leaves every map entry true.
     */
    public interface clickCheckbox {
        void clickCheckbox();
    }

    /**
     * Fired when a checkbox tap leaves at least one map entry false.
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
