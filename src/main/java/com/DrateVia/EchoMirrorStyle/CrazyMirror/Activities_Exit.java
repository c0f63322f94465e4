package com.DrateVia.EchoMirrorStyle.CrazyMirror;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown after the user confirms leaving home. Its button goes back home; Back leaves the app.
 */
public class Activities_Exit extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exitBtnHome).setOnClickListener(new ExitClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
