/*
 * Register and login each post to the account service and share the AccountRspCallback handler,
 * which turns the wrapped reply into a ConsumerBean. On a successful reply it saves the user
 * through DbHelper, records the bind flag in Account, and then calls ondataload. An unsuccessful
 * reply is handed with the listener to Factory.decode. A missing body or a transport failure goes
 * to ondatafail.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.ConsumerBean;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.ConsumerRspModel;
import com.example.han56.smallschool.Model.Factory;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 和逻辑相关的
 */

@SuppressWarnings("all")
public class ConsumerHelper {

    public static void register(RegisterModel model, final Dataresource.Callback<ConsumerBean> callback) {
        Log.i("AccountHelper", "正在进行注册操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<ConsumerRspModel>> call = service.newaccountRegister(model);
        // A new handler is built for each request so every reply reaches its own listener.
        call.enqueue(new AccountRspCallback(callback));
    }

    public static void login(LoginModel model, final Dataresource.Callback<ConsumerBean> callback) {
        RemoteService service = Network.remoteService();
        Call<RspModel<ConsumerRspModel>> call = service.newaccountLogin(model);
        call.enqueue(new AccountRspCallback(callback));
    }

    public static class AccountRspCallback implements Callback<RspModel<ConsumerRspModel>> {
        /**
         * This field may be null; each direct call on it below checks for null first, so callers
         * may pass null.
         */
        final Dataresource.Callback<ConsumerBean> callback;

        AccountRspCallback(Dataresource.Callback<ConsumerBean> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<ConsumerRspModel>> call, Response<RspModel<ConsumerRspModel>> response) {
            Log.i("AccountHelper", "拿到回调了");
            // The try covers all handling, so an exception from DbHelper.save, Factory.decode or
            // the listener is printed and swallowed, and the listener then gets no further call.
            try {

                if (response.body() == null) {
                    if (callback != null) {
                        callback.ondatafail(response.code());
                    }
                    return;
                }
                Log.e("AccountHelper", response.body().toString());
                RspModel<ConsumerRspModel> rspModel = response.body();
                if (rspModel.success()) {
                    ConsumerRspModel consumerRspModel = rspModel.getResult();
                    ConsumerBean consumerBean = consumerRspModel.getUser();
                    // The user is saved before Account and the listener are touched, so the stored
                    // record exists by the time ondataload runs.
                    DbHelper.save(ConsumerBean.class, consumerBean);
                    // ondataload fires for bound and unbound accounts alike; Account.isBind() tells
                    // the caller whether a phone still has to be bound.
                    Account.setIsBind(consumerRspModel.isBind());
                    if (callback != null) {
                        callback.ondataload(consumerBean);
                    }
                }else {
                    // Non-success replies are not sent to ondatafail here; the listener is passed
                    // along with the reply instead.
                    Factory.decode(rspModel,callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<RspModel<ConsumerRspModel>> call, Throwable t) {
            Log.i("AccountHelper", "没有拿到回调"+ t);
            if (callback != null) {
                // 1 marks a transport failure.
                callback.ondatafail(1);
            }
        }
    }

}
