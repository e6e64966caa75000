/*
 * Lets the user pick one photo with LPhotoPickerActivity, preview it in cardup and upload it
 * through OSSService under a key built from account fields. The up flag links the picker result to
 * the confirm button, which only chooses which toast to show. The back icon starts MainActivity
 * instead of finishing this screen.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.OSSService;

import java.util.ArrayList;

import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;
import top.limuyang2.photolibrary.util.LPPImageType;

/**
 * 上传身份证照片
 */
public class WordActivity extends AppCompatActivity implements View.OnClickListener {
  ImageView cardup,previous,topphoto;
  Button button_ok;
  ArrayList<String> mSelected;
  /**
   * Stays 0 until a photo comes back from the picker. It is set to 1 whatever Up() later does, so
   * it records a pick, not a finished upload.
   */
  int up =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        previous = (ImageView) findViewById(R.id.previous);
        ActivityCollector.getInstance().addActivity(this);
        previous.setOnClickListener(this);
        topphoto=(ImageView)findViewById(R.id.topphoto);
        // A fixed header image loaded by Glide from a remote address.
        Glide.with(this).load("https://images.example/background/charts-computer-data-669615.jpg").into(topphoto);
        cardup=(ImageView)findViewById(R.id.cardup);
        cardup.setOnClickListener(this);
        button_ok=(Button)findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Matisse", "mSelected:");
        if(resultCode==RESULT_OK&&requestCode==CommonData.REQUEST_CODE_UP){
            // maxChooseCount(1) caps the selection at one, so index 0 is the only photo read.
            mSelected = LPhotoPickerActivity.getSelectedPhotos(data);
            Glide.with(this).load(mSelected.get(0)).into(cardup);
            up =1;
            //上传
            OSSService ossService=new OSSService(this,"background/"+Account.getUserId()+"/"+Account.getName()+Account.getSchool()+"up",mSelected.get(0));
            ossService.Up();

        }
    }
    @Override
   public void onClick(View v) {
      switch (v.getId()){
          case R.id.previous:
              // Starts a new MainActivity rather than calling finish(), so this screen stays in
              // the back stack beneath it.
              Intent intent_second=new Intent(WordActivity.this,MainActivity.class);
              startActivity(intent_second);
              break;
          case R.id.cardup:
              LPhotoPickerActivity.IntentBuilder builder = new LPhotoPickerActivity.IntentBuilder(this);
              // A multi-select grid of 4 columns showing all image types, capped at one pick, with
              // the result returned under REQUEST_CODE_UP.
              builder
                      .maxChooseCount(1)
                      .columnsNumber(4)
                      .imageType(LPPImageType.ofAll())
                      .pauseOnScroll(false)
                      .isSingleChoose(false)
                      .theme(R.style.LPhotoTheme);
              Intent intent = builder.build();
              startActivityForResult(intent,CommonData.REQUEST_CODE_UP);
              break;
          case R.id.button_ok:
              // Only the local flag is checked; nothing is submitted here beyond the upload
              // started in onActivityResult.
              if(up ==0){
                  final Toast toast = Toast.makeText(this, "为防止校外人员注册，请上传身份证照片", Toast.LENGTH_LONG);
                  toast.show();
              }else {
                  final Toast toast = Toast.makeText(this, "信息提交成功，快去赚取赏金吧！", Toast.LENGTH_LONG);
                  toast.show();
              }
              break;
      }


   }
}
