/*
 * An abstract frame that shows one of four state layouts while a subclass loads its data. The
 * constructors inflate all four layouts and add them as children. Each attach to a window shows
 * the loading layout and starts a background thread that calls the subclass's onLoad. The code
 * onLoad returns picks the next state, which is applied on the UI thread through the hosting
 * Activity. currentState is the only state shared between these steps. It is written before the
 * thread starts and inside the UI-thread runnables.
 */
package com.example.han56.smallschool.Utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.han56.smallschool.R;

//自定义实现加载数据的布局，根据加载结果记录不同的状态
public abstract class LoadFrame extends FrameLayout {
    /**
     * The state views, added to this frame; only the one for the current state is shown.
     */
    private View loading,loadnonet,loadedsuccess,loadedfail;
    //这是四种不同的状态
    private static final int LOADING=1;
    private static final int LOADERROR=2;
    private static final int NETERROR=3;
    private static final int LOADED=4;
    /**
     * Starts at LOADING to match the layout shown first. showState reads it to decide which child
     * stays visible.
     */
    private int currentState=LOADING;
    /**
     * initData casts this to Activity to reach runOnUiThread, so the frame must be created with an
     * Activity context, or the cast throws ClassCastException on the loading thread.
     */
    private Context mContext;
    /**
     * Each constructor, including the attribute ones used when inflating from XML, adds the state
     * views. Loading starts once the frame is attached to a window.
     */
    public LoadFrame(@NonNull Context context) {
        super(context);
        mContext=context;
        createView();
    }

    public LoadFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        createView();
    }

    public LoadFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        createView();
    }
    //以下方法用于加载四种状态对应的布局

    private void createView() {
        // Inflating with a null parent drops each layout root's params. addView below then applies
        // FrameLayout's default params, which make every state view fill the frame.
        loading= LayoutInflater.from(mContext).inflate(R.layout.loading,null);
        loadnonet= LayoutInflater.from(mContext).inflate(R.layout.loadnonet,null);
        loadedsuccess= LayoutInflater.from(mContext).inflate(R.layout.loadedsuccess,null);
        loadedfail=LayoutInflater.from(mContext).inflate(R.layout.loadedfailed,null);
        // All four views are children at the same time, and all stay visible until the first
        // attach, when showState hides all but one.
        addView(loading);
        addView(loadnonet);
        addView(loadedsuccess);
        addView(loadedfail);
    }
    //只显示当前状态对应的布局
    private void showState() {
        loading.setVisibility(currentState==LOADING ? VISIBLE : GONE);
        loadedfail.setVisibility(currentState==LOADERROR ? VISIBLE : GONE);
        loadnonet.setVisibility(currentState==NETERROR ? VISIBLE : GONE);
        loadedsuccess.setVisibility(currentState==LOADED ? VISIBLE : GONE);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so detaching and reattaching the frame starts a new load on a new
        // thread.
        initData();
    }
    //以下方法是选择显示的模式
    private void initData()
    {
       currentState=LOADING;
       showState();
       // onLoad may block, so it runs on a plain thread. An earlier thread is not stopped and can
       // still change the state after a later load has begun.
       new Thread(new Runnable() {
           @Override
           public void run() {
               int code=onLoad();
               // Only three codes are mapped: 200 shows the success layout, 404 the failure layout
               // and -1 the no-network layout. Any other code, for example 500, leaves the loading
               // layout visible.
               if(code==200)
               {
                   //这个函数是在Activity中用来运行Ui的，这里我们用到的是线程中，所以用Activity来做
                   ((Activity)mContext).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           currentState=LOADED;
                           showState();
                       }
                   });
               }
               else if(code==404)
               {
                   ((Activity)mContext).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           currentState=LOADERROR;
                           showState();
                       }
                   });
               }
               else if(code==-1)
               {
                   ((Activity)mContext).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           currentState=NETERROR;
                           showState();
                       }
                   });
               }
           }
       }).start();
    }

    /**
     * Called on a background thread, so implementations must not touch views. The return value
     * should be one of the codes handled in initData.
     */
    public abstract int onLoad();

}
