/*
 * Lets the user pick a university on another screen and carry it forward into the account. Tapping
 * the college text opens ForResultActivity for a result, and onActivityResult writes the returned
 * name into that view. The finish button then refuses to continue while the placeholder text is
 * still shown. Otherwise it stores the name in Account and saves a UniversityCard through
 * CollegeHelper. The activity registers with ActivityCollector so a second back press can close
 * every registered screen.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;

/**
 *选择学校，同时还进行学校初始信息的确定
 */
public class SelectSchoolActivity extends AppCompatActivity implements View.OnClickListener {
    Button button_finish;
    EditText academy;
    EditText major;
    TextView college;
    /**
     * Never reset, so every back press after the first reaches the exit call.
     */
    int backPressCount = 0;
    @Override
    public void onBackPressed() {
        // With count 0 the first press skips exit, raises the count to 1 and shows the toast. The
        // second press sees 1 and calls exit, and the toast line still runs afterwards.
        if (backPressCount >= 1) {
            ActivityCollector.getInstance().exit();
        }
        backPressCount++;
        Toast.makeText(this, "再按一次退出本程序", Toast.LENGTH_SHORT).show();


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏为全屏
        View decorView = getWindow().getDecorView();
        //加入回退栈进行管理
        ActivityCollector.getInstance().addActivity(this);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        setContentView(R.layout.schoolideatity);
        //初始化各种控件对象
        initWeight();
    }
    //初始化各种对象，设置点击监听器
    private void initWeight() {
        college=(TextView)findViewById(R.id.college);
        college.setOnClickListener(this);
        academy=(EditText)findViewById(R.id.academy);
        major=(EditText)findViewById(R.id.major);
        button_finish=(Button)findViewById(R.id.button_finish);
        button_finish.setOnClickListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Matisse", "mSelected:");
        // Runs for every returned result. A cancelled pick or another request code leaves the
        // stored Account school in the view, and a matching OK result then overwrites it.
        college.setText(Account.getSchool());
        //获取学校信息
        if(resultCode==RESULT_OK&&requestCode==CommonData.REQUEST_COLLEGE){
            // The key "college" must match the extra that ForResultActivity puts into its result
            // intent.
            college.setText(data.getStringExtra("college"));
            Log.i("SelectSchool",data.getStringExtra("college"));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.college:
                Intent intent_college=new Intent(SelectSchoolActivity.this,ForResultActivity.class);
                startActivityForResult(intent_college,CommonData.REQUEST_COLLEGE);
                break;
            case R.id.button_finish:
                //跳转，同时加入account中维护的user
                if(college.getText().toString().equals("就读大学")){
                    Toast.makeText(SelectSchoolActivity.this,"请选择大学",Toast.LENGTH_SHORT).show();
                }
                else {
                    // startActivity only queues the switch, so the Account and CollegeHelper
                    // updates below still run before the next screen is created.
                    Intent intent_card = new Intent(SelectSchoolActivity.this, CardideatityActivity.class);
                    startActivity(intent_card);
                    Account.setSchool(college.getText().toString());
                    //保存学校信息
                    UniversityCard universityCard=new UniversityCard();
                    universityCard.setName(college.getText().toString());
                    universityCard.setToken(Account.getToken());
                    CollegeHelper.setCollege(universityCard);
                }
                break;
        }
    }

}
