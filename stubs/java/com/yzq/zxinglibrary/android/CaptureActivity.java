// Stand-in for com.yzq.zxinglibrary's CaptureActivity, which no registry serves. The scanner
// needs the camera, a device that is not here, so this screen scans nothing: it returns
// RESULT_CANCELED at once.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
