/*
 * Wraps each server endpoint in a method that takes the caller's XSubscribe callback, builds the
 * request Observable from the Retrofit proxy held in request, and passes both to toSubscribe.
 * toSubscribe is the single shared path: it runs the network work on the IO pool and delivers
 * results on the Android main thread, so callbacks can update views directly. No method returns a
 * value; results, errors and completion reach the caller only through the subscriber. Three
 * methods (postChargeResult, errorctr, checkVersion) read the email from XApp.getEmail() instead
 * of taking it as a parameter.
 */
package com.wellator.xsocks.net;

import com.wellator.xsocks.XApp;
import com.wellator.xsocks.bean.BuyBean;
import com.wellator.xsocks.bean.BuyResultBean;
import com.wellator.xsocks.bean.ErrorBean;
import com.wellator.xsocks.bean.GoogleChargeResponse;
import com.wellator.xsocks.bean.ProxyBean;
import com.wellator.xsocks.bean.ServerBean;
import com.wellator.xsocks.bean.SimpleResponse;
import com.wellator.xsocks.bean.StringResponse;
import com.wellator.xsocks.bean.UserBean;
import com.wellator.xsocks.modules.login.LoginBean;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Service {
    /**
     * The proxy is built once for each Service instance, at construction, so XApp.getRetrofit()
     * must already return a configured Retrofit then; a null there throws before any request can
     * be made.
     */
    private ServiceRequest request = XApp.getRetrofit().create(ServiceRequest.class);

    public void login(String email, String pwd, XSubscribe<LoginBean> xSubscribe) {
        toSubscribe(this.request.login(email, pwd), xSubscribe);
    }

    public void register(String email, String pwd, String alien, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.register(email, pwd, alien), xSubscribe);
    }

    public void getUserData(String email, XSubscribe<UserBean> xSubscribe) {
        toSubscribe(this.request.getUserData(email), xSubscribe);
    }

    public void getBuyCombo(String level, String email, XSubscribe<BuyResultBean> xSubscribe) {
        toSubscribe(this.request.getBuyCombo(level, email), xSubscribe);
    }

    public void getCombo(XSubscribe<BuyBean> xSubscribe) {
        // The language query is fixed, so every call sends language=USA and callers cannot choose
        // another.
        toSubscribe(this.request.getCombo("USA"), xSubscribe);
    }

    public void getServerList(XSubscribe<ServerBean> subscriber) {
        toSubscribe(this.request.getServerList(), subscriber);
    }

    public void addFlow(String email, String type, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.addFlow(email, type), xSubscribe);
    }

    public void getVerify(String email, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.getVerify(email), xSubscribe);

    }

    public void changePwd(String email, String pwd, String captcha, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.changePwd(email, pwd, captcha), xSubscribe);

    }

    public void connectHelp(String email, String title, String detail, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.connectHelp(email, title, detail), xSubscribe);

    }

    public void sendUserMsg(String model, String ip, String email, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.sendUserMsg(model, ip, email), xSubscribe);

    }

    public void sendPostState(String name, String server, String state, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.sendPostState(name, server, state), xSubscribe);
    }

    public void keepAlive(String email, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.keepAlive(email), xSubscribe);
    }

    public void postChargeResult(String signed_data, String signature, XSubscribe<GoogleChargeResponse> xSubscribe) {
        // The email is read from XApp.getEmail() when this runs, not passed in, so the charge is
        // posted for whichever account XApp holds at that moment.
        toSubscribe(this.request.postChargeResult(XApp.getEmail(), signed_data, signature), xSubscribe);
    }

    public void errorctr(XSubscribe<ErrorBean> xSubscribe) {
        toSubscribe(this.request.errorctr(XApp.getEmail()), xSubscribe);
    }

    public void killalien(String email, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.killalien(email), xSubscribe);
    }

    public void checkVersion(XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.checkVersion(XApp.getEmail()), xSubscribe);
    }

    public void closeVpnService(String token, String email, XSubscribe<SimpleResponse> xSubscribe) {
        toSubscribe(this.request.closeVpnService(token, email), xSubscribe);
    }

    public void openVpnService(String token, String email, XSubscribe<ProxyBean> xSubscribe) {
        toSubscribe(this.request.openVpnService(token, email), xSubscribe);
    }

    public void updateFlow(String email, XSubscribe<StringResponse<StringResponse.UpdateFlowBean>> xSubscribe) {
        toSubscribe(this.request.updateFlow(email), xSubscribe);
    }

    /**
     * Subscribing is what sends the request, because Retrofit's Observable is cold.
     * subscribeOn(io) keeps the blocking HTTP call off the main thread. observeOn(mainThread)
     * moves onNext, onError and onCompleted back to the UI thread. unsubscribeOn(io) keeps
     * cancellation of the underlying call off the UI thread as well.
     */
    private static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
