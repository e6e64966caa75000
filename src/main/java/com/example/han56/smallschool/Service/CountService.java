/*
 * Runs a countdown on the IntentService worker thread. Each remaining second is reported to
 * in-process receivers through a local broadcast with action "action.discount.thread". onCreate
 * sets up the broadcast manager before onHandleIntent runs, and the service lifecycle keeps that
 * order.
 */
package com.example.han56.smallschool.Service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class CountService extends IntentService {
    private int count ;
    private boolean isrunning ;
    private LocalBroadcastManager localBroadcastManager;
    public CountService()
    {
        super("CountService");
        Log.i("CountService","is prepering");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Log.i("onHandleIntent","正在运行");
        // Counting from 60 down to 0 inclusive sends 61 broadcasts, one after each one-second
        // sleep. A full run therefore takes about 61 seconds, and the last progress value is 0.
        count = 60;
        while (count>=0){
            try {
                Thread.sleep(1000) ;
            } catch (InterruptedException e) {
                // An interrupt is only logged and the loop goes on, so it shortens just that one
                // wait.
                e.printStackTrace();
            }
            isrunning = true ;
            sendThreadstatus("剩余有效时间",count) ;
            count-- ;

        }

    }
    /**
     * Receivers read the "title" and "progress" extras, where progress is the number of seconds
     * left.
     */
    private void sendThreadstatus(String title,int progress) {
        Intent intent = new Intent("action.discount.thread") ;
        intent.putExtra("title",title) ;
        intent.putExtra("progress",progress) ;
        localBroadcastManager.sendBroadcast(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("倒计时线程","结束");
    }
}
