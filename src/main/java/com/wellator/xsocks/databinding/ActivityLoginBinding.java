/*
 * Binding for the activity_login layout. Nine views are pulled into fields by slot: the root, two
 * LinearLayout groups, the mail and password EditTexts, the login and register buttons, and two
 * TextViews. There are no includes, variables or observed fields, so the dirty flag only records
 * that a full, empty rebind is due. Construction goes through bind or inflate, which check the
 * root's layout tag before the constructor maps the views.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.Button btLogin;
    public final android.widget.Button btRegister;
    public final android.widget.EditText etLoginMail;
    public final android.widget.EditText etLoginPwd;
    public final android.widget.LinearLayout llButs;
    public final android.widget.LinearLayout llLogin;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvConnect;
    public final android.widget.TextView tvForgetpwd;
    private long mDirtyFlags = -1L;

    static {
        // Null because this layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow the order of the ids listed here, and slot 0 is the root.
        sViewsWithIds.put(com.wellator.xsocks.R.id.ll_login, 1);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_login_mail, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_login_pwd, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.ll_buts, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.bt_login, 5);
        sViewsWithIds.put(com.wellator.xsocks.R.id.bt_register, 6);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_forgetpwd, 7);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_connect, 8);
    }

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields: nothing in this layout reports changes back.
        super(bindingComponent, root, 0);
         // Nine slots: the root plus the eight ids from the static block.
         Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btLogin = (android.widget.Button) bindings[5];
        this.btRegister = (android.widget.Button) bindings[6];
        this.etLoginMail = (android.widget.EditText) bindings[2];
        this.etLoginPwd = (android.widget.EditText) bindings[3];
        this.llButs = (android.widget.LinearLayout) bindings[4];
        this.llLogin = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's marker tag means a later bind on this same view throws.
        this.mboundView0.setTag(null);
        this.tvConnect = (android.widget.TextView) bindings[8];
        this.tvForgetpwd = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single rebind-all bit, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags matter, since it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so callers passing any id get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with no observed fields, every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are cleared in the same locked step as the read. There is no expression to
        // evaluate afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil with the activity_login layout id. attachToRoot decides whether
     * the result is added to root.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflate, followed by the tag check in bind.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Blocks binding a view that did not come from activity_login, for example one tagged
        // 'layout/activity_help_0' or a root whose tag was already cleared.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
