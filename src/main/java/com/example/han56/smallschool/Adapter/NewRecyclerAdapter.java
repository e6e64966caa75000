/*
 * An abstract RecyclerView adapter over a list supplied by the caller: subclasses choose a layout
 * per view type and fill each holder through binddata, using VH helpers that look up child views
 * by id and set text, images, visibility and checkbox state. After binding, up to eight named
 * buttons (fast, complain, orderok, remind, cancel, sendinfo, payother, detail) are wired so that
 * a click reports the holder and the button's name to one OnItemClickListener. A long press on the
 * whole row reports to that listener's long-press method. The list is held by reference, and add
 * and addDataAt change it in place and notify the RecyclerView.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.RoundDrawable;
import com.example.han56.smallschool.Utils.utils.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//这是一个抽象类但是要指定类型去使用
public abstract class NewRecyclerAdapter<T> extends RecyclerView.Adapter<NewRecyclerAdapter.VH>  {

    /**
     * Backing list, the caller's own object; a change made to it outside add and addDataAt needs a
     * notify call before rows are redrawn.
     */
    List<T> datas;
    public Context context;
    int count = 0;

    public NewRecyclerAdapter(List<T> data, Context context)
    {
        this.datas = data;
        this.context = context;
    }

    public abstract int getlayoutId(int viewType);

    public abstract void binddata(VH holder, T data,int position);



    /**
     * Appends at the end and redraws every row; with three items the new one lands at position 3.
     */
    public void add(T data)
    {
        Log.i("recycler","数据已传入到recycler");
        datas.add(data);
        notifyDataSetChanged();
    }
    /**
     * Inserts at position and shifts later items down by one, animating only this insert; position
     * must be from 0 to the current size or List.add throws IndexOutOfBoundsException.
     */
    public void addDataAt(int position,T data){
        datas.add(position,data);
        notifyItemInserted(position);
    }

    /**
     * Receives item events: the first method gets button clicks named by eventname, the second
     * gets long presses on a whole row.
     */
    public interface OnItemClickListener
    {
        void OnItemClickListener(RecyclerView.ViewHolder holder, String eventname);
        void OnItemLongListener(RecyclerView.ViewHolder holder, String eventname);
    }
    /**
     * Null until set; each handler reads it when the event fires, so it can be set after rows are
     * already bound.
     */
    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }


    /**
     * Returning the position gives every row its own view type, so holders are recycled only
     * between rows at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        Log.i("RecyclerAdapter","position="+position);
        return position;
    }

    /**
     * viewType equals a position here, so getlayoutId receives the position of the row that first
     * needed a holder of this type.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("RecyclerAdapter","viewType="+viewType);
        return VH.get(parent,getlayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {


        //绑定数据
        binddata(holder, datas.get(position),position);
        /**
         * 对于每一个item的fast點擊事件
         */
        try{
            // Each button has its own try: if the layout lacks R.id.fast, findViewById returns
            // null, setOnClickListener throws NullPointerException, and the catch lets the
            // remaining buttons still be wired.
            holder.itemView.findViewById(R.id.fast).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                // The listener gets the holder, from which it can read the row's current position,
                // plus the fixed name fast.
                if(view.getId()==R.id.fast&&listener!=null){listener.OnItemClickListener(holder,"fast");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        /**
         * 对于每一个item的complain點擊事件
         */
        try{
            // Same pattern as above; the eventname string is the only thing that tells the
            // listener which of the eight buttons was pressed.
            holder.itemView.findViewById(R.id.complain).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.complain&&listener!=null){listener.OnItemClickListener(holder,"complain");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        /**
         * 对于每一个item的orderok點擊事件
         */
        try{
            holder.itemView.findViewById(R.id.orderok).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.orderok&&listener!=null){listener.OnItemClickListener(holder,"orderok");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        /**
         * 对于每一个item的remind點擊事件
         */
        try{
            holder.itemView.findViewById(R.id.remind).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.remind&&listener!=null){listener.OnItemClickListener(holder,"remind");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        /**
         * 对于每一个item的cancel點擊事件
         */
        try{
            holder.itemView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.cancel&&listener!=null){listener.OnItemClickListener(holder,"cancel");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        /**
         * 对于每一个item的sendinfo點擊事件
         */
        try{
            holder.itemView.findViewById(R.id.sendinfo).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.sendinfo&&listener!=null){listener.OnItemClickListener(holder,"sendinfo");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        /**
         * 对于每一个item的payother點擊事件
         */
        try{
            holder.itemView.findViewById(R.id.payother).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.payother&&listener!=null){listener.OnItemClickListener(holder,"payother");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        /**
         * 对于每一个item的detail點擊事件
         */
        try{
            // A layout may hold any subset of the eight buttons; the ones it lacks are skipped
            // through their catch blocks.
            holder.itemView.findViewById(R.id.detail).setOnClickListener(new View.OnClickListener()
            {public void onClick(View view){
                if(view.getId()==R.id.detail&&listener!=null){listener.OnItemClickListener(holder,"detail");
                    Log.i("System","捕捉到点击"); }}
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        /**
         * 对于每一个item的Longlistener
         */
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener!=null)
                {
                    // Read at press time rather than captured at bind time, because addDataAt can
                    // shift rows without rebinding this one.
                    int pos = holder.getLayoutPosition();
                    // Long presses go to OnItemLongListener. The view id and position are
                    // joined with no separator, so id 12 at position 5 ends in 125.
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

    /**
     * Holder that caches child views by id, so each child present in the layout is searched for
     * only once per holder.
     */
    public static class VH extends RecyclerView.ViewHolder
    {
        public View convertviews;
        /**
         * Map from view id to child view, filled lazily by getView.
         */
        public SparseArray<View>views;

        public VH(View itemView) {
            super(itemView);
            this.convertviews = itemView;
            //记录规定的控件，这里我们是用它记录item中的控件
            views = new SparseArray<>();
        }

        //载入布局并且得到一个ViewHolder
        public static VH get(ViewGroup parent,int layoutid)
        {

            // Inflates with attachToRoot false: the parent supplies layout params, and
            // RecyclerView attaches the view itself.
            View convertviews = LayoutInflater.from(parent.getContext())
                    .inflate(layoutid,parent,false);
            return new VH(convertviews);//这里的convertviews就是layout的xml
        }
        //提供一个公共的外部调用方法
        public <T extends View>T getView(int viewid)
        {
            // A cache hit returns at once; on a miss the item root is searched and the result
            // stored, including a null for an absent id, so that id is searched again on every
            // call.
            View view = views.get(viewid);
            if(view==null){
                view = convertviews.findViewById(viewid);
                views.append(viewid,view);
            }
            // Unchecked cast: the caller's target type decides it, and a mismatch throws
            // ClassCastException where the result is assigned.
            return (T) view;
        }
        public void setOnclickListener(int viewid, String value, final Context context)
        {
            getView(viewid);
        }
        /**
         * Glide loads the URL asynchronously and sets the image later, center-cropped to fill the
         * ImageView.
         */
        public void setUrlImage(int viewid,String urlstring,Context context){
            ImageView imageView = getView(viewid);
            RequestOptions options = new RequestOptions().centerCrop();

            Glide.with(context)
                    .load(urlstring)
                    .apply(options)
                    .into(imageView);
        }

        public void setText(int viewid,String value){
            TextView textView = (TextView) getView(viewid);
            textView.setText(value);
        }
        public void setshowText(int viewid)
        {
            TextView textView=(TextView) getView(viewid);
            textView.setVisibility(View.VISIBLE);
        }
        /**
         * GONE hides the LinearLayout and also removes the space it took in its parent.
         */
        public void sethideline(int viewid)
        {
            LinearLayout linearLayout=(LinearLayout)getView(viewid);
            linearLayout.setVisibility(View.GONE);
        }
        /**
         * String.valueOf keeps Java's double text, so 3 shows as 3.0 and 2.5 as 2.5.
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
            // The view must really be a CircleImageView; a plain ImageView under this id throws
            // ClassCastException.
            CircleImageView imageView = (CircleImageView) getView(viewid);
            imageView.setImageResource(imgid);
        }
        public void setCheckbox(int viewid,boolean ischeck)
        {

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
