/*
 * Forwards each line produced by OkHttp's logging interceptor to LogUtil.info under the tag
 * HttpLogInfo.
 */
package cn.ralvotra.android.net;

import cn.ralvotra.android.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 类描述：http 日志
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtil.info("HttpLogInfo", message);
    }
}
