package com.example.han56.smallschool.Utils;

import android.os.Handler;
import android.os.Looper;

import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.Factory;
import com.example.han56.smallschool.Set.CommonData;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的封装
 */
public class Network {
    private static Retrofit retrofit;

    /**
     * Built on the first call, over CommonData.URL as it is then, and shared afterwards.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonData.URL)
                    .addConverterFactory(GsonConverterFactory.create(Factory.getGson()))
                    // The callers touch views in their callbacks, so these run on the main thread.
                    .callbackExecutor(new Executor() {
                        private final Handler handler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable runnable) {
                            handler.post(runnable);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    //返回一个请求代理
    public static RemoteService remoteService() {
        return getRetrofit().create(RemoteService.class);
    }
}
