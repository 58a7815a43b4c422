/*
 * Binds a list of drawable resource ids to sticker image cells. Each image is loaded with Picasso,
 * and the id itself goes into the view's tag so one shared click listener can act on the tapped
 * sticker.
 */
package com.renrolix.august.independenceday.photo_editor.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrolix.august.independenceday.photo_editor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {
    private List<Integer> itemList;
    private Context context;
    private View.OnClickListener mOnClickListener;

    public RecyclerViewAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    public RecyclerViewAdapter setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, null);
        return new RecyclerViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {
        // Picasso's load(int) treats the value as a resource id, not a position.
        Picasso.get().load(itemList.get(position)).into(holder.ivSticker);
        // Unlike GalleryRvAdapter, which tags positions, the tag here is the resource id, read
        // back by GogglesFragment.onClick.
        holder.ivSticker.setTag(itemList.get(position));
        // Without a listener, the cells still show but ignore taps.
        if (this.mOnClickListener != null) {
            holder.ivSticker.setOnClickListener(this.mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
