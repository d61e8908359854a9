/*
 * Wraps a Retrofit interface whose calls return RxJava Observables parsed by Gson, and keeps the
 * session id that an OkHttp interceptor adds to outgoing requests. Callers get an Observable from
 * a public method and subscribe to it. The request is made only on subscription, and the
 * interceptor reads sessionId at that moment. setSessionId therefore affects every request sent
 * afterwards, and logout clears the id. Most public methods pass their arguments straight through
 * to Api.
 */
package com.sylevo.cp365.network;

import android.content.Context;
import android.provider.Settings;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.GetChargeOrderData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.caibodata.ShoppingCartData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Client of the app's HTTP API (base URL: the base_url string resource). The session id of the
 * last sign-in goes with every request as the "sessionId" header.
 */
public class AppClient {

    interface Api {
        @GET("insertMacCode") Observable<BaseData> insertMacCode(@Query("macCode") String macCode);
        /**
         * The login value is sent exactly as given; nothing in this class encrypts it.
         */
        @GET("autoLogin") Observable<LoginData> autoLogin(@Query("login") String encryptedLogin, @Query("cityCode") String cityCode);
        /**
         * The session id is taken as an explicit header because logout clears the field before
         * this request goes out, so the interceptor adds nothing.
         */
        @GET("logout") Observable<BaseData> logout(@Header("sessionId") String sessionId);
        @GET("getUserInfo") Observable<UserData> getUserInfo(@Query("userId") String userId);
        /**
         * Takes eleven query values in this fixed order. Swapping two adjacent String arguments
         * still compiles, so every call site must follow this order exactly.
         */
        @GET("getCoupons") Observable<CouponsData> getCoupons(@Query("userId") String userId, @Query("page") String page, @Query("pageSize") String pageSize, @Query("status") String status, @Query("type") String type, @Query("discountCode") String discountCode, @Query("roleType") String roleType, @Query("serviceCode") String serviceCode, @Query("subServiceCode") String subServiceCode, @Query("orderId") String orderId, @Query("money") String money);
        @GET("payOrder") Observable<BaseData> payOrder(@Query("orderId") String orderId, @Query("userId") String userId, @Query("money") String money, @Query("voucherId") String voucherId);
        @GET("getChargeOrder") Observable<GetChargeOrderData> getChargeOrder(@Query("resultCode") String resultCode, @Query("orderId") String orderId);
        @GET("getOrderDetail") Observable<MakeAppointmentDetailData> getOrderDetail(@Query("orderId") String orderId, @Query("type") String type);
        @GET("getServiceRecords") Observable<NurseServiceRecordData> getServiceRecords(@Query("orderId") String orderId);
        @GET("cancelOrder") Observable<Cancel> cancelOrder(@Query("orderId") String orderId, @Query("userId") String userId, @Query("type") String type);
        @GET("confirmDoor") Observable<Door> confirmDoor(@Query("orderId") String orderId, @Query("userId") String userId);
        @GET("rewardServer") Observable<BaseData> rewardServer(@Query("orderId") String orderId, @Query("userId") String userId, @Query("serverUserId") String serverUserId, @Query("amount") String amount, @Query("payType") String payType);
        @GET("getShareVoucher") Observable<ShareVoucherData> getShareVoucher(@Query("orderId") String orderId);
        @GET("createVoucher") Observable<CreateVoucherData> createVoucher(@Query("userId") String userId, @Query("discountCode") String discountCode, @Query("roleType") String roleType, @Query("status") String status, @Query("type") String type, @Query("serviceCode") String serviceCode, @Query("money") String money, @Query("shareId") String shareId, @Query("orderId") String orderId);
        /**
         * A multipart POST with userId as a plain part and the file as a named part, both built in
         * uploadSharePic.
         */
        @Multipart @POST("uploadSharePic") Observable<UploadPicData> uploadSharePic(@Part("userId") RequestBody userId, @Part MultipartBody.Part file);
        @GET("getServiceItems") Observable<ServiceItemData> getServiceItems(@Query("roleType") String roleType, @Query("cityCode") String cityCode, @Query("serviceCode") String serviceCode);
        @GET("getOrderSuccessList") Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(@Query("offset") String offset, @Query("size") String size);
        @GET("getBannerList") Observable<BannarData> getBannerList();
        @GET("getHomePageList") Observable<HomePageListData> getHomePageList();
        @GET("getOnlineNumbers") Observable<HomePageOnlineNumData> getOnlineNumbers();
        @GET("getShoppingCart") Observable<ShoppingCartData> getShoppingCart(@Query("userId") String userId);
    }

    private final Context context;
    private final Api api;
    /**
     * Volatile because setSessionId and logout run on the caller's thread, while the interceptor
     * reads the value on the thread that sends the request.
     */
    private volatile String sessionId;

