/*
 * Process-wide singleton holding a four-thread pool and a shared Gson that parses Date fields with
 * DateDeserializer. setup loads Account using the application from app, and runOnAsync queues work
 * on the pool. decode turns an RspModel status code into a failure callback.
 */
package com.example.han56.smallschool.Model;

import com.example.han56.smallschool.Application;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Utils.DateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Factory {
    private static final Factory instance;
    private final Executor executor;
    private final Gson gson;
    private static final String NAME = Factory.class.getSimpleName();

    static {
        // Created once when the class loads, so the pool and Gson exist before any static method
        // runs.
        instance = new Factory();
    }

    private Factory() {
        //创建四个线程的线程池
        executor = Executors.newFixedThreadPool(4);
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();
    }

    public static void setup(){
        Account.load(Factory.app());
    }
    public static Application app() {
        return Application.getInstance();
    }

    //异步运行一个方法
    public static void runOnAsync(Runnable runnable) {
        instance.executor.execute(runnable);
    }

    //返回一个全局的Gson
    public static Gson getGson(){
        return instance.gson;
    }

    /**
     * Only code 0 reaches the callback, as ondatafail(0). Any other code, say 5, falls to default
     * and no callback is made.
     */
    public static void decode(RspModel rspModel,Dataresource.fail callback){
        //解析RspModel中的状态，进行失败回调处理
        // 对当前的Code进行解析
        int code = rspModel.getCode();
        switch (code){
            case 0:
                decode(0,callback);
                break;
            default:
                break;
        }
    }
    public static void decode(int code, Dataresource.fail callback){
        // A null callback is skipped, so callers may pass null to ignore failures.
        if(callback!=null){
            callback.ondatafail(code);
        }
    }


}
