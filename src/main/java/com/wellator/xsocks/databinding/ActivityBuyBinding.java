/*
 * Binds the activity_buy layout, which declares no variables, so its work is finding views and
 * passing work on to the included top_bar binding held as toolbar. The constructor maps six slots:
 * the root at 0, the include at 1, and the toast text, refresh layout, list and empty-state image
 * at 2 to 5 by id. mDirtyFlags uses bit 0x1 for toolbar changes and 0x2 for a full invalidate;
 * executeBindings clears it and only rebinds the toolbar. Instances come from the static inflate
 * and bind methods, and bind needs the activity_buy tag on the root view.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityBuyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.ImageView ivNoData;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvList;
    public final android.support.v4.widget.SwipeRefreshLayout srlfansList;
    public final com.wellator.xsocks.databinding.TopBarBinding toolbar;
    public final android.widget.TextView tvBuyToast;
    private long mDirtyFlags = -1L;

    static {
        // Six slots in all; the top_bar include goes into slot 1 under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_buy_toast, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.srlfansList, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rv_list, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_no_data, 5);
    }

    public ActivityBuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
         // Slots 2 to 5 are filled from the id map above, slot 0 is the root and slot 1 the
         // include.
         Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivNoData = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.srlfansList = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.toolbar = (com.wellator.xsocks.databinding.TopBarBinding) bindings[1];
        this.tvBuyToast = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set; executeBindings reads no bit back, so a
                // toolbar rebind is all that follows.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well so its views rebind with this layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.wellator.xsocks.databinding.TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.wellator.xsocks.databinding.TopBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the toolbar sets bit 0x1 and reports the change as handled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock; with no expressions here, only the include needs
            // executing.
            mDirtyFlags = 0;
        }
        toolbar.executePendingBindings();
    }
    public static ActivityBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBuyBinding)DataBindingUtil.<ActivityBuyBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_buy, root, attachToRoot, bindingComponent);
    }
    public static ActivityBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBuyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_buy, null, false), bindingComponent);
    }
    public static ActivityBuyBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBuyBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root not tagged as the activity_buy layout is refused with a RuntimeException that
        // names the tag found.
        if (!"layout/activity_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBuyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
