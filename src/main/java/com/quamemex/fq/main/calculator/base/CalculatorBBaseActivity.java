package com.quamemex.fq.main.calculator.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the calculator screens: each one is kept by CalculatorActivityManager while it lives,
 * setContentView hands the inflated layout to initView and then calls initListener, and a screen
 * whose useEvent returns true is registered with EventBus.
 */
public abstract class CalculatorBBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listed from creation until onDestroy takes it off again.
        CalculatorActivityManager.getInstance().addActivity(this);
        // EventBus throws when a subscriber is registered twice, hence the check.
        if (useEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // With a null root, the layout_ attributes on the layout's root have no parent to apply
        // to; super.setContentView then sizes the view to match its parent.
        View view = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(view);
        // initView sees the view already set as content, and initListener runs after it, so
        // listeners can use the views it found.
        initView(view);
        initListener();
    }

    protected abstract void initView(View view);

    protected abstract void initListener();

    /** Screens with @Subscribe methods return true. */
    public boolean useEvent() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The screen is already finishing here, so this only takes it off the list.
        CalculatorActivityManager.getInstance().killActivity(this);
    }
}
