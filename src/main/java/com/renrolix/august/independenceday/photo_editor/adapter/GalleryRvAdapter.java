/*
 * Lists image files in a grid and lets the user pick some for deletion. The delete flag shows a
 * checkbox on each row, and ticking one toggles that file in deleteList. deleteSelected then
 * removes each picked file from disk and from itemList, leaves delete mode and redraws.
 */
package com.renrolix.august.independenceday.photo_editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrolix.august.independenceday.photo_editor.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {
    /**
     * The caller's list is stored without copying, so removals in deleteSelected change that list
     * too.
     */
    private List<File> itemList;
    private List<File> deleteList = new ArrayList<>();
    private Context context;
    private View.OnClickListener mOnClickListener;
    private boolean delete;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    /**
     * Adds to the selection with no duplicate check and no redraw.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    public void clearList() {
        this.deleteList.clear();
        this.setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return deleteList;
    }

    public void setDeleteMode(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return this.delete;
    }

    /**
     * The selection is walked before it is cleared, and setDeleteMode(false) both hides the
     * checkboxes and rebinds the rows against the shortened itemList.
     */
    public void deleteSelected() {
        for (File file : this.deleteList) {
            file.delete();
            itemList.remove(file);
        }
        this.deleteList.clear();
        this.setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(GalleryRvHolders holder, final int position) {
        // Each file is decoded at 300 by 300 pixels instead of at full size.
        Picasso.get().load(Uri.fromFile(itemList.get(position))).resize(300, 300).into(holder.ivGallery);
        // The tag carries the adapter position so the shared click listener can tell which image
        // was tapped.
        holder.ivGallery.setTag(position);
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the tick is recomputed from deleteList on every bind; membership
        // uses File.equals, which compares paths.
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));
        if (this.mOnClickListener != null) {
            holder.ivGallery.setOnClickListener(mOnClickListener);
            // The checkbox toggle is wired only when a click listener was set.
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file = itemList.get(position);
                    if (deleteList.contains(file)) {
                        deleteList.remove(file);
                    } else {
                        deleteList.add(file);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
