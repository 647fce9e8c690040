/*
 * Shows bank cards in a RecyclerView, split into a personal section and a company section, each
 * headed by a title row. setData stores the card list and the number of personal cards, and those
 * cards must come first in the list. getItemViewType places titles at position 0 and at
 * personalSize+1, so the list always has two more rows than cards. onBindViewHolder maps each card
 * row back to a list index, fills in the bank name, icon, last four digits, default tag and holder
 * name, and hides any title whose section is empty. Taps reach the OnItemClickListener as list
 * indices, not adapter positions.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.BankCardListBean;
import com.quamemex.fq.main.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewBankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BankCardListBean> bankCardBeanList = new ArrayList<>();
    /**
     * Index into bankCardBeanList for the card being bound; it is overwritten on every card bind
     * and read only within that same bind.
     */
    private int realPosition;
    private final static int TYPE_TITLE = 0;
    private final static int TYPE_ITEM = 1;


    private OnItemClickListener onItemClickListener;

    //个人账户的个数
    private int personalSize =0;

    /**
     * The context inflates both row layouts and is passed to GlideUtils for the card icons.
     */
    public NewBankCardAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // TYPE_TITLE rows inflate adapter_title, and every other view type gets bank_card_item.
        if (viewType  == TYPE_TITLE) {
            View view = View.inflate(context, R.layout.adapter_title, null);
            holder = new ViewHolderTitle(view);
        } else {
            View view = View.inflate(context, R.layout.bank_card_item, null);
            holder = new ViewHolderItem(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // 区分两种类型
        if (type == TYPE_TITLE) {
            ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;
            //如果集合的size  为0   那么title 就不显示
            if (bankCardBeanList.size()==0){
                viewHolderTitle.tvTitle.setVisibility(View.GONE);
            }else {
                //如果 personSize    没有值 那么就是没有个人账户
                if (personalSize==0){
                    // With no personal cards, the personal title at position 0 is hidden, and the
                    // company title, now at position 1, stays shown.
                    if (position==0){
                        viewHolderTitle.tvTitle.setVisibility(View.GONE);
                    }else {
                        viewHolderTitle.tvTitle.setVisibility(View.VISIBLE);
                    }
                }else {
                    //如果  personSize 和  集合的长度一样   那么第二个 title  消失
                    if (personalSize==bankCardBeanList.size()){
                        // When every card is personal, the company title sits at the last
                        // position, size+1, and is hidden.
                        if (position!=0){
                            viewHolderTitle.tvTitle.setVisibility(View.GONE);
                        }else {
                            viewHolderTitle.tvTitle.setVisibility(View.VISIBLE);
                        }
                    }else {
                        //如果都存在  那么都显示
                        viewHolderTitle.tvTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The title text depends only on position, so the title at personalSize+1 always reads
            // 公司账户, even when it is at position 1.
            if (position==0){
                viewHolderTitle.tvTitle.setText("个人账户");
            }else {
                viewHolderTitle.tvTitle.setText("公司账户");
            }
        } else {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            // Personal cards sit at positions 1 to personalSize and skip one title row, while
            // company cards skip two. With 3 cards and personalSize 2, the rows are title, 1, 2,
            // title, 4: positions 1 and 2 map to indices 0 and 1, and position 4 maps to 4 - 2 =
            // 2.
            if (position<personalSize+1){
                realPosition = position-1;
            }else {
                realPosition = position-2;
            }
            BankCardListBean bankCardBean = bankCardBeanList.get(realPosition);
            viewHolderItem.bank_name_txt.setText(bankCardBean.getBankName());
            GlideUtils.loadImageView(context, bankCardBean.getSmallIcon(), viewHolderItem.ivName);

              // Only the last four characters of a longer number are shown: "6200001234" has
              // length 10, so substring(6) gives "1234". Numbers of four characters or fewer are
              // shown whole.
              if (bankCardBean.getCardNo().length()>4){
                  viewHolderItem.card_no_txt.setText(bankCardBean.getCardNo().substring(bankCardBean.getCardNo().length()-4));
              }else {
                  viewHolderItem.card_no_txt.setText(bankCardBean.getCardNo());
              }

            // The default tag shows only when isDef is 1; any other value hides it.
            if (bankCardBean.getIsDef() == 1) {
                viewHolderItem.default_account_txt.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.default_account_txt.setVisibility(View.GONE);
            }
            viewHolderItem.subbranch_txt.setText(bankCardBean.getRealName());
            // Math.random() lies in [0,1), so 1 + 4*r lies in [1,5) and the cast gives 1 to 4, one
            // value per case. The colour is drawn again on every bind, so a card can change colour
            // when it is rebound.
            int random = (int) (1 + 4*(Math.random()));
            switch (random){
                case 1:
                    viewHolderItem.rl_root.setBackgroundResource(R.drawable.green_solid_bg);
                    break;
                case 2:
                    viewHolderItem.rl_root.setBackgroundResource(R.drawable.purple_solid_bg);
                    break;
                case 3:
                    viewHolderItem.rl_root.setBackgroundResource(R.drawable.red_solid_bg);
                    break;
                case 4:
                    viewHolderItem.rl_root.setBackgroundResource(R.drawable.blue_solid_bg);
                    break;
            }
            //点击编辑数据
            viewHolderItem.tvEditInfo.setOnClickListener(new View.OnClickListener() {
                // Both listeners capture this bind's position and convert it with the same offset
                // rule as realPosition, so the callback receives a list index; with no listener
                // set, a tap does nothing.
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        if (position<personalSize+1){
                            onItemClickListener.onEditItemClick(position-1);
                        }else {
                            onItemClickListener.onEditItemClick(position-2);
                        }

                    }
                }
            });
            //点击条目
            viewHolderItem.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        if (position<personalSize+1){
                            onItemClickListener.onItemClick(position-1);
                        }else {
                            onItemClickListener.onItemClick(position-2);
                        }
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Adds one row for each of the two titles; with an empty list both titles are still
        // counted and are hidden when bound.
        return bankCardBeanList.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // 第一个item  为title  和   personlSize+1  的item 为title
        if (position == 0||position==personalSize+1) {
            return TYPE_TITLE;
        }
        return TYPE_ITEM;
    }

    /**
     * Clicks are ignored for as long as this is null, so it can be set before or after the data.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Holds the views of one card row, looked up once when the row is created.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        private TextView bank_name_txt;
        private TextView default_account_txt, card_no_txt;
        private TextView subbranch_txt;
        private final ImageView ivName;
        private TextView tvEditInfo;
        private RelativeLayout rl_root;

        private ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            bank_name_txt = itemView.findViewById(R.id.bank_name_txt);
            default_account_txt = itemView.findViewById(R.id.default_account_txt);
            card_no_txt = itemView.findViewById(R.id.card_no_txt);
            subbranch_txt = itemView.findViewById(R.id.subbranch_txt);
            ivName = itemView.findViewById(R.id.iv_name);
            rl_root = itemView.findViewById(R.id.rl_root);
            tvEditInfo = itemView.findViewById(R.id.tv_edit_info);

        }
    }

    /**
     * Holds the single title text view of a section header row.
     */
    private class ViewHolderTitle extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        private ViewHolderTitle(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);

        }
    }




    /**
     * A null or empty list is ignored: the earlier cards and personalSize stay and no refresh
     * happens. Otherwise the cards are copied into the adapter's own list and everything is
     * redrawn. personalSize must count the personal cards at the head of the list, or the position
     * mapping breaks.
     */
    public void setData(List<BankCardListBean> bankCardBeanList,int personalSize){
        if (bankCardBeanList != null && bankCardBeanList.size() > 0) {
            this.bankCardBeanList.clear();
            this.bankCardBeanList.addAll(bankCardBeanList);
            this.personalSize = personalSize;
            notifyDataSetChanged();
        }
    }


    /**
     * Both callbacks receive an index into the list given to setData: onEditItemClick fires from
     * the edit label, and onItemClick fires from the whole card.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onEditItemClick(int position);
    }
}
