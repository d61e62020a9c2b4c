/*
 * Binds the activity_account layout to a UserBean.DataBean account: setAccount stores it and marks
 * it dirty, and executeBindings copies its user, total, used, left, create_at and last_logined
 * strings into six TextViews. The included top_bar layout is held as the child binding toolbar,
 * and its changes, invalidation, pending state and rebinds pass through this binding. mDirtyFlags
 * is the shared state, with bit 0x1 for toolbar, 0x2 for account and 0x4 for a full invalidate,
 * read and cleared under the object lock in executeBindings. The static inflate and bind methods
 * create instances, and bind refuses a root view whose tag is not the activity_account one.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final android.widget.RelativeLayout activityAccount;
    public final android.widget.LinearLayout llAccountInfo;
    public final android.widget.RelativeLayout rlAccountAd;
    public final android.widget.RelativeLayout rlAccountBuy;
    public final com.wellator.xsocks.databinding.TopBarBinding toolbar;
    public final android.widget.TextView tvAccountBuy;
    public final android.widget.TextView tvAccountSee;
    public final android.widget.TextView tvCreateAt;
    public final android.widget.TextView tvLast;
    public final android.widget.ImageView tvLast11;
    public final android.widget.ImageView tvLast111;
    public final android.widget.TextView tvLeft;
    public final android.widget.TextView tvTotal;
    public final android.widget.TextView tvUsed;
    public final android.widget.TextView tvUser;
    public final android.view.View viewLine;
    /**
     * The account on display; when null, executeBindings writes null into all six account
     * TextViews.
     */
    private com.wellator.xsocks.bean.UserBean.DataBean mAccount;
    /**
     * Starts at -1, all bits set, so a new binding counts as having pending bindings until its
     * first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar, the only observed field, matching the count of 1
        // passed to super.
        switch (mLocalFieldId) {
            case 0 :
                return onChangeToolbar((com.wellator.xsocks.databinding.TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.wellator.xsocks.databinding.TopBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the toolbar sets dirty bit 0x1, and returning true reports the change
            // as one that matters.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        // Sixteen slots in all; the top_bar include goes into slot 8 under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {8},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        // View ids with no binding expression are mapped to slots 9 to 15 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.view_line, 9);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_account_buy, 10);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_account_buy, 11);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_last111, 12);
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_account_ad, 13);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_account_see, 14);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_last11, 15);
    }

    public ActivityAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
         // mapBindings walks root and fills the 16 slots: tagged views at 0 to 7, the toolbar
         // include at 8, and the id-mapped views at 9 to 15.
         Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.activityAccount = (android.widget.RelativeLayout) bindings[0];
        // Views found through their tags have those tags cleared once mapped; id-mapped views are
        // left as they are.
        this.activityAccount.setTag(null);
        this.llAccountInfo = (android.widget.LinearLayout) bindings[1];
        this.llAccountInfo.setTag(null);
        this.rlAccountAd = (android.widget.RelativeLayout) bindings[13];
        this.rlAccountBuy = (android.widget.RelativeLayout) bindings[10];
        this.toolbar = (com.wellator.xsocks.databinding.TopBarBinding) bindings[8];
        this.tvAccountBuy = (android.widget.TextView) bindings[11];
        this.tvAccountSee = (android.widget.TextView) bindings[14];
        this.tvCreateAt = (android.widget.TextView) bindings[6];
        this.tvCreateAt.setTag(null);
        this.tvLast = (android.widget.TextView) bindings[7];
        this.tvLast.setTag(null);
        this.tvLast11 = (android.widget.ImageView) bindings[15];
        this.tvLast111 = (android.widget.ImageView) bindings[12];
        this.tvLeft = (android.widget.TextView) bindings[5];
        this.tvLeft.setTag(null);
        this.tvTotal = (android.widget.TextView) bindings[3];
        this.tvTotal.setTag(null);
        this.tvUsed = (android.widget.TextView) bindings[4];
        this.tvUsed.setTag(null);
        this.tvUser = (android.widget.TextView) bindings[2];
        this.tvUser.setTag(null);
        this.viewLine = (android.view.View) bindings[9];
        setRootTag(root);
        // Forces a first rebind so the account fields are written even before setAccount is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces any earlier bits with the full-invalidate bit
                // 0x4, which executeBindings covers through its 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its own views rebind with this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any local bit is set, or if the included toolbar has pending bindings of
            // its own.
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
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 1 is account; any other id returns false so the caller knows it was not
            // applied.
            case 1 :
                setAccount((com.wellator.xsocks.bean.UserBean.DataBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAccount(com.wellator.xsocks.bean.UserBean.DataBean Account) {
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0x2 marks the account dirty; notifyPropertyChanged(1) informs observers of this
            // binding and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public com.wellator.xsocks.bean.UserBean.DataBean getAccount() {
        return mAccount;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountCreateAt = null;
        java.lang.String accountLeft = null;
        java.lang.String accountLastLogined = null;
        java.lang.String accountTotal = null;
        java.lang.String accountUsed = null;
        java.lang.String accountUser = null;
        com.wellator.xsocks.bean.UserBean.DataBean account = mAccount;

        // Mask 0x6 covers account (0x2) and full invalidate (0x4); a change to the toolbar alone
        // (0x1) skips reading the account.
        if ((dirtyFlags & 0x6L) != 0) {



                if (account != null) {
                    // read account.Used
                    accountUsed = account.getUsed();
                    // read account.Left
                    accountLeft = account.getLeft();
                    // read account.Total
                    accountTotal = account.getTotal();
                    // read account.create_at
                    accountCreateAt = account.getCreate_at();
                    // read account.User
                    accountUser = account.getUser();
                    // read account.last_logined
                    accountLastLogined = account.getLast_logined();
                }
        }
        // Same mask as above, so the TextViews are written only in a pass where the values were
        // just read.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateAt, accountCreateAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLast, accountLastLogined);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLeft, accountLeft);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, accountTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsed, accountUsed);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUser, accountUser);
        }
        // The include rebinds at the end of every pass, whatever bits were set.
        toolbar.executePendingBindings();
    }
    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAccountBinding)DataBindingUtil.<ActivityAccountBinding>inflate(inflater, com.wellator.xsocks.R.layout.activity_account, root, attachToRoot, bindingComponent);
    }
    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply; bind then checks the
        // root's tag.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.activity_account, null, false), bindingComponent);
    }
    public static ActivityAccountBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAccountBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the activity_account layout tag is accepted; any other view gets a
        // RuntimeException that names the tag found.
        if (!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): account
        flag 2 (0x4L): null
    flag mapping end*/
}
