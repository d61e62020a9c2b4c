/*
 * Binding for the activity_mains layout: a DrawerLayout root containing two includes, content_main
 * and item_nav_head, each held as its own child binding. All real work is delegated to those
 * children. The binding keeps three dirty bits: 0x1 for contentView changes, 0x2 for itemNav
 * changes and 0x4 for rebind-all. invalidateAll, hasPendingBindings and executeBindings each
 * handle the local flags under the object's lock and then visit contentView, then itemNav.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityMainsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final com.wellator.xsocks.databinding.ContentMainBinding contentView;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final com.wellator.xsocks.databinding.ItemNavHeadBinding itemNav;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0, content_main at 1 and item_nav_head at 2, both declared as
        // includes of the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_main", "item_nav_head"},
            new int[] {1, 2},
            new int[] {com.wellator.xsocks.R.layout.content_main, com.wellator.xsocks.R.layout.item_nav_head});
        // Null because every non-root slot is an include, so no other view id needs a slot.
        sViewsWithIds = null;
    }

    public ActivityMainsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields, one per include: 0 for contentView and 1 for itemNav.
        super(bindingComponent, root, 2);
         Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentView = (com.wellator.xsocks.databinding.ContentMainBinding) bindings[1];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Clears the layout marker on the DrawerLayout root, so it cannot pass bind's tag check
        // again.
        this.drawerLayout.setTag(null);
        this.itemNav = (com.wellator.xsocks.databinding.ItemNavHeadBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the highest flag and means rebind everything. Both children are then
                // invalidated so the refresh reaches the included layouts.
                mDirtyFlags = 0x4L;
        }
        contentView.invalidateAll();
        itemNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if the local flags or either child has pending work. For example, local flags of 0
        // with itemNav pending still give true.
        if (contentView.hasPendingBindings()) {
            return true;
        }
        if (itemNav.hasPendingBindings()) {
            return true;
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
            case 0 :
                // localFieldId routes each change to the include it belongs to, in the order
                // reserved in the constructor.
                return onChangeContentView((com.wellator.xsocks.databinding.ContentMainBinding) object, fieldId);
            case 1 :
                return onChangeItemNav((com.wellator.xsocks.databinding.ItemNavHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentView(com.wellator.xsocks.databinding.ContentMainBinding ContentView, int fieldId) {
        switch (fieldId) {
            // Field id 0 on contentView sets bit 0x1 and returns true, so a rebind is requested.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemNav(com.wellator.xsocks.databinding.ItemNavHeadBinding ItemNav, int fieldId) {
        switch (fieldId) {
            // Does the same for itemNav but records bit 0x2. Other field ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Local flags are taken and cleared under the lock before the children run, so changes
            // arriving meanwhile stay set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children execute in field order: contentView first, then itemNav.
        contentView.executePendingBindings();
        itemNav.executePendingBindings();
    }
    public static ActivityMainsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_mains, into root when attachToRoot is true, and
        // returns this binding type.
        return (ActivityMainsBinding)DataBindingUtil.<ActivityMainsBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_mains, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_mains, null, false), bindingComponent);
    }
    public static ActivityMainsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged 'layout/activity_mains_0' is accepted. Anything else throws,
        // including an already bound root whose tag is null.
        if (!"layout/activity_mains_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): contentView
        flag 1 (0x2L): itemNav
        flag 2 (0x4L): null
    flag mapping end*/
}
