/*
 * Binds the item_buy layout: a LinearLayout root holding two text views and a button. It looks up
 * the views once and exposes them as fields. There are no included layouts, variables or observed
 * fields, so the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it. Create an instance with an inflate overload, or with bind on a view inflated from
 * item_buy.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemBuyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.Button btnBuyCost;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvBuyGq;
    public final android.widget.TextView tvBuyPrice;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 1 to 3 hold the two text views and the button. Slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_buy_gq, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_buy_price, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.btn_buy_cost, 3);
    }

    public ItemBuyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
         // Four slots: the root plus the three ids above.
         Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBuyCost = (android.widget.Button) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.tvBuyGq = (android.widget.TextView) bindings[1];
        this.tvBuyPrice = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh.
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
        // No variables to accept, so the answer is false for any id.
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
            // Reads and resets the flags under the lock. Nothing follows, because no view values
            // are bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBuyBinding)DataBindingUtil.<ItemBuyBinding>inflate(inflater, com.wellator.xsocks.R.layout.item_buy, root, attachToRoot, bindingComponent);
    }
    public static ItemBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBuyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view to bind for its tag check.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.item_buy, null, false), bindingComponent);
    }
    public static ItemBuyBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBuyBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Requires the tag layout/item_buy_0 on the root. Otherwise it throws a RuntimeException
        // naming the tag it found.
        if (!"layout/item_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBuyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
