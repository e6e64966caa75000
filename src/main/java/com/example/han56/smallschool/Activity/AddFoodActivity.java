/*
 * Collects one good's name, price, description, sort and photo, then sends it to the server in two
 * steps. First the chosen image goes to OSSService under the good's name. Then a GoodSet holding
 * just that card, keyed by the user ID, goes to UploadGoodHelper.upgood with this activity as the
 * callback. The photo picker is started with a request code, and its result comes back through
 * onActivityResult, which stores the chosen paths and previews one of them. The card's photo URL
 * is formed by appending the good's name to a fixed prefix, the same name that is passed to
 * OSSService.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.GoodsCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.OSSService;
import com.example.han56.smallschool.Utils.utils.UploadGoodHelper;

import jameson.io.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * Screen for adding one good: pick a photo, fill in the fields, then upload. The GoodSet callback
 * methods it implements report the upload's result.
 */
public class AddFoodActivity extends AppCompatActivity implements View.OnClickListener, Dataresource.Callback<GoodSet> {
    Cell_shop_bean bean;
    ImageView previous, mImg_first;
    EditText inputname, inputprice, inputdescription, inputfoodsort;
    Button upload;
    TextView inputagain;
    /**
     * Paths returned by the photo picker. The list is replaced on each pick and is empty until the
     * first one; the upload reads index 0.
     */
    ArrayList<String> mSelected;
    String name, price, description, foodsort, photourl;
    /**
     * Index into mSelected for the preview. It stays 0 in this class, which matches the picker's
     * limit of one photo.
     */
    int phototime = 0;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.addfood);
        initMethod();
    }

    /**
     * Called from onCreate after setContentView. It also sets context and starts mSelected as an
     * empty list, so an upload before any pick finds no photo.
     */
    public void initMethod() {
        context = this;
        mSelected = new ArrayList<>();
        inputagain = (TextView) findViewById(R.id.again);
        inputagain.setOnClickListener(this);
        mImg_first = (ImageView) findViewById(R.id.addphoto);
        mImg_first.setOnClickListener(this);
        inputname = (EditText) findViewById(R.id.foodname);
        inputprice = (EditText) findViewById(R.id.foodprice);
        previous = (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(this);
        inputdescription = (EditText) findViewById(R.id.fooddescription);
        upload = (Button) findViewById(R.id.uploaddata);
        upload.setOnClickListener(this);
        inputfoodsort = (EditText) findViewById(R.id.foodsort);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Matisse", "mSelected:");
        // A cancelled picker returns a result other than RESULT_OK, which leaves the current
        // preview and mSelected unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CommonData.REQUEST_CODE_CHOOSE:
                    // Replaces the list rather than appending to it, so only the latest pick is
                    // uploaded.
                    mSelected = LPhotoPickerActivity.getSelectedPhotos(data);
                    Log.i("Matisse", "mSelected:" + mSelected.get(phototime));
                    // centerCrop fills the preview ImageView and crops whatever part of the image
                    // overflows it.
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop(); //图片处理
                    Glide.with(this)
                            .load(mSelected.get(phototime))//传入图片url
                            .apply(requestOptions)
                            .into(mImg_first);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the four text fields and restores the add icon; mSelected is left as it was.
            case R.id.again:
                inputname.setText("");
                inputfoodsort.setText("");
                inputdescription.setText("");
                inputprice.setText("");
                mImg_first.setImageResource(R.drawable.ic_add);
                break;
            case R.id.addphoto:
                ToastUtils.show(context,"hello");
                // maxChooseCount(1) caps the pick at one photo, which is why only the first path
                // is ever read back.
                Intent intent2 = new LPhotoPickerActivity.IntentBuilder(context)
                        .maxChooseCount(1)//图片选择张数最大值
                        .columnsNumber(4)//展示列数
                        .imageType(LPPImageType.ofAll())//可选择图片类型
                        .pauseOnScroll(false)    // 滚动列表时是否暂停图片加载
                        .isSingleChoose(false)
                        .theme(R.style.LPhotoTheme)
                        .build();
                // The result arrives in onActivityResult under this same request code.
                startActivityForResult(intent2, CommonData.REQUEST_CODE_CHOOSE);

                Log.i("MYAPPLITION", Account.getPushId()+Account.getLocation());
                break;
            case R.id.previous:
                finish();
                break;
            case R.id.uploaddata:
                // Any exception while building or sending is caught and only printed, leaving the
                // form as it is. For example, mSelected.get(0) throws when no photo has been
                // picked.
                try {
                    name = inputname.getText().toString();
                    price = inputprice.getText().toString();
                    description = inputdescription.getText().toString();
                    foodsort = inputfoodsort.getText().toString();
                    // The image upload is started before the GoodSet is sent, and upgood is not
                    // made to wait for it here.
                    OSSService ossService = new OSSService(this, name, mSelected.get(0));
                    ossService.Up();
                    // Built from the name: a good named "tea" gets the fixed prefix followed by
                    // "tea".
                    photourl = "http://img-bucket.example/" + name;
                    GoodsCard card = new GoodsCard();
                    card.setGood_description(description);
                    card.setGood_name(name);
                    card.setGood_price(price);
                    card.setPhoto(photourl);
                    card.setSort(foodsort);
                    GoodSet tosend = new GoodSet();
                    // A set holding exactly one card, since GoodSet carries its goods as a set.
                    Set<GoodsCard> goodsCards = new HashSet<>();
                    goodsCards.add(card);
                    // The supplier ID is the account's user ID.
                    tosend.setSuppyid(Account.getUserId());
                    tosend.setGoodsCards(goodsCards);
                    // The form is cleared and success is shown only once the server has the good.
                    UploadGoodHelper.upgood(tosend, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void ondatafail(int code) {
        // The form is kept as typed, so the user can upload it again.
        Toast.makeText(this, "网络错误，请再次尝试！", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs when upgood reports success. The returned GoodSet is not read; the form is reset the
     * same way the again button resets it.
     */
    @Override
    public void ondataload(GoodSet url) {
        inputname.setText("");
        inputfoodsort.setText("");
        inputdescription.setText("");
        inputprice.setText("");
        mImg_first.setImageResource(R.drawable.ic_add);
        Toast.makeText(this, "上传成功！", Toast.LENGTH_LONG).show();
    }
}
