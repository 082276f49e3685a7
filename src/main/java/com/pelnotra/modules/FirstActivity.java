/*
 * Full-screen start screen that sets up ads, asks for storage and audio permissions, and once they
 * are granted starts the view model's song insertion with false. It displays each non-empty song
 * name the view model emits. When the end signal arrives as true, it shows an ad and then opens
 * Main2Activity and finishes.
 */
package com.pelnotra.modules;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.pelnotra.R;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.main.MainViewModel;
import com.pelnotra.utils.AdManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class FirstActivity extends AppCompatActivity {

    private MainViewModel mainViewModel = new MainViewModel();
    private TextView tvSongName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features cannot be added once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hide the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdManager.init(this, "ca-app-pub-0000000000000000/0000000000", 60);

        tvSongName = findViewById(R.id.tv_song_name);
        mainViewModel.mObservableEnd.observe(this, this::showAdOnEnd);
        mainViewModel.mObservableSongName.observe(this, this::showSongName);

        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionResult);
    }

    private void showAdOnEnd(Boolean ended) {
        // Null and false emissions are ignored; only true shows the ad.
        if (ended == null) return;
         if (ended) AdManager.showAd(this, false,this::openMainActivity);
    }

    /**
     * The error code is not checked, so the main screen opens whatever code the ad callback
     * passes.
     */
    private void openMainActivity(int errorCode) {
        startActivity(new Intent(this, Main2Activity.class));
        finish();
    }

    private void showSongName(String songName) {
        if (!TextUtils.isEmpty(songName)) tvSongName.setText(songName);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        // Refusing either permission closes the activity, since the request reports one combined
        // result.
        if (granted) mainViewModel.insertSongsCall(false);
        else finish();
    }

    /**
     * Returning true without calling super consumes every key event, Back included, so keys cannot
     * leave or act on this screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return true;
    }
}
