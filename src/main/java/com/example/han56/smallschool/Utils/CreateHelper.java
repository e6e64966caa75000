/*
 * Wraps server endpoints of the RemoteService returned by Network.remoteService() in static
 * methods that each send one request card and answer through a Dataresource.Callback. Every method
 * enqueues its Retrofit call, so it returns at once and the callback runs later on Retrofit's
 * callback thread, which is the Android main thread by default. The methods share no state and can
 * be called in any order. Most unpack the RspModel envelope, give its result to ondataload, report
 * a null body with the HTTP status through ondatafail and report a transport failure with code 1.
 * A few instead always call ondataload and mark the outcome in a string field of a fresh card.
 */
package com.example.han56.smallschool.Utils;

import android.util.Log;

import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.BankCard;
import com.example.han56.smallschool.Bean.BankCardSet;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Bean.CellFoodSet;
import com.example.han56.smallschool.Bean.ComplainCard;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.RemoteService;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Model.RspModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//发送消息和网络信息给其他人
public class CreateHelper {

    /**
     * Posts the help card to the checksendinfo endpoint. If the body is null, the HTTP status goes
     * to ondatafail; for example, a 500 reply gives ondatafail(500). Otherwise the envelope's
     * result goes to ondataload.
     */
    public  static void checksendinfo(HelpCard model, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.checksendinfo(model);
        // enqueue sends the request off the calling thread, so this method returns before either
        // callback method runs and callers cannot read a result on return.
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                Log.i("CreateHelper","拿到回调了");
                RspModel<HelpCard> rspModel=response.body();
                // Retrofit calls onResponse for any HTTP status, and body() is null for a non-2xx
                // reply, so this check comes before anything is read from the envelope.
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // getResult can be null even on a 2xx reply, and that null is passed to ondataload
                // unchanged, so listeners must accept a null card.
                HelpCard card=rspModel.getResult();
                callback.ondataload(card);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                Log.i("CreateHelper","没有拿到回调了"+t.toString());
                // A transport or conversion failure has no HTTP status, so the callback gets the
                // fixed code 1, which cannot match a real status code.
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Same request and reply handling as checksendinfo, sent to the checkuserinfo endpoint
     * instead.
     */
    public static void checkuserinfo(HelpCard model,final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.checkuserinfo(model);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                Log.i("CreateHelper","拿到回调了");
                RspModel<HelpCard> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                HelpCard card=rspModel.getResult();
                callback.ondataload(card);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                Log.i("CreateHelper","没有拿到回调了"+t.toString());
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Sends the registration model to the setphone endpoint. A reply that cannot be unpacked still
     * reaches ondataload, as a new model whose des is "204", so callers must check des and cannot
     * rely on ondatafail for a bad reply.
     */
    public static void setphone (AllNewRegisterModel model, final Dataresource.Callback<AllNewRegisterModel> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<AllNewRegisterModel>> call=service.setphone(model);
        call.enqueue(new Callback<RspModel<AllNewRegisterModel>>() {
            @Override
            public void onResponse(Call<RspModel<AllNewRegisterModel>> call, Response<RspModel<AllNewRegisterModel>> response) {
                try {
                    RspModel<AllNewRegisterModel> registerModelRspModel = response.body();
                    // With a null body, the call on the line above throws a NullPointerException
                    // here, and the catch below turns it into the des marker.
                    AllNewRegisterModel registerModel = registerModelRspModel.getResult();
                    callback.ondataload(registerModel);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    AllNewRegisterModel registerModel=new AllNewRegisterModel();
                    registerModel.setDes("204");
                    // If the ondataload call inside the try threw, this second call gives the
                    // listener two notifications for the same reply.
                    callback.ondataload(registerModel);
                }
            }

            @Override
            public void onFailure(Call<RspModel<AllNewRegisterModel>> call, Throwable t) {
                // In this method, only transport failures reach ondatafail.
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Creates a help request on the server. The outcome reaches the caller only through ondataload
     * and the card's attach value: "200" on the server's card after a full reply, "204" on a new
     * card when the body or the result is null, and "203" on a new card after a transport failure.
     * ondatafail is never called.
     */
    public static void createHelp(HelpCard model, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.createHelp(model);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                try {
                    Log.i("CreateHelper","拿到回调了");
                    RspModel<HelpCard> rspModel=response.body();
                    HelpCard helpCard=rspModel.getResult();
                    // This overwrites any attach value the server sent, so this path always reads
                    // "200". A null result throws on this line and goes to the catch.
                    helpCard.setAttach("200");
                    callback.ondataload(helpCard);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpCard card=new HelpCard();
                    card.setAttach("204");
                    callback.ondataload(card);
                }
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                Log.i("CreateHelper","没有拿到回调了"+t.toString());
                // The new card carries only the attach marker, so every other field has its
                // default value.
                HelpCard card=new HelpCard();
                card.setAttach("203");
                callback.ondataload(card);
            }
        });
    }
    /**
     * Same null-body and failure handling as checksendinfo, posted to the addaddress endpoint.
     */
    public static void addaddress(HelpCard model, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.addaddress(model);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                Log.i("CreateHelper","拿到回调了");
                RspModel<HelpCard> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                HelpCard helpCard=rspModel.getResult();
                callback.ondataload(helpCard);
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                Log.i("CreateHelper","没有拿到回调了"+t.toString());
                callback.ondatafail(1);
            }
        });
    }

