/*
 * Lists the orders the signed-in user has taken as the doer and opens a detail screen for a tapped
 * one. onCreate sets context before initWeight, because the adapter and layout manager are built
 * from it. It then calls CreateHelper.requiremyorder with the token as doer; the callback copies
 * the returned set into datas, sorts it by creation time and refreshes the adapter. binddata
 * stores extra values in hidden text views, and the click handler reads them back from the tapped
 * row to fill the Intent extras for DetailActivity. Both methods must therefore use the same view
 * ids.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class MyrewardActivity extends AppCompatActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {
    //去显示界面
    TextView next;
    //返回界面
    ImageView previous;
    //显示数据的控件
    List<HelpCard> datas;
    RecyclerView recyclerView;
    //适配器
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    //上下文
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        //获取上下文
        context = this;
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_myreward);
        // From Lollipop on, the content is laid out under a transparent status bar. Older devices
        // keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initWeight();
        //去获取数据
        HelpCard helpCard = new HelpCard();
        helpCard.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(helpCard, new Dataresource.Callback<HelpSetCard>() {
            @Override
            public void ondataload(HelpSetCard helpSetCard) {
                // A Set carries no defined order, so the rows are sorted after being copied into
                // the list.
                Set<HelpCard> helpCards = helpSetCard.getHelpCards();
                //获取数据成功
                //添加数据
                for (HelpCard helpCard :helpCards){
                    datas.add(helpCard);
                }
                //时间排序
                Collections.sort(datas,new Comparator<HelpCard>() {
                    @Override
                    public int compare(HelpCard o1, HelpCard t1) {
                        // Both createAt values are parsed with this pattern. The earlier time
                        // sorts first, equal times return 0, and a later o1 returns 1. If either
                        // value fails to parse, the trace is printed and 1 is returned, placing o1
                        // after t1.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            Date    time_1 = sdf.parse(o1.getCreateAt());
                            Date    time_2 = sdf.parse(t1.getCreateAt());
                            if (time_1.before(time_2)){
                                return -1;
                            }else if (time_1.equals(time_2)){
                                return 0;
                            }else {
                                return 1;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 1;
                    }
                });
                //刷新界面
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void ondatafail(int code) {
                //获取数据失败
            }
        });
    }

    private void initWeight() {
        next = (TextView)findViewById(R.id.next);
        next.setOnClickListener(this);
        previous = (ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.proof);

        datas = new ArrayList<>();

        // Every row uses the cell_money layout and is filled from the HelpCard at its position.
        recyclerAdapter = new RecyclerAdapter<HelpCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_money;
            }
            @Override
            public void binddata(VH holder, HelpCard mydatas, int position) {
                // The hide, hide1, hide2 and hide3 views carry the box name, id, attach and
                // name-or-phone values, so the click handler can pass them on.
                holder.setText(R.id.hide,mydatas.getBoxname());
                holder.setText(R.id.id,mydatas.getBoxcode());
                holder.setText(R.id.time,mydatas.getCreateAt().toString());
                // realtop is realpaymoney minus money. For example, "12.5" and "10" give 2.5,
                // which is passed through Publicparam.set_two. A non-numeric string throws
                // NumberFormatException while binding.
                holder.setText(R.id.realtop, String.valueOf(Publicparam.set_two( (Double.valueOf(mydatas.getRealpaymoney())) -  (Double.valueOf(mydatas.getMoney())))));
                // Every row shows the same fixed status text.
                holder.setText(R.id.state,"已接单");
                holder.setText(R.id.hide1, mydatas.getId());
                holder.setText(R.id.hide2,mydatas.getAttach());
                holder.setText(R.id.hide3,mydatas.getNameorphone());
                holder.setImage(R.id.cell_bottom_image,R.drawable.foodpic);
                // The address fills both the bottom name and the address view.
                holder.setText(R.id.cell_bottom_name,mydatas.getAddress());
                holder.setText(R.id.content,mydatas.getThing());
                holder.setText(R.id.address,mydatas.getAddress());
                holder.setText(R.id.reward,mydatas.getMoney());
            }
        };
        layoutManager = new LinearLayoutManager(context);
        // The item listener is set on the adapter, so row taps reach OnItemClickListener below.
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        //列表线性显示
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //去到显示界面
            case R.id.next:
                // next opens the wallet screen without finishing this one.
                Intent intent = new Intent(this,MyPocketActivity.class);
                startActivity(intent);
                break;
            //返回上一页
            case R.id.previous:
                //finish掉旧的界面
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        //收到单击事件
        //打开详情界面
        Intent intent3 = new Intent(this,DetailActivity.class);
        // Values are read from the row's views, not from datas, so each extra is the displayed
        // text. For example, realtop carries the already formatted difference.
        TextView hide1 = (TextView)viewHolder.itemView.findViewById(R.id.hide1);//id
        TextView hide2 = (TextView)viewHolder.itemView.findViewById(R.id.hide2);//hide2
        TextView hide3 = (TextView)viewHolder.itemView.findViewById(R.id.hide3);//hide3
        TextView real = (TextView)viewHolder.itemView.findViewById(R.id.realtop);
        TextView time = (TextView)viewHolder.itemView.findViewById(R.id.time);


        intent3.putExtra("time",time.getText().toString());
        intent3.putExtra("realtop",real.getText().toString());
        ImageView cell_bottom_image = (ImageView)viewHolder.itemView.findViewById(R.id.cell_bottom_image);
        TextView cell_bottom_name = (TextView)viewHolder.itemView.findViewById(R.id.cell_bottom_name);
        TextView content = (TextView)viewHolder.itemView.findViewById(R.id.content);
        TextView address = (TextView)viewHolder.itemView.findViewById(R.id.address);
        TextView reward = (TextView)viewHolder.itemView.findViewById(R.id.reward);
        TextView boxname = (TextView)viewHolder.itemView.findViewById(R.id.hide);
        TextView boxcode = (TextView)viewHolder.itemView.findViewById(R.id.id);
        intent3.putExtra("hide1",hide1.getText().toString());
        intent3.putExtra("hide2",hide2.getText().toString());
        intent3.putExtra("hide3",hide3.getText().toString());
        // The bottom name is sent with a leading space added.
        intent3.putExtra("cell_bottom_name"," " +  cell_bottom_name.getText().toString());
        intent3.putExtra("content",content.getText().toString());
        intent3.putExtra("address",address.getText().toString());
        intent3.putExtra("reward",reward.getText().toString());
        // box and myreward are sent as the fixed values "1" and "yes" for every row.
        intent3.putExtra("box","1");
        intent3.putExtra("boxname",boxname.getText().toString());
        intent3.putExtra("boxnum",boxcode.getText().toString());
        intent3.putExtra("myreward","yes");
        context.startActivity(intent3);

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {

    }
}
