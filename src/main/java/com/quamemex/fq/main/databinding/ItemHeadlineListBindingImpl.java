/*
 * Binds the item_headline_list layout, which exposes only its root ConstraintLayout and declares
 * no data variables, so a binding pass has nothing to write and only clears the pending flag. The
 * constructor maps the one tagged view, clears its tag, tags the root with this binding and marks
 * the binding dirty. After that, invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under a lock on this object.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHeadlineListBindingImpl extends ItemHeadlineListBinding {

        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
            }
        @NonNull
        private final ConstraintLayout mboundView0;

        public ItemHeadlineListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings scans the inflated tree into a one-slot array; slot 0 is the root
            // ConstraintLayout that the next constructor reads.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
            }
        private ItemHeadlineListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            );
            this.mboundView0 = (ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            setRootTag(root);
            // Sets the flag so that the first scheduled pass runs, even though there is nothing to
            // bind.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
                }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }

        /**
         * No variables are declared, so every id is reported as set and the passed value is
         * dropped.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                return variableSet;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            // Only resets the flag, so that hasPendingBindings returns false after a pass.
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): null
        flag mapping end*/
        }
