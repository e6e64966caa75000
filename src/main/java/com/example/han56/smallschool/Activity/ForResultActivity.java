/*
 * Shows a list of universities loaded through CollegeHelper.requestpartdata and sends the chosen
 * name back to the caller. On start it loads cards matching "北京". Each edit of collegestr starts a
 * new request whose own callback drops replies for text that is no longer in the box, while the
 * search icon starts a request that replies to this activity's ondataload. Every path clears and
 * refills the one list that backs the adapter, then calls notifyDataSetChanged. Tapping a row or
 * the OK button goes through backActivity, which sets RESULT_OK with a "college" extra, stores the
 * name in Account and finishes.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UniversitySet;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//获取返回的数据
public class ForResultActivity extends AppCompatActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<UniversitySet> {
    //定义请求代码，区分不同的Activity请求
    public static final int COLLEGE=213;
    //控件
    EditText collegestr;
    ImageView mysearch;
    //数据集合
    /**
     * Each load callback empties the shared list before filling it, so one reply never mixes with
     * another.
     */
    List<UniversityCard> list;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RecyclerAdapter recyclerAdapter;
    Button  button_ok;
    /**
     * Name from the most recently tapped row, written in OnItemClickListener just before the
     * result is sent.
     */
    String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityCollector, whose exit() is called from the
        // login screen's back handling.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_for_result);
        //初始化控件
        initWidget();
        // Must run after initWidget, because it clears list and its reply uses recyclerAdapter,
        // and both are created there; in the reverse order list would still be null.
        requestData();
    }
    //默认查找北京的高校
    private void requestData() {
        UniversityCard card=new UniversityCard();
        card.setName("北京");
        list.clear();
        // The activity itself is the callback, so this reply arrives in ondataload with no check
        // against the typed text.
        CollegeHelper.requestpartdata(card,ForResultActivity.this);
    }
    //初始化控件
    private void initWidget() {
        list=new ArrayList<>();
        button_ok=(Button)findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);
        mysearch=findViewById(R.id.mysearch);
        mysearch.setOnClickListener(this);
        collegestr=findViewById(R.id.collegestr);
        recyclerView=findViewById(R.id.college);
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The adapter keeps this same list object. Every later update changes its contents in
        // place and then notifies the adapter; the list is never replaced.
        recyclerAdapter=new RecyclerAdapter<UniversityCard>(list,this) {
            @Override
            public int getlayoutId(int viewType) {
                Log.i("Product","viewType的值是："+String.valueOf(viewType));
                return R.layout.complete_item;
            }

            @Override
            public void binddata(VH vh, UniversityCard mybeans, int position) {
                vh.setUrlImage(R.id.university_icon,mybeans.getPhoto(),context);
                // The name goes into R.id.college, which is the view the item-click handler reads
                // back to get the chosen school.
                vh.setText(R.id.college,mybeans.getName());
                vh.setText(R.id.city,mybeans.getLocation());
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(this);
        // This also fires when OnItemClickListener calls collegestr.setText, so tapping a row
        // starts one more search just before the screen finishes.
        collegestr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                UniversityCard card=new UniversityCard();
                // The captured card keeps the query text, which the reply compares with the box to
                // tell whether it is stale.
                card.setName(collegestr.getText().toString());
                list.clear();
                // Notifying right after the clear keeps the view from showing rows that are no
                // longer in the list while the request is in flight.
                recyclerAdapter.notifyDataSetChanged();
                CollegeHelper.requestpartdata(card, new Dataresource.Callback<UniversitySet>() {
                    @Override
                    public void ondataload(UniversitySet universitySet) {
                        // Only the reply for the text now typed fills the list; a slower reply to
                        // an earlier text is dropped.
                        if (!card.getName().equals(collegestr.getText().toString())){
                            return;
                        }
                        list.clear();
                        Set<UniversityCard> universityCardSet=universitySet.getSet();
                        // Inside this loop, card is the loop element and no longer the query card
                        // checked above.
                        for (UniversityCard card:universityCardSet) {
                            Log.i("College","正在复制数据");
                            list.add(card);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void ondatafail(int code) {
                    }
                });
            }
        });
    }
    //回传数据
    public void backActivity(String name){
            Intent intent=new Intent();
            intent.putExtra("college",name);
            // The caller waits for RESULT_OK and reads the name from the "college" extra.
            setResult(RESULT_OK,intent);
            Account.setSchool(name);
            finish();
    }
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String value) {
        TextView nameview=(TextView)viewHolder.itemView.findViewById(R.id.college);
        String name=nameview.getText().toString();
        // Triggers the text watcher, which starts one more request. backActivity then sends
        // whatever the box holds, which is the same name.
        collegestr.setText(name);
        this.name=name;
        backActivity(collegestr.getText().toString());
    }
    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String value) {

    }
    @Override
    public void ondataload(UniversitySet univerSet) {
        // The reply replaces the list, so a search started twice is not listed twice.
        list.clear();
        // Rows appear in the iteration order of the returned Set.
        Set<UniversityCard> universityCardSet=univerSet.getSet();
        for (UniversityCard card:universityCardSet) {
            Log.i("College","正在复制数据");
            list.add(card);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondatafail(int code) {

    }


    @Override
    public void onClick(View view) {
        // Returns the box text as it stands, even when it is empty or matches no listed school.
        if(view.getId()==R.id.button_ok){
            backActivity(collegestr.getText().toString());
        }
        if(view.getId()==R.id.mysearch){
            UniversityCard card=new UniversityCard();
            card.setName(collegestr.getText().toString());
            // The search icon uses this activity as the callback, so its reply fills the list
            // through ondataload without the stale-text check.
            list.clear();
            recyclerAdapter.notifyDataSetChanged();
            CollegeHelper.requestpartdata(card,this);
        }
    }
}
