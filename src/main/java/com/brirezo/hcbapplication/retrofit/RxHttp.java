/*
 * Keeps one process-wide RxHttp that caches a Retrofit for each base URL string. getApi,
 * getBaiDuApi and getImgUrl choose the external or internal server from the NetSDKApplication flag
 * and pass it through PubConst.local. They then build Api proxies or image URLs from the result.
 * createRetrofit sets up each cached instance with OkHttp timeouts, the Gson converter and the
 * RxJava 2 call adapter.
 */
package com.brirezo.hcbapplication.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Desc: 得到一个封装后的Retrofit对象
 */
public class RxHttp {
    private final String BASE_URL_wai = "http://203.0.113.4:9999";
    private final String BASE_URL_nei = "http://192.168.2.3:9999";

    private Map<String, Retrofit> mRetrofitMap; //存放Retrofit的Map集合

    /**
     * Holder idiom: the JVM creates sInstance the first time getInstance touches this class, which
     * makes creation lazy and done only once.
     */
    private static class RxHttpHolder {
        private static final RxHttp sInstance = new RxHttp();
    }

    private RxHttp() {
        mRetrofitMap = new HashMap<>();
    }

    public static RxHttp getInstance() {
        return RxHttpHolder.sInstance;
    }

    /**
     * The cache is keyed by the exact string, so two spellings of the same server, such as with
     * and without a trailing slash, get separate Retrofit objects.
     */
    public Retrofit getRetrofit(String baseUrl) {
        //每次获取的时候先从Map集合里去拿一次，拿不到则创建
        Retrofit retrofit;
        if (mRetrofitMap.containsKey(baseUrl)) {  //  拿到一直在使用的Retrofit  //
            retrofit = mRetrofitMap.get(baseUrl);
        } else {  //  没拿到再次创建并保存一份到Map里  //
            retrofit = createRetrofit(baseUrl);
            mRetrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public Api getApi() {
        // The flag is read on every call, so changing it affects only Api objects created
        // afterwards; ones already handed out keep their old base URL.
        if (NetSDKApplication.is外网) {
            return getRetrofit(PubConst.local(BASE_URL_wai))
                    .create(Api.class);
        } else {
            return getRetrofit(PubConst.local(BASE_URL_nei))
                    .create(Api.class);
        }
    }


    public String getImgUrl() {
        if (NetSDKApplication.is外网) {
            // Image addresses use the same server as the API with a fixed folder appended; callers
            // add the file name after the trailing slash.
            return PubConst.local(BASE_URL_wai) + "/pic/communicationPic/";
        } else {
            return PubConst.local(BASE_URL_nei) + "/pic/communicationPic/";
        }
    }

    /**
     * Returns the same kind of proxy as getApi, built from the same base URL choice.
     */
    public Api getBaiDuApi() {
        return getRetrofit(PubConst.local(NetSDKApplication.is外网 ? BASE_URL_wai : BASE_URL_nei))
                .create(Api.class);
    }


    //创建Retrofit对象
    private Retrofit createRetrofit(String baseUrl) {
        //创建okhttp,设置超时
        OkHttpClient mClient = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // This Gson is used in both directions: request dates are formatted with this pattern,
        // replies are parsed with it, and null bean fields are sent as explicit JSON nulls rather
        // than left out.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();
        // Create the Retrofit instances.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson)) //可以接收自定义的Gson，当然也可以不传
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mClient)
                .build();
    }

}
