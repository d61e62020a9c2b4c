/*
 * Binding for the activity_register layout: a LinearLayout root with an included top_bar
 * (topBarRegister), two TextInputLayouts, mail, password and repeat-password EditTexts, and a
 * register button. No variables or expressions exist, so the class mostly forwards work to
 * topBarRegister. mDirtyFlags uses bit 0x1 for changes reported by the include and 0x2 for
 * rebind-all, and it is only read or written inside synchronized blocks.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.Button butRegister;
    public final android.widget.EditText etRegisterMail;
    public final android.widget.EditText etRegisterPwd;
    public final android.widget.EditText etRegisterPwdagain;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.design.widget.TextInputLayout tlEmail;
    public final android.support.design.widget.TextInputLayout tlPwd;
    public final com.wellator.xsocks.databinding.TopBarBinding topBarRegister;
    private long mDirtyFlags = -1L;

    static {
        // Eight slots. Entry 0 places top_bar inside the root at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        // Each id below names the slot its view lands in, and the constructor casts from the same
        // indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.tl_email, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_register_mail, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tl_pwd, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_register_pwd, 5);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_register_pwdagain, 6);
        sViewsWithIds.put(com.wellator.xsocks.R.id.but_register, 7);
    }

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the top_bar include, which is reported as localFieldId 0.
        super(bindingComponent, root, 1);
         // mapBindings fills all eight slots, building a TopBarBinding for slot 1.
         Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.butRegister = (android.widget.Button) bindings[7];
        this.etRegisterMail = (android.widget.EditText) bindings[3];
        this.etRegisterPwd = (android.widget.EditText) bindings[5];
        this.etRegisterPwdagain = (android.widget.EditText) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared after mapping, so a second bind on this root fails.
        this.mboundView0.setTag(null);
        this.tlEmail = (android.support.design.widget.TextInputLayout) bindings[2];
        this.tlPwd = (android.support.design.widget.TextInputLayout) bindings[4];
        this.topBarRegister = (com.wellator.xsocks.databinding.TopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the rebind-all bit, replacing any pending 0x1, then invalidates the include
                // and schedules a rebind.
                mDirtyFlags = 0x2L;
        }
        topBarRegister.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending bindings count too, so callers waiting on this binding also wait
        // on the top bar.
        if (topBarRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so nothing can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id falls through to false.
                return onChangeTopBarRegister((com.wellator.xsocks.databinding.TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarRegister(com.wellator.xsocks.databinding.TopBarBinding TopBarRegister, int fieldId) {
        switch (fieldId) {
            // A whole-object change on the include sets 0x1 and returns true to request a rebind.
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
            // Read and clear under the lock. For example, flags of 0x3 become 0 here, and a change
            // arriving after the block sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include applies its own pending work, because this layout has none of its own.
        topBarRegister.executePendingBindings();
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the activity_register layout id. The cast matches
        // the class bound to that layout.
        return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, then bind, which runs the tag check.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged 'layout/activity_register_0', such as one already bound and
        // so carrying a null tag.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBarRegister
        flag 1 (0x2L): null
    flag mapping end*/
}
