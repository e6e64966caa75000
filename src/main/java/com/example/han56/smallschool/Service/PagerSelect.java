/*
 * Runs a timed loop on the IntentService worker thread: 100 iterations, each after a two-second
 * sleep, so about 200 seconds per request. On every iteration a progress value cycles through 0,
 * 1, 2 and 3 and is passed to sendThreadstatus.
 */
package com.example.han56.smallschool.Service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class PagerSelect extends IntentService {
    private int count ;
    private LocalBroadcastManager localBroadcastManager;
    public PagerSelect()
    {
        super("PagerSelect");
        Log.i("PagerSelect","is prepering");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        int progress = 0 ;
        count = 0;
        while (count<100){
            try {
                Thread.sleep(2000) ;
            } catch (InterruptedException e) {
                // An interrupt is logged, and the loop continues with the next iteration.
                e.printStackTrace();
            }
            sendThreadstatus(progress) ;

            progress++ ;
            // After the call with 3, progress becomes 4 and is reset here, so the passed sequence
            // is 0, 1, 2, 3, 0, 1 and so on.
            if (progress>3){
                progress = 0 ;
            }
            count++ ;

        }

    }
    private void sendThreadstatus(int progress) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("倒计时线程","结束");
    }
}
