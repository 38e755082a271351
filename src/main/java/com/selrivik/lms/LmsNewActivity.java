package com.selrivik.lms;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrivik.Database.MyPreference;
import com.selrivik.Network.RetrofitInstance;
import com.selrivik.R;
import com.selrivik.Utills.Utils;
import com.selrivik.lms.model.response.LmsVideoListData;
import com.selrivik.lms.model.response.LmsVideoResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acitivity responsible to play videos
 */
public class LmsNewActivity extends AppCompatActivity {

    /**
     * Bundle key for the video path saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String URI = "URI";

    private VideoView mVideoView;
    private ProgressBar progress;
    private LmsVideoListData lmsVideoListData;
    private static final String CURRENT = "duration";
    private String uri;
    /**
     * Playback position in milliseconds. It stays -1 until onPause records it.
     */
    private int mCurrentPosition = -1;
     MediaController mediaController;
    /**
     * Set when onStop releases a video that has not finished, so that onStart plays it on.
     */
    private boolean isStopped;

    /**
     * Sets up the VideoView with its MediaController and starts the video.
     *
     * When savedInstanceState is null the video data is read from preferences and played
     * (#initializePlayer). Otherwise the saved uri and position are used to resume the video
     * from the point at which it was previously paused.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lms_new_vedio_activity_s);
        mVideoView = findViewById(R.id.videoview);
        progress = findViewById(R.id.progress);
        mediaController = new MediaController(this, false);
        mediaController.setVisibility(View.VISIBLE);
        mVideoView.setMediaController(mediaController);
        mediaController.setAnchorView(mVideoView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        mediaController.setLayoutParams(lp);
        ((ViewGroup) mediaController.getParent()).removeView(mediaController);
        ((FrameLayout) findViewById(R.id.videoViewWrapper)).addView(mediaController);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Disable seeking through the controller's progress bar
                int progressId = getResources().getIdentifier("mediacontroller_progress", "id", "android");
              SeekBar   seekbar = mediaController.findViewById(progressId);
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Disabling the bar when a drag starts and when it ends leaves the user
                        // unable to scrub the video after their first touch.
                        seekBar.setEnabled(false);
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);
                    }
                });
                if (mediaController != null) {
                    mediaController.setVisibility(View.VISIBLE);
                    // Shows the controller for 2000 ms and then hides it. Each call posts a fresh
                    // Runnable, so earlier hides still fire on schedule.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                }
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback is stopped before the dialog appears, so the video cannot restart
                // behind it.
                releasePlayer();
                showCompleteVideoDialog();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false lets VideoView run its default error handling, which also
                // reaches the completion listener and so opens the dialog.
                return false;
            }
        });


        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mediaController != null) {
                    mediaController.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                }
                // Returning false does not consume the touch, so VideoView's own touch handling
                // still runs.
                return false;
            }
        });
        if (savedInstanceState != null) {
            // onPause recorded the position and the uri before the state was saved. The video's data
            // is read again from where the list saved it.
            lmsVideoListData = new Gson().fromJson(new MyPreference(this).getStringFromPreference("videoplayurl", ""), LmsVideoListData.class);
            mCurrentPosition = savedInstanceState.getInt(CURRENT);
            String savedUri = savedInstanceState.getString(URI);
            mVideoView.setVideoPath(savedUri);
            mVideoView.seekTo(mCurrentPosition);
            mVideoView.start();
            progress.setVisibility(View.GONE);
        } else {
            Gson gson = new Gson();
            MyPreference myPreference = new MyPreference(this);
            // Reads the JSON saved under "videoplayurl". An empty string makes Gson return null,
            // and then getDescription throws.
            String videoJson = myPreference.getStringFromPreference("videoplayurl", "");
            lmsVideoListData = gson.fromJson(videoJson, LmsVideoListData.class);
                initializePlayer(lmsVideoListData.getDescription());

        }
    }

    /**
     * On SDK versions below N the VideoView is resumed when the activity returns from background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // From API level N on, onPause leaves playback running, so this resume only pairs with the
        // pause below N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mVideoView.resume();
        }
    }

    /**
     * Fetches the video list and plays the first entry. It does nothing when the list is empty or
     * the request fails.
     */
    private void getVideoList(){
        final ProgressDialog progressDialog = Utils.showProgressDialog("Loading..",this);
        JsonObject requestData = new JsonObject();
        requestData.addProperty("statusType","LmsVideo");

        Call<LmsVideoResponse> call = RetrofitInstance.getApiClient(this).getLmsVideoList(requestData);
        call.enqueue(new Callback<LmsVideoResponse>() {
            @Override
            public void onResponse(Call<LmsVideoResponse> call, Response<LmsVideoResponse> response) {
                progressDialog.cancel();
                if (response.isSuccessful()){
                    LmsVideoResponse lmsVideoResponse=response.body();
                    List<LmsVideoListData> videoList = lmsVideoResponse.getData();
                    if (videoList!=null && videoList.size()>0){
                        lmsVideoListData=videoList.get(0);
                        initializePlayer(lmsVideoListData.getDescription());

                    }
                }
            }

            @Override
            public void onFailure(Call<LmsVideoResponse> call, Throwable t) {
                progressDialog.cancel();

            }
        });
    }

