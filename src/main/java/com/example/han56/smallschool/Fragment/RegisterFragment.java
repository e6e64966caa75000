/*
 * Builds the registration screen: a form whose account and password go to
 * CollegeHelper.newregister, two WeChat SDK entries that send the same authorization request, and
 * a link that swaps in LoginFragment. onCreateView must create and register the IWXAPI before any
 * click, because both WeChat branches of onClick call api.sendReq. The form reply arrives in
 * ondataload, which acts on its des code: it opens SelectSchoolActivity or MainActivity, or shows
 * a toast. The fragment is also installed as RegisterControl's listener, and registerSuccessful
 * opens SelectSchoolActivity through the context saved in onAttach.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.SelectSchoolActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Control.RegisterControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RegisterFragment extends Fragment implements RegisterControl.Register<RegisterModel>, View.OnClickListener{
    /**
     * Bound to the view with id R.id.college; its text is sent as both the account and the name.
     */
    EditText phone;
    EditText password;
    EditText bottom;
    Button button_register;
    /**
     * Saved in onAttach and used by registerSuccessful to start the next activity.
     */
    Context context;
    RegisterControl control;
    ProgressBar progressBar;
    TextView gobutton;
    private String accessToken;
    private String refreshToken;
    private String user_openId;
    private String scope;
    private int mTargetScene = 0;
    private IWXAPI api;
    CardView wechatnewbutton;
    ImageView wechatlogin;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);
        // The SDK client is created and registered here, before initWidght attaches the click
        // listeners that use it.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // register
        api.registerApp("YOUR_WECHAT_APP_ID");
        initWidght(view);
        return view;
    }

    /**
     * Looks up each widget and routes all four clickable views to this fragment's onClick, which
     * tells them apart by view id.
     */
    private void initWidght(View view) {
        wechatnewbutton = (CardView) view.findViewById(R.id.wechatnewbutton);
        wechatnewbutton.setOnClickListener(this);

        progressBar = (ProgressBar)view.findViewById(R.id.progressbar);
        gobutton = (TextView) view.findViewById(R.id.go_button);
        button_register = (Button) view.findViewById(R.id.button_register);
        phone = (EditText) view.findViewById(R.id.college);
        password = (EditText) view.findViewById(R.id.password);

        control = new RegisterControl();
        bottom = (EditText) view.findViewById(R.id.major);
        // Makes this fragment the receiver of RegisterControl results, delivered to
        // registerSuccessful and registerFail.
        control.setRegister(this);
        button_register.setOnClickListener(this);
        gobutton.setOnClickListener(this);
        wechatlogin = (ImageView) view.findViewById(R.id.wechatlogin);
        wechatlogin.setOnClickListener(this);
    }

    @Override
    public void registerSuccessful(RegisterModel result) {
        // Uses the context saved in onAttach rather than getActivity.
        Intent intent = new Intent(context, SelectSchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void registerFail(String register_question) {
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button_register) {
            // Only exactly empty text is rejected: a field holding spaces, such as "  ", passes
            // this check and is sent as is.
            if (phone.getText().toString().equals("") || password.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "请输入用户名或密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sex is fixed to "0" and portrait to an empty string, and the account text doubles as
            // the display name.
            AllNewRegisterModel newRegisterModel = new AllNewRegisterModel();
            newRegisterModel.setSex("0");
            newRegisterModel.setAccount(phone.getText().toString());
            newRegisterModel.setPassword(password.getText().toString());
            newRegisterModel.setPortrait("");
            newRegisterModel.setName(phone.getText().toString());
            CollegeHelper.newregister(newRegisterModel, new Dataresource.Callback<AllNewRegisterModel>() {
                @Override
                public void ondataload(AllNewRegisterModel allNewRegisterModel) {
                    // The outcome is chosen by the des string. "200" opens SelectSchoolActivity
                    // with extra wechat=ok. "201" stores the returned phone as the school and the
                    // portrait in Account, then opens MainActivity. "202", "204" and "205" only
                    // show a toast, and any other code does nothing.
                    switch (allNewRegisterModel.getDes()) {
                        case "200":
                            Toast.makeText(getActivity(), "信息注册成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), SelectSchoolActivity.class);
                            intent.putExtra("wechat","ok");
                            startActivity(intent);
                            break;
                        case "201":
                            Toast.makeText(getActivity(), "欢迎回来", Toast.LENGTH_SHORT).show();
                            // Account's school is set from getPhone of the reply, as the code
                            // stands.
                            Account.setSchool(allNewRegisterModel.getPhone());
                            Account.setPhoto(allNewRegisterModel.getPortrait());
                            Intent intent1 = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent1);
                            break;
                        case "202":
                            Toast.makeText(getActivity(), "服务器繁忙，请重试", Toast.LENGTH_SHORT).show();
                            break;
                        case "204":
                            Toast.makeText(getActivity(), "手机配置出现问题，请重试", Toast.LENGTH_SHORT).show();
                            break;
                        case "205":
                            Toast.makeText(getActivity(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void ondatafail(int error_code) {

                }
            });
        }

        if (view.getId() == R.id.wechatnewbutton){
            // The progress bar is made visible before the authorization request is handed to the
            // SDK.
            progressBar.setVisibility(View.VISIBLE);
            Log.i("RegisterFragment", "在处理点击事件");
            // Asks for four scopes in one comma-separated string; state is the fixed value "none".
            String authScope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
            if (authScope.length() == 0) {
                authScope = "snsapi_userinfo";
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = authScope;
            req.state = "none";
            api.sendReq(req);
        }

        // Replaces the container content with LoginFragment and adds the transaction to the back
        // stack, so Back returns to this form.
        if (view.getId() == R.id.go_button) {
            getFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.login_register_container, new LoginFragment())
                    .commit();
        }
        // Sends the same authorization request as the wechatnewbutton branch, from the image
        // button.
        if (view.getId() == R.id.wechatlogin) {
            progressBar.setVisibility(View.VISIBLE);
            Log.i("RegisterFragment", "在处理点击事件");
            String authScope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
            if (authScope.length() == 0) {
                authScope = "snsapi_userinfo";
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = authScope;
            req.state = "none";
            api.sendReq(req);
        }
    }

}
