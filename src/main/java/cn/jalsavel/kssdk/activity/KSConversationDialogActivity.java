/*
 * Shows the conversation screen as a centered floating window instead of full screen, reusing
 * everything the parent conversation activity builds. onCreate flags the keyboard layout and the
 * activity as dialog mode, then sizes the window from the app style config or from fixed fractions
 * of the screen. It swaps the back button for a close button that finishes the activity. Touches
 * that reach the activity hide the soft keyboard, and long presses on list items are not handled.
 */
package cn.jalsavel.kssdk.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.jalsavel.KSData;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.model.ModelAppConfigStyle;
import cn.jalsavel.util.StringUtil;

public class KSConversationDialogActivity extends KSConversationActivity implements View.OnClickListener, View.OnTouchListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mCustomKeyboardLayout != null) {
            mCustomKeyboardLayout.setIsDialog(true);
        }

        isSmallDialog = true;
        Window win = getWindow();
        // Clearing the decor padding makes the visible window match the width and height set
        // below.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();

        Display display = getWindowManager().getDefaultDisplay();

        // 获取屏幕尺寸
        Point screenSize = new Point();
        display.getSize(screenSize);

        KSData ksData = KSManager.getInstance(getApplicationContext()).getKsData();
        // These defaults hold whenever the data, the style or either field is missing.
        int openModeWay = 0;
        //屏幕高度缩放百分比
        int heightScale = 80;
        if (null != ksData) {
            ModelAppConfigStyle modelAppConfigStyle = ksData.getAppcfgStyle();
            if (null != modelAppConfigStyle) {
                if (null != modelAppConfigStyle.getOpenModeWay()){
                    openModeWay = StringUtil.getInteger(modelAppConfigStyle.getOpenModeWay());
                }
                if (null != modelAppConfigStyle.getHeightScale()){
                    heightScale = StringUtil.getInteger(modelAppConfigStyle.getHeightScale());
                }
            }
        }

        if( openModeWay == 1){
            // Multiplying before dividing keeps integer precision: a 2000 px tall screen at scale
            // 80 gives 2000 * 80 / 100 = 1600.
            lp.height = screenSize.y * heightScale / 100;
            lp.width = (int) (screenSize.x * 0.9);
        }else {
            // Any mode other than 1 ignores heightScale; a 1080 x 2000 screen gives an 864 x 1200
            // window.
            lp.height = (int) (screenSize.y * 0.6); // 高度设置为屏幕的0.6
            lp.width = (int) (screenSize.x * 0.8); // 宽度设置为屏幕的0.8
        }




        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

        // Ids are resolved by name at runtime, so the layout must define back_rl and close_rl.
        findViewById(getResources().getIdentifier("back_rl", "id", getPackageName())).setVisibility(View.INVISIBLE);
        LinearLayout close_rl = findViewById(getResources().getIdentifier("close_rl", "id", getPackageName()));
        close_rl.setVisibility(View.VISIBLE);
        // Weight 1 lets the close area take the leftover space in its row.
        close_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        close_rl.setOnClickListener(v->{
            finish();
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden on press only; the event still goes on to default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed and skips the parent's long-click
        // handling.
        return false;
    }

}
