/*
 * Editor screen. It loads the photo whose path arrives in "image_path" and adds a button per
 * StickerType. A tap starts ImageSelectActivity for that kind under REQUEST_STICKER, and
 * onActivityResult lays the returned resource over the photo in flPhoto. Buttons carry their kind
 * in the view tag, so the single onClick reads the kind from whichever view was tapped.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Editor: shows the photo at the "image_path" extra with one button per StickerType. A button
 * opens ImageSelectActivity for its kind, and the sticker it returns is shown over the photo.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must match the check in onActivityResult, or returned stickers are ignored.
     */
    public static final int REQUEST_STICKER = 11;
    /**
     * Frame that stacks the photo and every sticker added on top of it.
     */
    FrameLayout flPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.flPhoto = findViewById(R.id.flPhoto);

        // Without the extra the photo view stays empty, but the sticker buttons are still built.
        String path = getIntent().getStringExtra("image_path");
        if (path != null) {
            // Fit to the view, so the photo is never decoded at full size.
            Picasso.get().load(Uri.fromFile(new File(path))).fit().centerInside().into((ImageView) findViewById(R.id.ivPhoto));
        }

        LinearLayout llStickerTypes = findViewById(R.id.llStickerTypes);
        // Buttons follow enum declaration order, so the button at index n is the kind whose
        // ordinal is n.
        for (StickerType stickerType : StickerType.values()) {
            Button button = new Button(this);
            button.setText(stickerType.name());
            // The tag holds the kind, so one listener serves every button.
            button.setTag(stickerType);
            button.setOnClickListener(this);
            llStickerTypes.addView(button);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, ImageSelectActivity.class);
        // The enum is Serializable, so the kind passes through the intent as is.
        intent.putExtra(ImageSelectActivity.EXTRA_STICKER_TYPE, (StickerType) view.getTag());
        startActivityForResult(intent, REQUEST_STICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, null data and other request codes add nothing.
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK && data != null) {
            ImageView sticker = new ImageView(this);
            // A missing extra falls back to resource id 0.
            sticker.setImageResource(data.getIntExtra(ImageSelectActivity.EXTRA_IMAGE, 0));
            // Each result adds a new centred view after the photo, so it draws above it; earlier
            // stickers stay, so repeated picks stack up.
            this.flPhoto.addView(sticker, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
