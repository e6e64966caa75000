/*
 * Collects an errand request (address, contact, item list, note and reward), sends it as a help
 * card and, on a success code, opens the payment screen with the amount. initWeight prefills
 * address and phone from Account and chains two watchers: the reward field feeds the estimate
 * field, which in turn feeds the price label. onClick handles back, the dorm shortcuts, the preset
 * reward buttons and submission. Submission checks the login token and the reward format, calls
 * CreateHelper.createHelp and branches on the result code in the response.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

public class OtherhelpActivity extends AppCompatActivity implements View.OnClickListener{
    TextView name;
    EditText  dorm,phonenum,matterlist,comment,living,reward;
    TextView moneyselect2,moneyselect25,moneyselect3,moneyselect4,moneyselect6,boy,girl;
    Button submit;
    String   orderid;
    TextView yugu,tv_price;
    ImageView previous;
    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherhelp);
        ActivityCollector.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //        清除半透明状态栏和导航栏标志，让内容延伸到状态栏下并把状态栏设为透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs after setContentView, since every view lookup in it targets this layout.
        initWeight();
    }
    private void  initWeight()
    {
        yugu=(TextView)findViewById(R.id.yugu);
        boy=(TextView)findViewById(R.id.boy);
        boy.setOnClickListener(this);
        girl=(TextView)findViewById(R.id.girl);
        girl.setOnClickListener(this);
        tv_price=(TextView)findViewById(R.id.tv_price);
        name=(TextView)findViewById(R.id.university);
        dorm=(EditText)findViewById(R.id.dorm);
        living=(EditText)findViewById(R.id.living);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        phonenum=(EditText)findViewById(R.id.phonenum);
        matterlist=(EditText)findViewById(R.id.matterlist);
        comment=(EditText)findViewById(R.id.comment);
        reward=(EditText)findViewById(R.id.reward);
        // Acts only after the text has changed. The estimate is parsed as a number, and the value
        // returned by Publicparam.set_two is shown in tv_price. Text that does not parse, such as
        // an empty field or a lone dot, throws NumberFormatException, which is caught here, so the
        // price label keeps its previous value.
        yugu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try
                {
                    tv_price.setText(String.valueOf(Publicparam.set_two(Double.valueOf(editable.toString()))));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Copies every reward edit into yugu, which fires the watcher above. Typing 2.5 sets yugu
        // to 2.5 and then updates tv_price from it.
        reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                try
                {
                    yugu.setText(editable.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        submit=(Button)findViewById(R.id.submit);
        submit.setOnClickListener(this);
        moneyselect2=(TextView)findViewById(R.id.moneyselect2);
        moneyselect3=(TextView)findViewById(R.id.moneyselect3);
        moneyselect4=(TextView)findViewById(R.id.moneyselect4);
        moneyselect6=(TextView)findViewById(R.id.moneyselect6);
        moneyselect25=(TextView)findViewById(R.id.moneyselect25);
        moneyselect25.setOnClickListener(this);
        moneyselect2.setOnClickListener(this);
        moneyselect3.setOnClickListener(this);
        moneyselect4.setOnClickListener(this);
        moneyselect6.setOnClickListener(this);
        // Prefills the form from Account; after a successful submit, the edited dorm, phone and
        // living values are written back there.
        dorm.setText(Account.getDorm());
        name.setText(Account.getSchool());
        living.setText(Account.getLiv());
        phonenum.setText(Account.getPhone());
    }
    @Override
    public void onClick(View view) {
        switch(view.getId())
        {
            case  R.id.previous:
                    finish();
                    break;
            // Both shortcuts overwrite the dorm field with a fixed building name.
            case R.id.boy:
                dorm.setText("男生公寓");
                break;
            case  R.id.girl:
                dorm.setText("女生公寓");
                break;
            case  R.id.submit:
                // The request is built only when the stored token differs from the empty string.
                // Otherwise a toast asks the user to log in again and SchoolChangeActivity opens.
                if(!Account.getToken().equals(""))
                {
                    // reward must be a number; the numeric keyboard still lets a lone "." through.
                    if(!TextUtils.isEmpty(reward.getText())&&reward.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                        // The address joins dorm and living with no separator; dorm A and living
                        // 101 give A101.
                        String  address=dorm.getText().toString()+living.getText().toString();
                        String  things=matterlist.getText().toString();
                        HelpCard  helpCard=new HelpCard();
                        helpCard.setCreatedtoken(Account.getToken());helpCard.setType(CommonData.TYPE_OTHER);
                        helpCard.setAddress(address);helpCard.setMoney(reward.getText().toString());helpCard.setAttach(comment.getText().toString());
                        // The card starts unpaid, and nameorphone carries the phone field.
                        helpCard.setIspaid(CommonData.NO_PAID);helpCard.setNameorphone(phonenum.getText().toString());
                        helpCard.setSchool(name.getText().toString());
                        helpCard.setThing(things);
                        helpCard.setMoney(reward.getText().toString());
                        // The format check above means Double.valueOf accepts the reward: 2, 2.5,
                        // 3. and .5 pass, while 1.2.3 is rejected earlier. realpaymoney stores
                        // what Publicparam.set_two returns, while money keeps the raw text.
                        helpCard.setRealpaymoney(String.valueOf(Publicparam.set_two(Double.valueOf(reward.getText().toString()))));
                        // ondatafail reports a failed request with a toast; ondataload receives
                        // the server's reply card.
                        CreateHelper.createHelp(helpCard, new Dataresource.Callback<HelpCard>() {
                            @Override
                            public void ondatafail(int code) {
                                Toast.makeText(OtherhelpActivity.this,"网络错误，请再次尝试！",Toast.LENGTH_LONG).show();
                            }
                            @Override
                            public void ondataload(HelpCard t) {
                                //服务端通过attach字段返回结果码
                                switch (t.getAttach())
                                {
                                    // On 200 the returned id is kept as orderid and the payment
                                    // screen opens. Codes other than 200, 203 and 204 are ignored
                                    // silently.
                                    case "200":
                                        orderid=t.getId();
                                        // Writing the fields back to Account has its own try, so a
                                        // failure there still lets the payment screen open.
                                        try
                                        {
                                            Account.setDorm(dorm.getText().toString());
                                            Account.setPhone(phonenum.getText().toString());
                                            Account.setLiv(living.getText().toString());
                                        }
                                        catch (Exception exception)
                                        {
                                            exception.printStackTrace();
                                        }
                                        Intent  intent=new Intent(OtherhelpActivity.this,AlipayActivity.class);
                                        // The amount is the submitted card's, whatever the reward
                                        // field holds by the time the response arrives.
                                        intent.putExtra("all",helpCard.getRealpaymoney());
                                        intent.putExtra("id",orderid);
                                        // AlipayActivity receives the amount under all, the order
                                        // id under id, and payown set to no.
                                        intent.putExtra("payown","no");
                                        startActivity(intent);
                                        //跳入支付的页面
                                        break;
                                    case  "203":
                                        Toast.makeText(OtherhelpActivity.this,"网络数据错误，请重新提交",Toast.LENGTH_LONG).show();
                                        break;
                                    case   "204":
                                        Toast.makeText(OtherhelpActivity.this,"数据解析错误",Toast.LENGTH_LONG).show();
                                        break;
                                }

                            }
                        });

                    }
                    else
                        Toast.makeText(this,"请填写赏金！",Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(this,"您的登陆信息有误，请重新登录！",Toast.LENGTH_LONG).show();
                    Intent  intent =new Intent(OtherhelpActivity.this,SchoolChangeActivity.class);
                    startActivity(intent);
                }
                break;
            case  R.id.moneyselect2:
                // Preset buttons only fill the reward field; its watcher then updates yugu and
                // tv_price in turn.
                reward.setText("2");
                break;
            case R.id.moneyselect25:
                reward.setText("2.5");
                break;
            case R.id.moneyselect3:
                reward.setText("3");
                break;
            case R.id.moneyselect4:
                reward.setText("4");
                break;
            case  R.id.moneyselect6:
                reward.setText("6");
                break;
        }
    }
}
