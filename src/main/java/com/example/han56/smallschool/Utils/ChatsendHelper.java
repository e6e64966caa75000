/*
 * Posts a chat message through the remote service and hands the caller a SendMessageCard. When the
 * server answers with an empty body, a local card carrying an error text is delivered as if
 * loaded, so the chat shows it as a message. A body without a card is a failure with code 0, and a
 * network failure is code 1.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.ChatRspModel;
import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatsendHelper {
    public static void chatsend(SendMessageCard model, final Dataresource.Callback<SendMessageCard> callback)
    {
        Log.i("CodeHelper","在处理点击事件");
        RemoteService service = Network.remoteService();
        Call<RspModel<ChatRspModel>> call =  service.sendMessage(model);
        call.enqueue(new chatRspCallback(callback));


    }



    private static class chatRspCallback implements Callback<RspModel<ChatRspModel>>
    {
        final Dataresource.Callback<SendMessageCard>callback;

        chatRspCallback(Dataresource.Callback<SendMessageCard> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<ChatRspModel>> call, Response<RspModel<ChatRspModel>> response) {

            Log.i("CodeSendModelHelper","拿到回调了");

                RspModel<ChatRspModel> rspModel = response.body();
                SendMessageCard bean;
            if (rspModel != null) {
                ChatRspModel chatRspModel = rspModel.getResult();
                bean = chatRspModel == null ? null : chatRspModel.getBean();
            }
            else
            {
                // This substitute card has who set to 1 and goes to ondataload, not to ondatafail.
                bean = new SendMessageCard();
                bean.setContent("网络数据发生错误");
                bean.setWho(1);

            }


            // bean is null only when the body held no result or held a result with no card.
            if (bean != null) {

                callback.ondataload(bean);
            } else {
                callback.ondatafail(0);
            }


        }

        @Override
        public void onFailure(Call<RspModel<ChatRspModel>> call, Throwable t) {

            Log.i("失败了",String.valueOf(t));
            callback.ondatafail(1);
        }
    }



}
