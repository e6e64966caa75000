/*
 * Collects a user's real name and photos of both sides of a campus card, uploads them and moves on
 * to PhoneCheckActivity. Tapping either card image opens a one-photo picker with its own request
 * code, and onActivityResult previews the pick with Glide, keeps its local path and sets that
 * side's flag. The confirm button needs a name and both flags; it then uploads each photo under a
 * key built from user id, name and school, puts matching URLs into cardphoto, saves the name
 * through CollegeHelper and submits the card, going on only when the callback reports success. The
 * skip link needs only the name, and pressing back twice calls ActivityCollector's exit.
 */
package com.example.han56.smallschool.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.example.han56.smallschool.Bean.PhotoCard;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.OSSService;

import java.util.ArrayList;

import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;
import top.limuyang2.photolibrary.util.LPPImageType;

public class CardideatityActivity extends AppCompatActivity implements View.OnClickListener {
    EditText realname;
    ArrayList<String> mSelected;
    ImageView cardup;
    ImageView carddown;
    Button button_ok;
    RequestOptions options;
    PhotoCard cardphoto;
    TextView jump;
    /**
     * Each flag is 0 until a photo for that side is picked and then 1; confirm goes on only when
     * both are nonzero, and nothing resets them.
     */
    int up=0;
    int down=0;
    /**
     * The picked photos' local paths. cardphoto's photo fields get the remote URLs on submit, so
     * every submit uploads from these.
     */
    String uppath;
    String downpath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        // The fullscreen flag is set on the window before the layout is inflated.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.ideatitycard);
        initWeight();

    }

    /**
     * Binds the views and registers this activity as click listener for the skip link, both card
     * images and the confirm button, so onClick dispatches on the view id; the same centerCrop
     * options are used for both previews.
     */
    private void initWeight() {
        jump=findViewById(R.id.jump);
        jump.setOnClickListener(this);
        cardphoto=new PhotoCard();
        mSelected = new ArrayList<>();
        options = new RequestOptions()
                .centerCrop();
        realname=findViewById(R.id.real_name);
        cardup=findViewById(R.id.cardup);
        cardup.setOnClickListener(this);
        carddown=findViewById(R.id.carddown);
        carddown.setOnClickListener(this);
        button_ok=findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
    }



    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the earlier photo, path and flag of
     * that side unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Matisse", "mSelected:");

        if (resultCode == RESULT_OK) {
            if(requestCode==CommonData.REQUEST_CODE_UP){
                // The list is replaced on every pick, so the chosen path is copied into uppath and
                // cardphoto right away and the other side's path is kept there.
                mSelected = LPhotoPickerActivity.getSelectedPhotos(data);

                // Index 0 is read because the picker is built with maxChooseCount(1).
                Log.i("Matisse", "mSelected:" + mSelected.get(0));

                Glide.with(this)
                        .load(mSelected.get(0))
                        .apply(options)
                        .into(cardup);

                cardphoto.setSchoolupphoto(mSelected.get(0));
                uppath=mSelected.get(0);
                up=1;
            }
            // Same steps as the front branch, filling carddown, downpath and the down flag.
            if(requestCode==CommonData.REQUEST_CODE_DOWN){

                mSelected = LPhotoPickerActivity.getSelectedPhotos(data);

                Log.i("Matisse", "mSelected:" + mSelected.get(0));

                Glide.with(this)
                        .load(mSelected.get(0))
                        .apply(options)
                        .into(carddown);

                cardphoto.setSchooldownphoto(mSelected.get(0));
                downpath=mSelected.get(0);
               down=1;
            }


        }
    }
    /**
     * Asked for together, with request code 0, whenever the phone-state check fails or the picker
     * cannot be started; the user then taps again to retry.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * True only when the permission is denied, so callers go ahead when it returns false.
     */
    private static boolean lacksPermission(Context mContexts, String mPermission) {
        return ContextCompat.checkSelfPermission(mContexts, mPermission) == PackageManager.PERMISSION_DENIED;
    }
    /**
     * Counts back presses and is never reset, so any second press, however late, reaches exit.
     */
    int backPressCount=0;
    @Override
    public void onBackPressed() {
        // The first press only shows the toast; from the second press on, exit is called before
        // the toast line runs.
        if(backPressCount>=1){
            ActivityCollector.getInstance().exit();

        }
        backPressCount++;
        Toast.makeText(this,"再按一次退出本程序",Toast.LENGTH_SHORT).show();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.jump:
                // With an empty name only a toast appears; otherwise the name and token go to
                // CollegeHelper.setname, the name is cached in Account and PhoneCheckActivity
                // starts with no photos submitted, this activity staying in the back stack.
                if(realname.getText().toString().equals("")){
                    Toast.makeText(this,"输入真实姓名后，才可以跳过！",Toast.LENGTH_LONG).show();
                }else{
                    UniversityCard universityCard=new UniversityCard();
                    universityCard.setName(realname.getText().toString());
                    universityCard.setToken(Account.getToken());
                    CollegeHelper.setname(universityCard);
                    Account.setName(realname.getText().toString());
                    Intent intent = new Intent(this, PhoneCheckActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.cardup:
                // The picker opens only when READ_PHONE_STATE is granted; if building or starting
                // it throws, the permissions are requested instead.
                if (!lacksPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                                    try {
                                        Intent picker = new LPhotoPickerActivity.IntentBuilder(this)
                                                .maxChooseCount(1)         // 图片的最大选择数量
                                                .columnsNumber(4)          // 横向数量
                                                .imageType(LPPImageType.ofAll())// 选择图片类型
                                                .pauseOnScroll(false)      // 在RecyclerView滚动时，图片是否要暂停加载
                                                .isSingleChoose(false)
                                                .theme(R.style.LPhotoTheme)   //  主题
                                                .build();
                                        // REQUEST_CODE_UP routes the result to the front-side
                                        // branch of onActivityResult.
                                        startActivityForResult(picker, CommonData.REQUEST_CODE_UP);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ActivityCompat.requestPermissions(this, needPermissions, 0);
                                    }


                } else {


                    Toast.makeText(this, "缺少访问照片权限，请开启", Toast.LENGTH_LONG).show();

                    ActivityCompat.requestPermissions(this, needPermissions, 0);


                }
                break;
            case R.id.carddown:
                if (!lacksPermission(this, Manifest.permission.READ_PHONE_STATE)) {


                                    try {
                                        Intent picker = new LPhotoPickerActivity.IntentBuilder(this)
                                                .maxChooseCount(1)         // 图片的最大选择数量
                                                .columnsNumber(4)          // 横向数量
                                                .imageType(LPPImageType.ofAll())// 选择图片类型
                                                .pauseOnScroll(false)      // 在RecyclerView滚动时，图片是否要暂停加载
                                                .isSingleChoose(false)
                                                .theme(R.style.LPhotoTheme)   //  主题
                                                .build();
                                        // REQUEST_CODE_DOWN routes the result to the back-side
                                        // branch of onActivityResult.
                                        startActivityForResult(picker, CommonData.REQUEST_CODE_DOWN);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ActivityCompat.requestPermissions(this, needPermissions, 0);
                                    }



                } else {


                    Toast.makeText(this, "缺少访问照片权限，请开启", Toast.LENGTH_LONG).show();

                    ActivityCompat.requestPermissions(this, needPermissions, 0);


                }
                break;
            case R.id.button_ok:

                // Confirm uses the same permission gate as the pickers before checking the name.
                if (!lacksPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    if(realname.getText().toString().equals("")){
                        Toast.makeText(this,"请输入真实姓名！",Toast.LENGTH_LONG).show();
                    }else{
                        // The name is stored in Account even when a photo is still missing and the
                        // submit stops at the toast below.
                        Account.setName(realname.getText().toString());
                        // Both sides must have been picked; with only one, e.g. up=1 and down=0,
                        // the toast asks for the campus card photos and nothing is uploaded.
                        if(up!=0&&down!=0){
                            cardphoto.setUser_id(Account.getToken());
                            cardphoto.setRealname(realname.getText().toString());
                            // The storage key is built from user id, name, school and side. For
                            // user 7, name "A" and school "B" the key is "background/7/ABup", so
                            // two users of the same name and school keep their own photos.
                            String s="background/"+Account.getUserId()+"/"+realname.getText().toString()+Account.getSchool()+"up";
                            OSSService ossService=new OSSService(this,s,uppath);
                            ossService.Up();
                            // The URL is set as soon as Up() returns and uses the same
                            // id/name+school+side suffix as the key. The local paths stay in
                            // uppath and downpath, so pressing again uploads the photos again.
                            cardphoto.setSchoolupphoto("http://images.example/"+Account.getUserId()+"/"+realname.getText().toString()+Account.getSchool()+"up");
                            // Same key pattern for the back side, e.g. "background/7/ABdown" for
                            // user 7, name "A" and school "B".
                            String sdown="background/"+Account.getUserId()+"/"+realname.getText().toString()+Account.getSchool()+"down";
                            OSSService ossService2=new OSSService(this,sdown,downpath);
                            ossService2.Up();
                            cardphoto.setSchooldownphoto("http://images.example/"+Account.getUserId()+"/"+realname.getText().toString()+Account.getSchool()+"down");
                            UniversityCard universityCard=new UniversityCard();
                            universityCard.setName(realname.getText().toString());
                            universityCard.setToken(Account.getToken());
                            CollegeHelper.setname(universityCard);
                            // Submits cardphoto holding the two URLs and the token as user id;
                            // success opens PhoneCheckActivity, failure shows a network toast and
                            // leaves the user here to press confirm again.
                            CollegeHelper.identitycard(cardphoto, new Dataresource.Callback<PhotoCard>() {
                                @Override
                                public void ondatafail(int code) {

                                    Toast.makeText(CardideatityActivity.this,"网络错误，请检查移动网络",Toast.LENGTH_LONG).show();


                                }

                                @Override
                                public void ondataload(PhotoCard datas) {

                                    Intent intent = new Intent(CardideatityActivity.this, PhoneCheckActivity.class);
                                    startActivity(intent);

                                }


                            });

                        }else{
                            Toast.makeText(this,"为防止校外人员注册，请上传校园卡照片",Toast.LENGTH_LONG).show();
                        }
                    }
                } else {


                    Toast.makeText(this, "缺少访问照片权限，请开启", Toast.LENGTH_LONG).show();

                    ActivityCompat.requestPermissions(this, needPermissions, 0);


                }


                break;
                default:
                    break;



        }
    }
}
