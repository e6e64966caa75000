/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each annotation gives a path
 * relative to the client's base URL, and a @Body argument is serialized as the request body. Each
 * method returns a Call that sends nothing until it is executed or enqueued. Every response except
 * getCall is wrapped in RspModel, whose code Factory.decode reads and whose result carries the
 * payload. Some paths are declared more than once with different body and response types, so the
 * server's JSON must fit whichever type the chosen method names.
 */
package com.example.han56.smallschool.Interface;

import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.BankCard;
import com.example.han56.smallschool.Bean.BankCardSet;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Bean.CellFoodSet;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.ChatRspModel;
import com.example.han56.smallschool.Bean.CommodityBean;
import com.example.han56.smallschool.Bean.ComplainCard;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Bean.MyinfoBean;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Bean.OrderBean;
import com.example.han56.smallschool.Bean.PartyBean;
import com.example.han56.smallschool.Bean.PhotoCard;
import com.example.han56.smallschool.Bean.SendBean;
import com.example.han56.smallschool.Bean.SendMessageCard;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UniversitySet;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Model.AccountRspModel;
import com.example.han56.smallschool.Model.CodeSendModel;
import com.example.han56.smallschool.Model.ConsumerRspModel;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Model.RspModel;
import com.example.han56.smallschool.test.Translation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
* 网络请求
*/

public interface RemoteService {
    @POST("account/login")
    Call<RspModel<AccountRspModel>> accountLogin(@Body LoginModel loginModel);

    @POST("account/SMScode")
    Call<RspModel<CodeSendModel>> accountCode(@Body CodeSendModel codeSendModel);

    @POST("account/register")
    Call<RspModel<AccountRspModel>> accountRegister(@Body RegisterModel registerModel);

    /**
     * encoded = true puts pushId into the path as given, without percent-encoding, so it must
     * already be URL-safe; bind below targets the same path with the same response type.
     */
    @POST("account/bind/{pushId}")
    Call<RspModel<AccountRspModel>> accountbind(@Path(encoded = true, value = "pushId") String pushId);

    @POST("account/bind/{pushId}")
    Call<RspModel<AccountRspModel>> bind(@Path(encoded = true, value = "pushId") String pushId);
    /**
     * The response is a bare Translation rather than an RspModel, so code that reads an RspModel
     * status code cannot be applied to it.
     */
    @GET("getcall")
    Call<Translation> getCall();


    /**
     * Called by ShopHelper.productbean; the RspModel result is a list, which that helper hands on
     * to its callback as it stands.
     */
    @POST("shop/bean")
    Call<RspModel<List<Cell_shop_bean>>> requestProduct(@Body Cell_shop_bean cell_shop_bean);

    /**
     * Paths are matched literally, so comsumer/bean must stay as written; this endpoint and the
     * other bean endpoints after it all answer with AccountRspModel.
     */
    @POST("comsumer/bean")
    Call<RspModel<AccountRspModel>> requestComsumer(@Body CommodityBean commodityBean);

    @POST("myinfo/bean")
    Call<RspModel<AccountRspModel>> requestMyinfo(@Body MyinfoBean myinfoBean);

    @POST("order/bean")
    Call<RspModel<AccountRspModel>> requestOrder(@Body OrderBean orderBean);

    @POST("party/bean")
    Call<RspModel<AccountRspModel>> requestParty(@Body PartyBean partyBean);

    @POST("sender/bean")
    Call<RspModel<AccountRspModel>> requestSender(@Body SendBean sendBean);


    /**
     * account/newregister is also posted by newaccountRegister and by the later newregister
     * overload, and each decodes a different response type: UserCard, ConsumerRspModel or
     * AllNewRegisterModel.
     */
    @POST("account/newregister")
    Call<RspModel<UserCard>> newregister(@Body RegisterModel registerModel);

    @POST("account/chatnew")
    Call<RspModel<SendMessageCard>> chatnew(@Body SendMessageCard sendMessageCard);
    @POST("account/chatsend")
    Call<RspModel<ChatRspModel>> sendMessage(@Body SendMessageCard sendMessageCard);
    @POST("account/sharetofriends")
    Call<RspModel<UserCard>> sharetofriends(@Body UserCard userCard);

    @POST("account/newregister")
    Call<RspModel<ConsumerRspModel>> newaccountRegister(@Body RegisterModel registerModel);

