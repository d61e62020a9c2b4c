/*
 * Binds item_load_more, whose root LinearLayout is itself a public field, plus one text view. The
 * constructor fetches the views once by slot. With no variables or observed fields, dirty tracking
 * comes down to one bit: invalidateAll sets it and executeBindings clears it. Get an instance from
 * inflate, or from bind on a matching view.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemLoadMoreBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.LinearLayout llLoadMoreLayout;
    public final android.widget.TextView tvLoadMore;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one view is mapped by id. The root takes slot 0 without an entry here.
        sViewsWithIds.put(com.wellator.xsocks.R.id.tvLoadMore, 1);
    }

    public ItemLoadMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
         // Two slots in total: the root and tvLoadMore.
         Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llLoadMoreLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's marker tag once it is stored in a field.
        this.llLoadMoreLayout.setTag(null);
        this.tvLoadMore = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only while that bit is still set.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    public static ItemLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLoadMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemLoadMoreBinding)DataBindingUtil.<ItemLoadMoreBinding>inflate(inflater, com.wellator.xsocks.R.layout.item_load_more, root, attachToRoot, bindingComponent);
    }
    public static ItemLoadMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLoadMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the view through bind.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.item_load_more, null, false), bindingComponent);
    }
    public static ItemLoadMoreBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLoadMoreBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without the layout/item_load_more_0 tag, including one with a null tag, makes
        // this throw.
        if (!"layout/item_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLoadMoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
