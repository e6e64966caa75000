/*
 * Sends register and login requests through the Retrofit remote service and handles both replies
 * with one shared callback. A successful reply stores the session with Account.login, tells the
 * caller, and saves the token into a ConsumerBean record. Empty or incomplete replies are reported
 * as failures with a code. bindPush sends the stored push id to the server and ignores the answer.
 * Retrofit's enqueue returns at once and runs the callback later, on the main thread on Android.
 */
package com.example.han56.smallschool.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.example.han56.smallschool.Bean.ConsumerBean;
import com.example.han56.smallschool.Bean.User;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.AccountRspModel;
import com.example.han56.smallschool.Model.Factory;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountHelper {

    /**
     * Register and login differ only in the endpoint they call, and both replies go through
     * AccountRspCallback.
     */
    public static void register(RegisterModel model,final Dataresource.Callback<User> callback)
    {
            Log.i("AccountHelper","正在进行注册操作");
            RemoteService service = Network.remoteService();
            Call<RspModel<AccountRspModel>> call = service.accountRegister(model);
            call.enqueue(new AccountRspCallback(callback));
    }

    public static void login(LoginModel model, final Dataresource.Callback<User> callback) {

        RemoteService service = Network.remoteService();
        Call<RspModel<AccountRspModel>> call = service.accountLogin(model);
        call.enqueue(new AccountRspCallback(callback));

    }


    /**
     * Turns a server reply into a result for the caller. Any exception thrown inside the try block
     * is only printed, and after that the caller hears nothing more from this method.
     */
    private static class AccountRspCallback implements Callback<RspModel<AccountRspModel>> {

        final Dataresource.Callback<User> callback;

        AccountRspCallback(Dataresource.Callback<User> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<AccountRspModel>> call, Response<RspModel<AccountRspModel>> response) {

            Log.i("AccountHelper","拿到回调了");
            try {
                //接受
                RspModel<AccountRspModel> rspModel = response.body();
                //判断服务器返回的数据是否为空
                if (rspModel == null)
                {
                    // An empty body, such as an HTTP error with no parsable JSON, reports the HTTP
                    // status, so a 500 reaches ondatafail as 500.
                    Log.i("Error","服务器返回的数据出错");
                    if (callback != null)
                        callback.ondatafail(response.code());
                    return;
                }
                //拿到AccountRspModel的实体
                AccountRspModel accountRspModel = rspModel.getResult();
                Log.i("AccountHelper","拿到回调了try语句里面执行了");
                //判断
                UserCard userCard = accountRspModel == null ? null : accountRspModel.getUserCard();
                if(userCard == null)
                {
                    Log.i("Error","user返回的数据出错");
                    Factory.decode(rspModel.getCode(), callback);
                    return;
                }
                String userid = userCard.getId();
                String token = accountRspModel.getToken();
                String username = userCard.getName();
                String userphone = accountRspModel.getAccount();
                Log.i("iiii",userphone);
                Log.i("iiii",userid+username);



                //最后交给Account保存登录信息
                Account.login(accountRspModel);
                // The session is saved with Account.login before the caller is told. The User
                // passed on is newly built, with no response fields copied into it here.
                User user = new User();

                // The caller is notified before the token record below is saved, so code in
                // ondataload runs before consumerBean.save. The saved token is read back from
                // Account rather than from accountRspModel.
                callback.ondataload(user);

                //将token存入数据库
                ConsumerBean consumerBean = new ConsumerBean();
                consumerBean.setToken(Account.getToken());
                Log.i("token","token已经存入数据库！");
                consumerBean.save();



                Log.i("MyInformation",Account.getPushId());
                Log.i("MyInformation",Account.getLocation());
                Log.i("MyInformation",Account.getUserId());
                Log.i("MyInformation",Account.getPhoto());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<RspModel<AccountRspModel>> call, Throwable t) {
            // A transport failure with no reply at all is reported as code 1, unlike the HTTP
            // status used for an empty body.
            Log.i("AccountHelper","没有拿到回调"+t);
            if (callback != null)
                callback.ondatafail(1);
        }
    }
    /**
     * Does nothing until the push service has stored a push id. Once one exists, it sends the id
     * to the bind endpoint and drops the reply.
     */
    public static void bindPush()
    {
            String pushId = Account.getPushId();
            if(TextUtils.isEmpty(pushId))
                return;

            RemoteService service = Network.remoteService();
            Call<RspModel<AccountRspModel>> call = service.bind(pushId);
            call.enqueue(new Callback<RspModel<AccountRspModel>>() {
                @Override
                public void onResponse(Call<RspModel<AccountRspModel>> call, Response<RspModel<AccountRspModel>> response) {

                }

                @Override
                public void onFailure(Call<RspModel<AccountRspModel>> call, Throwable t) {

                }
            });
    }

}
