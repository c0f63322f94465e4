/*
 * Displays the image at ImageNames.filePath, which the save step sets before opening this screen,
 * and passes this activity to the WhatsApp share and Play Store listeners.
 */
package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import welrovia.libs.save.ImageNames;

/**
 * Shows the image just saved at ImageNames.filePath, with WhatsApp share and store rating.
 */
public class Activities_ShareImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        ImageView imageView = (ImageView) findViewById(R.id.shareImageView);
        // The static path is read once here, so a later change to it does not update the shown
        // image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(ImageNames.filePath));
        findViewById(R.id.shareBtnWhatsApp).setOnClickListener(new WhatsAppShareListener(this));
        findViewById(R.id.shareBtnRate).setOnClickListener(new PlayStoreListener(this));
    }
}
