/*
 * Sends an account, password and name to AccountHelper to register a user, with this object as the
 * callback. A loaded user is only logged by name, and a failure takes no action.
 */
package com.example.han56.smallschool.Control;

import android.util.Log;

import com.example.han56.smallschool.Bean.User;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Utils.AccountHelper;

public class RegisterControl implements Dataresource.Callback<User> {
    @Override
    public void ondataload(User user) {
        Log.i("Register",user.getName());
    }

    @Override
    public void ondatafail(int code) {

    }
    public interface Register<T>{
        void registerSuccessful(T succ);
        void registerFail(String fail);
    }


    Register register;



    public void setRegister(Register register) {
        this.register = register;
    }


    public void setRegister_info(String account, String password, String name){
        RegisterModel model = new RegisterModel(account,password,name);
        // The outcome comes back through ondataload or ondatafail.
        AccountHelper.register(model,this);
    }

}
