/*
 * Shows the signed-in account's total, used and remaining traffic. findViews inflates the
 * data-bound layout and then takes the figures from one of two places. If the launching intent
 * carries a "total" extra, the figures are posted through the handler; otherwise getUserInfo
 * fetches them from the service, as the toolbar refresh button also does. Both paths divide each
 * figure by 1024 and round it, show used as total when it exceeds total, and show left as 0 when
 * negative. Two rows open a purchase page and an ad page.
 */
package com.wellator.xsocks.modules.menudetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.bean.UserBean;
import com.wellator.xsocks.databinding.ActivityAccountBinding;
import com.wellator.xsocks.modules.vpnservice.BuyActivity;
import com.wellator.xsocks.net.XSubscribe;

public class AccountActivity extends BaseActivity {

    ActivityAccountBinding binding;

    /**
     * Raw figure strings from the intent; the handler builds the displayed text from these.
     */
    private String all;
    private String us;
    private String lf;

    // Fills the account views from the traffic figures carried by the launching intent
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent data = (Intent) msg.obj;
            all = data.getStringExtra("total");
            lf = data.getStringExtra("left");
            us = data.getStringExtra("used");

            // Example: "2048" gives 2.0, rounded to 2; "1536" gives 1.5, which Math.round turns
            // into 2. These longs only drive the checks below, and the text is recomputed from the
            // saved strings. A non-numeric extra makes parseDouble throw NumberFormatException.
            long total = Math.round(Double.parseDouble(data.getStringExtra("total")) / 1024);
            long used = Math.round(Double.parseDouble(data.getStringExtra("used")) / 1024);
            long left = Math.round(Double.parseDouble(data.getStringExtra("left")) / 1024);
            binding.tvUser.setText(XApp.getEmail());
            binding.tvTotal.setText(getString(R.string.account_m, Math.round(Double.valueOf(all) / 1024) + ""));
            // Used is capped at total for display: used 3 against total 2 shows 2.
            if (used > total) {
                binding.tvUsed.setText(getString(R.string.account_m, Math.round(Double.valueOf(all) / 1024) + ""));
            } else {
                binding.tvUsed.setText(getString(R.string.account_m, Math.round(Double.valueOf(us) / 1024) + ""));
            }

            // A negative remainder is displayed as 0 rather than a negative amount.
            if (left < 0) {
                binding.tvLeft.setText(getString(R.string.account_m, "0"));
            } else {
                binding.tvLeft.setText(getString(R.string.account_m, Math.round(Double.valueOf(lf) / 1024) + ""));
            }

        }
    };

    @Override
    protected int setViewId() {
        return 0;
    }

    @Override
    protected void findViews() {
        // binding is assigned only here, and init and initEvent read it, so they depend on this
        // having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        Intent intent = getIntent();
        // Only the "total" extra is checked, so "used" and "left" are expected to come with it.
        // Posting to the handler fills the views on a later pass of the main looper, not inside
        // findViews.
        if (intent != null && intent.getStringExtra("total") != null) {
            Message message = Message.obtain();
            message.obj = intent;
            handler.sendMessage(message);
        } else {
            getUserInfo();
        }

    }

    @Override
    protected void initEvent() {
        closeActivity(binding.toolbar.ivTopArrow);
        binding.rlAccountBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When noGoogle() is true, an external web page opens in a browser. Otherwise an
                // analytics event is logged and the in-app BuyActivity opens.
                if (noGoogle()) {
                    Uri uri = Uri.parse("http://shop.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    sendAnalyticsAction("Click into BuyActivity from AccountActivity", "Click into BuyActivity from AccountActivity", "跳转到套餐购买页面");
                    startActivity(BuyActivity.class);
                }
            }
        });
        binding.rlAccountAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticsAction("Click into AdActivity from AccountActivity", "Click into AdActivity from AccountActivity", "跳转到广告页面");
                startActivity(AdActivity.class);
            }
        });
        // Refresh always refetches from the service, even when the screen was first filled from
        // intent extras.
        binding.toolbar.ivTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserInfo();
            }
        });
    }

    /**
     * Requests user data for the stored email. onNext applies the same rounding and caps as the
     * handler, but takes the user label from the response instead of XApp.getEmail().
     */
    private void getUserInfo() {
        XApp.getService().getUserData(XApp.getEmail(), new XSubscribe<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                super.onNext(userBean);
                binding.tvUser.setText(userBean.getData().getUser());

                long total = Math.round(Double.parseDouble(userBean.getData().getTotal()) / 1024);
                long used = Math.round(Double.parseDouble(userBean.getData().getUsed()) / 1024);
                long left = Math.round(Double.parseDouble(userBean.getData().getLeft()) / 1024);

                binding.tvTotal.setText(getString(R.string.account_m, Math.round(Double.valueOf(userBean.getData().getTotal()) / 1024) + ""));

                // Same cap as the intent path: used above total displays the total figure.
                if (used > total) {
                    binding.tvUsed.setText(getString(R.string.account_m, Math.round(Double.valueOf(userBean.getData().getTotal()) / 1024) + ""));
                } else {
                    binding.tvUsed.setText(getString(R.string.account_m, Math.round(Double.valueOf(userBean.getData().getUsed()) / 1024) + ""));
                }
                if (left < 0) {
                    binding.tvLeft.setText(getString(R.string.account_m, "0"));
                } else {
                    binding.tvLeft.setText(getString(R.string.account_m, Math.round(Double.valueOf(userBean.getData().getLeft()) / 1024) + ""));
                }

            }

            @Override
            public void onError(Throwable e) {
                // On failure the views keep their previous values and only a toast is shown.
                showToast(getString(R.string.err_net));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        // Sets up the shared toolbar: a back control and title on the left, and a refresh control
        // on the right whose click initEvent wires.
        binding.toolbar.ivTopArrow.setImageResource(R.mipmap.server_ic_back);
        binding.toolbar.tvTopArrow.setText(R.string.back);
        binding.toolbar.tvTopLeft.setText(R.string.account_info);
        binding.toolbar.tvTopLeft.setTextColor(Color.BLACK);
        binding.toolbar.ivTopRight.setImageResource(R.mipmap.vpnserver_ic_refresh);
        binding.toolbar.tvTopRight.setText(R.string.refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
