/*
 * Static helpers that each send one request through the shared remote service, enqueue it with
 * Retrofit and pass the unwrapped result to a Dataresource callback. The university, photo card
 * and goods lookups report a missing body with its HTTP status through ondatafail, and a transport
 * failure with 1. The login, register and order calls report only through ondataload, putting a
 * code string into des when no usable result exists, so their callers must inspect getDes(). The
 * setname, setCollege and deletemygood calls send their data and take no action on the reply.
 * newregister also stores the returned token and id in Account before its callback runs.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Bean.PhotoCard;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UniversitySet;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("all")
public class CollegeHelper {

    public static void requestdata(UniversityCard model, final Dataresource.Callback<UniversitySet> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<UniversitySet>> call = service.requestdata();
        // enqueue returns at once and the reply arrives later in onResponse or onFailure, so the
        // caller must not expect data when this method returns.
        call.enqueue(new Callback<RspModel<UniversitySet>>() {
            @Override
            public void onResponse(Call<RspModel<UniversitySet>> call, Response<RspModel<UniversitySet>> response) {
                RspModel<UniversitySet> rspModel = response.body();
                Log.i("college","拿到回调了");
                // Retrofit leaves body() null for a non-2xx status or an empty body, so a 500
                // reply, for example, becomes ondatafail(500).
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // The result is forwarded as it is, with no null check of its own.
                UniversitySet universitySet = rspModel.getResult();
                callback.ondataload(universitySet);
            }
            @Override
            public void onFailure(Call<RspModel<UniversitySet>> call, Throwable t) {
                // The value 1 sits below every HTTP status, which start at 100, so the listener
                // can tell a failed exchange apart from a server status.
                callback.ondatafail(1);
            }
        });
    }

    public static void requestpartdata(UniversityCard model, final Dataresource.Callback<UniversitySet> callback) {
        Log.i("CollegeData", "正在进行操作");
        RemoteService service = Network.remoteService();
        // Unlike requestdata, this passes the card to the service call.
        Call<RspModel<UniversitySet>> call = service.requestpartdata(model);
        call.enqueue(new Callback<RspModel<UniversitySet>>() {
            @Override
            public void onResponse(Call<RspModel<UniversitySet>> call, Response<RspModel<UniversitySet>> response) {
                RspModel<UniversitySet> rspModel = response.body();
                Log.i("college", "拿到回调了");
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                UniversitySet pset_data = rspModel.getResult();
                callback.ondataload(pset_data);
            }

            @Override
            public void onFailure(Call<RspModel<UniversitySet>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }

    /**
     * Fire-and-forget: no callback parameter is taken, and the reply handlers below are empty, so
     * the caller never learns the outcome.
     */
    public static void setname(UniversityCard model){
        Log.i("AccountHelper","正在进行注册操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<UniversityCard>> call = service.setname(model);
        call.enqueue(new Callback<RspModel<UniversityCard>>() {
            @Override
            public void onResponse(Call<RspModel<UniversityCard>> call, Response<RspModel<UniversityCard>> response) {

            }

            @Override
            public void onFailure(Call<RspModel<UniversityCard>> call, Throwable t) {

            }
        });
    }

    /**
     * Same fire-and-forget pattern as setname, sent through setcollege.
     */
    public static void setCollege(UniversityCard model){
        Log.i("AccountHelper","正在进行注册操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<UniversityCard>> call = service.setcollege(model);
        call.enqueue(new Callback<RspModel<UniversityCard>>() {
            @Override
            public void onResponse(Call<RspModel<UniversityCard>> call, Response<RspModel<UniversityCard>> response) {

            }

            @Override
            public void onFailure(Call<RspModel<UniversityCard>> call, Throwable t) {

            }
        });
    }

    public static void newlogin(LoginModel model, final Dataresource.Callback<AllNewRegisterModel> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<AllNewRegisterModel>> call = service.newlogin(model);
        call.enqueue(new Callback<RspModel<AllNewRegisterModel>>() {
            @Override
            public void onResponse(Call<RspModel<AllNewRegisterModel>> call, Response<RspModel<AllNewRegisterModel>> response) {
                RspModel<AllNewRegisterModel> registerModelRspModel = response.body();
                // A null body makes getResult throw NullPointerException, and the catch turns it
                // into the "204" model, so an HTTP error status never reaches ondatafail here.
                try {
                    AllNewRegisterModel model = registerModelRspModel.getResult();
                    callback.ondataload(model);
                }catch (Exception e){
                    e.printStackTrace();
                    // The listener tells this fallback apart by des: "204" when the reply could
                    // not be unwrapped, and "205" below when the exchange failed.
                    AllNewRegisterModel model = new AllNewRegisterModel();
                    model.setDes("204");
                    callback.ondataload(model);
                }
            }

            @Override
            public void onFailure(Call<RspModel<AllNewRegisterModel>> call, Throwable t) {
                // This is written to standard output, not to the Android log.
                System.out.print(t.toString());
                AllNewRegisterModel model = new AllNewRegisterModel();
                model.setDes("205");
                callback.ondataload(model);
            }
        });
    }

    public static void newregister(AllNewRegisterModel model, final Dataresource.Callback<AllNewRegisterModel> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<AllNewRegisterModel>> call = service.newregister(model);
        call.enqueue(new Callback<RspModel<AllNewRegisterModel>>() {
            @Override
            public void onResponse(Call<RspModel<AllNewRegisterModel>> call, Response<RspModel<AllNewRegisterModel>> response) {
                RspModel<AllNewRegisterModel> registerModelRspModel = response.body();
                try {
                    AllNewRegisterModel model = registerModelRspModel.getResult();
                    // Account is updated before the listener runs so it can read the new token and
                    // id. If getResult returns null, getToken throws first, Account stays
                    // unchanged, and the listener gets the "204" model.
                    Account.setToken(model.getToken());
                    Account.setUserId(model.getId());
                    Log.i("NEW",Account.getUserId());
                    callback.ondataload(model);
                }catch (Exception e){
                    e.printStackTrace();
                    AllNewRegisterModel model = new AllNewRegisterModel();
                    model.setDes("204");
                    callback.ondataload(model);
                }
            }

            @Override
            public void onFailure(Call<RspModel<AllNewRegisterModel>> call, Throwable t) {
                System.out.print(t.toString());
                AllNewRegisterModel model = new AllNewRegisterModel();
                model.setDes("205");
                callback.ondataload(model);
            }
        });
    }

    /**
     * The codes differ from the login and register calls: here "202" marks an unusable reply and
     * "204" a transport failure.
     */
    public static void getprepareid(Order model, final Dataresource.Callback<Order> callback){
        Log.i("CollegeData","正在进行操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<Order>> call = service.getprepareid(model);
        call.enqueue(new Callback<RspModel<Order>>() {
            @Override
            public void onResponse(Call<RspModel<Order>> call, Response<RspModel<Order>> response) {
                // body() is inside the try, so a null body throws at getResult and yields the
                // "202" order.
                try {
                    RspModel<Order> rspModel = response.body();
                    Order order = rspModel.getResult();
                    callback.ondataload(order);
                }catch (Exception e){
                    Order order = new Order();
                    order.setDes("202");
                    callback.ondataload(order);
                    // The trace is printed after the fallback is delivered, so the listener runs
                    // even if printing does not happen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RspModel<Order>> call, Throwable t) {
                Order order = new Order();
                order.setDes("204");
                callback.ondataload(order);
            }
        });
    }

    /**
     * A reply with no body goes to ondatafail with its HTTP status, a transport failure with 1.
     */
    public static void identitycard(PhotoCard set, final Dataresource.Callback<PhotoCard> callback){
        Log.i("UploadGoodHelper", "正在进行搜索操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<PhotoCard>> call = service.identitycard(set);
        Log.i("UploadGoodHelper", "要开始执行了");
        call.enqueue(new Callback<RspModel<PhotoCard>>() {
            @Override
            public void onResponse(Call<RspModel<PhotoCard>> call, Response<RspModel<PhotoCard>> response) {
                RspModel<PhotoCard> rspModel = response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // Past the null-body check, any exception from getResult or from ondataload leads
                // to an empty PhotoCard being delivered. A listener that throws is therefore
                // called a second time with that empty card.
                try {
                    PhotoCard result = rspModel.getResult();
                    callback.ondataload(result);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.ondataload(new PhotoCard());
                }
            }

            @Override
            public void onFailure(Call<RspModel<PhotoCard>> call, Throwable t) {
                Log.i("UploadGoodHelper", "shib" + t.getStackTrace().toString());
                t.printStackTrace();
                callback.ondatafail(1);
            }
        });
    }

    public static void searchmygood(GoodSet set, final Dataresource.Callback<GoodSet>callback){
        Log.i("UploadGoodHelper", "正在进行搜索操作");
        RemoteService service = Network.remoteService();
        // The search goes through the requestgoods endpoint, and the missing-body and failure
        // paths mirror identitycard.
        Call<RspModel<GoodSet>> call = service.requestgoods(set);
        Log.i("UploadGoodHelper", "要开始执行了");
        call.enqueue(new Callback<RspModel<GoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<GoodSet>> call, Response<RspModel<GoodSet>> response) {
                RspModel<GoodSet> rspModel = response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                GoodSet goodSet = rspModel.getResult();
                // The reply's time field is only logged and is not passed to the listener.
                Log.i("UploadGoodHelper", String.valueOf(rspModel.getTime()));
                callback.ondataload(goodSet);
            }

            @Override
            public void onFailure(Call<RspModel<GoodSet>> call, Throwable t) {
                Log.i("UploadGoodHelper", "shib" + t.getStackTrace().toString());
                t.printStackTrace();
                callback.ondatafail(1);
            }
        });
    }



    /**
     * The set is sent through deletegood, and both reply handlers are empty, so nothing follows
     * the request.
     */
    public static void deletemygood(GoodSet set, final Dataresource.Callback<GoodSet>callback){
        Log.i("UploadGoodHelper", "正在进行搜索操作");
        RemoteService service = Network.remoteService();
        Call<RspModel<GoodSet>> call = service.deletegood(set);
        Log.i("UploadGoodHelper", "要开始执行了");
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
