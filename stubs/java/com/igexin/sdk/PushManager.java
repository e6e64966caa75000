// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves.
// The push server is not rebuilt: nothing arrives from it. Like the SDK after start, this hands
// the registered GTIntentService a client id, here one made on the device (a random id kept in
// the app's SharedPreferences), by calling its onReceiveClientId on the main thread.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_standin";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager instance;

    private Context context;
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, serviceClass));
        handOverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        handOverClientId();
    }

    // Posted, so the client id arrives after the caller's onCreate has registered its receivers.
    private void handOverClientId() {
        if (context == null || intentServiceClass == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (intentService == null) {
                        GTIntentService service = intentServiceClass.newInstance();
                        service.attachStandIn(context);
                        service.onCreate();
                        intentService = service;
                    }
                    intentService.onReceiveClientId(context, clientId());
                } catch (Exception e) {
                    Log.e("PushManager", "intent service not started", e);
                }
            }
        });
    }

    private String clientId() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
