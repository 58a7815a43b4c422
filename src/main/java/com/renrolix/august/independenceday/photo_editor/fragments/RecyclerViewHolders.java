/*
 * Caches the single sticker image view of one row, found once at inflation so RecyclerViewAdapter
 * can bind it without a lookup on each bind.
 */
package com.renrolix.august.independenceday.photo_editor.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrolix.august.independenceday.photo_editor.R;

public class RecyclerViewHolders extends RecyclerView.ViewHolder {
    public ImageView ivSticker;

    public RecyclerViewHolders(View itemView) {
        super(itemView);
        this.ivSticker = itemView.findViewById(R.id.ivSticker);
    }
}
