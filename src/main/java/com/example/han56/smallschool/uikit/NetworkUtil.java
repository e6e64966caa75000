/*
 * Fetches a URL with OkHttp on a new thread and passes the body to a Handler as a Message carrying
 * the caller's what code. sendWxAPI and getImage differ only in the Bundle key, and fetch uses
 * that key to choose between a decoded string and raw bytes.
 */
package com.example.han56.smallschool.uikit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在子线程里请求微信接口或下载图片，结果放进 Message 的 Bundle 交给 handler：
 * 文本在 "result"（按 ISO-8859-1 解码，调用方可还原原字节），图片字节在 "imgdata"。
 */
public class NetworkUtil {

    public static void sendWxAPI(Handler handler, String url, int what) {
        fetch(handler, url, what, "result");
    }

    public static void getImage(Handler handler, String url, int what) {
        fetch(handler, url, what, "imgdata");
    }

    private static void fetch(final Handler handler, final String url, final int what, final String key) {
        // Each call makes its own thread and OkHttpClient, so nothing is shared between requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response once the body is read. The body is passed
                // on whatever the HTTP status. On an IOException the error is logged and no
                // message is sent, so the handler hears nothing of that request.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    byte[] body = response.body().bytes();
                    Bundle data = new Bundle();
                    if (key.equals("result")) {
                        // ISO-8859-1 maps each byte to exactly one char, so encoding the string
                        // with the same charset gives back the original bytes.
                        data.putString(key, new String(body, StandardCharsets.ISO_8859_1));
                    } else {
                        data.putByteArray(key, body);
                    }
                    // Message.obtain takes a pooled message and sets the handler as its target, so
                    // handleMessage runs on the handler's own thread.
                    Message msg = Message.obtain(handler, what);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    Log.e("NetworkUtil", "请求失败：" + url, e);
                }
            }
        }).start();
    }
}
