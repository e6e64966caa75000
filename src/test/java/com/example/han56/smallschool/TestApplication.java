package com.example.han56.smallschool;

import java.io.File;

/**
 * Robolectric starts this in place of Application (its name is "Test" + the manifest's
 * application class). Robolectric leaves the app's native library folder unset, which a device
 * always sets; Fresco.initialize (MainActivity) reads it, so it is set to an empty folder here.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "smallschool-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
