/*
 * An abstract RecyclerView adapter: subclasses pick a layout per view type and fill rows through
 * binddata using the VH lookup and setter helpers, while the adapter keeps the caller's list by
 * reference. A tap anywhere on a row sends the row's current position, as decimal text, to the
 * listener's click method, and a long press goes to its long-press method. add and addDataAt
 * change the shared list and notify the RecyclerView.
 */
package com.example.han56.smallschool.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.Utils.RoundDrawable;
import com.example.han56.smallschool.Utils.utils.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//这是一个抽象类但是要指定类型去使用
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.VH>  {

    List<T> datas;
    public Context context;
    int count = 0;

    /**
     * Keeps the given list itself; later add calls write into it, so the caller sees them.
     */
    public RecyclerAdapter(List<T> data,Context context)
    {
        this.datas = data;
        this.context = context;
    }

    public abstract int getlayoutId(int viewType);

    public abstract void binddata(VH holder, T data,int position);



    /**
     * Appends and redraws all rows rather than animating one insert.
     */
    public void add(T data)
    {
        Log.i("recycler","数据已传入到recycler");
        datas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Position must be from 0 to the list size; items from there on move down one, and only this
     * insert is animated.
     */
    public void addDataAt(int position,T data){
        datas.add(position,data);
        notifyItemInserted(position);
    }

    public interface OnItemClickListener
    {
        void OnItemClickListener(RecyclerView.ViewHolder holder, String eventname);
        void OnItemLongListener(RecyclerView.ViewHolder holder, String eventname);
    }
    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returning the position gives each row its own view type, so getlayoutId is asked per
     * position and holders are recycled only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        Log.i("RecyclerAdapter","position="+position);
        return position;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("RecyclerAdapter","viewType="+viewType);
        // getlayoutId receives the position of the row that first needed this view type.
        return VH.get(parent,getlayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {


        //绑定数据
        binddata(holder, datas.get(position),position);
        // Whole-row click; the listener is read at tap time, so setting it after binding still
        // works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                {
                    // 点击时的当前位置，插入数据后绑定时的position会过期
                    int pos = holder.getLayoutPosition();
                    // The event name is the position as text, for example "4" for the fifth row,
                    // which the listener has to parse back to a number.
                    listener.OnItemClickListener(holder,String.valueOf(pos));
                }
            }
        });




        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener!=null)
                {

                    int pos = holder.getLayoutPosition();
                    // Long presses go to OnItemLongListener. Id and position are joined with
                    // no separator: id 12 at position 5 ends in 125.
                    listener.OnItemLongListener(holder,"为每一个item设置Longlistener"+ v.getId() + pos);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class VH extends RecyclerView.ViewHolder
    {
        public View convertviews;
        public SparseArray<View>views;

        public VH(View itemView) {
            // The item root is kept so getView can search under it.
            super(itemView);
            this.convertviews = itemView;
            //记录规定的控件，这里我们是用它记录item中的控件
            views = new SparseArray<>();
        }

        //载入布局并且得到一个ViewHolder
        public static VH get(ViewGroup parent,int layoutid)
        {
            // attachToRoot is false: the parent only supplies layout params, and RecyclerView
            // attaches the row itself.
            View convertviews = LayoutInflater.from(parent.getContext())
                    .inflate(layoutid,parent,false);
            return new VH(convertviews);//这里的convertviews就是layout的xml
        }
        //提供一个公共的外部调用方法
        public <T extends View>T getView(int viewid)
        {
            // Lazy cache: a miss searches the item root and stores the result, including null for
            // an id not in the layout, so that id is searched again each call.
            View view = views.get(viewid);
            if(view==null){
                view = convertviews.findViewById(viewid);
                views.append(viewid,view);
            }
            // Unchecked cast decided by the caller's target type; a mismatch throws
            // ClassCastException at the assignment.
            return (T) view;
        }
        public void setOnclickListener(int viewid,String value,final Context context)
        {

            // The view at viewid must be a TextView or the cast throws; the listener set here
            // replaces any earlier click listener on that view.
            TextView textview=(TextView) getView(viewid);
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   int btn_id=v.getId();
                }
            });

        }
        public void setUrlImage(int viewid,String urlstring,Context context){
            ImageView imageView = getView(viewid);
            RequestOptions options = new RequestOptions().centerCrop();

            // Glide fetches the URL asynchronously and center-crops it into the ImageView once
            // loaded.
            Glide.with(context)
                    .load(urlstring)
                    .apply(options)
                    .into(imageView);
        }
        public void setText(int viewid,String value){
            TextView textView = (TextView) getView(viewid);
            textView.setText(value);
        }
        /**
         * Shows Java's double text, so 1 becomes 1.0.
         */
        public void setdouble(int viewid,double value){
            TextView textView = (TextView) getView(viewid);
            textView.setText(String.valueOf(value));
        }
        public void setInt(int viewid,int value){
            TextView textView = (TextView) getView(viewid);
            textView.setText(String.valueOf(value));
        }
        public void setImage(int viewid,int imgid)
        {
            ImageView imageView = (ImageView) getView(viewid);
            imageView.setImageResource(imgid);
        }
        public void setCircleImageView(int viewid,int imgid)
        {
            // Valid only when the layout's view under this id is a CircleImageView; other view
            // types throw ClassCastException.
            CircleImageView imageView = (CircleImageView) getView(viewid);
            imageView.setImageResource(imgid);
        }
        public void setCheckbox(int viewid,boolean ischeck)
        {

            // The cast throws ClassCastException if the view under this id is not a CheckBox.
            CheckBox checkBox=(CheckBox) getView(viewid);
            checkBox.setChecked(ischeck);

        }
        public void setMyView(int viewid)
        {
             View view=getView(viewid);

        }
        public void setRoundImage(int viewid, RoundDrawable roundDrawable){
            ImageView imageView = (ImageView) getView(viewid);
            imageView.setImageDrawable(roundDrawable);
        }
        public void changeAllCheckboxState(boolean ifAllChecked){
            MessageEvent messageEvent =new MessageEvent();
        }
    }
}
