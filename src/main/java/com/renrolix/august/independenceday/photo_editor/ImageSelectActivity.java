/*
 * Hosts the sticker grid fragment for one kind, then closes with the chosen sticker's resource id
 * as its result. The kind comes in through the launching intent. The chosen id goes back to the
 * caller's onActivityResult under EXTRA_IMAGE.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renrolix.august.independenceday.photo_editor.fragments.GogglesFragment;

/**
 * Shows the sticker grid for the StickerType in EXTRA_STICKER_TYPE and returns the tapped image's
 * resource id in EXTRA_IMAGE.
 */
public class ImageSelectActivity extends AppCompatActivity {
    public static final String EXTRA_STICKER_TYPE = "sticker_type";
    public static final String EXTRA_IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            // The kind travels as a Serializable extra and is cast back here; when the extra is
            // absent the fragment gets null.
            StickerType stickerType = (StickerType) getIntent().getSerializableExtra(EXTRA_STICKER_TYPE);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, GogglesFragment.newInstance(stickerType))
                    .commit();
        }
    }

    /**
     * Sets RESULT_OK with the id and then finishes, which delivers the result to the activity that
     * started this picker. Calling it again after finish has no further screen to return to.
     */
    public void setImage(int resId) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE, resId));
        finish();
    }
}