    /**
     * Offers only one way out: OK opens the question list for this video and finishes the
     * activity. The dialog cannot be cancelled by back or by an outside tap.
     */
    private void showCompleteVideoDialog() {
        final Dialog dialog = new Dialog(LmsNewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_lms_dialog);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(LmsNewActivity.this,LmsQusListActivity.class);
                // Passes the same object that was parsed in onCreate, so the question screen
                // receives the video's id.
                intent.putExtra("data",lmsVideoListData);
                startActivity(intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Hides SystemUI
     */
    public void getHideNavigation() {

        getWindow().getDecorView().setSystemUiVisibility(
                //  Hide the nav bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

                        // Immersive mode
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }

    /**
     * If back button is pressed the activity is finished directly
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // Every key event carrying KEYCODE_BACK finishes the activity, both the press and the
            // release, and the event is consumed.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Returns a raw resource Uri using the file name.
     *
     * @param fileName
     * @return
     */
    private Uri getMedia(String fileName) {
        String uriPath = "android.resource://" + getPackageName() + "/raw/" + fileName;
        return Uri.parse(uriPath);
    }

    /**
     * Clears the controller views and stops playback
     */
    private void releasePlayer() {
        mediaController.removeAllViews();
        mVideoView.stopPlayback();
    }

    /**
     * After onStop released a video that had not finished, builds the controller's views again and
     * plays on from the position onPause recorded.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isStopped) {
            isStopped = false;
            mediaController.setAnchorView(mVideoView);
            mVideoView.resume();
            mVideoView.seekTo(mCurrentPosition);
            mVideoView.start();
        }
    }

    /**
     * Sets the video path for VideoView and starts playing it.
     *
     * @param url
     */
    private void initializePlayer(String url) {
        // The returned Uri is thrown away. Playback uses the url argument.
        getMedia("one");
        mVideoView.setVideoPath(url);
        mVideoView.start();
        progress.setVisibility(View.GONE);
    }

    /**
     * Called when screen rotation is changed. No action is taken for either orientation.
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
        }
    }

    /**
     * Releases the player when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // releasePlayer stops playback and empties the controller's children; onStart rebuilds them
        // unless the video had finished, whose completion already emptied them.
        isStopped = mediaController.getChildCount() > 0;
        releasePlayer();

    }

    /**
     * Saves current video progress and uri to bundle and sends it along with the activity
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onPause, which runs before this, records mCurrentPosition and uri.
        outState.putInt(CURRENT, mCurrentPosition);
        outState.putString(URI, uri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves current position when the apps goes into background, and pauses the video on SDK
     * versions below N
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The position and path recorded here feed onSaveInstanceState and onStart.
        mCurrentPosition = mVideoView.getCurrentPosition();
        uri = lmsVideoListData.getDescription();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mVideoView.pause();
        }
    }
}
