/*
 * Sends goods records to the remote service through Retrofit and reports each outcome later to a
 * Dataresource.Callback. Both upgood and searchgood get the service from Network and queue one
 * call. On a response they hand the body's result to ondataload, or give the HTTP status code to
 * ondatafail when the body is null. A transport failure is reported as code 1. RspCallback is a
 * handler bound to one callback that logs each returned goods card before passing the set on.
 * deletegood queues a delete request and ignores both outcomes.
 */
package com.example.han56.smallschool.Utils.utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.GoodsCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.RspModel;
import com.example.han56.smallschool.Utils.Network;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadGoodHelper {

    /**
     * Returns at once, before the upload finishes. The callback must be non-null, because neither
     * branch checks it before calling.
     */
    public static void upgood(GoodSet model, final Dataresource.Callback<GoodSet> callback) {
        Log.i("UploadGoodHelper","正在进行上传操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<GoodSet>> call = service.updatagood(model);
        call.enqueue(new Callback<RspModel<GoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<GoodSet>> call, Response<RspModel<GoodSet>> response) {
                // A non-2xx status leaves no body.
                if (response.body() == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // Only the payload from getResult is handed on, not the RspModel wrapper around
                // it.
                callback.ondataload(response.body().getResult());
            }

            @Override
            public void onFailure(Call<RspModel<GoodSet>> call, Throwable t) {
                // Code 1 stands apart from HTTP statuses, which start at 100, so the caller can
                // tell a network or conversion failure from a server reply.
                callback.ondatafail(1);
            }
        });
    }

    /**
     * Follows the same flow as upgood, but sends the model through requestgoods and delivers the
     * GoodSet that comes back.
     */
    public static void searchgood(GoodSet model, final Dataresource.Callback<GoodSet> callback) {
        Log.i("UploadGoodHelper","正在进行搜索操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<GoodSet>> call = service.requestgoods(model);
        call.enqueue(new Callback<RspModel<GoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<GoodSet>> call, Response<RspModel<GoodSet>> response) {

                RspModel<GoodSet> rspModel =  response.body();
                // Retrofit gives a null body both for non-2xx statuses and for a success reply
                // with no content, so both cases end in ondatafail with the status code.
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                Log.i("1","拿到回调的数据了");
                GoodSet result = rspModel.getResult();
                callback.ondataload(result);
                Log.i("","拿到回调的数据了");
            }

            @Override
            public void onFailure(Call<RspModel<GoodSet>> call, Throwable t) {
                Log.i("","没有数据");
                callback.ondatafail(1);
            }
        });
    }
    /**
     * The callback may be null, and the null-body and failure paths check it before use.
     */
    private static class RspCallback implements Callback<RspModel<GoodSet>> {

        final Dataresource.Callback<GoodSet> callback;

        RspCallback(Dataresource.Callback<GoodSet> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<GoodSet>> call, Response<RspModel<GoodSet>> response) {
            Log.i("AccountHelper", "拿到回调了");
            // An exception thrown anywhere in this block is printed and then swallowed. The caller
            // then receives neither ondataload nor ondatafail for that response.
            try{
                RspModel<GoodSet> rspModel =  response.body();
                if(rspModel==null) {
                    Log.i("Error", "服务器返回的数据出错");
                    if(callback!=null)
                        callback.ondatafail(response.code());
                    return;
                }
                GoodSet goodSet = rspModel.getResult();
                Log.i("GoodSetHelper", "拿到回调了try语句里面执行了");

                Set<GoodsCard> set = goodSet.getGoodsCards();
                if(set==null){
                    Log.i("Error", "user返回的数据出错");
                }
                // Reads and logs each card's fields without changing the set that is passed on
                // below.
                for (GoodsCard card:set){
                    String photourl = card.getPhoto();
                    String name = card.getGood_name();
                    String price = card.getGood_price();
                    String description = card.getGood_description();
                    String foodsort = card.getSort();
                    Log.i("iiii", photourl + "");
                    Log.i("iiii", name+price);
                    Log.i("iiii", foodsort+description);
                }
                callback.ondataload(goodSet);
            } catch (Exception e){
                e.printStackTrace();
            }

            // Runs only when the body was non-null, because the null-body branch returns before
            // this point.
            Log.i("MyInformation", Account.getPushId());
            Log.i("MyInformation",Account.getLocation());
            Log.i("MyInformation",Account.getUserId());
            Log.i("MyInformation",Account.getPhoto());
        }

        @Override
        public void onFailure(Call<RspModel<GoodSet>> call, Throwable t) {
            Log.i("AccountHelper", "没有拿到回调"+t);
            if(callback!=null)
                callback.ondatafail(1);
        }
    }
    /**
     * Takes no callback, so the caller learns of neither success nor failure.
     */
    public static void deletegood(GoodSet model) {
        Log.i("UploadGoodHelper","正在进行搜索操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<GoodSet>> call = service.deletegood(model);
        call.enqueue(new Callback<RspModel<GoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<GoodSet>> call, Response<RspModel<GoodSet>> response) {

            }

            @Override
            public void onFailure(Call<RspModel<GoodSet>> call, Throwable t) {

            }
        });
    }



}
