package com.quamemex.fq.main.calculator.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator screens that are open, oldest first, so that they can be closed together when
 * the user goes back to the question.
 */
public class CalculatorActivityManager {
    /**
     * Created eagerly with the class, so every screen shares this one list.
     */
    private static final CalculatorActivityManager INSTANCE = new CalculatorActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private CalculatorActivityManager() {
    }

    public static CalculatorActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // A screen is held at most once, so one remove takes it off for good.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Takes the screen off the list and finishes it if it is not finishing already. */
    public void killActivity(Activity activity) {
        // remove is false for a screen that is not listed, so finish is never called on it from
        // here. A screen already finishing is only taken off.
        if (activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Closes every open screen of that class. */
    public void killActivity(Class<?> cls) {
        // Loops over a copy because killActivity removes from the list being walked.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    /** Closes every calculator screen: back to the question. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            killActivity(activity);
        }
    }
}
