/*
 * Builds the personal-profile screen: icon shortcuts that open other screens, a head image the
 * user can replace through a photo picker, a QR-code dialog, and a vertical list of label and
 * value rows. initWeight wires every view, fills beans with fixed rows, loads Account.getPhoto()
 * into the head image with Glide, and attaches a RecyclerAdapter over beans. Tapping the head
 * image starts the picker with CommonData.REQUEST_CODE_CHOOSE. onActivityResult then stores the
 * chosen path through Account.setPhoto and reloads the image, so the stored photo and the shown
 * one stay in step. Row taps and long presses are received but ignored.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.MyinfoBean;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.photolibrary.activity.LPhotoPickerActivity;
import top.limuyang2.photolibrary.util.LPPImageType;

public class MyinfoActivity extends FragmentActivity implements View.OnClickListener, RecyclerAdapter.OnItemClickListener {//个人信息界面
    //声明对象
    ImageView top_image,head_image,shangjin,shangjiaruzhu,shiming,mycode,video,nextset;
    ImageView dianmian,address,myorder,orderscore,pocket;
    //获取图片选择的路径
    ArrayList<String> mSelected;
    /**
     * beans is the list the adapter renders; its order is the on-screen order of the info rows.
     */
    List<MyinfoBean>beans;
    RecyclerView recyclerView;
    //线性布局器
    LinearLayoutManager layoutManager;
    //适配器
    RecyclerAdapter adapter;

    //内容
    MyinfoBean myinfoBean,myinfoBean1,myinfoBean2,myinfoBean3,myinfoBean4,myinfoBean5,myinfoBean6,myinfoBean7,myinfoBean8;
    //显示加载图片
    RequestOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_activity);
        ActivityCollector.getInstance().addActivity(this);
        //关联单击事件
        initWeight();
    }

    /**
     * Binds each view and attaches this activity as click listener. It must run before any click
     * or picker result is handled, because those paths use head_image, options and mSelected.
     */
    private void initWeight() {
        //默认显示的图片资源
        options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop();
        //实例化各个东西
        dianmian = (ImageView)findViewById(R.id.dianmian);
        dianmian.setOnClickListener(this);
        address = (ImageView)findViewById(R.id.address);
        address.setOnClickListener(this);
        myorder = (ImageView)findViewById(R.id.myorder);
        myorder.setOnClickListener(this);
        orderscore = (ImageView)findViewById(R.id.orderscore);
        orderscore.setOnClickListener(this);
        pocket = (ImageView)findViewById(R.id.pocket);
        pocket.setOnClickListener(this);
        shiming = (ImageView)findViewById(R.id.shiming);
        shiming.setOnClickListener(this);
        //构建数据
        beans = new ArrayList<>();
        //保存用户选择的图片地址
        mSelected = new ArrayList<>();
        video = (ImageView)findViewById(R.id.bofangshipin);
        nextset = (ImageView)findViewById(R.id.nextset);
        nextset.setOnClickListener(this);
        video.setOnClickListener(this);
        shangjin = (ImageView)findViewById(R.id.shangjin);
        shangjin.setOnClickListener(this);
        shangjiaruzhu = (ImageView)findViewById(R.id.shangjiaruzhu);
        shangjiaruzhu.setOnClickListener(this);
        mycode = (ImageView)findViewById(R.id.mycode);
        mycode.setOnClickListener(this);
        head_image = (ImageView)findViewById(R.id.imageView2);
        // These rows are fixed text, not read from Account. They appear in the order they are
        // added to beans below.
        myinfoBean = new MyinfoBean("姓名：","张三");
        myinfoBean1 = new MyinfoBean("学校：","青岛理工大学长江路校区");
        myinfoBean2 = new MyinfoBean("学号：","200000001");
        myinfoBean3 = new MyinfoBean("专业年级：","大三-土木工程");
        myinfoBean4 = new MyinfoBean("身份证号：","000000000000000000");
        myinfoBean5 = new MyinfoBean("收货地址1：","青岛理工大学长江路校区");
        myinfoBean6 = new MyinfoBean("收货地址2：","青岛理工大学嘉陵江路校区");
        myinfoBean7 = new MyinfoBean("修改当前密码：","****************");
        myinfoBean8 = new MyinfoBean("当前定位：","山东省青岛市黄岛区靠近青岛理工大学");
        beans.add(myinfoBean);
        beans.add(myinfoBean1);
        beans.add(myinfoBean2);
        beans.add(myinfoBean3);
        beans.add(myinfoBean4);
        beans.add(myinfoBean5);
        beans.add(myinfoBean6);
        beans.add(myinfoBean7);
        beans.add(myinfoBean8);

        //加载一个用户展示的图片
        Glide.with(this)
                .load(Account.getPhoto())
                .apply(options)
                .into(head_image);


        //设置显示
        recyclerView = (RecyclerView) findViewById(R.id.info_recycler);

        // A vertical layout manager with a divider item decoration draws the rows as a single
        // column separated by lines.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //开始配置
        recyclerView.setLayoutManager(layoutManager);
        //头像点击事件
        head_image.setOnClickListener(this);
        //插入分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        top_image = (ImageView)findViewById(R.id.im_header);
        //构建适配器
        adapter = new RecyclerAdapter<MyinfoBean>(beans,this){
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_info;
            }

            @Override
            public void binddata(VH holder, MyinfoBean datas, int position) {
                Log.i("MyinfoActivity","正在添加数据");
                //信息字段
                holder.setText(R.id.txt_name,beans.get(position).getInfo_name());
                //信息内容
                holder.setText(R.id.txt_desc,beans.get(position).getInfo());
            }
        };
        //设置适配器
        recyclerView.setAdapter(adapter);
        //单击事件的处理
        adapter.setOnItemClickListener(this);

    }

    //启动方法
    public static void show(Context context){
        // Starts this screen from any Context, so callers do not need to build the Intent
        // themselves.
        Intent intent = new Intent(context,MyinfoActivity.class);
        context.startActivity(intent);
    }



    /**
     * Row taps are delivered here and deliberately do nothing.
     */
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {

    }

    /**
     * Long presses on rows are likewise received and ignored.
     */
    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the picker's request code is handled. A cancelled pick or any
        // other request code leaves the photo unchanged.
        Log.i("Matisse", "mSelected:");
        //对结果进行处理的方法
        if (resultCode == RESULT_OK && requestCode == CommonData.REQUEST_CODE_CHOOSE) {
            // The picker is limited to one photo, so element 0 is the user's choice. An empty list
            // would throw IndexOutOfBoundsException at get(0).
            mSelected = LPhotoPickerActivity.getSelectedPhotos(data);
            Log.i("Matisse", "mSelected:" + mSelected.get(0));
            // Saving the path to Account before loading means both this reload and initWeight on a
            // later visit read the new photo.
            Account.setPhoto(mSelected.get(0));
            //加载一个用户展示的图片
            Glide.with(this)
                    .load(Account.getPhoto())
                    .apply(options)
                    .into(head_image);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // nextset, shangjin and shangjiaruzhu register this listener but have no case, so their
        // taps fall to default.
        switch (view.getId()){
            case R.id.dianmian:
                intent = new Intent(MyinfoActivity.this,BusinessActivity.class);
                startActivity(intent);
                break;
            case R.id.address:
                intent = new Intent(MyinfoActivity.this,AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.myorder:
                intent = new Intent(MyinfoActivity.this,PaidActivity.class);
                startActivity(intent);
                break;
            case R.id.orderscore:
                intent = new Intent(MyinfoActivity.this,OrderScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.pocket:
                intent = new Intent(MyinfoActivity.this,PacketActivity.class);
                startActivity(intent);
                break;
            case R.id.shiming:
                intent = new Intent(MyinfoActivity.this,RealCheckActivity.class);
                startActivity(intent);
                break;
            case R.id.imageView2:
                //选择头像图片
                intent = new LPhotoPickerActivity.IntentBuilder(this)
                        .maxChooseCount(1) // 图片选择张数
                        .columnsNumber(4) // 列数
                        .imageType(LPPImageType.ofAll()) // 图片筛选类型
                        .pauseOnScroll(false) // 是否在RecyclerView滚动时暂停加载图片
                        .isSingleChoose(false)
                        .theme(R.style.LPhotoTheme)
                        .build();
                // This request code ties the launch to the check in onActivityResult. With
                // maxChooseCount(1) the result holds at most one path.
                startActivityForResult(intent, CommonData.REQUEST_CODE_CHOOSE);
                // Logs the push id and location, which are unrelated to the picker result.
                Log.i("MYAPPLITION", Account.getPushId() + Account.getLocation());
                break;
            case R.id.mycode:
                try {

                    // The content string is encoded into a 400 by 400 QR bitmap with the logo
                    // drawn in. Any exception is printed and no dialog appears.
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.dreamingbear);
                    String content = "www.app-download.example/SmallSchool/app.apk";
                    Bitmap bitmap = CodeCreator.createQRCode(content, 400, 400, logo);
                    //创建对话框
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    //实例化布局文件
                    View mViewer = View.inflate(this, R.layout.mycode,null);
                    // The bitmap is set on the inflated layout's mycode_show view, and that layout
                    // becomes the dialog body.
                    ImageView imageView = (ImageView) mViewer.findViewById(R.id.mycode_show);
                    imageView.setImageBitmap(bitmap);
                    dialog.setTitle("我的二维码").setView(mViewer).create();
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case R.id.bofangshipin:
                // The view held in the field named video uses id bofangshipin, and tapping it
                // opens VIP_duihuanActivity.
                intent = new Intent(MyinfoActivity.this,VIP_duihuanActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
