/*
 * Builds and caches one Retrofit-backed RetrofitService on first use. That service runs over an
 * OkHttp client with 15-second timeouts, a token header interceptor, full-body logging and a
 * fastjson response converter. withDefault and getObservableTransformer wrap a service Observable
 * so the request runs on the io scheduler, results arrive on the Android main thread, and each
 * emitted item passes through DefaultFailure.
 */
package cn.ralvotra.android.net;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import cn.ralvotra.android.App;
import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.utils.Preferences;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 类描述：网络请求工厂
 */
public class RetrofitFactory {

    /**
     * Written only inside the synchronized getInstance, so all callers share one instance.
     */
    private static RetrofitService sRetrofitService;

    /**
     * Synchronized so two threads calling first at the same time cannot both build a client.
     */
    public static synchronized RetrofitService getInstance() {
        if (sRetrofitService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            // BODY level logs headers and full request and response bodies for every call.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Interceptors run in the order added, so the token header is set before the logger
            // sees the request and appears in the log.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(logging)
                    .build();
            sRetrofitService = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(new FastJsonConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return sRetrofitService;
    }

    /**
     * 请求在io线程，结果在主线程，并检查返回的状态码
     */
    public static <T extends BaseBean> Observable<T> withDefault(LifecycleOwner owner, Observable<T> observable) {
        return observable.compose(RetrofitFactory.<T>getObservableTransformer());
    }

    public static <T extends BaseBean> ObservableTransformer<T, T> getObservableTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // doOnNext comes after observeOn, so DefaultFailure runs on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new DefaultFailure());
            }
        };
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            String token = Preferences.getToken();
            Request request = chain.request();
            // The header is only added when a token is stored. A token abc yields Authorization:
            // Token abc, replacing any Authorization header the request already had.
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Token " + token).build();
            }
            return chain.proceed(request);
        }
    }

    private static class FastJsonConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        // Reads the whole body into one string before parsing. The finally block
                        // closes the body even if parsing throws.
                        return JSON.parseObject(value.string(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
