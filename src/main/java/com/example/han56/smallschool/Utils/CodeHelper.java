/*
 * Sends a CodeSendModel to the accountCode endpoint and reports the reply to the caller. A reply
 * with no body gives the HTTP status, and a body whose success() is false gives the server's code.
 * A successful body gives its result, possibly null, through ondataload, and a network failure
 * gives code 1.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.CodeSendModel;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeHelper {
    public static void code(CodeSendModel model, final Dataresource.Callback<CodeSendModel> callback)
    {
        Log.i("CodeHelper","在处理点击事件");
        RemoteService service = Network.remoteService();
        Call<RspModel<CodeSendModel>> call =service.accountCode(model);
        call.enqueue(new CodeRspCallback(callback));


    }



    private static class CodeRspCallback implements Callback<RspModel<CodeSendModel>>
    {
        final Dataresource.Callback<CodeSendModel>callback;

        CodeRspCallback(Dataresource.Callback<CodeSendModel> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<CodeSendModel>> call, Response<RspModel<CodeSendModel>> response) {

            try {
                Log.i("CodeSendModelHelper","拿到回调了");

                if (response.body()!=null) {
                    Log.e("CodeSendModelHelper",response.body().toString());
                    RspModel<CodeSendModel> rspModel = response.body();
                    // The check inside success() lives in RspModel; here it only chooses between
                    // ondataload and ondatafail.
                    if (rspModel.success()) {
                        callback.ondataload(rspModel.getResult());
                    } else {
                        callback.ondatafail(rspModel.getCode());
                    }
                } else {
                    callback.ondatafail(response.code());
                }

            }catch (Exception e) {
                // Exceptions, including any thrown by the caller's own callback, are printed here
                // and not passed on.
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(Call<RspModel<CodeSendModel>> call, Throwable t) {

            Log.i("失败了",String.valueOf(t));
            // Here 1 means the request never got a reply, as opposed to the HTTP status or server
            // code used above.
            callback.ondatafail(1);
        }
    }



}
