/*
 * Binds item_nav_head: a LinearLayout root with an account row and its text, plus three more
 * RelativeLayout rows. All of these become fields after a single lookup pass. The binding has no
 * variables, includes or observed fields. invalidateAll sets one bit, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view. Obtain an instance through inflate,
 * or through bind on a view that carries the item_nav_head tag.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemNavHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 1 to 5. The constructor reads each field from the slot listed here, so the
     * two must stay in step.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlAccount;
    public final android.widget.RelativeLayout rlNavAd;
    public final android.widget.RelativeLayout rlNavContact;
    public final android.widget.RelativeLayout rlNavExit;
    public final android.widget.TextView tvNavAccount;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_account, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_nav_account, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_nav_contact, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_nav_ad, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_nav_exit, 5);
    }

    public ItemNavHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
         // Six slots: the root at 0 and five views mapped by id.
         Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's marker tag after the root is captured.
        this.mboundView0.setTag(null);
        this.rlAccount = (android.widget.RelativeLayout) bindings[1];
        this.rlNavAd = (android.widget.RelativeLayout) bindings[4];
        this.rlNavContact = (android.widget.RelativeLayout) bindings[3];
        this.rlNavExit = (android.widget.RelativeLayout) bindings[5];
        this.tvNavAccount = (android.widget.TextView) bindings[2];
        // Links the binding to its root view so that it can be found later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 means a full refresh is needed.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Rejects every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no case can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the lock. No view is updated.
            mDirtyFlags = 0;
        }
    }
    public static ItemNavHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNavHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemNavHeadBinding)DataBindingUtil.<ItemNavHeadBinding>inflate(inflater, com.wellator.xsocks.R.layout.item_nav_head, root, attachToRoot, bindingComponent);
    }
    public static ItemNavHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNavHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates standalone with no parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.item_nav_head, null, false), bindingComponent);
    }
    public static ItemNavHeadBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemNavHeadBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the tag equals layout/item_nav_head_0.
        if (!"layout/item_nav_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNavHeadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
