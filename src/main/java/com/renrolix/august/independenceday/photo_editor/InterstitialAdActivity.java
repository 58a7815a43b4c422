/*
 * Base activity that keeps one interstitial ad loaded for its subclasses. onCreate builds the ad,
 * loads it, and on every close loads the next one and forwards the close to the listener last
 * passed to showInterstitialAd. showInterstitialAd returns false when nothing has loaded yet, so
 * the caller must then carry on by itself. Subclasses must call super.onCreate before showing an
 * ad, because the ad object is created there.
 */
package com.renrolix.august.independenceday.photo_editor;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    AdListener adListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // This ad listener is set once, and the per-call listener is kept in a field, so each
        // close reaches whichever caller asked most recently.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Preload the next interstitial, then notify the caller's listener.
                requestNewInterstitial();

                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
        });

        requestNewInterstitial();
    }

    protected boolean showInterstitialAd(AdListener listener) {
        // The listener is replaced on every call, even when no ad is shown.
        adListener = listener;

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        } else {
            // No close callback will follow, so the caller has to move on itself.
            return false;
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }


    protected boolean showInterstialAdWithListener(AdListener listener) {
        adListener = listener;
        return showInterstitialAd(listener);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("3794A1A40A3BBD8E79AC47E4D57ADB2C").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
