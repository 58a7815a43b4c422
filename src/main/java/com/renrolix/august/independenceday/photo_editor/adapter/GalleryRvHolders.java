/*
 * Holds the image view and delete checkbox of one gallery row, looked up once per inflated view so
 * GalleryRvAdapter can rebind them without repeated lookups.
 */
package com.renrolix.august.independenceday.photo_editor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.renrolix.august.independenceday.photo_editor.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {
    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;

    public GalleryRvHolders(View itemView) {
        super(itemView);
        this.ivGallery = itemView.findViewById(R.id.ivGallery);
        this.acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
