/*
 * Builds the explore page: a set of entries that each open another activity, and two text buttons
 * that share a bundled image through the WeChat open SDK. onCreateView creates and registers the
 * IWXAPI before initWidght wires the click listeners, so api exists by the time onClick can run.
 * onClick switches on the clicked view's id. Each share case decodes R.drawable.share, attaches a
 * square thumbnail and sends a SendMessageToWX request, one to a chat session and one to the next
 * scene number. Every other case starts one activity through the hosting activity.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.AboutUsActivity;
import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.HongbaoActivity;
import com.example.han56.smallschool.Activity.HuoDongActivity;
import com.example.han56.smallschool.Activity.MyNewRewardActivity;
import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Activity.OrderMangmentActivity;
import com.example.han56.smallschool.Activity.ProofActivity;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Social.Mainshowactivity;
import com.example.han56.smallschool.Utils.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ExproleFragment extends Fragment implements View.OnClickListener {
    public static final String NAME="ExploreFragment";
    Context context;
    RelativeLayout relativeLayout,dingdan,relativeLayout1,relativeLayout3,relativeLayout4,relativeLayout5,relativeLayout6,relativeLayout7,relativeLayout8,relativeLayout9;
    TextView explore_newtext11,explore_newtext12;

    /**
     * Created and registered in onCreateView; both share cases in onClick send their requests
     * through it.
     */
    private IWXAPI api;
    /**
     * Edge length in pixels of the thumbnail; the share image is scaled to exactly this width and
     * height whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Scene used by the first share button; the second button sends to this value plus one.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private String user_openId;
    private String accessToken;
    private String refreshToken;
    private String scope;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explore,null);

        // createWXAPI and registerApp receive the same app id string, so changing one means
        // changing the other.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Listeners are attached only after api is built, so no click reaches onClick while api is
        // still null.
        initWidght(view);
        return view;
     }


     private void initWidght(View view) {
         // Each clickable row and text view gets this fragment as its listener; onClick tells them
         // apart by view id, so a new entry needs both a listener here and a case there.
         relativeLayout = (RelativeLayout) view.findViewById(R.id.shejiaoquan);
         relativeLayout.setOnClickListener(this);
        relativeLayout1 = (RelativeLayout) view.findViewById(R.id.wodeliaotian);
        explore_newtext11 = (TextView) view.findViewById(R.id.explore_newtext11);
        explore_newtext12 = (TextView) view.findViewById(R.id.explore_newtext12);
        explore_newtext11.setOnClickListener(this);
        explore_newtext12.setOnClickListener(this);
        dingdan = (RelativeLayout) view.findViewById(R.id.dingdan);
        dingdan.setOnClickListener(this);

        relativeLayout3 = (RelativeLayout) view.findViewById(R.id.xiaoyuanhuzhu);
        relativeLayout3.setOnClickListener(this);

         relativeLayout5 = (RelativeLayout) view.findViewById(R.id.xiaoyuanxunren);
         relativeLayout5.setOnClickListener(this);

         relativeLayout6 = (RelativeLayout) view.findViewById(R.id.xiaoyuanxiangce);
         relativeLayout6.setOnClickListener(this);

         relativeLayout7 = (RelativeLayout) view.findViewById(R.id.wodeqianbao);
         relativeLayout7.setOnClickListener(this);

         relativeLayout8 = (RelativeLayout) view.findViewById(R.id.lianxiwomen);
         relativeLayout8.setOnClickListener(this);

         relativeLayout9 = (RelativeLayout) view.findViewById(R.id.guanfangshengming);
         relativeLayout9.setOnClickListener(this);

         relativeLayout9 = (RelativeLayout) view.findViewById(R.id.linghongbao);
         relativeLayout9.setOnClickListener(this);
     }




    /**
     * Makes a request tag from the type and the current time in milliseconds: with type "img" and
     * a clock reading of 12345 it returns "img12345", and with a null type just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.explore_newtext11:
                // The full-size bitmap feeds both the image object and the thumbnail below.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.share);
                WXImageObject imgObj = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;



                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                // createScaledBitmap reads from bmp, so bmp is recycled only after the scaled copy
                // has been made.
                bmp.recycle();
                // The thumbnail travels as bytes in thumbData, separate from the full image held
                // by mediaObject.
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Each request carries its own tag from buildTransaction, made from the type and
                // the current time.
                req.transaction = buildTransaction("img");
                req.message = msg;
                // WXSceneSession sends the image to a chat chosen in the WeChat app.
                req.scene = mTargetScene;

                api.sendReq(req);
                break;

            case R.id.explore_newtext12:
                // Same steps as the case above; only the scene of the request differs.
                Bitmap bmp1 = BitmapFactory.decodeResource(getResources(), R.drawable.share);
                WXImageObject imgObj1 = new WXImageObject(bmp1);
                WXMediaMessage msg1 = new WXMediaMessage();
                msg1.mediaObject = imgObj1;

                Bitmap thumbBmp1 = Bitmap.createScaledBitmap(bmp1, THUMB_SIZE, THUMB_SIZE, true);
                bmp1.recycle();
                msg1.thumbData = Util.bmpToByteArray(thumbBmp1, true);  // 设置缩略图

                SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                req1.transaction = buildTransaction("img");
                req1.message = msg1;
                // In the SDK WXSceneSession is 0 and WXSceneTimeline is 1, so adding one sends
                // this share to the timeline instead of a chat.
                req1.scene = mTargetScene+1;
                api.sendReq(req1);
                break;

            case R.id.dingdan:
                // Each navigation case builds an explicit Intent from getContext and starts it
                // through the hosting activity. No extras are added, so the target activities get
                // no input from this page.
                Intent intent23 = new Intent(getContext(), OrderMangmentActivity.class);
                getActivity().startActivity(intent23);
                break;
            case R.id.shejiaoquan:
                Intent intent = new Intent(getContext(), Mainshowactivity.class);
                getActivity().startActivity(intent);
                break;

            case R.id.xiaoyuanhuzhu:
                Intent intent3 = new Intent(getContext(), MyNewRewardActivity.class);
                getActivity().startActivity(intent3);
                break;
            case R.id.xiaoyuanxunren:
                Intent intent5 = new Intent(getContext(), ProofActivity.class);
               getActivity().startActivity(intent5);
              break;
            case R.id.xiaoyuanxiangce:
                Intent intent6 = new Intent(getContext(), HuoDongActivity.class);
                getActivity().startActivity(intent6);
                break;
            case R.id.wodeqianbao:
                Intent intent7 = new Intent(getContext(), MyPocketActivity.class);
                getActivity().startActivity(intent7);
                break;
            case R.id.lianxiwomen:
                Intent intent8 = new Intent(getContext(), ChatActivity.class);
                getActivity().startActivity(intent8);
                break;
            case R.id.guanfangshengming:
                Intent intent9 = new Intent(getContext(), AboutUsActivity.class);
                getActivity().startActivity(intent9);
                break;
            case R.id.linghongbao:
                Intent intent11 = new Intent(getContext(), HongbaoActivity.class);
                getActivity().startActivity(intent11);
                break;

        }
    }

}
