/*
 * Start screen where the user picks a photo from the camera or the gallery. Each bottom button
 * first checks storage permission. If permission is missing, the button records its choice in
 * mCamera and requests permission, and onRequestPermissionsResult later resumes that choice. The
 * camera writes to a temporary file shared through FileProvider, and the gallery returns a content
 * Uri. onActivityResult turns either result into a file path and starts MainActivity with it under
 * "image_path". It also fades in two icons and loads a banner ad.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrolix.august.independenceday.photo_editor.utils.FileUtils;
import com.renrolix.august.independenceday.photo_editor.utils.ImageFilePath;

import java.io.File;

public class SplashActivityNew extends AppCompatActivity implements View.OnClickListener {
    /**
     * onActivityResult uses the two request codes to tell the gallery and camera results apart.
     */
    public static final int REQUEST_PICK_PIC_ID = 9;
    public static final int REQUEST_TAKE_PICTURE_ID = 10;
    /**
     * Camera output file, kept in a field so onActivityResult can check it after the camera
     * returns.
     */
    File photo;
    Context context;
    ImageView ivCamera;
    ImageView ivGallery;
    /**
     * True means the camera should be resumed after permission is granted, and false means the
     * gallery.
     */
    private boolean mCamera;
    private String mPath;

    View.OnClickListener bottomMenuClick = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivCamera:
                    if (Dangerous_Permissions.isRWPermissionsGranted(SplashActivityNew.this)) {
                        cameraClick();
                        return;
                    }
                    // The permission result arrives in a separate callback that carries only the
                    // request code, so the chosen action is saved here first.
                    SplashActivityNew.this.mCamera = true;
                    Dangerous_Permissions.requestRWPermission(SplashActivityNew.this);
                    return;
                case R.id.ivGallery:
                    if (Dangerous_Permissions.isRWPermissionsGranted(SplashActivityNew.this)) {
                        galleryClick();
                        return;
                    }
                    SplashActivityNew.this.mCamera = false;
                    Dangerous_Permissions.requestRWPermission(SplashActivityNew.this);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The "show" views get this activity's onClick, whose switch has only an empty default;
        // the working buttons are the ones wired below.
        this.ivCamera = findViewById(R.id.ivCamerashow);
        this.ivCamera.setOnClickListener(this);
        this.ivGallery = findViewById(R.id.ivGalleryshow);
        this.ivGallery.setOnClickListener(this);

        findViewById(R.id.ivCamera).setOnClickListener(this.bottomMenuClick);
        findViewById(R.id.ivGallery).setOnClickListener(this.bottomMenuClick);

        setAnimation(ivCamera);
        setAnimation(ivGallery);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().addTestDevice("3794A1A40A3BBD8E79AC47E4D57ADB2C").build();
        mAdView.loadAd(request);
    }

    /**
     * Forces the view visible, then grows it from zero size and transparency to full over 2500 ms.
     */
    public void setAnimation(View views) {
        views.setVisibility(View.VISIBLE);
        views.setAlpha(0.0f);
        views.setScaleX(0.0f);
        views.setScaleY(0.0f);
        views.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(2500).start();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    private void galleryClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result arrives with REQUEST_PICK_PIC_ID and a content Uri in the data intent.
        startActivityForResult(Intent.createChooser(intent, "Pick a picture"), REQUEST_PICK_PIC_ID);
    }

    private void cameraClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            this.photo = FileUtils.getInstance(this).createTempFile(DirType.CAMERA, "TEMP_", ".jpg");
            // The empty file is deleted so that a later exists() check is true only if the camera
            // actually wrote the image; a cancelled capture then opens nothing.
            this.photo.delete();
        } catch (Exception ex) {
            // Any failure to create the file stops here, without launching the camera.
            Toast.makeText(this, "Please check SD card!", Toast.LENGTH_LONG).show();
            return;
        }
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.renrolix.august.independenceday.photo_editor.provider", this.photo));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (requestCode == REQUEST_PICK_PIC_ID && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned Uri is converted to a path by ImageFilePath, and MainActivity
                // receives that path as "image_path".
                String selectedImagePath = ImageFilePath.getPath(this, data.getData());
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("image_path", selectedImagePath);
                startActivity(intent);
            } else {
                Toast.makeText(this, "No Picture Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_TAKE_PICTURE_ID && this.photo != null && this.photo.exists()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("image_path", this.photo.getAbsolutePath());
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Dangerous_Permissions.REQUEST_RW_PERMISSION:
                // An empty grantResults array counts as denied, and only the first result is
                // checked.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.mCamera) {
                    cameraClick();
                    return;
                } else {
                    galleryClick();
                    return;
                }
            default:
                return;
        }
    }
}
