/*
 * Wraps the Google Play in-app billing service, bound through its AIDL interface, in Rx
 * observables for listing and buying coin products. init binds the service on an IO thread and
 * checks billing support at API version 3. It then queries details for four fixed SKUs and returns
 * them sorted by price. buy depends on that binding having connected, since it reads mService; it
 * opens the Play purchase screen, consumes a successful purchase and passes its data and signature
 * to XApp.getService().postChargeResult. release unbinds the connection and drops the Activity, so
 * it belongs after the last buy.
 */
package com.wellator.xsocks.modules.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.orhanobut.logger.Logger;
import com.wellator.xsocks.R;
import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.ProductDetailBean;
import com.wellator.xsocks.net.XSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class GooglePay implements IPay{


    // Response codes returned by the billing service
    private static final int BILLING_RESPONSE_RESULT_OK = 0;  // Success
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;  // User pressed back or canceled a dialog
    private static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;  // Network connection is down
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;  // Billing API version is not supported for the type requested
    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;     // Requested product is not available for purchase
    private static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;      // Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for in-app billing in Google Play, or does not have the necessary permissions in its manifest
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;                // Fatal error during the API action
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;   // Failure to purchase since item is already owned
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;       // Failure to consume since item is not owned

    private static final int BUY_REQUEST_CODE = 22;

    /**
     * Set only once the binding connects and billing is supported, and cleared on disconnect; the
     * SKU query and buy both read this field.
     */
    private IInAppBillingService mService;
    private Activity mActivity;
    /**
     * Held so release can unbind the same connection that init bound; it stays null if no billing
     * service was found.
     */
    private ServiceConnection mServiceConn;

    public GooglePay() {
    }

    /**
     * Message resources indexed directly by billing response code, so entries 0 through 8 must
     * keep the same order as the constants above.
     */
    private int[] resultStringId = new int[] {
            R.string.BILLING_RESPONSE_RESULT_OK,
            R.string.BILLING_RESPONSE_RESULT_USER_CANCELED,
            R.string.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE,
            R.string.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
            R.string.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
            R.string.BILLING_RESPONSE_RESULT_DEVELOPER_ERROR,
            R.string.BILLING_RESPONSE_RESULT_ERROR,
            R.string.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
            R.string.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED
    };

    @Override
    public Observable<List<ItemBean>> init(Activity activity) {

        mActivity = activity;
        // The source never calls onCompleted: it emits at most one service, when the binding
        // connects, and errors if the service is missing or binding cannot start.
        return Observable.create(new Observable.OnSubscribe<IInAppBillingService>() {
            @Override
            public void call(final Subscriber<? super IInAppBillingService> subscriber) {


                // Check that a billing service is available
                final Intent service = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // Pinning the package makes the intent explicit, so only the Play Store's billing
                // service can match it.
                service.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = mActivity.getPackageManager().queryIntentServices(service, 0);


                // A null or empty match list means no billing service exists on this device, and
                // that is reported as an error before any binding is tried.
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {

                    mServiceConn = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            // A connection that arrives after the subscriber has left is ignored,
                            // and mService then stays unset.
                            if (!subscriber.isUnsubscribed()) {
                                mService = IInAppBillingService.Stub.asInterface(service);
                                int response = 0;
                                try {
                                    // Asks about version 3 of the billing API for one-time in-app
                                    // products; any nonzero code ends the stream with an error
                                    // instead of emitting.
                                    response = mService.isBillingSupported(3, mActivity.getPackageName(), "inapp");
                                } catch (RemoteException e) {
                                    subscriber.onError(e);
                                    return;
                                }

                                if (response == 0) {
                                    subscriber.onNext(mService);
                                } else {

                                    subscriber.onError(new RuntimeException("cvvvv"));
                                }
                            }
                        }
                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // Clearing the field makes a later buy report false instead of calling
                            // a dead binder.
                            mService = null;
                        }
                    };

                    // When bindService returns false, no connection callback will follow, so the
                    // error is raised here.
                    if (!mActivity.bindService(service, mServiceConn, Context.BIND_AUTO_CREATE)) {
                        subscriber.onError(new RuntimeException("bbbb"));
                    }
                } else {
                    subscriber.onError(new RuntimeException("dddd"));
                }

            }
        }).subscribeOn(Schedulers.io()).map(new Func1<IInAppBillingService, List<ItemBean>>() {
            @Override
            public List<ItemBean> call(IInAppBillingService iInAppBillingService) {
                // query sku detail
                ArrayList<String> skuList = new ArrayList<> ();
                skuList.addAll(Arrays.asList("com.gosparkchat.tv.coin600", "com.gosparkchat.tv.coin3000",
                        "com.gosparkchat.tv.coin6000", "com.gosparkchat.tv.coin10800"));
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Bundle skuDetails = null;
                try {
                    // Reads the field rather than the mapped argument; both hold the service set
                    // in onServiceConnected.
                    skuDetails = mService.getSkuDetails(3, mActivity.getPackageName(), "inapp", querySkus);
                } catch (RemoteException e) {
                    // Exceptions.propagate rethrows the checked RemoteException unchecked, so it
                    // reaches the subscriber's onError.
                    throw Exceptions.propagate(e);
                }

                int response = getResponseCodeFromBundle(skuDetails);

                if (response == BILLING_RESPONSE_RESULT_OK) {
                    List<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                    List<ItemBean> itemList = new ArrayList<>();
                    // Each entry is a JSON string parsed with the app's Gson into
                    // ProductDetailBean. Only ids matching one of the four requested SKUs become
                    // items, each with an empty third field.
                    for (String thisResponse : responseList) {

                        ProductDetailBean productDetailBean = XApp.getGson().fromJson(thisResponse, ProductDetailBean.class);
                        ItemBean item = null;

                        if ("com.gosparkchat.tv.coin600".equals(productDetailBean.getProductId())) {
                            item = new ItemBean(productDetailBean.getProductId(), productDetailBean.getPrice(), "");
                        }


                        if ("com.gosparkchat.tv.coin3000".equals(productDetailBean.getProductId())) {
                            item = new ItemBean(productDetailBean.getProductId(), productDetailBean.getPrice(), "");
                        }


                        if ("com.gosparkchat.tv.coin6000".equals(productDetailBean.getProductId())) {
                            item = new ItemBean(productDetailBean.getProductId(), productDetailBean.getPrice(), "");
                        }


                        if ("com.gosparkchat.tv.coin10800".equals(productDetailBean.getProductId())) {
                            item = new ItemBean(productDetailBean.getProductId(), productDetailBean.getPrice(), "");
                        }

                        if (item != null) {
                            itemList.add(item);
                        }

                    }


                    // Sorts ascending by price in hundredths: through getNumPort, "$1.99" becomes
                    // 199 and "€1.234,56" becomes 123456, with the cast truncating to int.
                    Collections.sort(itemList, new Comparator<ItemBean>() {
                        @Override
                        public int compare(ItemBean left, ItemBean right) {
                            int leftInt = (int) (Double.valueOf(getNumPort(left.getPrice())) * 100);
                            int rightInt = (int) (Double.valueOf(getNumPort(right.getPrice())) * 100);
                            return leftInt - rightInt;
                        }
                    });

                    return itemList;
                } else {
                    // A nonzero code picks its message from resultStringId by index and fails the
                    // stream with it.
                    throw new RuntimeException(mActivity.getResources().getString(resultStringId[response]));
                }
            }



        });
    }

    /**
     * Returns the price from its first digit on, keeping digits and a single dot as the decimal
     * mark, or "0" if the text has no digit. For example, "€1.234,56" yields "1.234,56"; the dot
     * before three digits is dropped and the comma becomes a dot, giving "1234.56".
     */
    private String getNumPort(String str) {

        for (int i = 0; i < str.length();i++) {
            char c = str.charAt(i);
            if('0' <= c && c <= '9'){
                // keep the digits and the decimal mark: drop symbols, group marks (3 digits follow) and trailing marks
                return str.substring(i,str.length()).replaceAll("[^0-9.,]|[.,](?=\\d{3}(\\D|$))|[.,](?!\\d)", "").replace(',', '.');
            }
        }

        return "0";
    }

    @Override
    public void release() {
        // Unbinds only when init got far enough to create the connection.
        if (mServiceConn != null) {
            mActivity.unbindService(mServiceConn);
        }
        mActivity = null;
    }

    @Override
    public Observable<Boolean> buy(String sku) {

        Observable<Boolean> booleanObservable;

        // Launch the buy flow
        if (mService != null) {
            Bundle buyIntentBundle;
            try {
                // The developer payload is left empty, and the purchase is requested as a one-time
                // in-app product.
                buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(), sku, "inapp", "");
                int response = getResponseCodeFromBundle(buyIntentBundle);

                switch (response) {
                    case BILLING_RESPONSE_RESULT_OK:
                        // The Bundle carries a PendingIntent for the Play purchase screen. It is
                        // started through RxActivityResult, so its result comes back as a stream
                        // item.
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        booleanObservable = RxActivityResult.on(mActivity).startIntentSender(pendingIntent.getIntentSender(), new Intent(), 0, 0, 0)
                                .flatMap(new Func1<Result<Activity>, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Result<Activity> result) {

                                        Intent data = result.data();

                                        // The emitted value is true only when the Activity result
                                        // is RESULT_OK and the billing code in the result extras
                                        // is OK; a cancel or failure gives false.
                                        int responseCode = getResponseCodeFromIntent(data);
                                        final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                                        final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                                        Observable<Boolean> booleanObservable1;

                                        if (result.resultCode() == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {

                                            Logger.e("Successful resultcode from purchase activity.\n"
                                                    + "Purchase data: " + purchaseData + "\n" + "Data signature: " + dataSignature + "\n" + "Extras: " + data.getExtras() + "\n");
                                            // Consuming at once lets the same coin SKU be bought
                                            // again. The charge report is sent afterwards with its
                                            // own subscriber, whatever the consume outcome.
                                            consumePurchase(purchaseData);

                                            XApp.getService().postChargeResult(purchaseData, dataSignature, new XSubscribe<>());
                                            booleanObservable1 = Observable.just(true);

                                        } else {
                                            booleanObservable1 = Observable.just(false);
                                        }

                                        return booleanObservable1;
                                    }
                                });

                        break;

                    default:
                        // A nonzero code is logged with its resultStringId message and reported as
                        // false rather than as an error.
                        String errorStr = mActivity.getResources().getString(resultStringId[response]);

                        Logger.e(errorStr);


                        booleanObservable = Observable.just(false);

                        break;
                }

            } catch (RemoteException e) {
                Logger.e(Log.getStackTraceString(e));
                // Binder failures also become false, so subscribers never get an error from the
                // steps in buy itself.
                booleanObservable = Observable.just(false);
            }

        } else {
            Logger.e("mService is null!");
            booleanObservable = Observable.just(false);
        }

        return booleanObservable;
    }

    /**
     * Consumes by purchase token, read from "token" or, when that is absent, "purchaseToken". JSON
     * and binder failures are only logged, so buy still emits true.
     */
    private void consumePurchase(String purchaseData) {

        try {
            JSONObject jo = new JSONObject(purchaseData);
            String token = jo.optString("token", jo.optString("purchaseToken"));
            jo.optString("developerPayload");
            mService.consumePurchase(3, mActivity.getPackageName(), token);
        } catch (JSONException e) {
            Logger.e(Log.getStackTraceString(e));
        } catch (RemoteException e) {
            Logger.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Walks every page of owned in-app purchases and logs each Bundle. The continuation token from
     * one page requests the next; a null or empty token, a nonzero code or a binder error ends the
     * loop.
     */
    private void queryPurchases() {

        String continueToken = null;

        do {
            Bundle ownedItems;
            try {
                ownedItems = mService.getPurchases(3, mActivity.getPackageName(),
                        "inapp", continueToken);
            } catch (RemoteException e) {
                Logger.e(Log.getStackTraceString(e));
                break;
            }

            int response = getResponseCodeFromBundle(ownedItems);
            if (response != 0) {
                break;
            }

            Logger.e(ownedItems.toString());
            continueToken =
                    ownedItems.getString("INAPP_CONTINUATION_TOKEN");

            // Loop to next page of purchase data.
        } while (!TextUtils.isEmpty(continueToken));
    }

    /**
     * A missing code counts as OK (0); an Integer is used as is, a Long is narrowed to int, and
     * any other type throws.
     */
    private int getResponseCodeFromBundle(Bundle bundle) {
        Object responseCode = bundle.get("RESPONSE_CODE");
        int result;
        if (responseCode == null) {
            result = 0;
        } else if (responseCode instanceof Integer) {
            result = (Integer)responseCode;
        } else {
            if (!(responseCode instanceof Long)) {
                throw new RuntimeException("Unexpected type for bundle response code: " + responseCode.getClass().getName());
            }

            result = (int)((Long)responseCode).longValue();
        }

        return result;
    }

    private int getResponseCodeFromIntent(Intent i) {
        // Applies the same rules as getResponseCodeFromBundle, to the Intent's extras.
        Object responseCode = i.getExtras().get("RESPONSE_CODE");
        int result;
        if (responseCode == null) {
            result = 0;
        } else if (responseCode instanceof Integer) {
            result = (Integer)responseCode;
        } else {
            if (!(responseCode instanceof Long)) {
                throw new RuntimeException("Unexpected type for intent response code: " + responseCode.getClass().getName());
            }

            result = (int)((Long)responseCode).longValue();
        }

        return result;
    }

}
