/*
 * Builds the error placeholder. Each getNoContentView call inflates a new error_layout with the
 * application context from AppUtils, makes it fill its parent, and sets the image chosen by a type
 * code.
 */
package com.quamemex.fq.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.listener.AppPayListener;

public class ErrorView {
    /**
     * Lazily created in getInstance with a double check that locks on the AppPayListener class
     * object.
     */
    private static ErrorView mInstance;
    /**
     * Static, so they hold the view from the most recent call across all users; each call replaces
     * them.
     */
    private static View error;
    private static ImageView ivError;

    private ErrorView() {
    }

    public static ErrorView getInstance() {
        if (mInstance == null) {
            synchronized (AppPayListener.class) {
                if (mInstance == null)
                    mInstance = new ErrorView();
            }
        }
        return mInstance;
    }


    private void initView() {
        error = View.inflate(AppUtils.getmInstance().getContext(), R.layout.error_layout, null);
        ivError = error.findViewById(R.id.iv_error);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        error.setLayoutParams(params);
    }

    /**
     * Type codes 0 to 8 each pick their own drawable; any other code keeps the image set in
     * error_layout.
     */
    public View getNoContentView(int type) {
        initView();
        switch (type) {
            case 0:
                ivError.setImageResource(R.drawable.empty_content);
                break;
            case 1:
                ivError.setImageResource(R.drawable.empty_add_address);
                break;
            case 2:
                ivError.setImageResource(R.drawable.empty_buy_car);
                break;
            case 3:
                ivError.setImageResource(R.drawable.empty_shop);
                break;
            case 4:
                ivError.setImageResource(R.drawable.empty_order);
                break;
            case 5:
                ivError.setImageResource(R.drawable.empty_logistics);
                break;
            case 6:
                ivError.setImageResource(R.drawable.emoty_message);
                break;
            case 7:
                ivError.setImageResource(R.drawable.empty_discount);
                break;
            case 8:
                ivError.setImageResource(R.drawable.empty_gold);
                break;
            default:
                break;

        }
        return error;
    }

    /**
     * Type 0.
     */
    public View getNoContentView() {
        return this.getNoContentView(0);
    }
}
