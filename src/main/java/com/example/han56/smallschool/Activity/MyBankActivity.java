/*
 * Lists the user's bank cards and hands the tapped one back to the caller. onCreate sets a
 * transparent status bar, builds the list in initWeight, then sends CreateHelper.bankcard a
 * BankCard whose des is "查询" and whose userId is the login token. The callback appends the
 * returned cards to datas, the same list the adapter was built over, and refreshes the adapter.
 * Tapping a row returns its name and number as result extras and finishes; the previous arrow and
 * the back key instead open DepositActivity and finish. initWeight must run before the request so
 * that datas and recyclerAdapter exist when the callback fires.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.BankCard;
import com.example.han56.smallschool.Bean.BankCardSet;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyBankActivity extends AppCompatActivity implements View.OnClickListener,RecyclerAdapter.OnItemClickListener{

    ImageView previous;
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    Context context;
    List<BankCard> datas;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ActivityCollector.getInstance().addActivity(this);
        Window window = getWindow();
        final View decorView = getWindow().getDecorView();
        // context must be set before initWeight, which passes it to the adapter, layout manager
        // and divider; below initWeight they would receive null.
        this.context=this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initWeight();
        BankCard bankCard=new BankCard();
        bankCard.setDes("查询");
        // The request is keyed by the login token in userId.
        bankCard.setUserId(Account.getToken());
        Log.i("userid",Account.getUserId());
        CreateHelper.bankcard(bankCard, new Dataresource.Callback<BankCardSet>() {
            @Override
            public void ondatafail(int code) {

            }

            @Override
            public void ondataload(BankCardSet bankCardSet) {

                Set<BankCard> bankCardHashSet=new HashSet<>();
                // Cards are appended to datas without clearing it first; an empty set leaves the
                // list as it was.
                for (BankCard bankCard1:bankCardSet.getBankCardSet()){
                    datas.add(bankCard1);
                }
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initWeight(){
        previous=findViewById(R.id.previous);
        previous.setOnClickListener(this);
        recyclerView=findViewById(R.id.recycler_bank);
        datas=new ArrayList<>();
        // The anonymous adapter holds datas itself, so changes to that list show after
        // notifyDataSetChanged.
        recyclerAdapter=new RecyclerAdapter<BankCard>(datas,context) {
            @Override
            public int getlayoutId(int layoutId) {
                // Every row uses cell_bank, whatever layoutId is passed in.
                return R.layout.cell_bank;
            }

            @Override
            public void binddata(VH vh, BankCard mydatas, int position) {
                vh.setText(R.id.bankname,mydatas.getName());
                // Five known bank names get their own logo; any other name, including a different
                // spelling of one of them, falls back to ic_otherbank. A null name throws
                // NullPointerException in this string switch.
                switch (mydatas.getName()){
                    case "中国工商银行":

                        vh.setImage(R.id.icon,R.drawable.ic_banklogo);
                        break;
                    case "中国建设银行":
                        vh.setImage(R.id.icon,R.drawable.ic_jianhang);
                        break;
                    case "交通银行":

                        vh.setImage(R.id.icon,R.drawable.ic_tran);
                        break;
                    case "浦发银行":
                        vh.setImage(R.id.icon,R.drawable.ic_pufa);
                        break;
                    case "中国农业银行":
                        vh.setImage(R.id.icon,R.drawable.ic_nongye);
                        break;
                    default:
                        vh.setImage(R.id.icon,R.drawable.ic_otherbank);
                        break;
                }
                vh.setText(R.id.banknum,mydatas.getBanknum());
            }
        };
        layoutManager=new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.previous:
                // The arrow and the back key both open DepositActivity and close this screen
                // instead of just returning to the previous one.
                Intent intent=new Intent(this,DepositActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,DepositActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        // The chosen card is read back from the row's TextViews, so the result matches what
        // binddata displayed.
        TextView bankname=viewHolder.itemView.findViewById(R.id.bankname);
        TextView banknum=viewHolder.itemView.findViewById(R.id.banknum);
        Intent intent=new Intent();
        intent.putExtra("bankname",bankname.getText().toString());
        intent.putExtra("banknum",banknum.getText().toString());
        // The result code is CommonData.REQUEST_CODE_BANK rather than RESULT_OK, so the caller has
        // to compare against that value to read the extras.
        setResult(CommonData.REQUEST_CODE_BANK,intent);
        finish();
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {

    }
}
