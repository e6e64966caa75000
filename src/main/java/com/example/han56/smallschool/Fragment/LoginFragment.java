/*
 * Login screen that checks for non-empty input, sends the trimmed account and password through
 * CollegeHelper.newlogin, and on a "200" reply stores the token and user id in Account and opens
 * MainActivity. A LoginControl is also created with this fragment as its listener, so its results
 * come back through loginsuccess and loginfail. The register link swaps this fragment for
 * RegisterFragment in the same container.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Control.LoginControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CollegeHelper;

import jameson.io.library.util.ToastUtils;

public class LoginFragment extends Fragment implements LoginControl.ILogin, View.OnClickListener {
    Button button_one;
    Context context;
    EditText account;
    EditText password;
    TextView register_button;
    LoginControl control;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        initWidght(view);
        return view;
    }

    private void initWidght(View view) {

        button_one = (Button) view.findViewById(R.id.button_one);
        account = (EditText) view.findViewById(R.id.account);
        password = (EditText) view.findViewById(R.id.password);
        register_button = (TextView) view.findViewById(R.id.register_button);
        control = new LoginControl();
        // Makes loginsuccess and loginfail the targets of LoginControl's results; the login button
        // below goes to CollegeHelper directly rather than through control.
        control.setControl(this);
        register_button.setOnClickListener(this);
        button_one.setOnClickListener(this);
    }

    @Override
    public void loginsuccess(String data, boolean info) {
        Log.i("LoginFragment", data + info);
        ToastUtils.show(getContext(), "登录成功！");
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void loginfail() {
        ToastUtils.show(getContext(), "账号或网络出现异常，请重新尝试！");
        // Clears both fields after a failure so the user types them again.
        account.setText("");
        password.setText("");

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_one) {
            // Checks the untrimmed text, so input made only of spaces passes here but is sent as
            // an empty string after trim.
            if (account.getText().toString().equals("")||password.getText().toString().equals("")){
                Toast.makeText(getActivity(), "请输入用户名或密码", Toast.LENGTH_SHORT).show();
                return;
            }

            LoginModel loginModel = new LoginModel();
            loginModel.setAccount(account.getText().toString().trim());
            loginModel.setPassword(password.getText().toString().trim());
            CollegeHelper.newlogin(loginModel, new Dataresource.Callback<AllNewRegisterModel>() {
                @Override
                public void ondataload(AllNewRegisterModel allNewRegisterModel) {
                    // The screen may have been left while the reply was on its way.
                    if(!isAdded()) return;
                    // A des of "200" means success; the token and user id are stored in Account
                    // before MainActivity starts, and any other value only shows a toast.
                    if(allNewRegisterModel.getDes().equals("200")){
                        Account.setToken(allNewRegisterModel.getToken());
                        Account.setUserId(allNewRegisterModel.getId());
                        Toast.makeText(getActivity(),"欢迎回来",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(),MainActivity.class);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "无账号信息", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void ondatafail(int errorCode) {

                }
            });
        }
        if (v.getId() == R.id.register_button) {

            // The transaction goes on the back stack, so pressing back returns to this login
            // screen.
            getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.login_register_container, new RegisterFragment()).commit();
        }


    }
}
