/*
 * Sends chat messages through ChatsendHelper and passes each loaded message on twice: to the
 * ChatMessage listener given to the constructor and as a local broadcast inside the app. A failure
 * reaches only the listener's getfailed. The object is made with new and used as a plain callback,
 * and onBind returns null so nothing can bind to it.
 */
package com.example.han56.smallschool.Control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Factory;
import com.example.han56.smallschool.Utils.ChatsendHelper;

public class ChatControl extends Service implements Dataresource.Callback<SendMessageCard> {
   public interface ChatMessage{
       void getChatMessage_succ(SendMessageCard card);

       void getfailed();
    }

//    广播
    LocalBroadcastManager mbroadcastManager;

    public ChatControl(ChatMessage message_object) {
        this.message_object = message_object;
        // Made with new, this service has no base context of its own, so the application's is used.
        mbroadcastManager = LocalBroadcastManager.getInstance(Factory.app());
    }

    public void sendMessage(SendMessageCard messageBean) {
        // Passing this makes ondataload or ondatafail the place where the outcome arrives.
        ChatsendHelper.chatsend(messageBean,this);
    }

    @Override
    public void ondataload(SendMessageCard sendMessageBean) {
        // Each loaded message is passed on to message_object and as a local broadcast.
        receive_object = sendMessageBean;
        message_object.getChatMessage_succ(receive_object);
        sendThreadStatus(sendMessageBean);

    }

    @Override
    public void ondatafail(int code) {
        message_object.getfailed();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void sendThreadStatus(SendMessageCard sendMessageBean) {
        //发消息
//        content:消息内容
//        who:收消息id
        final String action_to_thread_chat = "action.type.thread.chat";
        // Receivers must register with LocalBroadcastManager for this action; the content goes
        // under message and the receiving id under who.
        Intent intent = new Intent(action_to_thread_chat);
        intent.putExtra("message",sendMessageBean.getContent());
        intent.putExtra("who",sendMessageBean.getWho());

        mbroadcastManager.sendBroadcast(intent);
    }



    ChatMessage message_object;
    /**
     * Holds the last message loaded, replaced on each ondataload.
     */
    SendMessageCard receive_object;
}
