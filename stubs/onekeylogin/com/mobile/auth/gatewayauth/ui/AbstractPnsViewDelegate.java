// Stand-in for the Aliyun one-key login SDK's com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate:
// the app's hook on its own layout inside the SDK's login page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Called by the login page with the inflated layout. */
    public void setRootView(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
