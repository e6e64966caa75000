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
        model = new CodeSendModel(phoneNumber);
        //为接受消息的模式-->token
        model.setToken(Account.getToken());
        // The request carries the current account token set just above.
        Log.i("CodeSendModel",model.getCode()+model.getPhoneNumber());
        // codesuccess fires once the server has taken the request, with the code it texts;
        // codefail when it refused it or could not be reached.
        CodeHelper.code(model,this);
    }

    ICode iCode;
    CodeSendModel model;
	@Override
    public void ondataload(CodeSendModel codeSendModel) {
        iCode.codesuccess(model.getCode());
    }

    @Override
    public void ondatafail(int code) {
        iCode.codefail();
    }




}
