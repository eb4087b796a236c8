/*
 * Holds one NetWorkClient, created when the class loads, and the Retrofit interface that describes
 * the backend endpoints. getApi turns that interface into a callable proxy, using the Retrofit
 * instance supplied by RetrofitClient. Each proxy method returns an unsent Call, which the caller
 * then executes, as SplashPresenter does through its network model.
 */
package com.ixmenix.drivingguard.android.network;

import com.base.network.BaseResult;
import com.base.network.RetrofitClient;
import com.ixmenix.drivingguard.android.bean.AliOrderResult;
import com.ixmenix.drivingguard.android.bean.AppVersionResult;
import com.ixmenix.drivingguard.android.bean.BuyHistoryResult;
import com.ixmenix.drivingguard.android.bean.BuyProductListResult;
import com.ixmenix.drivingguard.android.bean.DeviceInfoResult;
import com.ixmenix.drivingguard.android.bean.FindPsdResult;
import com.ixmenix.drivingguard.android.bean.HelpResult;
import com.ixmenix.drivingguard.android.bean.LoggerLocusResult;
import com.ixmenix.drivingguard.android.bean.LoggerRemotePhotosResult;
import com.ixmenix.drivingguard.android.bean.MineWarningsResult;
import com.ixmenix.drivingguard.android.bean.PhoneCodeResult;
import com.ixmenix.drivingguard.android.bean.RemoteLocationResult;
import com.ixmenix.drivingguard.android.bean.UserInfoResult;
import com.ixmenix.drivingguard.android.bean.WxPayOrderResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 所有接口的请求
 */
public class NetWorkClient {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and never creates a
     * second instance.
     */
    private static volatile NetWorkClient netWorkClient = new NetWorkClient();

    private NetWorkClient() {

    }

    /**
     * Returns the eagerly built instance, so the lock only orders reads and creates nothing.
     */
    public synchronized static NetWorkClient getInstance() {
        return netWorkClient;
    }

    public Api getApi() {
        // Retrofit.create builds a fresh proxy on each call, so callers are expected to keep the
        // result, as the splash presenter does in a field.
        return RetrofitClient.getInstance().getRetrofit().create(Api.class);
    }

    public interface Api {

        /**
         * The body map carries the request filters, and the response is parsed as a
         * LoggerLocusResult.
         */
        @POST("/appWeb/getAlltrails")
        Call<LoggerLocusResult> getAllTrails(@Body Map<String, String> map);

        @POST("/appWeb/getLatest")
        Call<RemoteLocationResult> getLatest(@Body Map<String, String> map);

        @POST("/appClient/getAlarms")
        Call<MineWarningsResult> getWarnings(@Body Map<String, String> map);

        @POST("/appClient/getPictureList")
        Call<LoggerRemotePhotosResult> getRemotePhotos(@Body Map<String, String> map);

        @POST("/appClient/sendCommand")
        Call<BaseResult> sendPhotoCommand();


        /**
         * 获取用户基本信息
         */
        @POST("appClient/getUserInfo")
        Call<UserInfoResult> getUserInfo(@Body Map<String, Object> map);

        /**
         * 重置密码
         */
        @POST("appClient/resetPassword")
        Call<FindPsdResult> findPsd(@Body Map<String, Object> map);

        /**
         * 绑定手机号码
         */
        @POST("/appClient/bandPhone")
        Call<BaseResult> bandPhone(@Body Map<String, String> map);

        /**
         * 更换用户昵称
         */
        @POST("/appClient/updNickName")
        Call<BaseResult> modifyName(@Body Map<String, String> map);

        /**
         * 更换登录密码
         */
        @POST("/appClient/updatePass")
        Call<BaseResult> modifyPwd(@Body Map<String, String> map);

        /**
         * 获取产品列表
         */
        @POST("/product/infos")
        Call<BuyProductListResult> getProductList(@Body Map<String, Object> map);

        /**
         * 获取支付宝订单
         */
        @POST("/payChannel/createPayOrder")
        Call<AliOrderResult> getAliOrder(@Body Map<String, Object> map);

        /**
         * 获取微信订单
         */
        @POST("/payChannel/createPayOrder")
        Call<WxPayOrderResult> getWxOrder(@Body Map<String, Object> map);

        /**
         * 购买历史列表
         */
        @POST("/product/finishedOrders")
        Call<BuyHistoryResult> getBuyHistoryList(@Body Map<String, Object> map);

        /**
         * 获取手机验证码
         */
        @POST("appClient/getCode")
        Call<PhoneCodeResult> getPhoneCode(@Body Map<String, Object> map);

        /**
         * 获取用户协议
         */
        @POST("/appClient/getUserAgreement")
        Call<HelpResult> getUserAgreement();

        /**
         * 获取App版本信息
         */
        @POST("/appClient/getVersion")
        Call<AppVersionResult> getAppVersion(@Body Map<String, String> map);

        /**
         * 获取终端信息列表
         */
        @POST("/appClient/getDevice")
        Call<DeviceInfoResult> getDeviceInfo();

    }
}
