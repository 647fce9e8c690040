/*
 * Implements the question-library fragment binding, including the nested state layout as a child
 * binding. The static tables define the 23-slot bindings array that mapBindings fills. Slot 0 is
 * the root FrameLayout, slot 1 the included layout's binding, and slots 2 to 22 the views found by
 * id. The child is registered as observed field 0, so its changes mark this binding dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to the
 * child, which keeps parent and child refreshing together.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quamemex.fq.question.BR;
import com.quamemex.fq.question.R;

@SuppressWarnings({"generated","callSuper"})
public class FragmentQuestionLibBindingImpl extends FragmentQuestionLibBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 23 equals the slot count used in the constructor. setIncludes(0, ...) says the include sits
    // in the view at slot 0, is tagged layout_question_state, and has its binding stored in slot
    // 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    sIncludes.setIncludes(0, 
        new String[] {"layout_question_state"},
        new int[] {1},
        new int[] {R.layout.layout_question_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status, 2);
    sViewsWithIds.put(R.id.clSwitchCourse, 3);
    sViewsWithIds.put(R.id.tvSwitchCourse, 4);
    sViewsWithIds.put(R.id.gl_max_pos, 5);
    sViewsWithIds.put(R.id.msv, 6);
    sViewsWithIds.put(R.id.srl, 7);
    sViewsWithIds.put(R.id.tvCompleteNum, 8);
    sViewsWithIds.put(R.id.tvCorrectRate, 9);
    sViewsWithIds.put(R.id.tvPracticeNum, 10);
    sViewsWithIds.put(R.id.tvErrorQuestion, 11);
    sViewsWithIds.put(R.id.tvCollectQuestion, 12);
    sViewsWithIds.put(R.id.tvNoteList, 13);
    sViewsWithIds.put(R.id.tvRecordQuestion, 14);
    sViewsWithIds.put(R.id.tvAskQuestion, 15);
    sViewsWithIds.put(R.id.ivQueNew, 16);
    sViewsWithIds.put(R.id.tvLastQuestion, 17);
    sViewsWithIds.put(R.id.stl, 18);
    sViewsWithIds.put(R.id.vpChapter, 19);
    sViewsWithIds.put(R.id.flShowHidePop, 20);
    sViewsWithIds.put(R.id.rvPop, 21);
    sViewsWithIds.put(R.id.ivService, 22);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentQuestionLibBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 slots: the root, the include and 21 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private FragmentQuestionLibBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for llQuestionState, matching case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[20]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[22]
        , (com.quamemex.fq.question.databinding.LayoutQuestionStateBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
        , (android.view.View) bindings[2]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (com.ruffian.library.widget.RTextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[19]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of the included one, so the child's refresh runs as part of
    // this binding's pass.
    setContainedBinding(this.llQuestionState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 (0x2) is this layout's own refresh flag. Bit 0 is kept for changes reported by the
      // child.
      mDirtyFlags = 0x2L;
    }
    // Invalidating the child too makes a full refresh cover both layouts.
    llQuestionState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child counts as pending here, even when this binding's own flags are clear.
    if (llQuestionState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes under the same lifecycle owner as this one.
    llQuestionState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Field 0 is llQuestionState, reserved by the local field count of 1.
      case 0 :
        return onChangeLlQuestionState((com.quamemex.fq.question.databinding.LayoutQuestionStateBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLlQuestionState(LayoutQuestionStateBinding LlQuestionState, int fieldId) {
    // Only a whole-binding change (BR._all) is handled. Any other field id returns false and
    // leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
        // ORs in bit 0, so a pending bit 1 from invalidateAll survives.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Example: if invalidateAll set 0x2 and the child then reported BR._all, the flags read 0x3.
    // Both bits are cleared above, and the child then runs its own pending pass, since this
    // binding sets no view itself.
    executeBindingsOn(llQuestionState);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): llQuestionState
      flag 1 (0x2L): null
  flag mapping end*/
}
