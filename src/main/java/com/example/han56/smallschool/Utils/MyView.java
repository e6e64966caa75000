/*
 * Builds a shopping-cart count control: a horizontal layout inflated from a cell resource that
 * holds an add image, a delete image and a number text. Callers attach their own click listeners
 * to the two images and read or write the count through the text view, so this view keeps no
 * number of its own.
 */
package com.example.han56.smallschool.Utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.han56.smallschool.R;

public class MyView extends LinearLayout {
    ImageView im_add;
    ImageView im_del;
    TextView price_num;

    /**
     * Goes through the two-argument constructor, which inflates the layout and looks up the child
     * views.
     */
    public MyView(Context context) {
        this(context,null);
    }
    /**
     * Inflating with this as the root attaches the layout's children to this view, which is why
     * findViewById can then find them; the lookups must come after the inflate.
     */
    public MyView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        //这段代码让其中的图片与这个view联系起来
        LayoutInflater.from(context).inflate(R.layout.shopcart_cell_add_del,this);
        im_add=(ImageView) findViewById(R.id.iv_add);
        im_del=(ImageView)findViewById(R.id.iv_delete);
        price_num=(TextView)findViewById(R.id.tv_num);
    }
    //给加一个添加监听器
    public void setAddOnclicklistener(View.OnClickListener onclicklistener){
        im_add.setOnClickListener(onclicklistener);
    }
    //给减一个添加监听器
    public void setDelOnclicklistener(View.OnClickListener onclicklistener){
        im_del.setOnClickListener(onclicklistener);
    }
    /**
     * The count is stored only as the shown text, so the string passed here is what getNum later
     * parses.
     */
    public void setNum(String num){
        price_num.setText(num);
    }

    /**
     * Integer.parseInt throws NumberFormatException when the text is not a whole number, for
     * example an empty string or "2.5", so setNum should only be given integer strings.
     */
    public int getNum(){
        return Integer.parseInt(price_num.getText().toString());
    }
}
