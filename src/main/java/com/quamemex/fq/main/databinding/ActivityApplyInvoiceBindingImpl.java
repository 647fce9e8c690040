package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Concrete binding behind ActivityApplyInvoiceBinding. It carries no expressions: it locates views
 * and keeps the base class's rebind bookkeeping satisfied.
 */
public class ActivityApplyInvoiceBindingImpl extends ActivityApplyInvoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id slots begin at 13 because slots 0 to 12 go to the tagged LinearLayout
        // containers kept below as mboundView0 to mboundView12. Those containers have no id and
        // are found by their binding tags instead.
        sViewsWithIds.put(R.id.layoutEmailTip, 13);
        sViewsWithIds.put(R.id.layoutCompanyPhoneTip, 14);
        sViewsWithIds.put(R.id.layoutCompanyAddressTip, 15);
        sViewsWithIds.put(R.id.layoutCompanyBankNameTip, 16);
        sViewsWithIds.put(R.id.layoutCompanyBankIdTip, 17);
        sViewsWithIds.put(R.id.tool, 18);
        sViewsWithIds.put(R.id.temp1, 19);
        sViewsWithIds.put(R.id.order_number_tv, 20);
        sViewsWithIds.put(R.id.order_amt_tv, 21);
        sViewsWithIds.put(R.id.invoice_amount_tv, 22);
        sViewsWithIds.put(R.id.tvInvoiceType, 23);
        sViewsWithIds.put(R.id.tvCompanyStart, 24);
        sViewsWithIds.put(R.id.tvPersonStart, 25);
        sViewsWithIds.put(R.id.llCompanyRequired, 26);
        sViewsWithIds.put(R.id.company_name_tv, 27);
        sViewsWithIds.put(R.id.tax_number, 28);
        sViewsWithIds.put(R.id.llPersonRequired, 29);
        sViewsWithIds.put(R.id.etRealName, 30);
        sViewsWithIds.put(R.id.etIdCard, 31);
        sViewsWithIds.put(R.id.email_tv, 32);
        sViewsWithIds.put(R.id.llMore, 33);
        sViewsWithIds.put(R.id.llCompanyMore, 34);
        sViewsWithIds.put(R.id.company_phone_tv, 35);
        sViewsWithIds.put(R.id.company_address_tv, 36);
        sViewsWithIds.put(R.id.bank_name_tv, 37);
        sViewsWithIds.put(R.id.bank_amount_tv, 38);
        sViewsWithIds.put(R.id.remark_tv, 39);
        sViewsWithIds.put(R.id.more_content_btn, 40);
        sViewsWithIds.put(R.id.more_txt, 41);
        sViewsWithIds.put(R.id.more_arrow, 42);
        sViewsWithIds.put(R.id.llAddressWrapper, 43);
        sViewsWithIds.put(R.id.select_recive_address, 44);
        sViewsWithIds.put(R.id.icon_address, 45);
        sViewsWithIds.put(R.id.recive_name_tv, 46);
        sViewsWithIds.put(R.id.address_tel, 47);
        sViewsWithIds.put(R.id.tvPostageTip2, 48);
        sViewsWithIds.put(R.id.address_detail, 49);
        sViewsWithIds.put(R.id.tips_tv, 50);
        sViewsWithIds.put(R.id.tvPostageTip1, 51);
        sViewsWithIds.put(R.id.ivAddressArrRight, 52);
        sViewsWithIds.put(R.id.tvInvoiceTips, 53);
        sViewsWithIds.put(R.id.tvAgreeApply, 54);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The containers are kept only so their tags can be cleared; no code reads them afterwards.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ActivityApplyInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 slots: 13 tagged containers (0 to 12) plus 42 id slots (13 to 54). Any new view needs
        // a new slot and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityApplyInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index in this list has to match the slot that sViewsWithIds gives the intended id;
        // a stale number hands the wrong view to a field of the same type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[47]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[30]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[52]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[46]
            , (android.widget.EditText) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[50]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[54]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[48]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged container has its tag cleared after lookup, so later code that reads view
        // tags does not mistake the binding marker for data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root as belonging to this binding, so a later bind() on the root returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for everything; with no variables, no other bit exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses when it clears the flags, so a
            // check never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id; the arguments are ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no views to update and only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
