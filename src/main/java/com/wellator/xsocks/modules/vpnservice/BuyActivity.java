package com.wellator.xsocks.modules.vpnservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.activity.BaseActivity;
import com.wellator.xsocks.adapter.RefreshableRecyclerViewAdapter;
import com.wellator.xsocks.bean.BuyBean;
import com.wellator.xsocks.databinding.ActivityBuyBinding;
import com.wellator.xsocks.databinding.ItemBuyBinding;
import com.wellator.xsocks.modules.pay.GooglePay;
import com.wellator.xsocks.modules.pay.IPay;
import com.wellator.xsocks.modules.pay.ItemBean;
import com.wellator.xsocks.net.XSubscribe;
import com.wellator.xsocks.util.IabHelper;
import com.wellator.xsocks.util.IabResult;
import com.wellator.xsocks.util.Inventory;
import com.wellator.xsocks.util.Purchase;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists the purchasable combos and starts a purchase through {@link IPay}.
 */
public class BuyActivity extends BaseActivity {
    // Item SKUs.
    static final String SKU_PREMIUM = "premium";
    // Does the user have the premium upgrade?
    boolean isPremium = false;
    static final String SKU_INFINITE_GAS = "infinite_gas";
    boolean subscribedToInfiniteGas = false;
    static final String SKU_GAS = "flow_1g";
    // ( arbitrary request code for the purchase flow )
    static final int RC_REQUEST = 10001;
    // How many units (1/4 tank is our unit) fill in the tank.
    static final int TANK_MAX = 4;
    // Debug tag, for logging
    static final String TAG = "TrivialDrive";
    // The helper object
    IabHelper iabHelper;
    String payload = "";
    int mTank;
    ActivityBuyBinding binding;
    BuyAdapter adapter;
    private BuyBean buyBeanHash = null;
    private boolean isFirst = true;
    boolean mSubscribedToInfiniteGas = false;

    private IPay mIPay;

