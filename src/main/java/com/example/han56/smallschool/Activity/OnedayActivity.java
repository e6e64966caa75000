/*
 * Shows a video page where tapping the cover image reveals the player and starts playback, with a
 * back button that closes the screen. onCreate makes the status bar transparent with dark icons
 * drawn over the content, then wires the views. Glide fills the cover from the video URL. The
 * VideoView gets the same URI and a MediaController but stays hidden until the cover's click
 * handler swaps the two views.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.R;

public class OnedayActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView videotop;
    VideoView videoView;
    ImageView  back;
    private MediaController mController;
    Context context;
    @Override
    protected   void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_oneday);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //        清除半透明状态栏和导航栏标志，让内容延伸到状态栏下并把状态栏设为透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Runs after setContentView because every lookup targets that layout.
        initWighet();
    }
    private void initWighet() {
        videotop=(ImageView)findViewById(R.id.video_top);
        videotop.setOnClickListener(this);
        back=(ImageView)findViewById(R.id.previous);
        back.setOnClickListener(this);
        videoView=(VideoView)findViewById(R.id.videoview);
        String url="http://video-host.example/SmallSchool/video.mp4";
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(this).load(url).apply(requestOptions).into(videotop);
        Uri uri = Uri.parse(url);
        mController = new MediaController(this);
        videoView.setMediaController(mController);
        // The URI is set while the view is still gone, so playback starts only from the click
        // handler.
        videoView.setVideoURI(uri);
        videoView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.previous:
                finish();
                break;
            case  R.id.video_top:
                // The cover is hidden first so it no longer overlays the video, which is then
                // shown, focused and started.
                videotop.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.requestFocus();
                videoView.start();
                break;
        }
    }
}