    /**
     * Posts to the same path as newlogin below; this variant decodes the result as
     * ConsumerRspModel instead of AllNewRegisterModel.
     */
    @POST("account/newlogin")
    Call<RspModel<ConsumerRspModel>> newaccountLogin(@Body LoginModel loginModel);
    @POST("account/searchgoods")
    Call<RspModel<GoodSet>> searchgoods(@Body GoodSet goodSet);
    @POST("account/setlocation")
    Call<RspModel<UserCard>> setlocation(@Body UserCard userCard);
    /**
     * requirefood, requireset and requirenoodle post the same CellFoodCard type to different
     * paths, and all three return a CellFoodSet.
     */
    @POST("account/requirefood")
    Call<RspModel<CellFoodSet>> requirefood(@Body CellFoodCard cellFoodCard);
    @POST("account/requireset")
    Call<RspModel<CellFoodSet>> requireset(@Body CellFoodCard cellFoodCard);
    @POST("account/requirenoodle")
    Call<RspModel<CellFoodSet>> requirenoodle(@Body CellFoodCard cellFoodCard);
    @POST("account/createhelp")
    Call<RspModel<HelpCard>> createHelp(@Body HelpCard helpCard);
    /**
     * Returns a HelpSetCard rather than a HelpCard, as requiremyorder and requiremyproof also do.
     */
    @POST("account/requireallhelp")
    Call<RspModel<HelpSetCard>> requireallhelp(@Body HelpCard helpCard);

    @POST("account/identityschoolcard")
    Call<RspModel<PhotoCard>> identitycard(@Body PhotoCard photoCard);
    @POST("account/bankcard")
    Call<RspModel<BankCardSet>> bankcard(@Body BankCard bankCard);

    @POST("account/requiremyorder")
    Call<RspModel<HelpSetCard>> requiremyorder(@Body HelpCard helpCard);

    /**
     * The method name and the path differ: callers use requireidproof, while the server sees
     * account/requireidorder.
     */
    @POST("account/requireidorder")
    Call<RspModel<HelpCard>> requireidproof(@Body HelpCard helpCard);

    @POST("account/mymoney")
    Call<RspModel<UserCard>> getmymoney(@Body UserCard userCard);

    @POST("account/checkuserinfo")
    Call<RspModel<HelpCard>> checkuserinfo(@Body HelpCard helpCard);

    /**
     * Paths are sent exactly as written, including the capital C here.
     */
    @POST("account/setCollege")
    Call<RspModel<UniversityCard>> setcollege(@Body UniversityCard universityCard);

    @POST("account/userconfirm")
    Call<RspModel<HelpCard>> userconfirm(@Body HelpCard helpCard);

    @POST("account/cancelhelp")
    Call<RspModel<HelpCard>> cancelhelp(@Body HelpCard helpCard);

    @POST("account/checksendinfo")
    Call<RspModel<HelpCard>> checksendinfo(@Body HelpCard helpCard);

    @POST("account/rewardthehelp")
    Call<RspModel<HelpCard>> rewardthehelp(@Body HelpCard helpCard);

    /**
     * Overloads newregister(RegisterModel) above, and Java picks the variant by argument type.
     * Both variants post to the same path.
     */
    @POST("account/newregister")
    Call<RspModel<AllNewRegisterModel>> newregister(@Body AllNewRegisterModel allNewRegisterModel);

    @POST("account/newlogin")
    Call<RspModel<AllNewRegisterModel>> newlogin(@Body LoginModel loginModel);

    @POST("account/setphone")
    Call<RspModel<AllNewRegisterModel>> setphone(@Body AllNewRegisterModel allNewRegisterModel);

    @POST("account/checkopen")
    Call<RspModel<UniversityCard>> checkopen(@Body UniversityCard universityCard);

    @POST("account/requestlist")
    Call<RspModel<UniversitySet>> requestdata();

    @POST("account/requestpartlist")
    Call<RspModel<UniversitySet>> requestpartdata(@Body UniversityCard universityCard);

    @POST("account/setname")
    Call<RspModel<UniversityCard>> setname(@Body UniversityCard univCard);

    /**
     * getprepareid, alipaidsign and paid each post an Order and receive an Order back.
     */
    @POST("account/getprepareid")
    Call<RspModel<Order>> getprepareid(@Body Order order);

    @POST("account/donethehelp")
    Call<RspModel<HelpCard>> donethehelp(@Body HelpCard helpCard);

    @POST("account/requiremyproof")
    Call<RspModel<HelpSetCard>> requiremyproof(@Body HelpCard helpCard);

    @POST("account/complain")
    Call<RspModel<ComplainCard>> complain(@Body ComplainCard complainCard);

    @POST("account/alipaidsign")
    Call<RspModel<Order>> alipaidsign(@Body Order order);

    @POST("account/paid")
    Call<RspModel<Order>> paid(@Body Order order);

    /**
     * The method name updatagood differs from the path uploadgoodset; deletegood and requestgoods
     * below also post a GoodSet and receive a GoodSet.
     */
    @POST("account/uploadgoodset")
    Call<RspModel<GoodSet>> updatagood(@Body GoodSet goodSet);

    @POST("account/deleteshopidgoods")
    Call<RspModel<GoodSet>> deletegood(@Body GoodSet goodSet);

    @POST("account/searchshopidgoods")
    Call<RspModel<GoodSet>> requestgoods(@Body GoodSet goodSet);

    @POST("account/addaddress")
    Call<RspModel<HelpCard>> addaddress(@Body HelpCard helpCard);

    @POST("account/ispaid")
    Call<RspModel<HelpCard>> ispaid(@Body HelpCard helpCard);

    @POST("account/dothehelp")
    Call<RspModel<HelpCard>> dotheHelp(@Body HelpCard helpCard);
}
