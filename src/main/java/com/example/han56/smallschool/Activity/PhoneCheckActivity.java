/*
 * Verifies a phone number by text code before letting the user into MainActivity. The send button
 * hands the number to CodeControl and starts CountService; CodeControl answers through codesuccess
 * or codefail. Countdown broadcasts on ACTION_DISCOUNT arrive through a LocalBroadcastManager
 * receiver and relabel the disabled send button. The confirm button compares the typed code with
 * the one stored by codesuccess. On a match it records the phone in Account and submits it with
 * the account token through CreateHelper.setphone. A second back press exits the whole app through
 * ActivityCollector.
 */
package com.example.han56.smallschool.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Control.CodeControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Service.CountService;
import com.example.han56.smallschool.Utils.CreateHelper;

public class PhoneCheckActivity extends AppCompatActivity implements CodeControl.ICode, View.OnClickListener {
    Button button_send,button_final;
    EditText phone,code;
    Context context;
    /**
     * Counts back presses for the press-twice-to-exit rule; nothing in this class resets it.
     */
    int backPressCount=0;
    String phonenum;
    /**
     * Code reported by codesuccess; it stays null until a send succeeds, so confirming before that
     * always takes the mismatch branch.
     */
    String sent_code;
    CodeControl codeControl;
    private LocalBroadcastManager manager;
    private MybroadcastReceiver mybroadcastReceiver;
    public static final String ACTION_DISCOUNT="action.discount.thread";
    TextView textcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context=this;
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_phone_check);
        initWidght();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in initWidght, from onCreate, so it is released here.
        manager.unregisterReceiver(mybroadcastReceiver);
    }

    private void initWidght() {
        manager=LocalBroadcastManager.getInstance(context);
        mybroadcastReceiver=new MybroadcastReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(ACTION_DISCOUNT);
        manager.registerReceiver(mybroadcastReceiver,intentFilter);
        button_send=(Button)findViewById(R.id.button_send);
        button_final=(Button)findViewById(R.id.button_final);
        phone=(EditText)findViewById(R.id.college);
        code=(EditText)findViewById(R.id.password);
        textcode=(TextView)findViewById(R.id.textcode);
        codeControl=new CodeControl(this);
        button_send.setOnClickListener(this);
        button_final.setOnClickListener(this);
    }
    /**
     * Receives only ACTION_DISCOUNT, the single action in the filter, and reflects each tick on
     * the send button.
     */
    public class MybroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case ACTION_DISCOUNT:
                    String title = intent.getStringExtra("title");
                    int progress = intent.getIntExtra("progress", 0);
                    // The label is the title extra with progress appended (0 when absent), so a
                    // title "wait " and progress 30 show "wait 30". Within this class, only a
                    // wrong code re-enables the button.
                    button_send.setEnabled(false);
                    button_send.setText(title+progress);
                    break;
                default:
                    break;
            }

        }
    }
    @Override
    public void codesuccess(String code) {
        // Keeps the code for the comparison in onClick and reveals the textcode view.
        sent_code=code;
        textcode.setVisibility(View.VISIBLE);
    }

    @Override
    public void codefail() {
        Toast.makeText(context,"验证码发送失败，请重试",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        // First press: count is 0, so there is no exit, the count becomes 1 and the toast shows.
        // Second press: count 1 passes the test and ActivityCollector.exit runs.
        if(backPressCount>=1){
            ActivityCollector.getInstance().exit();
        }
        backPressCount++;
        Toast.makeText(this, "再按一次退出本程序", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_send:
                // The number is kept in phonenum because the confirm branch stores and submits
                // this value, not whatever the field holds later.
                phonenum=phone.getText().toString();
                codeControl.setCode_info(phonenum);
                Intent intent=new Intent(PhoneCheckActivity.this,CountService.class);
                // CountService is started on every send tap; its broadcasts drive the button label
                // through MybroadcastReceiver.
                startService(intent);
                break;
            case R.id.button_final:
                final String s=code.getText().toString();
                try{
                    // An exact string match against sent_code; any extra character, such as a
                    // trailing space, counts as wrong.
                    if(s.equals(sent_code)){
                        Account.setPhone(phonenum);
                        Toast.makeText(context,"验证数字正确",Toast.LENGTH_SHORT).show();
                        AllNewRegisterModel allNewRegisterModel=new AllNewRegisterModel();
                        allNewRegisterModel.setToken(Account.getToken());
                        allNewRegisterModel.setPhone(phonenum);
                        CreateHelper.setphone(allNewRegisterModel, new Dataresource.Callback<AllNewRegisterModel>() {
                            @Override
                            public void ondataload(AllNewRegisterModel resource) {
                                // This local shadows the outer code field and holds the server's
                                // des status string. Only "200" moves on to MainActivity, "204"
                                // and "202" show a toast, and any other value does nothing.
                                String code=resource.getDes();
                                switch (code){
                                    case "200":
                                        Toast.makeText(context,"验证数字正确",Toast.LENGTH_SHORT).show();
                                        Intent intent=new Intent(PhoneCheckActivity.this,MainActivity.class);
                                        PhoneCheckActivity.this.context.startActivity(intent);
                                        break;
                                    case "204":
                                        Toast.makeText(context,"手机获取数据错误",Toast.LENGTH_SHORT).show();
                                        break;
                                    case "202":
                                        Toast.makeText(context,"网络出现问题，请重试",Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                            @Override
                            public void ondatafail(int code) {
                            }
                        });
                    }else{
                        Toast.makeText(this,"验证数字错误，请重新输入",Toast.LENGTH_SHORT).show();
                        // On a wrong code the send button is enabled again and the input cleared,
                        // so a new code can be requested.
                        button_send.setEnabled(true);
                        code.setText("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
