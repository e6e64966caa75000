/*
 * Sends payment, balance and help-task requests to the server through Retrofit and hands the
 * results to a Dataresource.Callback. Each static method gets the service from
 * Network.remoteService(), builds one call and enqueues it, so the method returns at once and the
 * callback runs later. Most methods report an HTTP error with its status code and a network
 * failure with 1 through ondatafail. alipaid and userconfirm instead report errors through
 * ondataload with a marker value in the returned object: des "202" or "204" on an Order, attach
 * "no" on a HelpCard. Callers of those two must check that field rather than wait for ondatafail.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayHelper {
    public static void pay(Order order , final Dataresource.Callback<Order> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<Order>> call =service.paid(order);
        call.enqueue(new Callback<RspModel<Order>>() {
            @Override
            public void onResponse(Call<RspModel<Order>> call, Response<RspModel<Order>> response) {
                // body() is null when the response was not successful: the callback hears the code.
                RspModel<Order> reback=response.body();
                if (reback == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // If getResult or the callback throws, the exception is only printed and the
                // callback gets no further call.
                try{
                    Order result=reback.getResult();
                    callback.ondataload(result);
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RspModel<Order>> call, Throwable t) {
                // 1 is not an HTTP status code, so the caller can tell a failure to reach the
                // server apart from a server error code.
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Requests a signed order for the payment, and never calls ondatafail: every outcome arrives
     * through ondataload.
     */
    public static void alipaid(Order order,final Dataresource.Callback<Order> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<Order>> call =service.alipaidsign(order);
        call.enqueue(new Callback<RspModel<Order>>() {
            @Override
            public void onResponse(Call<RspModel<Order>> call, Response<RspModel<Order>> response) {
                // A reply without a body makes rspModel null, so getResult throws a
                // NullPointerException and the catch below sends the "202" order.
                try{
                    RspModel<Order> rspModel=response.body();
                    Order order=rspModel.getResult();
                    callback.ondataload(order);//得到了之后就传递到model里面
                }catch (Exception e){//如果出错就返回一个des为202的order
                    e.printStackTrace();
                    Order  order=new Order();
                    order.setDes("202");
                    callback.ondataload(order);
                }
            }

            @Override
            public void onFailure(Call<RspModel<Order>> call, Throwable t) {
                // A failed request, such as no connection, yields an Order whose des is "204",
                // unlike the "202" given when a reply arrives but cannot be read.
                Order  order=new Order();
                order.setDes("204");
                callback.ondataload(order);
            }
        });
    }
    public static void getmymoney(UserCard card ,final Dataresource.Callback<UserCard> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<UserCard>> call =service.getmymoney(card);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                // A reply without a body reports its status code. If the result cannot be read,
                // the exception is only printed and the callback is not called.
                try {//如果没有出现异常的话
                    RspModel<UserCard> cardRspModel=response.body();
                    if (cardRspModel == null) {
                        callback.ondatafail(response.code());
                        return;
                    }
                    UserCard userCard=cardRspModel.getResult();
                    callback.ondataload(userCard);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Unlike pay, nothing here catches an exception from getResult or from the callback.
     */
    public static void dothehelp(HelpCard card,final Dataresource.Callback<HelpCard> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call =service.dotheHelp(card);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                RspModel<HelpCard> rspModel = response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                HelpCard helpCard=rspModel.getResult();
                callback.ondataload(helpCard);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Same flow as dothehelp, but sent to the donethehelp endpoint.
     */
    public static void donethehelp(HelpCard card,final Dataresource.Callback<HelpCard> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call =service.donethehelp(card);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard >> call, Response<RspModel<HelpCard>> response) {
                RspModel<HelpCard> rspModel = response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                HelpCard helpCard=rspModel.getResult();
                callback.ondataload(helpCard);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard >> call, Throwable t) {
                callback.ondatafail(1);
            }

        });
    }
    /**
     * Same flow as dothehelp, but sent to the rewardthehelp endpoint.
     */
    public static void rewardthehelp(HelpCard card,final Dataresource.Callback<HelpCard> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call =service.rewardthehelp(card);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard >> call, Response<RspModel<HelpCard>> response) {
                RspModel<HelpCard> rspModel = response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                HelpCard helpCard=rspModel.getResult();
                callback.ondataload(helpCard);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard >> call, Throwable t) {
                callback.ondatafail(1);
            }

        });
    }
    /**
     * A reply that cannot be read is reported through ondataload as a new HelpCard whose attach is
     * "no", while a failed request still goes to ondatafail with 1.
     */
    public static void userconfirm(HelpCard card,final Dataresource.Callback<HelpCard> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call =service.userconfirm(card);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard >> call, Response<RspModel<HelpCard>> response) {
                // With no body, rspModel is null and getResult throws, which sends control to the
                // catch below.
                try{RspModel<HelpCard> rspModel = response.body();
                HelpCard helpCard=rspModel.getResult();
                callback.ondataload(helpCard);
                }catch (Exception e){
                    e.printStackTrace();
                    HelpCard card= new HelpCard();
                    card.setAttach("no");
                    callback.ondataload(card);
                }
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard >> call, Throwable t) {
                callback.ondatafail(1);
            }

        });
    }
}
