package com.base.network;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp logging interceptor sink that drops every message.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    public void log(String message) {
        // HTTP log output is discarded.
    }
}
