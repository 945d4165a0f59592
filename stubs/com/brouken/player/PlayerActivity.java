// Stand-in for "Just Player" (com.brouken.player, another app, not served): plays the intent's
// data in a VideoView.
package com.brouken.player;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class PlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoURI(getIntent().getData());
        video.start();
    }
}
