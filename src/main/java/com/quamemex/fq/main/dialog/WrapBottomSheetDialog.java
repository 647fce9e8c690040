package com.quamemex.fq.main.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that opens at the full height of its content (wrap_content) instead of the
 * collapsed peek height, and closes without stopping half way.
 */
public class WrapBottomSheetDialog extends BottomSheetDialog {

    public WrapBottomSheetDialog(Context context) {
        super(context);
    }

    public WrapBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<?> behavior = getBehavior();
        // With collapsing skipped, dragging down hides the sheet instead of stopping at the peek
        // height. The expanded state is set on every start.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
