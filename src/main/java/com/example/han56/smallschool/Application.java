/*
 * Runs once at process start. It stores itself in a static field, initializes DBFlow and then
 * calls Factory.setup(). After this, other code can use getInstance() and showToast().
 */
package com.example.han56.smallschool;

import android.widget.Toast;

import com.example.han56.smallschool.Model.Factory;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 应用入口：保存全局实例，打开本地数据库，读取帐户信息
 */
public class Application extends android.app.Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 打开Small_School数据库
        FlowManager.init(this);
        // 读取保存的帐户信息
        Factory.setup();
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * 在应用的上下文上显示一个Toast
     */
    public static void showToast(String msg) {
        // The toast uses the application context, so it is not tied to any activity.
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }
}
