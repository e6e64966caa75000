package com.example.han56.smallschool.uikit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 在子线程里请求微信接口或下载图片，结果放进 Message 的 Bundle 交给 handler：
 * 文本在 "result"，图片字节在 "imgdata"。
 */
public class NetworkUtil {

    public static void sendWxAPI(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] body = get(url);
                if (body == null) {
                    return;
                }
                Message msg = Message.obtain(handler, what);
                Bundle data = new Bundle();
                data.putString("result", new String(body, StandardCharsets.UTF_8));
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void getImage(final Handler handler, final String url, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] body = get(url);
                if (body == null) {
                    return;
                }
                Message msg = Message.obtain(handler, what);
                Bundle data = new Bundle();
                data.putByteArray("imgdata", body);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }).start();
    }

    private static byte[] get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.e("NetworkUtil", "请求失败：" + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
