/*
 * Receives callbacks from the push SDK's intent service and acts on two events. When the SDK
 * assigns this device a client id, the id is broadcast locally under "action.type.thread" and
 * stored with Account.setPushId, where AccountHelper.bindPush later reads it. Transmitted message
 * payloads are decoded and logged. The other callbacks have empty bodies.
 */
package com.example.han56.smallschool.Service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.example.han56.smallschool.Model.Account;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Arrays;

public class MyIntentService extends GTIntentService {
    private int count ;
    private String message ;
    private boolean isRunning ;
    private LocalBroadcastManager mbroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager must exist before onReceiveClientId runs, since sendThreadStatus uses it.
        mbroadcastManager = LocalBroadcastManager.getInstance(this);

    }

    public MyIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Listeners get "clientId" in the "status" extra and the id itself in the "message" extra.
        sendThreadStatus("clientId",clientid);
        Account.setPushId(clientid);


    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String pkgName = gtTransmitMessage.getPkgName();
        String taskid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        // The payload bytes become text using the platform default charset, and the result is only
        // logged.
        String messageId = new String(payload);


        Log.i("GT","payload=" + Arrays.toString(payload));
        Log.i("GT","pkgname=" + pkgName);
        Log.i("GT","messageId=" + messageId);



    }


    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    /**
     * Local broadcasts stay inside this app's process.
     */
    private void sendThreadStatus(String status,String message) {
        Intent intent = new Intent("action.type.thread") ;
        intent.putExtra("status",status) ;
        intent.putExtra("message",message) ;
        mbroadcastManager.sendBroadcast(intent);
    }

}
