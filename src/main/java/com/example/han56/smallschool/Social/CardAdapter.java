/*
 * Binds a list of drawable resource ids to card images and reports the position of a tapped card
 * through the startTalk callback. The list is held by reference, and setList swaps that reference
 * without telling the RecyclerView that the data changed.
 */
package com.example.han56.smallschool.Social;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.han56.smallschool.R;

import java.util.List;

/**
 * 晒图卡片的适配器，数据是图片的资源id；点卡片把位置交给startTalk
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private List<Integer> mList;
    /**
     * Optional; taps do nothing while it is null.
     */
    private startTalk control;

    public CardAdapter(List<Integer> mList) {
        this.mList = mList;
    }

    public void setList(List<Integer> mList) {
        this.mList = mList;
    }

    public void setControl(startTalk control) {
        this.control = control;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_card_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind sets a new click listener, replacing the one left from the row's previous
        // position.
        holder.image.setImageResource(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (control != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // follows moves made after binding. RecyclerView gives NO_POSITION (-1) if the
                    // item has been removed meanwhile.
                    control.SendCurrenct(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.card_image);
        }
    }

    //点击卡片时的回调
    public interface startTalk {
        void SendCurrenct(int postion);
    }
}
