/*
 * Robolectric tests for GalleryRvAdapter's delete mode and for the two grid item decorations. Each
 * test wraps the adapter in a two-column RecyclerView on a plain Activity and idles the main
 * looper so layout runs. The adapter works on the test's own files list, so deletions show both on
 * disk and in that list.
 */
package com.renrolix.august.independenceday.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrolix.august.independenceday.photo_editor.adapter.GalleryRvAdapter;
import com.renrolix.august.independenceday.photo_editor.adapter.GalleryRvHolders;
import com.renrolix.august.independenceday.photo_editor.adapter.GridSpacingItemDecoration;
import com.renrolix.august.independenceday.photo_editor.adapter.SpacesItemDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The gallery grid with its delete mode, and the two item decorations.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
    private Activity host;
    /**
     * Shared with the adapter; deleteSelected shrinks this same list.
     */
    private List<File> files = new ArrayList<>();
    private GalleryRvAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpHost();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            files.add(TestSupport.writePhoto(new File(host.getFilesDir(), "photo" + i + ".png")));
        }
        // An empty click listener is supplied before the adapter is used.
        adapter = new GalleryRvAdapter(host, files).setOnClickListener(view -> { });
    }

    /**
     * Lays the adapter out in a two-column grid with the given decoration, idling so the cells
     * exist before the test reads them.
     */
    private RecyclerView show(RecyclerView.ItemDecoration decoration) {
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        grid.addItemDecoration(decoration);
        grid.setAdapter(adapter);
        host.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private GalleryRvHolders cell(RecyclerView grid, int position) {
        // Idles first so pending adapter changes are laid out before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (GalleryRvHolders) grid.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void deleteModeSelectsAndDeletesFiles() throws Exception {
        RecyclerView grid = show(new SpacesItemDecoration(0));
        TestSupport.awaitImage(cell(grid, 0).ivGallery);
        assertNotNull(cell(grid, 0).ivGallery.getDrawable());
        // Outside delete mode the checkboxes are hidden.
        assertEquals(View.GONE, cell(grid, 0).acCheckBoxDelete.getVisibility());

        adapter.setDeleteMode(true);
        assertEquals(View.VISIBLE, cell(grid, 0).acCheckBoxDelete.getVisibility());
        // Cell 0 is checked once and cell 1 twice, which checks then unchecks it, leaving only
        // file 0 selected.
        cell(grid, 0).acCheckBoxDelete.performClick();
        cell(grid, 1).acCheckBoxDelete.performClick();
        cell(grid, 1).acCheckBoxDelete.performClick();
        assertEquals(Arrays.asList(files.get(0)), adapter.getDeleteList());

        File deleted = files.get(0);
        // Deleting removes the file from disk and from the list, leaves delete mode and leaves two
        // cells.
        adapter.deleteSelected();
        assertFalse(deleted.exists());
        assertEquals(2, files.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        assertFalse(adapter.isDeleteMode());

        adapter.setDeleteMode(true);
        // Re-entering delete mode starts with every box unchecked.
        assertFalse(cell(grid, 0).acCheckBoxDelete.isChecked());
        cell(grid, 0).acCheckBoxDelete.performClick();
        // clearList empties the selection and leaves delete mode without deleting any file.
        adapter.clearList();
        assertTrue(adapter.getDeleteList().isEmpty());
        assertEquals(View.GONE, cell(grid, 0).acCheckBoxDelete.getVisibility());
        assertTrue(files.get(0).exists());
        adapter.setDeleteMode(true);
        // The cleared selection also stays cleared on the next entry into delete mode.
        assertFalse(cell(grid, 0).acCheckBoxDelete.isChecked());
    }

    @Test
    public void decorationsSpaceItemsAsTheirCommentsSay() {
        // With spacing 8 in two columns, both first-row cells get 8 on top and the third cell
        // (second row) gets 0.
        RecyclerView.LayoutManager grid = show(new GridSpacingItemDecoration(8)).getLayoutManager();
        View first = grid.findViewByPosition(0);
        View second = grid.findViewByPosition(1);
        assertEquals(8, grid.getTopDecorationHeight(first));
        assertEquals(8, grid.getTopDecorationHeight(second));
        assertEquals(0, grid.getTopDecorationHeight(grid.findViewByPosition(2)));
        // The gap between the two columns adds up to 16, twice the spacing.
        assertEquals(16, grid.getRightDecorationWidth(first) + grid.getLeftDecorationWidth(second));
        assertEquals(8, grid.getBottomDecorationHeight(second));

        RecyclerView spaced = show(new SpacesItemDecoration(7));
        // Half of 7 by integer division, 3, becomes the grid's padding, and clipping to padding is
        // turned off.
        assertEquals(3, spaced.getPaddingLeft());
        assertFalse(spaced.getClipToPadding());
        View cell = spaced.getLayoutManager().findViewByPosition(2);
        // A cell's top and bottom decoration add up to 6, twice 7/2 in integer division.
        assertEquals(6, spaced.getLayoutManager().getTopDecorationHeight(cell) + spaced.getLayoutManager().getBottomDecorationHeight(cell));
    }
}
