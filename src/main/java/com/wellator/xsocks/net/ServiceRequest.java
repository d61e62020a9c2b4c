/*
 * Declares the HTTP contract that Retrofit turns into the proxy Service uses; being
 * package-private, only code in this package can name it. Each method maps to one endpoint and
 * yields an Observable of the decoded response bean, so nothing is sent until it is subscribed.
 * Methods marked @FormUrlEncoded send their @Field values in a form body, while methods using
 * @Query put values in the URL even for POST. Paths with a leading slash resolve from the host
 * root; the others resolve relative to the base URL's path.
 */
package com.wellator.xsocks.net;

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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

interface ServiceRequest {
    @FormUrlEncoded
    @POST("api/ad_done")
    Observable<SimpleResponse> addFlow(@Field("email") String email, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/forget_pwd")
    Observable<SimpleResponse> changePwd(@Field("email") String email, @Field("pwd") String pwd, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("api/updating")
    Observable<SimpleResponse> checkVersion(@Field("email") String email);

    @POST("/api/close_server")
    Observable<SimpleResponse> closeVpnService(@Query("token") String token, @Query("email") String email);

    @FormUrlEncoded
    @POST("api/connect")
    Observable<SimpleResponse> connectHelp(@Field("email") String email, @Field("title") String title, @Field("detail") String detail);

    @FormUrlEncoded
    @POST("api/errorctr")
    Observable<ErrorBean> errorctr(@Field("email") String email);

    @GET("api/buycombo")
    Observable<BuyResultBean> getBuyCombo(@Query("level") String level, @Query("email") String email);

    /**
     * Service always passes "USA" as the language.
     */
    @GET("api/combo")
    Observable<BuyBean> getCombo(@Query("language") String language);

    @GET("api/server")
    Observable<ServerBean> getServerList();

    @GET("api/account_info")
    Observable<UserBean> getUserData(@Query("email") String email);

    @FormUrlEncoded
    @POST("api/captcha")
    Observable<SimpleResponse> getVerify(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/keep_alive")
    Observable<SimpleResponse> keepAlive(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/killalien")
    Observable<SimpleResponse> killalien(@Field("email") String email);

    @FormUrlEncoded
    @POST("/api/login")
    Observable<LoginBean> login(@Field("email") String email, @Field("pwd") String pwd);

    @POST("/api/open_server")
    Observable<ProxyBean> openVpnService(@Query("token") String token, @Query("email") String email);

    @FormUrlEncoded
    @POST("api/google_charge")
    Observable<GoogleChargeResponse> postChargeResult(@Field("email") String email, @Field("signed_data") String signed_data, @Field("signature") String signature);

    @FormUrlEncoded
    @POST("/api/register")
    Observable<SimpleResponse> register(@Field("email") String email, @Field("pwd") String pwd, @Field("alien") String alien);

    @FormUrlEncoded
    @POST("api/server_state")
    Observable<SimpleResponse> sendPostState(@Field("name") String name, @Field("server") String server, @Field("state") String state);

    @FormUrlEncoded
    @POST("api/collect_user")
    Observable<SimpleResponse> sendUserMsg(@Field("model") String model, @Field("ip") String ip, @Field("email") String email);

    /**
     * Targets keep_alive like keepAlive above, but sends email in the query string and parses the
     * reply as StringResponse<UpdateFlowBean> instead of SimpleResponse.
     */
    @POST("/api/keep_alive")
    Observable<StringResponse<StringResponse.UpdateFlowBean>> updateFlow(@Query("email") String email);
}
