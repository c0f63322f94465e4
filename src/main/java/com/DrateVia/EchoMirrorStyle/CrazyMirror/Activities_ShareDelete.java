/*
 * Displays the saved image whose path arrives in the "imgPath" intent extra, and hands this
 * activity to the share and delete button listeners. An interstitial is requested at creation.
 * showInterstitialAd shows it when loaded and otherwise only starts another load.
 * loadInterstitialAd skips the request while an ad is already loaded. ShareDeleteAdListener
 * receives the ad's events.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows a saved creation (extra "imgPath") with share and delete buttons.
 */
public class Activities_ShareDelete extends Activity {
    AlertDialog.Builder dialogBuilder;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_delete);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new ShareDeleteAdListener(this));
        loadInterstitialAd();

        ImageView imageView = (ImageView) findViewById(R.id.shareDeleteImageView);
        // If the file cannot be decoded, decodeFile returns null and the view shows no image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
        findViewById(R.id.shareDeleteBtnShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.shareDeleteBtnDelete).setOnClickListener(new DeleteClickListener(this));
    }

    /** Shows a loaded interstitial; when none is ready only a load starts. */
    final void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    /** Requests an interstitial unless one is already loaded. */
    final void loadInterstitialAd() {
        if (!interstitialAd.isLoaded()) {
            // Every request is tagged for child-directed treatment.
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
