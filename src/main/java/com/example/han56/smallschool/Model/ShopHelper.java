/*
 * Posts a shop bean to the product endpoint and relays the outcome to a Dataresource callback.
 * ProductRspCallback passes on the result list when a body arrives, and a numeric code otherwise.
 */
package com.example.han56.smallschool.Model;

import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Utils.Network;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
* 商店的数据
*/
public class ShopHelper {

    public static void productbean(Cell_shop_bean productModel, Dataresource.Callback<List<Cell_shop_bean>> callback){
        RemoteService service = Network.remoteService();
        Call<RspModel<List<Cell_shop_bean>>> call =service.requestProduct(productModel);
        // enqueue returns at once; the outcome arrives later through ProductRspCallback.
        call.enqueue(new ProductRspCallback(callback));
    }

    private static class ProductRspCallback implements Callback<RspModel<List<Cell_shop_bean>>>{
        final Dataresource.Callback<List<Cell_shop_bean>> callback ;
        ProductRspCallback(Dataresource.Callback<List<Cell_shop_bean>> callback){
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<RspModel<List<Cell_shop_bean>>> call, Response<RspModel<List<Cell_shop_bean>>> response) {
            //从body中得到网络请求返回的数据
            RspModel<List<Cell_shop_bean>> rspmodel = response.body();
            // A missing body, for example under an error status such as 500, reports the HTTP
            // status code as the failure code.
            if (rspmodel == null) {
                callback.ondatafail(response.code());
                return;
            }
            // The result is passed on as it stands, even when it is null or empty.
            List<Cell_shop_bean> cell_shop_beans = rspmodel.getResult();
            //调用presenter的回调告知数据加载
            callback.ondataload(cell_shop_beans);

        }

        @Override
        public void onFailure(Call<RspModel<List<Cell_shop_bean>>> call, Throwable t) {
            // Network and conversion failures carry no HTTP status, so the fixed code 1 is
            // reported.
            callback.ondatafail(1);
        }
    }

}
