/*
 * Contact form screen: the user enters a title and a message, and the button sends both with the
 * stored email through the app service, then thanks the user and closes. The view tree comes from
 * data binding in findViews, and initEvent and init use that binding to wire the close arrow, the
 * submit button and the toolbar texts.
 */
package com.wellator.xsocks.modules.menudetail;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.databinding.ActivityHelpBinding;
import com.wellator.xsocks.net.XSubscribe;

public class HelpActivity extends BaseActivity {


    ActivityHelpBinding binding;

    @Override
    protected int setViewId() {
        // No layout id is given here; the content view is set through DataBindingUtil in findViews
        // instead.
        return 0;
    }

    @Override
    protected void findViews() {
        // Assigns the binding that initEvent and init dereference, so it must be set before either
        // of them runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
    }



    @Override
    protected void initEvent() {
        closeActivity(binding.toolbar.ivTopArrow);

        binding.btnHelpOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. TextUtils.isEmpty only checks length, so a title
                // of spaces still passes.
                if (TextUtils.isEmpty(binding.etHelpTitle.getText().toString())
                        || TextUtils.isEmpty(binding.etHelpMsg.getText().toString())) {
                    showBottomToast(binding.getRoot(), getString(R.string.enter_hint));
                } else {
                    XApp.getService().connectHelp(XApp.getEmail(),
                            binding.etHelpTitle.getText().toString(),
                            binding.etHelpMsg.getText().toString(),
                            new XSubscribe<SimpleResponse>() {
                                @Override
                                public void onNext(SimpleResponse helpResponse) {
                                    super.onNext(helpResponse);
                                    showToast(getString(R.string.feedback_suc));
                                    // The screen closes only after onNext delivers a response, so
                                    // the form stays open while the request is pending.
                                    finish();
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void init() {
        binding.toolbar.ivTopArrow.setImageResource(R.mipmap.server_ic_back);
        binding.toolbar.tvTopArrow.setText(R.string.back);
        binding.toolbar.tvTopLeft.setText(R.string.contact_us);
        binding.toolbar.tvTopLeft.setTextColor(Color.BLACK);

    }

    @Override
    protected void loadData() {

    }
}
