/*
 * Binding for the activity_ad layout. It maps the root RelativeLayout and two ImageViews into
 * public fields by slot, and has no variables or expressions to update. Both bind and inflate end
 * in the constructor, which calls mapBindings, stores the views, tags the root with this binding
 * and marks everything dirty. Dirty state is one bit in mDirtyFlags, guarded by the object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityAdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the bindings array. Slot 0 is the root and
     * needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout activityAd;
    public final android.widget.ImageView ivAd;
    public final android.widget.ImageView ivClose;
    /**
     * Starts with all bits set, so the binding counts as pending from the start, until the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_ad, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_close, 2);
    }

    public ActivityAdBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no fields.
        super(bindingComponent, root, 0);
         // Three slots: the root at 0, iv_ad at 1 and iv_close at 2, matching the static block.
         Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activityAd = (android.widget.RelativeLayout) bindings[0];
        // Clears the 'layout/activity_ad_0' marker on the root, so a second bind on the same view
        // fails the tag check.
        this.activityAd.setTag(null);
        this.ivAd = (android.widget.ImageView) bindings[1];
        this.ivClose = (android.widget.ImageView) bindings[2];
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it means rebind everything.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing can be marked dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a concurrent invalidateAll either
        // lands before and is consumed, or lands after and stays pending. With no expressions,
        // nothing further is applied.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component. With attachToRoot false, the inflated root is not added to the
     * parent.
     */
    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAdBinding)DataBindingUtil.<ActivityAdBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_ad, root, attachToRoot, bindingComponent);
    }
    public static ActivityAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then checks the tag and binds.
     */
    public static ActivityAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_ad, null, false), bindingComponent);
    }
    public static ActivityAdBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAdBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root's tag must read 'layout/activity_ad_0'. A view from another layout, or one
        // already bound whose tag was cleared, throws with that tag in the message.
        if (!"layout/activity_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
