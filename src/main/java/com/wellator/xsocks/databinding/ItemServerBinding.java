/*
 * Binds one item_server row: a LinearLayout root with a country image and text, a ping text and a
 * check box. Each is cached as a field after mapping. With no variables or observed fields, the
 * only state is one dirty bit. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it. Build an instance with inflate, or with bind on a row inflated from
 * item_server.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemServerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 1 to 4. Slot 0 is the root, llServer.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.CheckBox cbServer;
    public final android.widget.ImageView ivServerCountry;
    public final android.widget.LinearLayout llServer;
    public final android.widget.TextView tvServerCountry;
    public final android.widget.TextView tvServerPing;
    /**
     * Every bit stays set until the constructor's invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_server_country, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_server_country, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_server_ping, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.cb_server, 4);
    }

    public ItemServerBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 because there is nothing to observe.
        super(bindingComponent, root, 0);
         // Five slots: the root plus four views mapped by id.
         Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cbServer = (android.widget.CheckBox) bindings[4];
        this.ivServerCountry = (android.widget.ImageView) bindings[1];
        this.llServer = (android.widget.LinearLayout) bindings[0];
        // Drops the root's marker tag once the root is captured.
        this.llServer.setTag(null);
        this.tvServerCountry = (android.widget.TextView) bindings[2];
        this.tvServerPing = (android.widget.TextView) bindings[3];
        // Records this binding on the root view.
        setRootTag(root);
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
            // Stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables, so the answer is false for any id.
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
            // Clearing the flags under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice.
        return (ItemServerBinding)DataBindingUtil.<ItemServerBinding>inflate(inflater, com.wellator.xsocks.R.layout.item_server, root, attachToRoot, bindingComponent);
    }
    public static ItemServerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.item_server, null, false), bindingComponent);
    }
    public static ItemServerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemServerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without the layout/item_server_0 tag throws, with the tag it had in the message.
        if (!"layout/item_server_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemServerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
