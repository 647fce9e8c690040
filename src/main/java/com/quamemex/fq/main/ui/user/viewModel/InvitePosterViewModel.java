/*
 * View model that adds nothing to BaseCommViewModel; it only passes the Application to the base
 * constructor.
 */
package com.quamemex.fq.main.ui.user.viewModel;

import android.app.Application;

import com.quamemex.fq.main.base.model.BaseCommViewModel;

public class InvitePosterViewModel extends BaseCommViewModel {

    public InvitePosterViewModel(Application application) {
        super(application);
    }

}
