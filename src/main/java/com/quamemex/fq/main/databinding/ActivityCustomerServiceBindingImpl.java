/*
 * Supplies the concrete binding for the customer service layout, which has no variables. It
 * locates the 23 views and hands them to the parent constructor. sViewsWithIds maps each view id
 * to a slot in the array that mapBindings fills, and the private constructor casts those slots in
 * the parent's parameter order. The bind cycle only sets and clears a flag, because no view takes
 * values from data.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 1 through 22; slot 0 is kept for the root, which is found by its binding
    // tag instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status, 1);
    sViewsWithIds.put(R.id.tool, 2);
    sViewsWithIds.put(R.id.tvHelp, 3);
    sViewsWithIds.put(R.id.msv, 4);
    sViewsWithIds.put(R.id.llNoCustomerService, 5);
    sViewsWithIds.put(R.id.tvExit, 6);
    sViewsWithIds.put(R.id.tvOfficialTel, 7);
    sViewsWithIds.put(R.id.msvContent, 8);
    sViewsWithIds.put(R.id.clScreenShot, 9);
    sViewsWithIds.put(R.id.vTop, 10);
    sViewsWithIds.put(R.id.lineLeft, 11);
    sViewsWithIds.put(R.id.lineRight, 12);
    sViewsWithIds.put(R.id.rivAvatar, 13);
    sViewsWithIds.put(R.id.tvTeacher, 14);
    sViewsWithIds.put(R.id.tvWxNumber, 15);
    sViewsWithIds.put(R.id.lineTop, 16);
    sViewsWithIds.put(R.id.lineBot, 17);
    sViewsWithIds.put(R.id.ivQrCode, 18);
    sViewsWithIds.put(R.id.tvCopyWx, 19);
    sViewsWithIds.put(R.id.tvSaveWxQr, 20);
    sViewsWithIds.put(R.id.tvPrivatePhone, 21);
    sViewsWithIds.put(R.id.tvOfficialTel1, 22);
  }

  private long mDirtyFlags = -1L;

  public ActivityCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 is the 22 id-mapped views plus the root; adding an id to the table means raising this
    // count too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, not the slot numbers: clScreenShot comes first
    // but from slot 9, and llRoot from slot 0.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (android.widget.LinearLayout) bindings[5]
        , (com.ruffian.library.widget.RLinearLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
        , (android.view.View) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[19]
        , (com.ruffian.library.widget.RTextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.view.View) bindings[10]
    );
    // Only the root carried a binding tag; the other views were found by id and have no tag to
    // clear.
    this.llRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough to mark a pending pass, because there is nothing else to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ignores both arguments and reports true for every id; nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, and it is what makes hasPendingBindings return false
    // afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
