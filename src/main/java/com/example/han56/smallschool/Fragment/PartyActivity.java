/*
 * Shows parties in a vertical list whose row layout depends on the position. Row 0 uses a sort
 * header layout, and some later positions use a separate layout that receives no data. `datas`
 * starts empty and `addData` only writes a log line. Tapping any row opens `Party_Info_Activity`.
 */
package com.example.han56.smallschool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.han56.smallschool.Activity.Party_Info_Activity;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.PartyBean;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class PartyActivity extends Activity implements RecyclerAdapter.OnItemClickListener {
    Context context;
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    List<PartyBean>datas;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_party);
        context=this;
        // The views are looked up from the window's decor view after `setContentView`, so the
        // `RecyclerView` from `fragment_party` can be found.
        initWidght(getWindow().getDecorView());
    }

    private void initWidght(View view){
        datas=new ArrayList<>();
        recyclerView= (RecyclerView) view.findViewById(R.id.party_container);
        recyclerAdapter=new RecyclerAdapter<PartyBean>(datas,context) {
            @Override
            public int getlayoutId(int position) {
                // A position is special when it is a non-zero multiple of 5 or 8. For example, 5,
                // 8, 10, 15 and 16 use `new_layout`, 0 uses `party_sort`, and 1, 2 and 3 use
                // `cell_party`.
                boolean isspecial = (position % 5 == 0||position%8==0)&&position!=0;
                int layoutid;
                if (position==0){
                    layoutid=R.layout.party_sort;
                }
                else layoutid = isspecial ? R.layout.new_layout
                        : R.layout.cell_party;
                return layoutid;
            }
            @Override
            public void binddata(VH holder, PartyBean mybean, int position) {
                boolean isspecial=(position% 5 == 0||position%8==0)&&position!=0;
                // The same position test as `getlayoutId` runs here, so only `cell_party` rows are
                // filled. Header and special rows are left as inflated, since their layouts may
                // lack these ids.
                if (!isspecial&&position!=0) {
                    holder.setImage(R.id.back, mybean.getBack_image());
                    holder.setText(R.id.cell_party_name, mybean.getParty_name());
                    holder.setText(R.id.cell_party_direction, mybean.getParty_direction());
                    holder.setText(R.id.cell_party_location, mybean.getParty_location());
                    holder.setText(R.id.cell_party_count, mybean.getCount());
                }
            }
        };
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);//为rec绑定适配器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        addData();
    }

    private void addData(){
        Log.i("Party","向适配器里添加数据正在进行");
    }
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String text) {
        Log.i("Party",viewHolder.itemView+text);
        // The same screen opens for every row, with no extras, so the clicked row does not change
        // what is shown.
        Intent intent=new Intent(context, Party_Info_Activity.class);
        context.startActivity(intent);
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String text) {
        Log.i("Party",viewHolder.itemView+text);

    }
}
