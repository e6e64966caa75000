package com.example.han56.smallschool.Model;

import android.os.Handler;
import android.os.Looper;

import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.ModelCallBack;

import java.util.List;

/**
 * Receives product lists as a data callback and re-posts each list to the main thread for the
 * ModelCallBack.
 */
public class MainModel implements Dataresource.Callback<List<ProductModel>> {
    ModelCallBack callBack;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * ondataload.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setModelCallback(ModelCallBack callback) {
        callBack = callback;
    }

    @Override
    public void ondataload(List<ProductModel> productModels) {
        final List<ProductModel> product = productModels;
        // 切回主线程回调
        handler.post(new Runnable() {
            @Override
            public void run() {
                // callBack is read when the runnable runs, so setModelCallback must have been
                // called by then.
                callBack.successful(product);
            }
        });
    }

    @Override
    public void ondatafail(int code) {

    }
}
