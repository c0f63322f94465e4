package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen: mirror editors, crop and saved lists, and free crop of a picked photo.
 */
public class Activities_Slash extends Activity implements View.OnClickListener {
    private static final int PICK_IMAGE = 1;

    /** The picture Activity_Loop crops; set by the free-crop pick or by a crop list's edit. */
    public static Bitmap bitmap;
    /** The last free crop, captured by CropRunnable. */
    public static Bitmap croppedBitmap;

    AlertDialog.Builder dialogBuilder;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
        interstitialAd.setAdListener(new SlashAdListener(this));
        loadInterstitialAd();

        findViewById(R.id.slashBtnMirror).setOnClickListener(new MirrorTypeListener(this));
        findViewById(R.id.slashBtnCrops).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.slashBtnSaved).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.slashBtnFreeCrop).setOnClickListener(this);
    }

    /** Free crop: picks a photo from the gallery; onActivityResult hands it to Activity_Loop. */
    @Override
    public void onClick(View v) {
        if (canProceed()) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            Intent loop = new Intent(this, Activity_Loop.class);
            loop.putExtra("uri_img", data.getData().toString());
            startActivity(loop);
        }
    }

    /**
     * True when storage may be written. Otherwise asks for the permission, tells the user why and
     * returns false, so the button does nothing this time.
     */
    boolean canProceed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            return true;

        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.findViewById(R.id.permissionBtnOk).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
        return false;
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
            AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /** Back asks before leaving; Yes goes to the exit screen. */
    @Override
    public void onBackPressed() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Do you want to exit ?");
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("Yes", new ExitConfirmListener(this));
        dialogBuilder.setNegativeButton("No", new DialogCancelListener(this));
        dialogBuilder.create().show();
    }
}
