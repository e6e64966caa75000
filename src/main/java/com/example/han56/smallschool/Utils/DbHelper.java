package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * 本地数据库的存储
 */
public class DbHelper {

    /**
     * Saves the model in its table of the local database: its row is updated when it has one,
     * else inserted.
     */
    public static <Model> void save(Class<Model> tClass, Model model) {
        Log.i("DbHelper", "存入本地数据库：" + tClass.getSimpleName());
        FlowManager.getModelAdapter(tClass).save(model);
    }
}
