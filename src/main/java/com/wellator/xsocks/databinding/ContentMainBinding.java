/*
 * Binds the content_main layout. It maps the root LinearLayout, eight views found by id and an
 * included top_bar layout into fields in one pass. It then tracks dirty bits for itself and for
 * the nested toolbar binding. The layout declares no variables, so a rebind only clears those bits
 * and flushes the toolbar. Instances come from the static inflate overloads, or from bind on a
 * view already inflated from content_main.
 */
package com.wellator.xsocks.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContentMainBinding extends ViewDataBinding {
    /**
     * Marks the root (slot 0) as including top_bar, whose binding lands in slot 1. The 10 is the
     * total slot count that mapBindings also receives.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 9. Each index must match the slot that the constructor
     * casts for that field.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final com.dd.CircularProgressButton btnCpb;
    public final android.widget.ImageView ivBanner;
    public final android.widget.ImageView ivServerIcon;
    private final android.widget.LinearLayout mboundView0;
    public final com.wellator.xsocks.widget.WaveProgress profressFlow;
    public final android.widget.RelativeLayout rlChoice;
    public final com.wellator.xsocks.databinding.TopBarBinding toolbar;
    public final android.widget.TextView tvNoRegister;
    public final android.widget.TextView tvServerTxt;
    public final android.widget.TextView tvTime;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 straight
     * away.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {1},
            new int[] {com.wellator.xsocks.R.layout.top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wellator.xsocks.R.id.rl_choice, 2);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_server_icon, 3);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_server_txt, 4);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_no_register, 5);
        sViewsWithIds.put(com.wellator.xsocks.R.id.profress_flow, 6);
        sViewsWithIds.put(com.wellator.xsocks.R.id.tv_time, 7);
        sViewsWithIds.put(com.wellator.xsocks.R.id.btn_cpb, 8);
        sViewsWithIds.put(com.wellator.xsocks.R.id.iv_banner, 9);
    }

    public ContentMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the
        // toolbar.
        super(bindingComponent, root, 1);
         // Walks the view tree once and fills 10 slots from the two tables. Slot 0 is the root,
         // and slot 1 holds the included binding rather than a View.
         Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnCpb = (com.dd.CircularProgressButton) bindings[8];
        this.ivBanner = (android.widget.ImageView) bindings[9];
        this.ivServerIcon = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag from the root now that it has been mapped.
        this.mboundView0.setTag(null);
        this.profressFlow = (com.wellator.xsocks.widget.WaveProgress) bindings[6];
        this.rlChoice = (android.widget.RelativeLayout) bindings[2];
        this.toolbar = (com.wellator.xsocks.databinding.TopBarBinding) bindings[1];
        this.tvNoRegister = (android.widget.TextView) bindings[5];
        this.tvServerTxt = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[7];
        // Links this binding to the root view so that it can later be found from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general refresh bit. Bit 0x1 is kept for toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately, or its first bind
        // would not be scheduled.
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
        // Also returns true when only the toolbar has work, even if this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This layout has no variables, so every variable id is rejected with false.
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
    /**
     * Field id 0 sets bit 0x1 and returns true to request a rebind. Any other field id changes
     * nothing.
     */
    private boolean onChangeToolbar(com.wellator.xsocks.databinding.TopBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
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
            // Copies and clears the flags under the lock. A change made by another thread after
            // this point sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work here is to run the included toolbar's pending bindings.
        toolbar.executePendingBindings();
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentMainBinding)DataBindingUtil.<ContentMainBinding>inflate(inflater, com.wellator.xsocks.R.layout.content_main, root, attachToRoot, bindingComponent);
    }
    public static ContentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then goes through bind for the tag check.
        return bind(inflater.inflate(com.wellator.xsocks.R.layout.content_main, null, false), bindingComponent);
    }
    public static ContentMainBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/content_main_0. Any other tag, including none, throws
        // with the found tag in the message.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
