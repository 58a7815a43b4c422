/*
 * Spaces items evenly by giving each a half-gap on all four sides and padding the RecyclerView
 * itself by the same half-gap.
 */
package com.renrolix.august.independenceday.photo_editor.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // This is integer division: a space of 15 gives 7, so neighbours sit 14 apart and the
        // edges get 7 padding plus a 7 offset.
        this.halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Pad the parent by half the space so outer edges match the gap between items
        if (parent.getPaddingLeft() != halfSpace) {
            parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
            // Lets items draw into the padding area while scrolling.
            parent.setClipToPadding(false);
        }
        outRect.top = halfSpace;
        outRect.bottom = halfSpace;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }
}
