/*
 * Ties the top_bar layout's root RelativeLayout, three image views and four text views to fields.
 * ActivityServerBinding holds one of these for its included toolbar and invalidates and flushes it
 * along with itself. The static table places the seven views with ids in slots 1 to 7, with the
 * root in slot 0, and the constructor casts each slot back to its field. With no variables or
 * observed fields, the only state is one dirty bit: invalidateAll sets it and asks for a rebind,
 * and executeBindings clears it.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TopBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.ImageView ivTopArrow;
    public final android.widget.ImageView ivTopRight;
    public final android.widget.ImageView ivTopRightTwo;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView tvTopArrow;
    public final android.widget.TextView tvTopLeft;
    public final android.widget.TextView tvTopRight;
    public final android.widget.TextView tvTopRightTwo;
    /**
     * It starts at -1 so a binding is pending from construction; only bit 0x1 is ever set
     * afterwards.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table, not field order: iv_top_right_two gets 3 and
        // iv_top_right 4, and the constructor must read back the same indexes.
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_top_arrow, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_top_left, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_top_right_two, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_top_right, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_top_arrow, 5);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_top_right_two, 6);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_top_right, 7);
    }

    public TopBarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so no change listener is registered.
        super(bindingComponent, root, 0);
         // Eight slots: the root plus the seven views in the table.
         Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivTopArrow = (android.widget.ImageView) bindings[1];
        this.ivTopRight = (android.widget.ImageView) bindings[4];
        this.ivTopRightTwo = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This clears the root's layout tag, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        this.tvTopArrow = (android.widget.TextView) bindings[5];
        this.tvTopLeft = (android.widget.TextView) bindings[2];
        this.tvTopRight = (android.widget.TextView) bindings[7];
        this.tvTopRightTwo = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 also makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bit counts here; there are no included layouts to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is tracked, so every notice returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; with nothing to apply, the pass ends there, so a
            // parent's flush of this binding just resets its flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static TopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TopBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates top_bar under root, attaching it when attachToRoot is true, and
        // returns it as this binding.
        return (TopBarBinding)DataBindingUtil.<TopBarBinding>inflate(inflater, com.wellator.xsocks.R.layout.top_bar, root, attachToRoot, bindingComponent);
    }
    public static TopBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TopBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed through bind's tag check.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.top_bar, null, false), bindingComponent);
    }
    public static TopBarBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TopBarBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for top_bar is accepted; another layout's view or a null tag throws
        // RuntimeException.
        if (!"layout/top_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
