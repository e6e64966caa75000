/*
 * Lets the user enter a bank card. Tapping one of six bank labels writes a fixed bank name into
 * the bank-name field. The add button builds a BankCard from the three text fields and the account
 * token and passes it to CreateHelper.bankcard. When that callback reports data loaded, the screen
 * opens DepositActivity and finishes itself, so Back from there does not return to this form.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.BankCard;
import com.example.han56.smallschool.Bean.BankCardSet;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

public class AddBankActivity extends Activity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    ImageView previous;
    Context context;
    /**
     * Six selectable bank labels; a click only sets bankname's text, so no selection state is kept
     * apart from that field.
     */
    TextView gongshang,jianhang,jiaotong,nongye,pufa,otherbank;
    TextView add_card;
    /**
     * Card number, holder name and bank name. They are read only when add_card is clicked, and
     * nothing here checks them for empty text.
     */
    EditText banknum,cardname,bankname;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityCollector.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.addbackcard);
        // The window calls below need API 21; on older devices the default status bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //首先使非全屏显示
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS   |WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //然后再根据标准配置时需要显示的状态栏与导航栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
            // Required for setStatusBarColor to apply; with LAYOUT_FULLSCREEN, the transparent bar
            // lets the layout draw underneath the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        context=this;
        // Views are looked up only after setContentView, since findViewById needs the inflated
        // layout.
        initWeight();
    }

    /**
     * Binds the views and routes every click, including the six bank labels, to onClick below.
     */
    private void initWeight() {
        bankname=(EditText)findViewById(R.id.bankname);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        banknum=(EditText)findViewById(R.id.banknum);
        cardname=(EditText)findViewById(R.id.cardname);
        add_card=(TextView) findViewById(R.id.add_card);
        add_card.setOnClickListener(this);
        // The view IDs differ from the field names; each label field is paired here with the ID
        // that onClick maps to that field's bank name.
        gongshang=(TextView)findViewById(R.id.tudousi);
        jianhang=(TextView)findViewById(R.id.jipaifan);
        jiaotong=(TextView)findViewById(R.id.niuroumian);
        nongye=(TextView)findViewById(R.id.shuizhuroupian);
        pufa=(TextView)findViewById(R.id.huangmenji);
        otherbank=(TextView)findViewById(R.id.kaoroubanfan);
        gongshang.setOnClickListener(this);
        jianhang.setOnClickListener(this);
        jiaotong.setOnClickListener(this);
        nongye.setOnClickListener(this);
        pufa.setOnClickListener(this);
        otherbank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ID; a bank label only fills in the name field, so the user can still
        // overwrite it before adding.
        switch (v.getId()){
            case R.id.previous:
              finish();
                break;
            case R.id.tudousi:
                bankname.setText("中国工商银行");
                break;
            case R.id.jipaifan:
                bankname.setText("中国建设银行");
                break;
            case R.id.niuroumian:
                bankname.setText("交通银行");
                break;
            case R.id.shuizhuroupian:
                bankname.setText("中国农业银行");
                break;
            case R.id.huangmenji:
                bankname.setText("浦发银行");
                break;
            case R.id.kaoroubanfan:
                bankname.setText("其他");
                break;
            // Each tap builds a new card from the current field text and sends a new request.
            case R.id.add_card:
                BankCard bankCard=new BankCard();
                bankCard.setBanknum(banknum.getText().toString());
                bankCard.setDes("添加");
                // The account token is stored as the card's user ID.
                bankCard.setUserId(Account.getToken());
                bankCard.setName(bankname.getText().toString());
                bankCard.setHoldname(cardname.getText().toString());
                CreateHelper.bankcard(bankCard, new Dataresource.Callback<BankCardSet>() {
                    @Override
                    public void ondatafail(int code) {

                    }

                    @Override
                    public void ondataload(BankCardSet data) {
                        // On success the flow moves on to DepositActivity, and finish() drops this
                        // form from the back stack.
                        Intent intent=new Intent(AddBankActivity.this,DepositActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder holder, String sort) {

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder holder, String sort) {

    }
}
