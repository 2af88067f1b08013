/*
 * Activity base that hosts one VideoViewWidget in a container supplied by the caller and ties
 * playback to the activity lifecycle. initPlayerView must run first to create the widget.
 * startPlayer releases any earlier stream, then either loads the new path at once or, while the
 * activity is paused, stores it for onResume to load through prepareAndPlay. A playback error or
 * onDestroy releases the widget and clears the path, so initPlayerView is needed again before the
 * next startPlayer.
 */
package app.player.ui;

import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.sysinfo.StringUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.miritec.player.ui.VideoViewWidget;

import java.io.File;

import player.Player;

public class VideoPlayerActivity extends BaseActivity {

    private VideoViewWidget videoPlayer;
    private String videoPath;
    // set when startPlayer runs while paused; the path is then loaded on resume
    public boolean delaryInit = false;

      /**
       * 显示视频播放的视图
       *
       * @param videoParent ViewGroup
       */
      public void initPlayerView(ViewGroup videoParent) {
            // A null container leaves everything as it is, including an existing player.
            if (videoParent == null) {
                  return;
            }
            // The widget and its listeners are created only once; later calls just move the same
            // instance into the new container.
            if (videoPlayer == null) {
                  videoPlayer = new VideoViewWidget(this);
                  videoPlayer.setVideoScaleType(3);
                  videoPlayer.setMediaPlayerType(2);
                  videoPlayer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                  videoPlayer.setFocusable(false);
                  videoPlayer.setFocusableInTouchMode(false);
                  videoPlayer.setOnPreparedListener(new Player.OnPreparedListener() {
                        @Override
                        public void onPrepared(Player player) {
                              onVideoStart();
                        }
                  });
                  videoPlayer.setOnErrorListener(new Player.OnErrorListener() {
                        @Override
                        public boolean onError(Player player, int what, int extra) {
                              onVideoErr();
                              // Returning false reports the error as unhandled; onVideoErr has
                              // already torn the player down.
                              return false;
                        }
                  });
            }
            try {
                  // The container is emptied first so the player is its only child, wrap-sized,
                  // and centered when the container is a FrameLayout.
                  videoParent.removeAllViews();
                  ViewGroup.LayoutParams frmParms;
                  if (videoParent instanceof FrameLayout) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        frmParms = params;
                  } else {
                        frmParms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                  }
                  videoParent.addView(videoPlayer, frmParms);
                  videoParent.setBackgroundColor(Color.parseColor("#00000000"));
                  videoParent.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
      }

      /**
       * True only when a widget exists and a non-empty path is stored; the lifecycle methods check
       * this before touching the player.
       */
      private boolean isVaild() {
            return videoPlayer != null && !StringUtils.isEmpty(videoPath);
      }

    public void onVideoStart() {

    }

      public void startPlayer(String videoPath) {
            if (StringUtils.isEmpty(videoPath)) {
                  getClass().getCanonicalName();
                  return;
            }
            getClass().getCanonicalName();
            if (isVaild()) {
                  videoPlayer.releasePlayer();
            }
            try {
                  this.videoPath = videoPath;
                  if (!isIS_PAUSE()) {
                        if (videoPath.startsWith("http") || videoPath.startsWith("HTTP")) {
                              videoPlayer.setVideoPath(Uri.parse(videoPath));
                        } else {
                              videoPlayer.setVideoPath(Uri.parse("file://" + videoPath));
                        }
                        delaryInit = false;
                  } else {
                        // While paused nothing is loaded; prepareAndPlay picks up the stored path
                        // on resume.
                        delaryInit = true;
                  }
            } catch (Exception e) {
            }
      }

      private void prepareAndPlay() {
            if (!isVaild()) {
                  return;
            }
            // Here only a lowercase "http" prefix counts as remote. Any other path is treated as a
            // local file and is played only if it exists. With delaryInit set, the path is loaded
            // for the first time; otherwise the stream already loaded is restarted.
            if (videoPath.startsWith("http") || videoPath.startsWith("https")) {
                  if (delaryInit) {
                        videoPlayer.setVideoPath(Uri.parse(videoPath));
                        delaryInit = false;
                  } else {
                        videoPlayer.start();
                  }
            } else{
                  File file = new File(videoPath);
                  if(file.exists()) {
                        getClass().getCanonicalName();
                        if (delaryInit) {
                              videoPlayer.setVideoPath(Uri.parse("file://" + videoPath));
                              delaryInit = false;
                        } else {
                              videoPlayer.start();
                        }
                  }
            }
      }

    public void removeVideo() {
        getClass().getCanonicalName();
        try {
            if (isVaild()) {
                videoPlayer.releasePlayer();
                if (videoPlayer.getParent() != null) {
                    ((ViewGroup) videoPlayer.getParent()).removeAllViews();
                }
                // Clearing both fields makes isVaild false, so pause, resume and prepareAndPlay
                // skip the player until initPlayerView creates a new one.
                videoPlayer = null;
                videoPath = null;
            }
        } catch (Exception e) {
        }
    }

    public void onVideoErr() {
        removeVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeVideo();
    }

	  @Override
	  public void onPause() {
		super.onPause();
		try {
			getClass().getCanonicalName();
			// Only a player that is currently playing is paused.
			if (isVaild() && videoPlayer.isPlaying()) {
				videoPlayer.pause();
			}
		} catch (Exception e) {
		}
	  }

	  @Override
	  public void onResume() {
            super.onResume();
		    try {
			    getClass().getCanonicalName();
			    if (isVaild()) {
				  // Playback resumes 10 ms later through the player view's message queue rather
				  // than inside onResume itself.
				  videoPlayer.postDelayed(new Runnable() {
					@Override
					public void run() {
						prepareAndPlay();
					}
				  }, 10);
			    }
		    } catch (Exception e) {
		    }
	  }

	@Override
	public void onShowRetry(String url) {

	}
}
