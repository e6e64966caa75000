/*
 * Holds a Bind listener for binding a user; setting one reports to it at once through BindFail
 * with the text Successful and logs the start.
 */
package com.example.han56.smallschool.Control;

import android.util.Log;

import com.example.han56.smallschool.Bean.User;
import com.example.han56.smallschool.Interface.Dataresource;

public class BindControl implements Dataresource.Callback<User> {


    Bind bind;
    public void setBind(Bind bind) {
        this.bind = bind;
        bind.BindFail("Successful");
        Log.i("Bind","Start");

    }


    public interface Bind<T>{
        void  BindSuccessful(T succ);
        void BindFail(String fail);
    }

    @Override
    public void ondataload(User user) {

    }

    @Override
    public void ondatafail(int code) {

    }
}
