/*
 * Robolectric tests for the editor and the sticker picker. The first test loads a real PNG into
 * MainActivity and taps the CAPS button, then feeds a result back to check the sticker lands over
 * the photo. openGrid and cells build ImageSelectActivity for a kind and read back the resource id
 * each grid cell binds, so the grid contents can be compared as a list. setUp resets shared
 * statics before each test.
 */
package com.renrolix.august.independenceday.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.renrolix.august.independenceday.photo_editor.fragments.RecyclerViewHolders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor shows the photo and a button per kind; the picker's grid returns the
 * tapped sticker, which then shows over the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUpHost();
    }

    @Test
    public void editorShowsPhotoOpensPickerForAKindAndShowsTheReturnedSticker() throws Exception {
        // A decodable 40x30 PNG in the app's files folder, so Picasso has a real image to load.
        File photo = TestSupport.writePhoto(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png"));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("image_path", photo.getAbsolutePath())).setup().get();
        ImageView ivPhoto = editor.findViewById(R.id.ivPhoto);
        // Picasso loads asynchronously, so the drawable is only checked after awaiting it.
        TestSupport.awaitImage(ivPhoto);
        assertNotNull(ivPhoto.getDrawable());

        LinearLayout row = editor.findViewById(R.id.llStickerTypes);
        assertEquals(StickerType.values().length, row.getChildCount());
        // Buttons are added in enum order, so the CAPS button sits at CAPS's ordinal.
        Button caps = (Button) row.getChildAt(StickerType.CAPS.ordinal());
        assertEquals("CAPS", caps.getText().toString());
        caps.performClick();
        Intent select = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(StickerType.CAPS, select.getSerializableExtra(ImageSelectActivity.EXTRA_STICKER_TYPE));

        // Delivers the result the picker would send, which drives MainActivity.onActivityResult.
        shadowOf(editor).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra(ImageSelectActivity.EXTRA_IMAGE, R.mipmap.c3));
        FrameLayout frame = editor.findViewById(R.id.flPhoto);
        // The frame's first child is the photo and the second the one sticker just added.
        assertEquals(2, frame.getChildCount());
        ImageView sticker = (ImageView) frame.getChildAt(1);
        // The shadow records which resource the sticker's drawable was built from.
        assertEquals(R.mipmap.c3, shadowOf(sticker.getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds the picker for a kind and idles the main looper so the fragment and the ad request
     * run. It checks that the banner is loading and the grid has four columns.
     */
    private static RecyclerView openGrid(StickerType kind) {
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class,
                new Intent().putExtra(ImageSelectActivity.EXTRA_STICKER_TYPE, kind)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AdView) picker.findViewById(R.id.adView)).isLoading());
        RecyclerView grid = picker.findViewById(R.id.rvGoogle);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        return grid;
    }

    /** The resource id that each cell of the grid shows, in grid order. */
    private static List<Integer> cells(RecyclerView grid) {
        // Binds every position into a fresh holder without laying out the grid, then reads the
        // resource id the holder stores as the sticker view's tag.
        RecyclerView.Adapter<RecyclerViewHolders> adapter = (RecyclerView.Adapter<RecyclerViewHolders>) grid.getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerViewHolders holder = adapter.createViewHolder(grid, 0);
            adapter.bindViewHolder(holder, position);
            ids.add((Integer) holder.ivSticker.getTag());
        }
        return ids;
    }

    @Test
    public void pickerGridHoldsTheKindsImagesInOrderAndReturnsTheTappedOne() {
        RecyclerView hair = openGrid(StickerType.HAIR);
        // HAIR holds 17 images: h5 to h17 first, then h1 to h4.
        assertEquals(Arrays.asList(R.mipmap.h5, R.mipmap.h6, R.mipmap.h7, R.mipmap.h8, R.mipmap.h9,
                R.mipmap.h10, R.mipmap.h11, R.mipmap.h12, R.mipmap.h13, R.mipmap.h14, R.mipmap.h15,
                R.mipmap.h16, R.mipmap.h17, R.mipmap.h1, R.mipmap.h2, R.mipmap.h3, R.mipmap.h4), cells(hair));
        assertEquals(102, cells(openGrid(StickerType.STICKERS)).size());

        // Position 2 is the third cell, h7 in the list above, which the picker must return.
        hair.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The grid's context is the picker activity, whose result and finishing state are read
        // next.
        Activity picker = (Activity) hair.getContext();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(R.mipmap.h7, shadowOf(picker).getResultIntent().getIntExtra(ImageSelectActivity.EXTRA_IMAGE, 0));
    }
}
