package com.quamemex.fq.main.calculator;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.widgets.InputView;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.base_logic.rxBus.RxBus;

import io.reactivex.subjects.Subject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Drives the calculators as a user does: menu entry, field, keypad keys. */
final class Calc {
    private Calc() {
    }

    /** The menu, started the way the question screen starts it (MainApi → MainServiceImpl). */
    static CalculatorMainActivity menu() {
        Application app = RuntimeEnvironment.getApplication();
        // The start is only recorded, not run, so it is taken back and launched by hand.
        MainApi.INSTANCE.getApi().jumpCalculator(app);
        return (CalculatorMainActivity) launch(shadowOf(app).getNextStartedActivity());
    }

    /** Taps the menu entry with that title and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String title) {
        return open(menu(), title);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(CalculatorMainActivity menu, String title) {
        ViewGroup list = menu.findViewById(R.id.ll_calculators);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            // contentEquals compares with the CharSequence text, styled or not.
            if (title.contentEquals(item.getText())) {
                item.performClick();
                return (T) launch(shadowOf(menu).getNextStartedActivity());
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The screen the activity started last, created and shown. */
    static Activity next(Activity from) {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static Activity launch(Intent intent) {
        // Null when the last action started nothing. The check turns that into a plain failure.
        assertNotNull("nothing was started", intent);
        try {
            // asSubclass fails if the started class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the work the new screen posted while starting, before it is used.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a field (an InputView's box for those) and types the keys on the keypad it opens. */
    static void type(View root, int fieldId, String keys) {
        View field = root.findViewById(fieldId);
        // An InputView takes taps on its inner box, not on itself.
        if (field instanceof InputView) field = field.findViewById(R.id.ll_input_view);
        field.performClick();
        idle();
        keys(keys);
    }

    /** Digits and . ± % = ( ) + - * / ^ as keys; C clears. */
    static void keys(String keys) {
        // The keypad is the latest popup window, so it must be the one the field just opened.
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : keys.toCharArray()) {
            press(pad, c);
        }
    }

    static void press(View pad, char c) {
        int id;
        switch (c) {
            case '.': id = R.id.tv_point; break;
            case '±': id = R.id.tv_positive_and_negative; break;
            case '%': id = R.id.tv_per_cent; break;
            case '=': id = R.id.tv_equal; break;
            case 'C': id = R.id.tv_clear; break;
            case '(': id = R.id.tv_left_bracket; break;
            case ')': id = R.id.tv_right_bracket; break;
            case '+': id = R.id.tv_plus; break;
            case '-': id = R.id.tv_reduce; break;
            case '*': id = R.id.tv_multiply; break;
            case '/': id = R.id.tv_divided; break;
            case '^': id = R.id.ll_x_square_y; break;
            // A digit picks its key by c - '0'. Any other unlisted character falls outside the
            // array and fails.
            default: id = new int[]{R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5,
                    R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9}[c - '0'];
        }
        pad.findViewById(id).performClick();
        idle();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the child view of a list row, as a finger does (the lists take taps through a touch listener). */
    static void tapRow(View root, int listId, int position, int childId) {
        RecyclerView rv = root.findViewById(listId);
        // a finger's taps are apart in time (two taps within the double-tap timeout are no single tap)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // lay the list out again (all rows) so that rows the keypad has just added have views
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
        // Null here if the row still had no view after the layout above.
        View v = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(childId);
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        rv.getLocationInWindow(base);
        // raw (window) coordinates, as the adapter's hit test reads them; x, y relative to the list
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the down time t. The up comes 20 ms later, so together they read
            // as one tap.
            MotionEvent e = MotionEvent.obtain(t, t + (action == MotionEvent.ACTION_UP ? 20 : 0), action, x, y, 0);
            e.offsetLocation(-base[0], -base[1]);
            rv.dispatchTouchEvent(e);
        }
        idle();
    }

    /** Opens the date picker with a tap on the row and confirms that date. */
    static void pickDate(Activity a, int rowId, int year, int month, int day) {
        click(a.getWindow().getDecorView(), rowId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The year wheel counts from 1900 (value 0). Months and days count from 0.
        wheels.get(0).setValue(year - 1900);
        wheels.get(1).setValue(month - 1);
        wheels.get(2).setValue(day - 1);
        // The confirm button is the last child of the bar that sits first beside the wheels.
        ViewGroup bar = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
    }

    /** Text of the last toast, whether plain or with a view of its own. */
    static String toast() {
        // A plain toast has text. Otherwise the texts of all TextViews in its view are joined in
        // tree order.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        List<TextView> views = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), TextView.class, views);
        StringBuilder sb = new StringBuilder();
        for (TextView tv : views) sb.append(tv.getText());
        return sb.toString();
    }

    static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** RxBus subscribes on a background thread: waits until the menu listens for 返回题目. */
    static void awaitBus() throws Exception {
        // The subject is private, so it is read by reflection.
        Field f = RxBus.class.getDeclaredField("mSubject");
        f.setAccessible(true);
        Subject<?> subject = (Subject<?>) f.get(RxBus.getIntance());
        // Polls at most 200 x 10 ms = 2 s, then returns whether or not anyone listens.
        for (int i = 0; i < 200 && !subject.hasObservers(); i++) Thread.sleep(10);
    }

    /** The view of the first page of that fragment class in a ViewPager screen. */
    static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The first fragment of that class in the manager's list wins. Its view can be null if
            // it has none yet.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
