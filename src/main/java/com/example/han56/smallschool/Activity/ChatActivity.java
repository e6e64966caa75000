/*
 * Runs a customer-service chat shown in a RecyclerView backed by the beans list. Sending appends
 * the user's own message (who 0) at once, passes it to CreateHelper.chat, and appends either the
 * reply or a network-error notice with who 1. Messages also arrive through a local broadcast of
 * ACTION_TYPE_THEAD_CHAT, whose receiver is registered in initWeight and unregistered in
 * onDestroy, and through getChatMessage_succ. Every path appends to beans and then calls
 * notifyDataSetChanged, so the list keeps the whole conversation in arrival order.
 */
package com.example.han56.smallschool.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Control.ChatControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity implements View.OnClickListener, ChatControl.ChatMessage, RecyclerAdapter.OnItemClickListener {
    RecyclerView chatview;
    LinearLayoutManager layoutManager;
    RecyclerAdapter adapter;
    ImageView  submit;
    ImageView previous;
    /**
     * Shared with the adapter, so each addition must be followed by notifyDataSetChanged for the
     * RecyclerView to show it.
     */
    List<SendMessageCard> beans;
    ChatControl chatControl;
    SendMessageCard receiver;
    EditText input;
    String content;
    private LocalBroadcastManager mylocalBroadcastManager;
    private MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Senders of the broadcast must use this action and put the extras "who" and "message" that
     * the receiver reads.
     */
    public static final String ACTION_TYPE_THEAD_CHAT = "action.type.thread.chat";
    private Handler handler = new Handler();
    Intent intent = getIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.fragment_chat_common);
        initWeight();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in initWeight, from onCreate, so it is released here.
        mylocalBroadcastManager.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * initchat is called last because it adds the greeting through the adapter created here.
     */
    private void initWeight() {
        beans = new ArrayList<>();
        chatview = (RecyclerView) findViewById(R.id.recycler);
        input = (EditText) findViewById(R.id.edit_content);

        submit = (ImageView) findViewById(R.id.btn_submit);
        submit.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatview.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter<SendMessageCard>(
                beans, ChatActivity.this) {
            @Override
            public int getlayoutId(int viewType) {
                int layout_id;
                // Treats viewType as an index into beans and picks the right-side cell for who 0,
                // the messages this user sent, and the left-side cell for any other value.
                if (ChatActivity.this.beans.get(viewType).getWho() == 0) {
                    layout_id = R.layout.cell_chat_text_right;
                } else {
                    layout_id = R.layout.cell_chat_text_left;
                }
                return layout_id;
            }

            @Override
            public void binddata(VH holder, SendMessageCard datas, int position) {
                // Only the text content is bound, so sender and other card fields are not shown.
                holder.setText(R.id.txt_content, datas.getContent());
            }
        };
        chatview.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mylocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        previous = (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(this);
        intentFilter.addAction(ACTION_TYPE_THEAD_CHAT);
        mylocalBroadcastManager.registerReceiver(myBroadcastReceiver, intentFilter);
        initchat();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:

                content = input.getText().toString();
                SendMessageCard newcard = new SendMessageCard();
                newcard.setContent(content);
                // who 0 makes getlayoutId draw this message on the right.
                newcard.setWho(0);
                newcard.setMy_pushId(Account.getPushId());
                beans.add(newcard);
                adapter.notifyDataSetChanged();
                Log.i("chat", "我发送给别人的信息");

                CreateHelper.chat(newcard, new Dataresource.Callback<SendMessageCard>() {
                    @Override
                    public void ondatafail(int i) {
                        // A failure is shown as a local left-side message rather than removing the
                        // sent one.
                        SendMessageCard newcard = new SendMessageCard();
                        newcard.setContent("网络状态不好，请重试！");
                        newcard.setWho(1);
                        newcard.setMy_pushId(Account.getPushId());
                        newcard.setMy_id(Account.getToken());
                        beans.add(newcard);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void ondataload(SendMessageCard card) {
                        // Only the reply's content is copied; it is always drawn on the left with
                        // who 1, whatever the server's card holds.
                        SendMessageCard newcard = new SendMessageCard();
                        newcard.setContent(card.getContent());
                        newcard.setWho(1);
                        newcard.setMy_pushId(Account.getPushId());
                        beans.add(newcard);
                        adapter.notifyDataSetChanged();
                    }


                });

                Log.i("chat", "将信息内容传给服务器");

                // The input is cleared right after the request starts; the reply is appended later
                // by the callback.
                input.setText("");
                break;
            case R.id.previous:
                finish();
                break;
                default:
                    break;

        }
    }

    /**
     * Adds a fixed greeting as the first left-side item, before anything is sent or received.
     */
    public void initchat() {
        SendMessageCard newcard = new SendMessageCard();
        String newcontent="请问有什么可以帮您，退款、订单等问题可直接联系微信号：example_service，进行反馈处理。";
        newcard.setContent(newcontent);
        newcard.setWho(1);
        Log.i("chat", "对话初始化已经运行了");
        beans.add(newcard);
        adapter.notifyDataSetChanged();
        Log.i("chat", "已成功添加数据");
    }

    /**
     * The received card is appended as-is, so its own who value decides which side it is drawn on.
     */
    @Override
    public void getChatMessage_succ(SendMessageCard receive_object) {
        Log.i("chat", "接收服务器返回来的信息");
        receiver = receive_object;
        beans.add(receiver);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getfailed() {

    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder item, String spuid) {

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder item, String spuid) {

    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_TYPE_THEAD_CHAT:
                    Log.i("CHAT", "执行了么");
                    SendMessageCard card = new SendMessageCard();
                    // With no "who" extra the value is 0, so the broadcast message is drawn on the
                    // right like the user's own.
                    card.setWho(intent.getIntExtra("who", 0));
                    card.setContent(intent.getStringExtra("message"));
                    beans.add(card);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }
}
