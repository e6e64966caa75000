package com.example.han56.smallschool.Control;

import android.util.Log;

import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.CodeSendModel;
import com.example.han56.smallschool.Utils.CodeHelper;

public class CodeControl implements Dataresource.Callback<CodeSendModel>{
    public interface ICode{
        void codesuccess(String code);
        void codefail();
    }
    public CodeControl(ICode iCode) {
        this.iCode = iCode;
    }

    public void setCode_info(String phoneNumber) {
        CodeSendModel model = new CodeSendModel(phoneNumber);
        //为接受消息的模式-->token
        model.setToken(Account.getToken());
        // The request carries the current account token set just above.
        Log.i("CodeSendModel",model.getCode()+model.getPhoneNumber());
        CodeHelper.code(model,this);
        // codesuccess fires right after the request is handed to CodeHelper, with the code held by
        // the model. ondataload does not forward any reply.
        iCode.codesuccess(model.getCode());
    }

    ICode iCode;
	@Override
    public void ondataload(CodeSendModel codeSendModele) {

    }

    @Override
    public void ondatafail(int x) {

    }




}
