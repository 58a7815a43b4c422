/*
 * Shows a full-screen splash, then opens SplashActivityNew after SPLASH_DELAY, showing an
 * interstitial first when one has loaded. The delayed runnable is posted in onCreate and removed
 * in onDestroy, so it never runs after the activity is destroyed.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends InterstitialAdActivity {
    /**
     * Milliseconds, passed to postDelayed.
     */
    public static final int SPLASH_DELAY = 3000;
    Handler handler = new Handler();
    Runnable splashRunable = new Runnable() {
        @Override
        public void run() {
            finish();
            // If the ad shows, navigation waits for its close callback; if it returns false, the
            // next screen is started directly below.
            if (!showInterstialAdWithListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(SplashActivity.this,SplashActivityNew.class));
                }
            })){

                startActivity(new Intent(SplashActivity.this, SplashActivityNew.class));
            }
        }
    };

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        MobileAds.initialize(this);
        getSupportActionBar().hide();
        handler.postDelayed(splashRunable, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(splashRunable);
    }
}