    /**
     * Queries the ispaid endpoint with the help card. A null body or any other exception while
     * reading it becomes a new card with attach "202" given to ondataload, so this check never
     * reports an HTTP status. Only a transport failure reaches ondatafail, with code 1.
     */
    public static void ispaid(HelpCard model, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("pay","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.ispaid(model);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                Log.i("CreateHelper","拿到回调了");
                try {
                    RspModel<HelpCard> rspModel = response.body();

                    // The server's card is passed on as it came, so its attach value is whatever
                    // the server set, unlike createHelp, which stamps it.
                    HelpCard complainCard = rspModel.getResult();
                    callback.ondataload(complainCard);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    HelpCard card=new HelpCard();
                    card.setAttach("202");
                    callback.ondataload(card);
                }
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }

    /**
     * Sends the user card to the sharetofriends endpoint. The reply goes through the usual
     * null-body check: the status code goes to ondatafail, or the result goes to ondataload.
     */
    public static void sharetofriends(UserCard model, final Dataresource.Callback<UserCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<UserCard>> call=service.sharetofriends(model);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                RspModel<UserCard> cardRspModel=response.body();
                if (cardRspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                UserCard card=cardRspModel.getResult();
                callback.ondataload(card);
            }

            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Checks the university card with the server and passes its result card to the callback. A
     * reply without a body reports its status code; any other error reading it is only printed.
     */
    public static void checkopen(UniversityCard model, final Dataresource.Callback<UniversityCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        // The university card is the request body. The reply's result, not this argument, is what
        // the callback receives.
        Call<RspModel<UniversityCard>> call=service.checkopen(model);
        call.enqueue(new Callback<RspModel<UniversityCard>>() {
            @Override
            public void onResponse(Call<RspModel<UniversityCard>> call, Response<RspModel<UniversityCard>> response) {
                try {
                    RspModel<UniversityCard> rspModel=response.body();
                    if (rspModel == null) {
                        callback.ondatafail(response.code());
                        return;
                    }
                    UniversityCard universityCard=rspModel.getResult();
                    callback.ondataload(universityCard);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RspModel<UniversityCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Sends the location card to the setlocation endpoint and logs whether the request completed.
     */
    public static void setlocation(UserCard model, final Dataresource.Callback<UserCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<UserCard>> call=service.setlocation(model);
        call.enqueue(new Callback<RspModel<UserCard>>() {
            @Override
            public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
                Log.i("CreateHelper","地址发送成功");
            }
            @Override
            public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
                Log.i("CreateHelper","地址发送失败"+t.toString());
            }
        });
    }
   /**
    * Registers a user from a RegisterModel but answers with a UserCard. The callback therefore
    * gets the server's user record, not the submitted model, with the usual status-code and code-1
    * failure paths.
    */
   public static void newregister(RegisterModel model,final Dataresource.Callback<UserCard> callback) {
       Log.i("CreateHelper","正在进行注册操作");
       RemoteService service= Network.remoteService();
       Call<RspModel<UserCard>> call=service.newregister(model);
       call.enqueue(new Callback<RspModel<UserCard>>() {
           @Override
           public void onResponse(Call<RspModel<UserCard>> call, Response<RspModel<UserCard>> response) {
               RspModel<UserCard> userCardRspModel=response.body();
               if (userCardRspModel == null) {
                   callback.ondatafail(response.code());
                   return;
               }
               UserCard userCard=userCardRspModel.getResult();
               callback.ondataload(userCard);
           }

           @Override
           public void onFailure(Call<RspModel<UserCard>> call, Throwable t) {
               callback.ondatafail(1);
           }
       });
   }
   /**
    * Sends one BankCard and receives a BankCardSet. An exception thrown while reading the result
    * or inside ondataload is printed, and no further callback call follows.
    */
   public static void bankcard(BankCard model,final Dataresource.Callback<BankCardSet> callback)
   {
       Log.i("CreateHelper","正在进行注册操作");
       RemoteService service= Network.remoteService();
       Call<RspModel<BankCardSet>> call=service.bankcard(model);
       call.enqueue(new Callback<RspModel<BankCardSet>>() {
           @Override
           public void onResponse(Call<RspModel<BankCardSet>> call, Response<RspModel<BankCardSet>> response) {
               Log.i("CreateHelper","拿到了回调");
               try {
                   RspModel<BankCardSet> rspModel=response.body();
                   // The null check sits inside the try, so a missing body is still reported by
                   // status code and does not reach the catch.
                   if (rspModel == null) {
                       callback.ondatafail(response.code());
                       return;
                   }
                   BankCardSet cardSet=rspModel.getResult();
                   callback.ondataload(cardSet);
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
           }

           @Override
           public void onFailure(Call<RspModel<BankCardSet>> call, Throwable t) {
               Log.i("CreateHelper","没有拿到回调"+t.toString());
               callback.ondatafail(1);
           }
       });
   }
   /**
    * Files a complaint card. A null body reports its HTTP status, a transport failure reports 1,
    * and otherwise the server's ComplainCard goes to ondataload.
    */
   public static void complain(ComplainCard model, final Dataresource.Callback<ComplainCard> callback)
   {
       Log.i("CreateHelper","正在进行注册操作");
       RemoteService service= Network.remoteService();
       Call<RspModel<ComplainCard>> call=service.complain(model);
       call.enqueue(new Callback<RspModel<ComplainCard>>() {
           @Override
           public void onResponse(Call<RspModel<ComplainCard>> call, Response<RspModel<ComplainCard>> response) {
               RspModel<ComplainCard> rspModel=response.body();
               if (rspModel == null) {
                   callback.ondatafail(response.code());
                   return;
               }
               ComplainCard complainCard=rspModel.getResult();
               callback.ondataload(complainCard);
           }

           @Override
           public void onFailure(Call<RspModel<ComplainCard>> call, Throwable t) {
               callback.ondatafail(1);
           }
       });
   }
    //发起帮助
    public static void dotheHelp(HelpCard model,final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service=Network.remoteService();
        // The request is enqueued like the others, and both callback bodies below are empty.
        Call<RspModel<HelpCard>> call=service.dotheHelp(model);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {

            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {

            }
        });
    }
    /**
     * Asks the requireallhelp endpoint for a set of help records matching the given card and gives
     * the HelpSetCard result to ondataload.
     */
    public static void requireallhelp(HelpCard model, final Dataresource.Callback<HelpSetCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpSetCard>> call=service.requireallhelp(model);
        call.enqueue(new Callback<RspModel<HelpSetCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpSetCard>> call, Response<RspModel<HelpSetCard>> response) {
                RspModel<HelpSetCard> helpSetCardRspModel=response.body();
                Log.i("require","拿到回调了");
                HelpSetCard result = null;
                // Retrofit calls onResponse for any HTTP status, and body() is null when the
                // status is not 2xx. The callback then hears that status code instead of a result.
                if (helpSetCardRspModel != null) {
                    result = helpSetCardRspModel.getResult();
                } else {
                    callback.ondatafail(response.code());
                    return;
                }
                callback.ondataload(result);
            }

            @Override
            public void onFailure(Call<RspModel<HelpSetCard>> call, Throwable t) {
             // Logs both the exception's string form and its message, then prints the stack trace,
             // before reporting code 1.
             Log.i("require",t.toString()+t.getMessage());
             t.printStackTrace();
             callback.ondatafail(1);
            }
        });
    }
    /**
     * Cancels the help request described by the card and returns the server's view of it.
     */
    public static void cancelhelp(HelpCard helpCard, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.cancelhelp(helpCard);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                RspModel<HelpCard> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                // This local variable shadows the method parameter of the same name, so the
                // callback gets the card from the server's reply, not the one passed in.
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
     * Same query shape as requireallhelp, but it goes to the requiremyproof endpoint. A response
     * without a body also reports its status code.
     */
    public static void requiremyproof(HelpCard helpCard, final Dataresource.Callback<HelpSetCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpSetCard>> call=service.requiremyproof(helpCard);
        call.enqueue(new Callback<RspModel<HelpSetCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpSetCard>> call, Response<RspModel<HelpSetCard>> response) {
                RspModel<HelpSetCard> helpSetCardRspModel=response.body();
                HelpSetCard result = null;
                if (helpSetCardRspModel != null) {
                    result = helpSetCardRspModel.getResult();
                } else {
                    callback.ondatafail(response.code());
                    return;
                }
                // Reached only when the body was present. result may still be null if the envelope
                // carried no result.
                callback.ondataload(result);
            }

            @Override
            public void onFailure(Call<RspModel<HelpSetCard>> call, Throwable t) {
                // Unlike requireallhelp, nothing is logged before the failure code 1 is reported.
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Sends the help card to the requireidproof endpoint. A reply without a body reports its status
     * code; any other error reading it is only printed.
     */
    public static void requireidproof(HelpCard helpCard, final Dataresource.Callback<HelpCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpCard>> call=service.requireidproof(helpCard);
        call.enqueue(new Callback<RspModel<HelpCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpCard>> call, Response<RspModel<HelpCard>> response) {
                try {
                    RspModel<HelpCard> rspModel = response.body();
                    if (rspModel == null) {
                        callback.ondatafail(response.code());
                        return;
                    }
                    HelpCard helpCard = rspModel.getResult();
                    callback.ondataload(helpCard);
                }catch (Exception e)
                {
                    // Only exceptions from reading the result or from ondataload land here. They
                    // are printed, and the callback is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RspModel<HelpCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Posts the message card to the service's chatnew endpoint and gives the server's
     * SendMessageCard to ondataload. A null body reports the status code, and a transport failure
     * reports 1.
     */
    public static void chat(SendMessageCard sendMessageCard,final Dataresource.Callback<SendMessageCard> callback)
    {Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<SendMessageCard>> call=service.chatnew(sendMessageCard);
        call.enqueue(new Callback<RspModel<SendMessageCard>>() {
            @Override
            public void onResponse(Call<RspModel<SendMessageCard>> call, Response<RspModel<SendMessageCard>> response) {
               RspModel<SendMessageCard> rspModel= response.body();
               if (rspModel == null) {
                   callback.ondatafail(response.code());
                   return;
               }
               SendMessageCard card=rspModel.getResult();
               callback.ondataload(card);
            }

            @Override
            public void onFailure(Call<RspModel<SendMessageCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    /**
     * Same shape as requiremyproof, against the requiremyorder endpoint. A response without a body
     * reports its status code.
     */
    public static void requiremyorder(HelpCard helpCard, final Dataresource.Callback<HelpSetCard> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<HelpSetCard>> call=service.requiremyorder(helpCard);
        call.enqueue(new Callback<RspModel<HelpSetCard>>() {
            @Override
            public void onResponse(Call<RspModel<HelpSetCard>> call, Response<RspModel<HelpSetCard>> response) {
                RspModel<HelpSetCard> helpSetCardRspModel=response.body();
                HelpSetCard result = null;
                if (helpSetCardRspModel != null) {
                    result = helpSetCardRspModel.getResult();
                } else {
                    callback.ondatafail(response.code());
                    return;
                }
                // Same flow as requiremyproof: on a present body, the result, possibly null, is
                // handed over.
                callback.ondataload(result);
            }

            @Override
            public void onFailure(Call<RspModel<HelpSetCard>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }

    //找我吃饭
    public static void requirefood(CellFoodCard cellFoodCard,final Dataresource.Callback<CellFoodSet> callback)
    {
        // Sends the food card to the requirefood endpoint and returns the server's CellFoodSet
        // through the usual status-code and code-1 handling.
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        Call<RspModel<CellFoodSet>> call=service.requirefood(cellFoodCard);
        call.enqueue(new Callback<RspModel<CellFoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<CellFoodSet>> call, Response<RspModel<CellFoodSet>> response) {
                RspModel<CellFoodSet> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                CellFoodSet set=rspModel.getResult();
                callback.ondataload(set);
            }

            @Override
            public void onFailure(Call<RspModel<CellFoodSet>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    //自细菜
    public static void requireset(CellFoodCard cellFoodCard,final Dataresource.Callback<CellFoodSet> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        // Same CellFoodCard-to-CellFoodSet exchange as requirefood, against the requireset
        // endpoint.
        Call<RspModel<CellFoodSet>> call=service.requireset(cellFoodCard);
        call.enqueue(new Callback<RspModel<CellFoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<CellFoodSet>> call, Response<RspModel<CellFoodSet>> response) {
                RspModel<CellFoodSet> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                CellFoodSet set=rspModel.getResult();
                callback.ondataload(set);
            }
            @Override
            public void onFailure(Call<RspModel<CellFoodSet>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
    //刀削面
    public static void requirenoodle(CellFoodCard cellFoodCard,final Dataresource.Callback<CellFoodSet> callback)
    {
        Log.i("CreateHelper","正在进行注册操作");
        RemoteService service= Network.remoteService();
        // Same exchange again, against the requirenoodle endpoint. The three food queries differ
        // only in the service method they call.
        Call<RspModel<CellFoodSet>> call=service.requirenoodle(cellFoodCard);
        call.enqueue(new Callback<RspModel<CellFoodSet>>() {
            @Override
            public void onResponse(Call<RspModel<CellFoodSet>> call, Response<RspModel<CellFoodSet>> response) {
                RspModel<CellFoodSet> rspModel=response.body();
                if (rspModel == null) {
                    callback.ondatafail(response.code());
                    return;
                }
                CellFoodSet set=rspModel.getResult();
                callback.ondataload(set);
            }
            @Override
            public void onFailure(Call<RspModel<CellFoodSet>> call, Throwable t) {
                callback.ondatafail(1);
            }
        });
    }
}
