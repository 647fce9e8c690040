/*
 * Binds the bank calculator screen's views to BankCalculatorActivity: twelve views become fields
 * on the activity, and seventeen clickable views all forward to the one target.onClick, which must
 * tell them apart by the clicked view. The constructor does every lookup and listener attachment
 * in one pass from a source root, and any missing view or wrong type aborts it with an exception.
 * unbind reverses this by nulling the activity's fields and then detaching each listener through
 * the private references kept here.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

/**
 * 银行利息计算
 */

public class BankCalculatorActivity_ViewBinding implements Unbinder {
    private BankCalculatorActivity target;

    /**
     * Each private view field holds a clicked view only so unbind can later remove its listener;
     * these two are the back icon and the title-bar menu text.
     */
    private View view2131296725;
    private View view2131297516;

    /**
     * The five content tabs, then the five view_equal_tab views; the field names do not follow tab
     * order, for example tab2 is held in view2131297410 and tab5 in view2131297411.
     */
    private View view2131297415;
    private View view2131297410;
    private View view2131297412;
    private View view2131297414;
    private View view2131297411;
    private View view2131297265;
    private View view2131297240;
    private View view2131297266;
    private View view2131297241;
    private View view2131297267;

    /**
     * Click-only views that get no field on the activity: the start and end rows, the plus and
     * reduce icons, and btn_replay. This class keeps the only references to them.
     */
    private View view2131296617;
    private View view2131296468;
    private View view2131296622;
    private View view2131296467;
    private View view2131296840;

    public BankCalculatorActivity_ViewBinding(BankCalculatorActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public BankCalculatorActivity_ViewBinding(final BankCalculatorActivity target, View source) {
        this.target = target;
        View view;
        // The description string goes into the exception message if mybar_iv_back is absent,
        // naming both the field and the onClick method that depend on it.
        view = Utils.findRequiredView(source, R.id.mybar_iv_back, "field 'mybarIvBack' and method 'onClick'");
        target.mybarIvBack = Utils.castView(view, R.id.mybar_iv_back, "field 'mybarIvBack'", ImageView.class);
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mybarTvTitle = Utils.findRequiredViewAsType(source, R.id.mybar_tv_title, "field 'mybarTvTitle'", TextView.class);
        // The view found under mybar_tv_menu is stored on the activity as tvTitleRight, so
        // activity code refers to it by that name.
        view = Utils.findRequiredView(source, R.id.mybar_tv_menu, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = Utils.castView(view, R.id.mybar_tv_menu, "field 'tvTitleRight'", TextView.class);
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linItem = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'linItem'", LinearLayout.class);
        // Each tab is bound twice: as a field the activity can reach later and as a click source.
        // All five share onClick, so the handler must branch on which view was passed in.
        view = Utils.findRequiredView(source, R.id.tv_content_tab1, "field 'tvTab1' and method 'onClick'");
        target.tvTab1 = Utils.castView(view, R.id.tv_content_tab1, "field 'tvTab1'", TextView.class);
        view2131297415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content_tab2, "field 'tvTab2' and method 'onClick'");
        target.tvTab2 = Utils.castView(view, R.id.tv_content_tab2, "field 'tvTab2'", TextView.class);
        view2131297410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content_tab3, "field 'tvTab3' and method 'onClick'");
        target.tvTab3 = Utils.castView(view, R.id.tv_content_tab3, "field 'tvTab3'", TextView.class);
        view2131297412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content_tab4, "field 'tvTab4' and method 'onClick'");
        target.tvTab4 = Utils.castView(view, R.id.tv_content_tab4, "field 'tvTab4'", TextView.class);
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content_tab5, "field 'tvTab5' and method 'onClick'");
        target.tvTab5 = Utils.castView(view, R.id.tv_content_tab5, "field 'tvTab5'", TextView.class);
        view2131297411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // imgEnd and imgStart are fetched without a cast, so any view type under iv_end and
        // iv_start is accepted.
        target.imgEnd = Utils.findRequiredView(source, R.id.iv_end, "field 'imgEnd'");
        target.imgStart = Utils.findRequiredView(source, R.id.iv_start, "field 'imgStart'");
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);

        // From here on, views are bound only for clicks. findRequiredView still throws if one is
        // missing, even though the activity never gets a field for it.
        view2131297265 = Utils.findRequiredView(source, R.id.view_equal_tab1, "method 'onClick'");
        view2131297265.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297240 = Utils.findRequiredView(source, R.id.view_equal_tab2, "method 'onClick'");
        view2131297240.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297266 = Utils.findRequiredView(source, R.id.view_equal_tab3, "method 'onClick'");
        view2131297266.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297241 = Utils.findRequiredView(source, R.id.view_equal_tab4, "method 'onClick'");
        view2131297241.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131297267 = Utils.findRequiredView(source, R.id.view_equal_tab5, "method 'onClick'");
        view2131297267.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Clicks are taken on the ll_start and ll_end rows, which are separate views from the
        // imgStart and imgEnd fields bound above.
        view2131296617 = Utils.findRequiredView(source, R.id.ll_start, "method 'onClick'");
        view2131296617.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296468 = Utils.findRequiredView(source, R.id.ll_end, "method 'onClick'");
        view2131296468.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The plus and reduce icons reach the same onClick as every other view, so the activity
        // tells them apart only by the clicked view.
        view2131296622 = Utils.findRequiredView(source, R.id.iv_point_plus, "method 'onClick'");
        view2131296622.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296467 = Utils.findRequiredView(source, R.id.iv_point_reduce, "method 'onClick'");
        view2131296467.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131296840 = Utils.findRequiredView(source, R.id.btn_replay, "method 'onClick'");
        view2131296840.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        BankCalculatorActivity target = this.target;
        // Clearing target before any other work makes a repeated unbind throw here instead of
        // touching nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first. The listeners can still be removed afterwards
        // because this class holds its own reference to every clicked view.
        target.mybarIvBack = null;
        target.mybarTvTitle = null;
        target.tvTitleRight = null;
        target.linItem = null;
        target.tvTab1 = null;
        target.tvTab2 = null;
        target.tvTab3 = null;
        target.tvTab4 = null;
        target.tvTab5 = null;
        target.imgEnd = null;
        target.imgStart = null;
        target.llContent = null;

        // Every listener's anonymous class captures the activity, so each of the seventeen must be
        // cleared; leaving one in place would keep the activity reachable from that view.
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297415.setOnClickListener(null);
        view2131297415 = null;
        view2131297410.setOnClickListener(null);
        view2131297410 = null;
        view2131297412.setOnClickListener(null);
        view2131297412 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131297411.setOnClickListener(null);
        view2131297411 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131297240.setOnClickListener(null);
        view2131297240 = null;
        view2131297266.setOnClickListener(null);
        view2131297266 = null;
        view2131297241.setOnClickListener(null);
        view2131297241 = null;
        view2131297267.setOnClickListener(null);
        view2131297267 = null;
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        // btn_replay is cleared last, but no pair in this sequence depends on another, so the
        // order can change freely.
        view2131296840.setOnClickListener(null);
        view2131296840 = null;
    }
}
