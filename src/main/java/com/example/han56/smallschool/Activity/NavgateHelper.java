/*
 * Keeps a table of pages keyed by menu id and swaps fragments in one container when a menu id is
 * clicked. add registers each page's class and extra data. performClickMenu looks the id up and,
 * unless that page is already current, runs a fragment transaction. The transaction detaches the
 * old page's fragment and attaches the new one, creating it on first use and caching it in the
 * page's struct. After the commit, the registered listener receives the new and old pages.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;

/**
 * 页面切换时的辅助类和接口，保存上下文、容器id、切换时回调的监听器以及各页面的数据
 */

public class NavgateHelper<T> {

    private  final static String NAME = NavgateHelper.class.getSimpleName();  //利用Class的getSimpleName获取对象名称
    public Context  context;  //上下文
    public  int  containerId;  //容器id
    public OnPageChangedListener<T> listener;  //页面切换的监听器
    public FragmentManager fragmentManager;  //fragment管理器
    public Struct<T> currentPage;  //记录当前页
    public SparseArray<Struct<T>> arrays =new SparseArray<>();  //每个页面的实际数据
    public FragmentTransaction transaction;  //最近一次页面切换使用的事务
    //构造函数
    public NavgateHelper(Context context,int containerId,OnPageChangedListener<T> listener,FragmentManager fragmentManager) {
        this.context =context;
        this.containerId=containerId;
        this.listener =listener;
        this.fragmentManager=fragmentManager;
    }
    //加入页面相应的功能,声明完sparearray集合，然后利用put方法存入每一页数据
    public NavgateHelper<T> add(int menuId, NavgateHelper.Struct<T> struct)
    {
        // SparseArray.put replaces any struct already stored under the same menu id; returning
        // this lets several add calls be chained.
        arrays.put(menuId,struct);
        // content and extern must both be non-null here, since the log line dereferences them.
        Log.i(NAME,"正在执行加入文件"+struct.content.getSimpleName()+struct.extern.toString());
        return  this;
    }
    //获取当前页面所有数据
    public Struct<T>  getCurrent()
    {
        return  currentPage;
    }
    //根据菜单的id进行点击的操作。调用doselect执行页面的处理
    public  Boolean performClickMenu(int menuId)
    {
        final Struct<T> struct =arrays.get(menuId);
        Log.i(NAME,"已进入点击事件，传进来的MenuId是"+menuId);
        // An id that was never added returns false and changes nothing; reselecting the current
        // page still returns true.
        if (struct !=null)
        {
            doSelect(struct);
            return  true;
        }
        return  false;
    }
    //执行页面切换的操作
    private  void  doSelect(Struct<T> struct)
    {
        Struct<T> oldPage=null;
        if(currentPage!=null)
        {
            oldPage=currentPage;
            // Reference comparison: the same registered struct counts as a reselect, which skips
            // both the transaction and the listener.
            if(currentPage==struct)
            {
                notifyPageReselected(struct);  //两页相同执行页面重新选择
                return;
            }
        }
        // currentPage is updated before the transaction, so getCurrent already returns the new
        // page inside the listener callback.
        currentPage=struct;
        Log.i(NAME,"进入方法，进行页面选择");
        doPageChanged(struct,oldPage);  //页面改变
        Log.i(NAME,"当前页面currentPage"+currentPage.content.getSimpleName());
    }
    //页面重新选择时的处理，目前不做任何操作
    private  void  notifyPageReselected(Struct<T> struct)
    {

    }

    private  void  doPageChanged(NavgateHelper.Struct<T> newPage,NavgateHelper.Struct<T> oldPage)
    {
        transaction = fragmentManager.beginTransaction();
        //判断是否有已经实例化的fragment,如果有，就将其detach，否则就不做处理
        if (oldPage!=null&&oldPage.fragment!=null)
            transaction.detach(oldPage.fragment);
        if(newPage!=null)
        {
            //进行页面切换的处理，如果存在，就直接attach否则就利用instantiate实例化页面并且加入到事务中
            if(newPage.fragment==null)
            {
                // On the first visit the fragment is built from the class name with no arguments
                // and cached in the struct. Switching A, B, A therefore adds A, then detaches A
                // and adds B, then detaches B and attaches the cached A.
                Fragment fragment =Fragment.instantiate(context,newPage.content.getName(),null);
                newPage.fragment =fragment;
                Log.i(NAME,"将新的fragment加入到transaction");
            // The class name also serves as the fragment's tag in the container.
            transaction.add(containerId,newPage.fragment,newPage.content.getName());
            }
           else  transaction.attach(newPage.fragment);
        }
        // commit only schedules the transaction, so the listener below may run before the
        // fragments have actually swapped.
        transaction.commit();
       notifyPageChanged(newPage,oldPage);  //提交事务之后再执行回调
    }
    //切换之后的回调
    private void notifyPageChanged(NavgateHelper.Struct<T> newPage, NavgateHelper.Struct<T> oldPage) {
        if(listener!=null)
            listener.OnPageChangedListener(newPage,oldPage);
    }
    //每页的实际数据结构，主要是页的类名，被public static所修饰的在其他地方可以直接使用类名进行访问
    public  static  class  Struct<T> // 携带页面类和附加数据两个参数，另外保存实例化后的fragment
    {
        public Class<?> content;
        public  T extern;
        /**
         * Package-private and null until the page is first shown; doPageChanged fills it.
         */
        Fragment fragment;
        public  Struct(Class<?> content,T extern)
        {
            this.content=content;
            this.extern=extern;
        }
    }
    //这是页面切换回调要实现的接口
    public  interface OnPageChangedListener<T>
    {
        /**
         * Receives the page being shown and the previous one, which is null on the first switch.
         */
        void  OnPageChangedListener(Struct<T> newPage,Struct<T> oldPage);
    }
}
