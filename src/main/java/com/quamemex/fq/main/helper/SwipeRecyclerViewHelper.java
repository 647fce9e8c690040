/*
 * Gives each row of a SwipeRecyclerView one right-side swipe menu item for deletion and reports
 * clicks on it to an optional OnSwipeMenuClickListener. initSwipeRecycleView must run first,
 * because the menu creator reads the context and width that it stores.
 */
package com.quamemex.fq.main.helper;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SwipeRecyclerViewHelper {
    private Context context;
    /**
     * Menu item width in dp; it is 70 unless initSwipeRecycleView passes another value.
     */
    private int with = 70;

    public void initSwipeRecycleView(Context context, SwipeRecyclerView mRecyclerView, int with) {
        this.context = context;
        this.with = with;
        // Both fields are set by their initializers when the helper is constructed, so they are
        // ready here.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
    }
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Converted to pixels each time a menu is built, so a later init with another width
            // affects only menus built after it.
            int width = DisplayUtil.dp2px(with);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackgroundColorResource(R.color.color_EA425A)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The menu is closed before the callback, so the row slides back whatever the listener
            // does.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();  // 左侧还是右侧菜单。
            // position is the menu item's index within its menu; adapterPosition is the row.
            int position = menuBridge.getPosition();
            // With no listener set, a click only closes the menu.
            if (onSwipeMenuClickListener != null) {
                onSwipeMenuClickListener.onItemClick(direction, position, adapterPosition);
            }
        }
    };


    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnSwipeMenuClickListener {
        void onItemClick(int direction, int position, int adapterPosition);
    }
}