    @Override
    protected void findViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_buy);
    }

    @Override
    protected void initEvent() {
        binding.toolbar.ivTopArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected int setViewId() {
        return 0;
    }

    @Override
    protected void init() {
        // Payment setup starts before the list is built; its errors are only logged and its item
        // list is not used here.
        mIPay = new GooglePay();
        mIPay.init(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ItemBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(android.util.Log.getStackTraceString(e));
                    }

                    @Override
                    public void onNext(List<ItemBean> itemBeen) {

                    }
                });


        binding.toolbar.ivTopArrow.setImageResource(R.mipmap.server_ic_back);
        binding.toolbar.tvTopArrow.setText(R.string.back);
        binding.toolbar.tvTopLeft.setText(R.string.buy);
        binding.toolbar.tvTopLeft.setTextColor(Color.BLACK);
        adapter = new BuyAdapter(this, binding.srlfansList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(adapter);
        // Read the cached list before refresh() so the first getData call can use it.
        if (XApp.getHashForList("buy_list_id") != null) {
            buyBeanHash = (BuyBean) XApp.getHashForList("buy_list_id");
        }
        adapter.refresh();
    }


    /*****************************购买逻辑开始*******************************/

    void complain(String message) {
        // Every complaint is shown through the same dialog, prefixed with "Error: ".
        alert("Error: " + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        /*
         * TODO: verify that the developer payload of the purchase is correct. It will be
         * the same one that you sent when initiating the purchase.
         * WARNING: Locally generating a random string when starting a purchase and
         * verifying it here might seem like a good approach, but this will fail in the
         * case where the user purchases an item on one device and then uses your app on
         * a different device, because on the other device you will not have access to the
         * random string you originally generated.
         * So a good developer payload has these characteristics:
         * 1. If two different users purchase an item, the payload is different between them,
         *    so that one user's purchase can't be replayed to another user.
         * 2. The payload must be such that you can verify it even when the app wasn't the
         *    one who initiated the purchase flow (so that items purchased by the user on
         *    one device work on other devices owned by the user).
         * Using your own server to store and verify developer payloads across app
         * installations is recommended.
         */

        return true;
    }


    // Saves the stored tank level.
    void saveData() {

        /*
         * WARNING: on a real application, we recommend you save data in a secure way to
         * prevent tampering. Here the data is simply stored using SharedPreferences.
         */

        SharedPreferences.Editor spe = getPreferences(MODE_PRIVATE).edit();
        // Stored under "tank" in this activity's private preferences; commit() writes
        // synchronously and its result is ignored.
        spe.putInt("tank", mTank);
        spe.commit();
        Log.d(TAG, "Saved data: tank = " + String.valueOf(mTank));
    }

    /**
     * Listener that's called when we finish querying the items and subscriptions we own
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct! See
             * verifyDeveloperPayload().
             */

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            // Premium needs both an owned purchase and a passing payload check.
            isPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            Log.d(TAG, "User is " + (isPremium ? "PREMIUM" : "NOT PREMIUM"));

            // Do we have the infinite gas plan?
            Purchase infiniteGasPurchase = inventory.getPurchase(SKU_INFINITE_GAS);
            mSubscribedToInfiniteGas = (infiniteGasPurchase != null && verifyDeveloperPayload(infiniteGasPurchase));
            Log.d(TAG, "User " + (mSubscribedToInfiniteGas ? "HAS" : "DOES NOT HAVE")
                    + " infinite gas subscription.");
            // An active subscription fills the tank regardless of any stored level.
            if (mSubscribedToInfiniteGas) mTank = TANK_MAX;

            // Check for gas delivery -- if we own gas, we should fill up the tank immediately
            Purchase gasPurchase = inventory.getPurchase(SKU_GAS);
            // A gas purchase still owned here was never consumed; consuming it now credits the
            // unit through mConsumeFinishedListener.
            if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
                Log.d(TAG, "We have gas. Consuming it.");
                iabHelper.consumeAsync(inventory.getPurchase(SKU_GAS), mConsumeFinishedListener);
                // Returning here skips the final log, so that log is reached only when no gas
                // purchase is pending.
                return;
            }

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Callback that notifies when a purchase is finished.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            // Runs after the failure check, so purchase is only read once the result is a success.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // A SKU matching none of the three branches leaves every field unchanged.
            if (purchase.getSku().equals(SKU_GAS)) {
                // bought 1/4 tank of gas. So consume it.
                Log.d(TAG, "Purchase is gas. Starting gas consumption.");
                // Gas is consumable: it must be consumed before it can be bought again, and the
                // unit is only added once consumption succeeds.
                iabHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else if (purchase.getSku().equals(SKU_PREMIUM)) {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert("Thank you for upgrading to premium!");
                isPremium = true;
            } else if (purchase.getSku().equals(SKU_INFINITE_GAS)) {
                // bought the infinite gas subscription
                Log.d(TAG, "Infinite gas subscription purchased.");
                alert("Thank you for subscribing to infinite gas!");
                mSubscribedToInfiniteGas = true;
                // Subscribing also fills the tank at once, matching what the inventory query does
                // for an existing subscription.
                mTank = TANK_MAX;
            }

        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            // We know this is the "gas" sku because it's the only one we consume,
            // so we don't check which sku was consumed. If you have more than one
            // sku, you probably should check...
            if (result.isSuccess()) {
                // successfully consumed, so we apply the effects of the item,
                // which in our case means filling the gas tank a bit
                Log.d(TAG, "Consumption successful. Provisioning.");
                // Adds one quarter-tank unit, capped at TANK_MAX: 2 becomes 3, 3 becomes 4, and 4
                // stays 4.
                mTank = mTank == TANK_MAX ? TANK_MAX : mTank + 1;
                // Persist right after changing mTank so the new level survives a restart.
                saveData();
                alert("You filled 1/4 tank. Your tank is now " + String.valueOf(mTank) + "/4 full!");
            } else {
                complain("Error while consuming: " + result);
            }

            Log.d(TAG, "End consumption flow.");
        }
    };

    /**
     * Passes the result to {@link IabHelper#handleActivityResult} so it can process in-app billing returns;
     * results it doesn't handle go to the default implementation.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While iabHelper is null every result is dropped here, including ones meant for super.
        if (iabHelper == null) {
            return;
        }

        // handleActivityResult returns true when it took the result as a billing result; anything
        // else goes to the default handling.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onDestroy() {
        // Release the payment object before the activity is torn down.
        mIPay.release();
        super.onDestroy();
    }

    /**
     * Adapter for the combo list; the first load shows the cached list from XApp, and every later
     * load asks the service.
     */
    class BuyAdapter extends RefreshableRecyclerViewAdapter<BuyBean.DataBean> {

        public BuyAdapter(Context context, SwipeRefreshLayout srlSwipeRefresh) {
            super(context, srlSwipeRefresh);
        }

        @Override
        public void refresh() {
            srlSwipeRefresh.setRefreshing(true);
            getData(0);
        }

        @Override
        public void getData(int pageIndex) {
            // Only the first call after the activity opens, and only with a cached list, skips the
            // network; isFirst is cleared so pull-to-refresh always fetches.
            if (isFirst && buyBeanHash != null) {
                // Appends rather than replaces, so this path relies on dataList still being empty
                // on the first call.
                dataList.addAll(buyBeanHash.getData());
                if (dataList.size() == 0) {
                    showToast(getString(R.string.no_data));
                    binding.rvList.setVisibility(View.GONE);
                    binding.ivNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.rvList.setVisibility(View.VISIBLE);
                    binding.ivNoData.setVisibility(View.GONE);
                }
                setRefreshState(false);
                isMoreLoading = false;
                notifyDataSetChanged();
                isFirst = false;
            } else
                XApp.getService().getCombo(new XSubscribe<BuyBean>() {
                    @Override
                    public void onNext(BuyBean buyBean) {
                        super.onNext(buyBean);
                        // Caches the response before showing it so the next time the activity
                        // opens it can show the list without waiting for the service.
                        XApp.putHashForList("buy_list_id", buyBean);
                        // Clear before adding so a refresh replaces the list instead of appending
                        // duplicates.
                        dataList.clear();
                        dataList.addAll(buyBean.getData());
                        if (dataList.size() == 0) {
                            showToast(getString(R.string.no_data));
                            binding.rvList.setVisibility(View.GONE);
                            binding.ivNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.rvList.setVisibility(View.VISIBLE);
                            binding.ivNoData.setVisibility(View.GONE);
                        }
                        setRefreshState(false);
                        isMoreLoading = false;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner stops; the list keeps whatever it showed
                        // before.
                        srlSwipeRefresh.setRefreshing(false);
                    }
                });
        }

        @Override
        public int setLayoutId() {
            return R.layout.item_buy;
        }

        @Override
        public void bindMyViewHolder(MyViewHolder holder, int position) {

            final ItemBuyBinding buyBinding = (ItemBuyBinding) holder.getBinding();

            final BuyBean.DataBean item = dataList.get(position);

            buyBinding.tvBuyGq.setText(getString(R.string.buy_gq, item.getGq()));
            buyBinding.tvBuyPrice.setText(getString(R.string.buy_price, item.getAdd()));
            buyBinding.btnBuyCost.setText(getString(R.string.buy_coat, item.getPrice()));
            buyBinding.btnBuyCost.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendAnalyticsAction("Click the Price:" + item.getPrice(),
                            "Click the Price:" + item.getPrice(),
                            "选择了商品价格：" + item.getPrice());

                    // Each item carries its own charge list, which is what gets bought; the result
                    // arrives on the main thread and errors are only logged.
                    mIPay.buy(item.getCharge_list())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.e(android.util.Log.getStackTraceString(e));
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {

                                    }
                                }
                            });
                }
            });
        }
    }

}
