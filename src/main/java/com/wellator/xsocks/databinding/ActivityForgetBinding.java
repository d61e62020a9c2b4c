/*
 * Binds the activity_forget layout, a form with mail, verification-code and two new-password
 * EditTexts, send-verify and confirm Buttons, and a TextInputLayout. The layout declares no
 * variables, so the binding only finds views and passes invalidation, pending checks and rebinds
 * on to the included top_bar binding held as topBarForget. Nine slots are mapped: the root at 0,
 * the include at 1, and the id-mapped views at 2 to 8. mDirtyFlags uses 0x1 for include changes
 * and 0x2 for a full invalidate, and bind accepts only a root tagged as activity_forget.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityForgetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.Button btnForgetOk;
    public final android.widget.Button btnSendVerify;
    public final android.widget.EditText etForgetMail;
    public final android.widget.EditText etNewPwd;
    public final android.widget.EditText etNewPwdAgain;
    public final android.widget.EditText etVerifyText;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.design.widget.TextInputLayout tlEmailForget;
    public final com.wellator.xsocks.databinding.TopBarBinding topBarForget;
    private long mDirtyFlags = -1L;

    static {
        // Nine slots in all; the top_bar include goes into slot 1 under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        // The form views are found by id and placed in slots 2 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.tl_email_forget, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_forget_mail, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_verify_text, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.btn_send_verify, 5);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_new_pwd, 6);
        sViewsWithIds.put(com.wellator.xsocks.R.id.et_new_pwd_again, 7);
        sViewsWithIds.put(com.wellator.xsocks.R.id.btn_forget_ok, 8);
    }

    public ActivityForgetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
         // Only the root at slot 0 is found through a tag, so it alone has its tag cleared below.
         Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnForgetOk = (android.widget.Button) bindings[8];
        this.btnSendVerify = (android.widget.Button) bindings[5];
        this.etForgetMail = (android.widget.EditText) bindings[3];
        this.etNewPwd = (android.widget.EditText) bindings[6];
        this.etNewPwdAgain = (android.widget.EditText) bindings[7];
        this.etVerifyText = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tlEmailForget = (android.support.design.widget.TextInputLayout) bindings[2];
        this.topBarForget = (com.wellator.xsocks.databinding.TopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set; executeBindings reads no bit back, so the
                // include rebind is all that follows.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views rebind with this layout.
        topBarForget.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any local bit is set, or if the included top bar has pending work of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBarForget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBarForget((com.wellator.xsocks.databinding.TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBarForget(com.wellator.xsocks.databinding.TopBarBinding TopBarForget, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the include sets bit 0x1 and reports the change as handled.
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
            // Flags are copied and cleared under the lock; with no expressions here, only the
            // include needs executing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        topBarForget.executePendingBindings();
    }
    public static ActivityForgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityForgetBinding)DataBindingUtil.<ActivityForgetBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_forget, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_forget, null, false), bindingComponent);
    }
    public static ActivityForgetBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root not tagged as the activity_forget layout is refused with a RuntimeException that
        // names the tag found.
        if (!"layout/activity_forget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): topBarForget
        flag 1 (0x2L): null
    flag mapping end*/
}
