/*
 * Builds OkHttp GET and download requests and queues them asynchronously. Before each request is
 * built, an address matching the camera pattern may be swapped for the host and port from a system
 * property.
 */
package com.ixmenix.drivingguard.android.network.custom;

import android.net.Uri;

import com.ixmenix.drivingguard.android.utils.MyLogger;

import java.util.HashMap;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 自定义框架的网络请求工具类
 */

public class NetUtil {

    /**
     * One client is shared by all downloads, while get builds a new client for each request.
     */
    private static OkHttpClient downloadClient = new OkHttpClient();

    /**
     * host:port that replaces the camera's address in every request, when set.
     */
    public static final String CAMERA_PROPERTY = "drivingguard.camera";

    /**
     * The url with the camera's address replaced by the setting drivingguard.camera, if any.
     */
    static String cameraUrl(String url) {
        String camera = System.getProperty(CAMERA_PROPERTY);
        return camera == null ? url : url.replaceFirst("^http://(192\\.168\\.100\\.1|192\\.168\\.63\\.9)(:\\d+)?", "http://" + camera);
    }

    /**
     * get请求
     */
    public static void get(String url, NetParamas params, NetCallBack callBack) {
        get(url, params, callBack, false);
    }

    /**
     * get请求
     */
    public static void get(String url, NetParamas params, NetCallBack callBack, boolean isHAD) {
        // No separator is added before the first parameter, so the caller's url must already end
        // with one, such as "?".
        StringBuilder sb = new StringBuilder(url.trim());
        HashMap<String, String> paramsMap = params.getParams();
        for (String key : paramsMap.keySet()) {
            sb.append(key);
            // An empty key appends the encoded value alone, so key "" with value "a b" adds
            // "a%20b&".
            if (!key.equals("")) {
                sb.append("=");
            }
            // Only values are percent-encoded; keys are appended exactly as given.
            sb.append(Uri.encode(paramsMap.get(key)));
            sb.append("&");
        }
        // 去掉末尾多余的字符
        if (!paramsMap.isEmpty()) {
            // Drops the trailing "&", so {a=1, b=2} ends the url with "a=1&b=2".
            sb.deleteCharAt(sb.length() - 1);
        }
        // The log shows the url before any camera address is replaced.
        MyLogger.i(sb.toString());

        Request.Builder reqBuilder = new Request.Builder();

        if (isHAD) {
            reqBuilder.addHeader("Authorization", Credentials.basic("admin", "admin"));
        }

        Request request = reqBuilder
                .get()
                .url(cameraUrl(sb.toString()))
                .build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once, and OkHttp calls callBack on one of its worker threads, not on
        // the main thread.
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 下载
     */
    public static void download(String url, NetCallBack callBack) {
        Request request = new Request.Builder().url(cameraUrl(url)).build();
        downloadClient.newCall(request).enqueue(callBack);
    }

}