    /**
     * Builds the HTTP stack once. The context is kept for reading the Android id and the base URL
     * resource.
     */
    public AppClient(Context context) {
        this.context = context;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no session, no header is added, so calls made before sign-in or after
                // logout go out without a sessionId header.
                if (sessionId != null) {
                    // header() replaces any sessionId header already on the request rather than
                    // adding a second one.
                    request = request.newBuilder().header("sessionId", sessionId).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // The Gson converter parses JSON bodies into the caibodata classes, and the RxJava call
        // adapter lets Api methods return Observable.
        api = new Retrofit.Builder().baseUrl(context.getString(R.string.base_url)).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(Api.class);
    }

    /**
     * Affects every request sent from then on, including Observables created earlier but
     * subscribed later.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** registers this device by its Android id */
    public Observable<BaseData> insertMacCode() {
        // The Android id is read from Settings.Secure on each call, not cached.
        return api.insertMacCode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public Observable<LoginData> autoLogin(String encryptedLogin, String cityCode) {
        return api.autoLogin(encryptedLogin, cityCode);
    }

    /** ends the session on the server; later requests go without it */
    public Observable<BaseData> logout() {
        // The id is read and cleared before the call is built. The logout request carries the old
        // id in its explicit header, while any request sent after this point gets none from the
        // interceptor.
        String ended = sessionId;
        sessionId = null;
        return api.logout(ended);
    }

    public Observable<UserData> getUserInfo(String userId) {
        return api.getUserInfo(userId);
    }

    /**
     * A pure pass-through in Api's order; a null argument drops that filter from the query.
     */
    public Observable<CouponsData> getCoupons(String userId, String page, String pageSize, String status, String type, String discountCode, String roleType, String serviceCode, String subServiceCode, String orderId, String money) {
        return api.getCoupons(userId, page, pageSize, status, type, discountCode, roleType, serviceCode, subServiceCode, orderId, money);
    }

    /**
     * A null voucherId is left out of the query.
     */
    public Observable<BaseData> payOrder(String orderId, String userId, String money, String voucherId) {
        return api.payOrder(orderId, userId, money, voucherId);
    }

    public Observable<GetChargeOrderData> getChargeOrder(String resultCode, String orderId) {
        return api.getChargeOrder(resultCode, orderId);
    }

    public Observable<MakeAppointmentDetailData> getOrderDetail(String orderId, String type) {
        return api.getOrderDetail(orderId, type);
    }

    public Observable<NurseServiceRecordData> getServiceRecords(String orderId) {
        return api.getServiceRecords(orderId);
    }

    public Observable<Cancel> cancelOrder(String orderId, String userId, String type) {
        return api.cancelOrder(orderId, userId, type);
    }

    public Observable<Door> confirmDoor(String orderId, String userId) {
        return api.confirmDoor(orderId, userId);
    }

    /**
     * payType is sent as given; nothing here converts RewardConfirmDialog's result codes into it.
     */
    public Observable<BaseData> rewardServer(String orderId, String userId, String serverUserId, String amount, String payType) {
        return api.rewardServer(orderId, userId, serverUserId, amount, payType);
    }

    public Observable<ShareVoucherData> getShareVoucher(String orderId) {
        return api.getShareVoucher(orderId);
    }

    public Observable<CreateVoucherData> createVoucher(String userId, String discountCode, String roleType, String status, String type, String serviceCode, String money, String shareId, String orderId) {
        return api.createVoucher(userId, discountCode, roleType, status, type, serviceCode, money, shareId, orderId);
    }

    /** uploads the picture file at localPath as the multipart part "file" */
    public Observable<UploadPicData> uploadSharePic(String userId, String localPath) {
        // Only a File handle is made here. The file is read when the request body is written, so a
        // missing file fails at request time and reaches the subscriber's onError.
        File file = new File(localPath);
        // userId goes as a text/plain part named userId. The image part is named file, keeps the
        // file's own name and is labelled image/png whatever its real format.
        return api.uploadSharePic(RequestBody.create(MediaType.parse("text/plain"), userId),
                MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
    }

    public Observable<ServiceItemData> getServiceItems(String roleType, String cityCode, String serviceCode) {
        return api.getServiceItems(roleType, cityCode, serviceCode);
    }

    public Observable<DoctorHomeOrderSuccessData> getOrderSuccessList(String offset, String size) {
        return api.getOrderSuccessList(offset, size);
    }

    public Observable<BannarData> getBannerList() {
        return api.getBannerList();
    }

    public Observable<HomePageListData> getHomePageList() {
        return api.getHomePageList();
    }

    public Observable<HomePageOnlineNumData> getOnlineNumbers() {
        return api.getOnlineNumbers();
    }

    public Observable<ShoppingCartData> getShoppingCart(String userId) {
        return api.getShoppingCart(userId);
    }
}
