/*
 * Shows the bundled mipmap images of one StickerType in a four-column grid and loads a banner ad.
 * newInstance stores the type in the arguments bundle and onCreate reads it back. onViewCreated
 * then builds the id list through getAllItemList and hands it to RecyclerViewAdapter, with this
 * fragment as click listener. A tap forwards the tapped image's resource id to the hosting
 * ImageSelectActivity. The fragment must be created through newInstance and hosted by
 * ImageSelectActivity, because getAllItemList switches on the stored type and onClick casts the
 * activity.
 */
package com.renrolix.august.independenceday.photo_editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrolix.august.independenceday.photo_editor.ImageSelectActivity;
import com.renrolix.august.independenceday.photo_editor.R;
import com.renrolix.august.independenceday.photo_editor.StickerType;

import java.util.ArrayList;
import java.util.List;

public class GogglesFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the sticker type and onCreate reads it.
     */
    private static final String ARG_PARAM = "param";

    /**
     * The chosen category; it is null until onCreate runs and stays null if the fragment has no
     * arguments.
     */
    private StickerType mStickerType;

    /**
     * This factory passes the type through the arguments bundle, which the framework keeps when it
     * re-creates the fragment, unlike constructor parameters.
     */
    public static GogglesFragment newInstance(StickerType stickerType) {
        GogglesFragment fragment = new GogglesFragment();
        Bundle args = new Bundle();
        // StickerType is stored as a Serializable, which every Java enum is.
        args.putSerializable(ARG_PARAM, stickerType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast relies on newInstance having stored a StickerType under this key.
            this.mStickerType = (StickerType) getArguments().getSerializable(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_goggles, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh default ad request is built and loaded each time the view is created.
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The list is rebuilt on every view creation, after onCreate has set mStickerType.
        List<Integer> itemList = getAllItemList();

        // Four columns per row; the grid fills row by row, so item i lands in row i / 4, column i
        // % 4 (item 5 goes to row 1, column 1, counting from 0).
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        RecyclerView mRecyclerView = view.findViewById(R.id.rvGoogle);
        // The item count does not change after the list is built, and fixed size tells the
        // RecyclerView that adapter changes never alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(getActivity(), itemList);
        // This fragment's onClick becomes the click handler for every sticker; the adapter puts
        // each resource id in the view tag for it.
        rcAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(rcAdapter);
    }

    /**
     * Returns a new list of mipmap resource ids for mStickerType, in display order. Each case
     * appends a fixed set and breaks, and a type with no case yields an empty list and so an empty
     * grid.
     */
    private List<Integer> getAllItemList() {
        List<Integer> allItems = new ArrayList<Integer>();
        switch (this.mStickerType) {
            // 24 ids, photo_suit_1 through photo_suit_24 in numeric order.
            case SHIRTS:
                allItems.add(R.mipmap.photo_suit_1);
                allItems.add(R.mipmap.photo_suit_2);
                allItems.add(R.mipmap.photo_suit_3);
                allItems.add(R.mipmap.photo_suit_4);
                allItems.add(R.mipmap.photo_suit_5);
                allItems.add(R.mipmap.photo_suit_6);
                allItems.add(R.mipmap.photo_suit_7);
                allItems.add(R.mipmap.photo_suit_8);
                allItems.add(R.mipmap.photo_suit_9);
                allItems.add(R.mipmap.photo_suit_10);
                allItems.add(R.mipmap.photo_suit_11);
                allItems.add(R.mipmap.photo_suit_12);
                allItems.add(R.mipmap.photo_suit_13);
                allItems.add(R.mipmap.photo_suit_14);
                allItems.add(R.mipmap.photo_suit_15);
                allItems.add(R.mipmap.photo_suit_16);
                allItems.add(R.mipmap.photo_suit_17);
                allItems.add(R.mipmap.photo_suit_18);
                allItems.add(R.mipmap.photo_suit_19);
                allItems.add(R.mipmap.photo_suit_20);
                allItems.add(R.mipmap.photo_suit_21);
                allItems.add(R.mipmap.photo_suit_22);
                allItems.add(R.mipmap.photo_suit_23);
                allItems.add(R.mipmap.photo_suit_24);
                break;
            // 17 ids; h5 to h17 come first and h1 to h4 are appended last, so h5 fills the first
            // cell.
            case HAIR:
                allItems.add(R.mipmap.h5);
                allItems.add(R.mipmap.h6);
                allItems.add(R.mipmap.h7);
                allItems.add(R.mipmap.h8);
                allItems.add(R.mipmap.h9);
                allItems.add(R.mipmap.h10);
                allItems.add(R.mipmap.h11);
                allItems.add(R.mipmap.h12);
                allItems.add(R.mipmap.h13);
                allItems.add(R.mipmap.h14);
                allItems.add(R.mipmap.h15);
                allItems.add(R.mipmap.h16);
                allItems.add(R.mipmap.h17);
                // h1 lands at index 13, which in four columns is row 3, column 1, counting from 0.
                allItems.add(R.mipmap.h1);
                allItems.add(R.mipmap.h2);
                allItems.add(R.mipmap.h3);
                allItems.add(R.mipmap.h4);
                break;
            // 12 ids: glass_1 to glass_11, then glass_icon last.
            case GLASSES:
                allItems.add(R.mipmap.glass_1);
                allItems.add(R.mipmap.glass_2);
                allItems.add(R.mipmap.glass_3);
                allItems.add(R.mipmap.glass_4);
                allItems.add(R.mipmap.glass_5);
                allItems.add(R.mipmap.glass_6);
                allItems.add(R.mipmap.glass_7);
                allItems.add(R.mipmap.glass_8);
                allItems.add(R.mipmap.glass_9);
                allItems.add(R.mipmap.glass_10);
                allItems.add(R.mipmap.glass_11);
                allItems.add(R.mipmap.glass_icon);
                break;
            // 10 ids, c1 to c10 in order.
            case CAPS:
                allItems.add(R.mipmap.c1);
                allItems.add(R.mipmap.c2);
                allItems.add(R.mipmap.c3);
                allItems.add(R.mipmap.c4);
                allItems.add(R.mipmap.c5);
                allItems.add(R.mipmap.c6);
                allItems.add(R.mipmap.c7);
                allItems.add(R.mipmap.c8);
                allItems.add(R.mipmap.c9);
                allItems.add(R.mipmap.c10);
                break;
            // The largest set, 102 ids, in groups: 5 birds ids, flag_6, w1 to w5, ten flag ids,
            // then w6 to w86.
            case STICKERS:
                allItems.add(R.mipmap.birds_1);
                allItems.add(R.mipmap.birds_2);
                allItems.add(R.mipmap.birds_3);
                allItems.add(R.mipmap.birds_4);
                allItems.add(R.mipmap.birds_5);

                // flag_6 sits at index 5, right after the five birds ids, and w1 to w5 follow at
                // indexes 6 to 10.
                allItems.add(R.mipmap.flag_6);
                allItems.add(R.mipmap.w1);
                allItems.add(R.mipmap.w2);
                allItems.add(R.mipmap.w3);
                allItems.add(R.mipmap.w4);
                allItems.add(R.mipmap.w5);

                // Flag ids 7, 8 and 10 to 17 take indexes 11 to 20.
                allItems.add(R.mipmap.flag_7);
                allItems.add(R.mipmap.flag_8);
                allItems.add(R.mipmap.flag_10);
                allItems.add(R.mipmap.flag_11);
                allItems.add(R.mipmap.flag_12);
                allItems.add(R.mipmap.flag_13);
                allItems.add(R.mipmap.flag_14);
                allItems.add(R.mipmap.flag_15);
                allItems.add(R.mipmap.flag_16);
                allItems.add(R.mipmap.flag_17);
                // w6 continues the w sequence at index 21, and w86 ends it at index 101.
                allItems.add(R.mipmap.w6);
                allItems.add(R.mipmap.w7);
                allItems.add(R.mipmap.w8);
                allItems.add(R.mipmap.w9);
                allItems.add(R.mipmap.w10);
                allItems.add(R.mipmap.w11);
                allItems.add(R.mipmap.w12);
                allItems.add(R.mipmap.w13);
                allItems.add(R.mipmap.w14);
                allItems.add(R.mipmap.w15);
                allItems.add(R.mipmap.w16);
                allItems.add(R.mipmap.w17);
                allItems.add(R.mipmap.w18);
                allItems.add(R.mipmap.w19);
                allItems.add(R.mipmap.w20);
                allItems.add(R.mipmap.w21);
                allItems.add(R.mipmap.w22);
                allItems.add(R.mipmap.w23);
                allItems.add(R.mipmap.w24);
                allItems.add(R.mipmap.w25);
                allItems.add(R.mipmap.w26);
                allItems.add(R.mipmap.w27);
                allItems.add(R.mipmap.w28);
                allItems.add(R.mipmap.w29);
                allItems.add(R.mipmap.w30);
                allItems.add(R.mipmap.w31);
                allItems.add(R.mipmap.w32);
                allItems.add(R.mipmap.w33);
                allItems.add(R.mipmap.w34);
                allItems.add(R.mipmap.w35);
                allItems.add(R.mipmap.w36);
                allItems.add(R.mipmap.w37);
                allItems.add(R.mipmap.w38);
                allItems.add(R.mipmap.w39);
                allItems.add(R.mipmap.w40);
                allItems.add(R.mipmap.w41);
                allItems.add(R.mipmap.w42);
                allItems.add(R.mipmap.w43);
                allItems.add(R.mipmap.w44);
                allItems.add(R.mipmap.w45);
                allItems.add(R.mipmap.w46);
                allItems.add(R.mipmap.w47);
                allItems.add(R.mipmap.w48);
                allItems.add(R.mipmap.w49);
                allItems.add(R.mipmap.w50);
                allItems.add(R.mipmap.w51);
                allItems.add(R.mipmap.w52);
                allItems.add(R.mipmap.w53);
                allItems.add(R.mipmap.w54);
                allItems.add(R.mipmap.w55);
                allItems.add(R.mipmap.w56);
                allItems.add(R.mipmap.w57);
                allItems.add(R.mipmap.w58);
                allItems.add(R.mipmap.w59);
                allItems.add(R.mipmap.w60);
                allItems.add(R.mipmap.w61);
                allItems.add(R.mipmap.w62);
                allItems.add(R.mipmap.w63);
                allItems.add(R.mipmap.w64);
                allItems.add(R.mipmap.w65);
                allItems.add(R.mipmap.w66);
                allItems.add(R.mipmap.w67);
                allItems.add(R.mipmap.w68);
                allItems.add(R.mipmap.w69);
                allItems.add(R.mipmap.w70);
                allItems.add(R.mipmap.w71);
                allItems.add(R.mipmap.w72);
                allItems.add(R.mipmap.w73);
                allItems.add(R.mipmap.w74);
                allItems.add(R.mipmap.w75);
                allItems.add(R.mipmap.w76);
                allItems.add(R.mipmap.w77);
                allItems.add(R.mipmap.w78);
                allItems.add(R.mipmap.w79);
                allItems.add(R.mipmap.w80);
                allItems.add(R.mipmap.w81);
                allItems.add(R.mipmap.w82);
                allItems.add(R.mipmap.w83);
                allItems.add(R.mipmap.w84);
                allItems.add(R.mipmap.w85);
                allItems.add(R.mipmap.w86);
                break;
            // 8 ids, neon_t1 to neon_t8.
            case NEONTEXT:
                allItems.add(R.mipmap.neon_t1);
                allItems.add(R.mipmap.neon_t2);
                allItems.add(R.mipmap.neon_t3);
                allItems.add(R.mipmap.neon_t4);
                allItems.add(R.mipmap.neon_t5);
                allItems.add(R.mipmap.neon_t6);
                allItems.add(R.mipmap.neon_t7);
                allItems.add(R.mipmap.neon_t8);
                break;
        }
        // A fresh list on each call, so two views never share one.
        return allItems;
    }

    /**
     * The tag holds the resource id the adapter set at bind time, and the unboxed id goes to
     * ImageSelectActivity.setImage; any other hosting activity fails the cast with a
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((ImageSelectActivity) getActivity()).setImage((Integer) view.getTag());
    }
}
