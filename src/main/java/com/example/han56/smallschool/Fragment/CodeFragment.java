/*
 * Runs phone verification. The send button passes the entered number to CodeControl and starts
 * CountService. The confirm button compares the user's input with the code that CodeControl
 * delivered through codesuccess. A local broadcast receiver, registered when the view is built and
 * unregistered in onDestroyView, listens for ACTION_DISCOUNT and shows the countdown text on the
 * send button while keeping it disabled. On a match the phone number is stored in Account and
 * SelectSchoolActivity is opened.
 */
package com.example.han56.smallschool.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.SelectSchoolActivity;
import com.example.han56.smallschool.Control.CodeControl;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Service.CountService;

public class CodeFragment extends Fragment implements CodeControl.ICode, View.OnClickListener {

    public static final String ACTION_DISCOUNT ="action.discount.thread" ;
    CodeControl codeControl;
    EditText phone, code;
    Context context;
    /**
     * sent_code stays null until codesuccess runs. Before that, equals(null) is false, so
     * confirming always takes the error path.
     */
    String phonenum, sent_code;
    Button button_send, button_final;
    private MybroadcastReceiver mybroadcastReceiver;
    private LocalBroadcastManager manager;

    public CodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_code,null);
        initWidght(view);
        return view;
    }

    private void initWidght(View view ) {
        manager = LocalBroadcastManager.getInstance(context);
        mybroadcastReceiver = new MybroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DISCOUNT);
        // Registration happens in onCreateView, and onDestroyView is its matching unregister, so
        // each created view registers exactly one receiver.
        manager.registerReceiver(mybroadcastReceiver, intentFilter);
        button_send=view.findViewById(R.id.button_send);
        button_final=view.findViewById(R.id.button_final);
        phone=view.findViewById(R.id.college);
        code=view.findViewById(R.id.password);
        // At this point the field has just been inflated, so this initial value is replaced when
        // the send button is tapped.
        phonenum=phone.getText().toString();
        codeControl =new CodeControl(this);
        button_send.setOnClickListener(this);
        button_final.setOnClickListener(this);
    }

    @Override
    public void codesuccess(String code) {
        sent_code=code;
    }

    @Override
    public void codefail() {
        Toast.makeText(context,"验证码发送失败，请重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button_send){
            // The number is re-read on each send, and this stored copy is the one saved to Account
            // once the code matches.
            phonenum=phone.getText().toString();
            codeControl.setCode_info(phonenum);
            Intent intent = new Intent(getActivity(), CountService.class);
            getActivity().startService(intent);
            Toast.makeText(context,"正在发送",Toast.LENGTH_SHORT).show();

        }else if(v.getId() == R.id.button_final){
            Log.i("button_final","");
            String user_input_code=code.getText().toString();
            if(user_input_code.equals(sent_code)){
                Account.setPhone(phonenum);
                Toast.makeText(context,"验证码正确",Toast.LENGTH_SHORT).show();

                Intent intent=new Intent(context, SelectSchoolActivity.class);
                context. startActivity(intent);
            }
            else{
                Toast.makeText(getActivity(),"验证码错误，请重新输入",Toast.LENGTH_SHORT).show();
                // On a wrong code the send button is re-enabled and both fields are cleared, so
                // the user has to enter the number again and resend.
                button_send.setEnabled(true);
                phone.setText("");
                code.setText("");
            }
        }


    }
    public class MybroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each ACTION_DISCOUNT broadcast disables the send button and sets its label to the
            // title extra followed by the progress extra. For example, title "t" and progress 30
            // give "t30", and a missing progress reads as 0.
            switch (action) {
                case ACTION_DISCOUNT:
                    String title = intent.getStringExtra("title");
                    int progress = intent.getIntExtra("progress", 0);
                    button_send.setEnabled(false);
                    button_send.setText(title + progress);
                    break;

            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This undoes the registration made in initWidght, so the manager no longer calls a
        // receiver that refers to this view's destroyed button.
        manager.unregisterReceiver(mybroadcastReceiver);
    }
}
