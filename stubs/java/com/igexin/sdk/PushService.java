// Stand-in for the Getui push SDK's PushService (com.igexin.sdk), which no registry serves.
// The real one keeps the connection to the push server; there is no server here, so this
// service only exists to be started by PushManager.initialize.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
