package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.List;

/**
 * A row of actions ("撤回" …) shown above a long-pressed view. bind() shows it over the view at
 * once and again on each later long press; a tap on an item closes it and reports the item.
 */
public class PopupList {

    public interface PopupListListener {
        /** Whether to show the list for this press. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context context;
    private PopupWindow popupWindow;

    public PopupList(Context context) {
        this.context = context;
    }

    public void bind(View anchorView, List<String> popupItemList, PopupListListener listener) {
        // Nothing is bound for a null view or an empty list. Otherwise the popup shows at once and
        // again on every long press.
        if (anchorView == null || popupItemList == null || popupItemList.isEmpty()) return;
        anchorView.setOnLongClickListener(v -> {
            show(v, popupItemList, listener);
            return true;
        });
        show(anchorView, popupItemList, listener);
    }

    public void hidePopupListWindow() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void show(View anchorView, List<String> items, PopupListListener listener) {
        // The listener may veto a press. The context position passed is always 0.
        if (listener != null && !listener.showPopupList(anchorView, anchorView, 0)) return;
        // Keeps at most one window open per PopupList; a new press replaces the old one.
        hidePopupListWindow();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xE6333333);
        bg.setCornerRadius(DisplayUtil.dp2px(4));
        row.setBackground(bg);
        int pad = DisplayUtil.dp2px(10);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                hidePopupListWindow();
                if (listener != null) listener.onPopupListClick(anchorView, 0, position);
            });
            row.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Focusable, so the popup takes touches and the back key while shown.
        popupWindow = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch on, a tap outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The row is measured before showing because its size sets the offsets.
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchorView.getWidth() - row.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor. Shifting it up by both heights puts it
        // just above, centred. For example, a 300 x 100 anchor and a 200 x 60 row give x 50, y
        // -160.
        int y = -anchorView.getHeight() - row.getMeasuredHeight();
        popupWindow.showAsDropDown(anchorView, x, y);
    }
}
