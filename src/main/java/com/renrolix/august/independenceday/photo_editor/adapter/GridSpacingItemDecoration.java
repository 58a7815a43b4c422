/*
 * Spaces grid items evenly: every item gets the space on its left, right and bottom, and only the
 * first row also gets it on top.
 */
package com.renrolix.august.independenceday.photo_editor.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Add top margin only for the first row to avoid double space between items
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column, so only position 0 gets a top
        // offset; with 4 spans, positions 0 to 3 get top = space and position 4 gets 0.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        if (parent.getChildLayoutPosition(view) < spanCount)
            outRect.top = space;
        else
            outRect.top = 0;
    }
}
