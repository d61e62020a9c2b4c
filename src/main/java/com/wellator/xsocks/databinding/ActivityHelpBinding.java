/*
 * Binding for the activity_help layout: a LinearLayout root holding an included top_bar, exposed
 * as its own TopBarBinding in toolbar, plus two EditTexts and a button. No variables are bound, so
 * its work is passing invalidation, pending checks and execution down to toolbar. Bit 0x1 of
 * mDirtyFlags records changes reported by toolbar and bit 0x2 means rebind all. Every read or
 * write of the flags holds the object's lock.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityHelpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.Button btnHelpOk;
    public final android.widget.EditText etHelpMsg;
    public final android.widget.EditText etHelpTitle;
    private final android.widget.LinearLayout mboundView0;
    public final com.wellator.xsocks.databinding.TopBarBinding toolbar;
    private long mDirtyFlags = -1L;

    static {
        // Size 5 matches the bindings array. Entry 0 says the root, at slot 0, contains one
        // include, top_bar, placed at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining ids take slots 2 to 4, after the root and the include.
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_help_title, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_help_msg, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.btn_help_ok, 4);
    }

    public ActivityHelpBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, the toolbar include, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1);
         // mapBindings fills all five slots, creating the included TopBarBinding at slot 1 rather
         // than a plain view.
         Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnHelpOk = (android.widget.Button) bindings[4];
        this.etHelpMsg = (android.widget.EditText) bindings[3];
        this.etHelpTitle = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that the bind check read, so this root cannot be bound again.
        this.mboundView0.setTag(null);
        this.toolbar = (com.wellator.xsocks.databinding.TopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the rebind-all bit, then invalidates toolbar too, so a full refresh
                // also reaches the included bar.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in toolbar counts as pending here, even when this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No layout variables exist, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar include, matching the one field reserved in the
                // constructor.
                return onChangeToolbar((com.wellator.xsocks.databinding.TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.wellator.xsocks.databinding.TopBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which asks the base class to schedule
            // a rebind. Other ids change nothing.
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
            // Flags are swapped out under the lock, so a change arriving during execution stays
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions of its own, the only work is letting toolbar apply its pending
        // bindings.
        toolbar.executePendingBindings();
    }
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHelpBinding)DataBindingUtil.<ActivityHelpBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_help, root, attachToRoot, bindingComponent);
    }
    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_help, null, false), bindingComponent);
    }
    public static ActivityHelpBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not 'layout/activity_help_0', including this layout's root
        // after a first bind has cleared it.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
