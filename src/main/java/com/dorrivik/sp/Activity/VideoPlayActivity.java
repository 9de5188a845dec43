/*
 * Plays a single video full-screen with a JzvdStd player, taking the video URL and cover image URL
 * from the "video" and "videoImage" intent extras. initView does all the work: it sets up the
 * player, loads the cover, starts playback at once, hides most of the player's built-in controls
 * and makes the status bar transparent. The back icon closes the screen, and onPause releases
 * every Jzvd player so audio does not continue in the background.
 */
package com.dorrivik.sp.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.R;
import com.xiao.nicevideoplayer.TxVideoPlayerController;


public class VideoPlayActivity extends BaseActivity{

    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    private ImmersionBar mImmersionBar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_video);
        ButterKnife.bind(this);
        // The base activity's title bar is hidden so the player fills the screen; ivBack takes
        // over its back action.
        baseTop.setVisibility(View.GONE);
        String video  = getIntent().getStringExtra("video");
        String videoImage  = getIntent().getStringExtra("videoImage");
        // No title is passed, because the title view is hidden further down.
        videoplayer.setUp(video
                , null);
        // In this method the controller serves only as a target for the cover image; it is not
        // passed to videoplayer here.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);

        controller.setTitle("");
        // Both the controller image and the player thumbnail are loaded from the "videoImage"
        // extra, the cover.
        Glide.with(this)
                .load(videoImage)
                .into(controller.imageView());
        Glide.with(this)
                .load(videoImage)
                .into(videoplayer.thumbImageView);   //设置封面
        // Playback starts as soon as the screen is built, without waiting for the user to tap
        // play.
        videoplayer.startVideo();
        // These are static fields on JzvdStd, so the landscape full-screen and sensor-portrait
        // normal orientation apply to every JzvdStd in the process, not only this one.
        JzvdStd.FULLSCREEN_ORIENTATION =  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JzvdStd.NORMAL_ORIENTATION =  ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The views hidden below include the title, replay, back, clock, time, quality, retry,
        // full-screen and progress views, which leaves little more than the picture and the
        // player's own play control.
        videoplayer.titleTextView.setVisibility(View.GONE);//隐藏标题
        videoplayer.replayTextView.setVisibility(View.GONE);
        videoplayer.backButton.setVisibility(View.GONE);//返回
        videoplayer.batteryTimeLayout.setVisibility(View.GONE);//右边时间系统的布局
        videoplayer.tinyBackImageView.setVisibility(View.GONE);//返回
        videoplayer.videoCurrentTime.setVisibility(View.GONE);
        videoplayer.clarity.setVisibility(View.GONE);
        videoplayer.mRetryLayout.setVisibility(View.GONE);
        videoplayer.mRetryBtn.setVisibility(View.GONE);

        videoplayer.fullscreenButton.setVisibility(View.GONE);//全屏
        videoplayer.currentTimeTextView.setVisibility(View.GONE);//底部时间
        videoplayer.bottomProgressBar.setVisibility(View.GONE); //底部调节seek
        videoplayer.totalTimeTextView.setVisibility(View.GONE);
        videoplayer.progressBar.setVisibility(View.GONE);
        //设置沉浸式
        mImmersionBar = ImmersionBar.with(this);
        // The status bar colour is set first and transparentStatusBar then makes the bar
        // transparent; settings only take effect when init() is called.
        mImmersionBar.statusBarColor(R.color.appColor);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false,0.2f);
        mImmersionBar.init();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every Jzvd player when the screen leaves the foreground, not only the
        // one on this screen.
        Jzvd.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

}
