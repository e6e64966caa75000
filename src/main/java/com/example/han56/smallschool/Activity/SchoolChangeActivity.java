/*
 * Account settings screen for changing the user's university, logging out and sharing a download
 * QR code. The college field opens ForResultActivity for a result; onActivityResult writes the
 * chosen name into the field and counts the picks. The finish button updates Account and calls
 * CollegeHelper.setCollege only when at least one pick succeeded. The logout text replaces the
 * stored token and opens LoginorResigster. The school name and photo are read from Account when
 * the screen opens.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class SchoolChangeActivity extends AppCompatActivity implements View.OnClickListener {
    TextView college,school,explore_fivetext;
    ImageView previous,impro,mycode;
    Button button_finish;
    /**
     * Number of successful college picks since onCreate; zero means the finish button saves
     * nothing.
     */
    int collegePicks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_school_change);
        college=(TextView)findViewById(R.id.college);
        collegePicks=0;
        school=(TextView)findViewById(R.id.school);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        college.setOnClickListener(this);
        impro=(ImageView)findViewById(R.id.imageView2);
        explore_fivetext=(TextView)findViewById(R.id.explore_fivetext);
        explore_fivetext.setOnClickListener(this);
        mycode=(ImageView)findViewById(R.id.mycode);
        mycode.setOnClickListener(this);
        button_finish=(Button)findViewById(R.id.button_finish);
        button_finish.setOnClickListener(this);
        // Any exception from filling the school text or loading the photo with Glide is printed,
        // and the screen still opens.
        try{
            //设置大学文本框和头像
            school.setText(Account.getSchool());
            Glide.with(this).load(Account.getPhoto()).into(impro);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Matisse","mSelected:");
        // Runs for every result, so a cancelled pick shows the stored school in the field before
        // any new choice overrides it below.
        college.setText(Account.getSchool());
        switch (requestCode){
            case CommonData.REQUEST_COLLEGE:
                if(resultCode==RESULT_OK){
                    // Only a RESULT_OK reply changes the choice: two successful picks leave
                    // collegePicks at 2 and the field holding the second name.
                    college.setText(data.getStringExtra("college"));
                    collegePicks++;
                    Log.i("SelectSchool",data.getStringExtra("college"));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.college:
                //选择所在大学
                Intent intent1=new Intent(this,ForResultActivity.class);
                startActivityForResult(intent1,CommonData.REQUEST_COLLEGE);
                break;
            case R.id.explore_fivetext:
                // The token is overwritten and the login screen opened with the wechat extra set
                // to "no". This screen then finishes, so back does not return here.
                Account.setToken("");
                Intent intent2=new Intent(SchoolChangeActivity.this,LoginorResigster.class);
                intent2.putExtra("wechat","no");
                startActivity(intent2);
                finish();
                break;
            case R.id.previous:
                finish();
                break;
            //修改大学
            case R.id.button_finish:
                //通知服务器
                if(collegePicks!=0){
                    // The name saved and sent is whatever the college field shows at tap time,
                    // which a later cancelled pick may have reset to the stored school.
                    Account.setSchool(college.getText().toString());
                    UniversityCard universityCard=new UniversityCard();
                    universityCard.setName(college.getText().toString());
                    universityCard.setToken(Account.getToken());
                    CollegeHelper.setCollege(universityCard);
                }
                // finish runs whether or not anything was sent.
                finish();
                break;
            case R.id.mycode:
                //分享二维码
                try {
                    // Builds a 400 by 400 QR bitmap of the download address with the launcher icon
                    // passed as logo, and shows it in a titled dialog. Any failure is printed and
                    // no dialog appears.
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap bitmap=CodeCreator.createQRCode("www.download.example/SmallSchool/smallnew.apk", 400, 400,logo);
                    AlertDialog.Builder dialog=new AlertDialog.Builder(this);
                    View view1=View.inflate(this,R.layout.mycode,null);
                    ImageView mycode=(ImageView)view1.findViewById(R.id.mycode_show);
                    mycode.setImageBitmap(bitmap);
                    dialog.setTitle("二维码").setView(view1).create();
                    dialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
