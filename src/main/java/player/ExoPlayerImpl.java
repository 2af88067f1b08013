/*
 * Implements the player contract on top of ExoPlayer and draws into a SurfaceView that it creates
 * and adds to the parent. Calls go in order: setContext, then attachTo, which builds a fresh
 * engine on each call, then setDataSource. setDataSource picks a media source type from the URI,
 * registers the event bridge, prepares the engine and starts playback. Until attachTo has run, the
 * control methods do nothing and the queries return -1 or false instead of failing. Engine events
 * reach the listeners stored in AbstractPlayer through one shared Player.Listener.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import app.sysinfo.StringUtils;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ExoPlayerImpl extends AbstractPlayer {

    private static final String TAG = "d";
    /**
     * Created on the first attachTo and reused after that; getView returns it, so it is null until
     * attachTo has run.
     */
    public SurfaceView surfaceView;
    @Nullable
    public ExoPlayer player;
    /**
     * Set through setContext and used by attachTo for both the SurfaceView and the engine builder.
     */
    private Context context;

    /**
     * The single bridge from engine events to this player's listeners. Only playback state, errors
     * and video size are forwarded; the other overrides just call the interface defaults.
     */
    private Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onMaxSeekToPreviousPositionChanged(long i) {
            Player.Listener.super.onMaxSeekToPreviousPositionChanged(i);
        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata a2) {
            Player.Listener.super.onMediaMetadataChanged(a2);
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean b) {
            Player.Listener.super.onSkipSilenceEnabledChanged(b);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int i) {
            Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
        }

        @Override
        public void onPlayerStateChanged(boolean b, int i) {
            Player.Listener.super.onPlayerStateChanged(b, i);
        }

        @Override
        public void onSurfaceSizeChanged(int i, int i1) {
            Player.Listener.super.onSurfaceSizeChanged(i, i1);
        }

        @Override
        public void onIsLoadingChanged(boolean b) {
            Player.Listener.super.onIsLoadingChanged(b);
        }

        @Override
        public void onIsPlayingChanged(boolean b) {
            Player.Listener.super.onIsPlayingChanged(b);
        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands c_2) {
            Player.Listener.super.onAvailableCommandsChanged(c_2);
        }

        @Override
        public void onPlaybackStateChanged(int i) {
            Player.Listener.super.onPlaybackStateChanged(i);
            // Any state other than 2, 3 and 4 is ignored. Ready fires on every entry into that
            // state, so after a seek that rebuffers, the prepared listener can fire again.
            switch (i) {
                case 2: // buffering
                    if (getBufferingListener() != null) {
                        // Sends one percentage, read from the engine at the moment the state
                        // enters buffering, rather than a running series of updates.
                        getBufferingListener().onBufferingUpdate(ExoPlayerImpl.this, getBufferPercentage());
                    }
                    break;
                case 4: // ended
                    if (getCompletionListener() != null) {
                        getCompletionListener().onCompletion(ExoPlayerImpl.this);
                    }
                    break;
                case 3: // ready
                    if (getPreparedListener() != null) {
                        getPreparedListener().onPrepared(ExoPlayerImpl.this);
                    }
                    break;
            }
        }

        @Override
        public void onLoadingChanged(boolean b) {
            Player.Listener.super.onLoadingChanged(b);
        }

        @Override
        public void onPlayerErrorChanged(PlaybackException k2) {
            Player.Listener.super.onPlayerErrorChanged(k2);
        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata a2) {
            Player.Listener.super.onPlaylistMetadataChanged(a2);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean b, int i) {
            Player.Listener.super.onPlayWhenReadyChanged(b, i);
        }

        @Override
        public void onPositionDiscontinuity(int i) {
            Player.Listener.super.onPositionDiscontinuity(i);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean b) {
            Player.Listener.super.onShuffleModeEnabledChanged(b);
        }

        @Override
        public void onAudioSessionIdChanged(int i) {
            Player.Listener.super.onAudioSessionIdChanged(i);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Player.Listener.super.onPlayerError(error);
            if (getErrorListener() != null) {
                // The engine's errorCode goes out as what, and extra is always -1. The listener's
                // boolean result is not used here.
                getErrorListener().onError(ExoPlayerImpl.this, error.errorCode, -1);
            }
        }

        @Override
        public void onCues(List list) {
            Player.Listener.super.onCues(list);
        }

        @Override
        public void onEvents(Player n2, Player.Events g_2) {
            Player.Listener.super.onEvents(n2, g_2);
        }

        @Override
        public void onVideoSizeChanged(VideoSize c0) {
            Player.Listener.super.onVideoSizeChanged(c0);
            if (getVideoSizeListener() != null) {
                // Width and height pass through unscaled from the engine's VideoSize. The view is
                // not resized here, so a listener must call setAspectRatio to relayout.
                getVideoSizeListener().onVideoSizeChanged(ExoPlayerImpl.this, c0.width, c0.height);
            }
        }

        @Override
        public void onSeekForwardIncrementChanged(long l) {
            Player.Listener.super.onSeekForwardIncrementChanged(l);
        }

        @Override
        public void onMetadata(Metadata metadata) {
            Player.Listener.super.onMetadata(metadata);
        }

        @Override
        public void onSeekBackIncrementChanged(long l) {
            Player.Listener.super.onSeekBackIncrementChanged(l);
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Player.Listener.super.onTracksChanged(tracks);
        }

        @Override
        public void onTimelineChanged(Timeline e3, int i) {
            Player.Listener.super.onTimelineChanged(e3, i);
        }

        @Override
        public void onRepeatModeChanged(int i) {
            Player.Listener.super.onRepeatModeChanged(i);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo l, Player.PositionInfo l1, int i) {
            Player.Listener.super.onPositionDiscontinuity(l, l1, i);
        }

        @Override
        public void onDeviceVolumeChanged(int i, boolean b) {
            Player.Listener.super.onDeviceVolumeChanged(i, b);
        }

        @Override
        public void onVolumeChanged(float v) {
            Player.Listener.super.onVolumeChanged(v);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo info) {
            Player.Listener.super.onDeviceInfoChanged(info);
        }

        @Override
        public void onMediaItemTransition(MediaItem z1, int i) {
            Player.Listener.super.onMediaItemTransition(z1, i);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters m2) {
            Player.Listener.super.onPlaybackParametersChanged(m2);
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes p) {
            Player.Listener.super.onAudioAttributesChanged(p);
        }

        @Override
        public void onRenderedFirstFrame() {
            Player.Listener.super.onRenderedFirstFrame();
        }

    };

    /**
     * Picks the loader from the scheme and the source type from the path, tested in a fixed order:
     * HLS by extension, then RTSP by scheme, then Smooth Streaming and DASH by path suffix, and
     * progressive for everything else. Because the HLS test runs first, a path ending in .m3u8 is
     * handled as HLS even under an rtsp scheme.
     */
    private MediaSource buildMediaSource(Uri uri) {
        String path = uri.getPath();
        DataSource.Factory mediaDataSourceFactory;
        String scheme = uri.getScheme();
        // Only the exact schemes file and FILE read through the file loader; every other non-empty
        // scheme goes through the HTTP loader.
        if (!StringUtils.isEmpty(scheme) && (scheme.equals("file") || scheme.equals("FILE"))) {
            mediaDataSourceFactory = new FileDataSource.Factory();
        } else {
            mediaDataSourceFactory =
                    new DefaultHttpDataSource.Factory();
        }
        // DRM is switched off by a provider that returns this manager for every item; only the HLS
        // and progressive factories receive it.
        DrmSessionManager mediaTrackGroup = DrmSessionManager.DRM_UNSUPPORTED;
        MediaSource finalVideoSource;
        // The extension is everything from the last dot, lower-cased. So /live/index.M3U8 matches,
        // while /a.m3u8/seg gives .m3u8/seg and does not.
        boolean isHttpM3U8MediaSource = path.contains(".") && path.substring(path.lastIndexOf(".")).toLowerCase().equals(".m3u8");
        if (isHttpM3U8MediaSource) {
            finalVideoSource = new HlsMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(item -> mediaTrackGroup).createMediaSource(MediaItem.fromUri(uri));
        } else if (scheme != null && (scheme.startsWith("rtsp") || scheme.startsWith("RTSP"))) {
            // The RTSP factory is not given the loader chosen above.
            finalVideoSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
        } else if (path.endsWith(".ism/Manifest") || path.endsWith(".ISM/MANIFEST")) {
            // The suffix tests compare exact text, so only .ism/Manifest and .ISM/MANIFEST match.
            // A path ending in .ism/manifest falls through to progressive.
            finalVideoSource = new SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (path.endsWith(".mpd") || path.endsWith(".MPD")) {
            finalVideoSource = new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else {
            // Progressive covers single media files, whether read over HTTP or from disk.
            finalVideoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).setDrmSessionManagerProvider(item -> mediaTrackGroup).createMediaSource(MediaItem.fromUri(uri));
        }
        return finalVideoSource;
    }

    private static void trustAllHosts() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void release() {
        // Returns at once when attachTo has never run.
        if (player == null) {
            return;
        }
        // The field still points at the released engine afterwards, so only a new attachTo makes
        // the player usable again.
        player.release();
        player.removeListener(eventListener);
        // Removes the surface from its parent so a later attachTo can add it to any parent; the
        // SurfaceView object itself is kept.
        if (surfaceView != null && surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSeekable() {
        if (player == null) return false;
        return player.isCurrentMediaItemSeekable();
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            // -1 means there is no engine; with an engine, the value is in milliseconds.
            return -1;
        }
    }

    @Override
    public void setDataSource(Uri url) {
        // Without an engine the URI is dropped rather than stored, so attachTo must come first.
        // MediaPlayerImpl, by contrast, keeps the URI.
        if (player == null) {
            return;
        }
        MediaSource source = buildMediaSource(url);
        // Each call replaces the engine's current media and adds the event bridge again. Playback
        // starts without waiting for a start call.
        player.setMediaSource(source);
        // 2 is ExoPlayer's REPEAT_MODE_ALL, so a single item loops back to its start.
        player.setRepeatMode(2);
        player.addListener(eventListener);
        // Playback begins as soon as the engine reaches the ready state, which also fires the
        // prepared listener.
        player.prepare();
        player.play();
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.play();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // The view lasts across attachTo calls and is added only when it has no parent. Attaching
        // to a second parent while the view is still in the first leaves it where it is.
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
        }
        if (surfaceView.getParent() == null) {
            parent.addView(surfaceView);
        }
        ExoPlayerImpl.trustAllHosts();
        // Each call builds a new engine; the previous one is released first.
        if (player != null) {
            player.release();
        }
        // Each call gets a new track selector and engine, which render into the shared
        // SurfaceView.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // 1 is ExoPlayer's C.VIDEO_SCALING_MODE_SCALE_TO_FIT, which scales frames to the surface
        // without cropping.
        player.setVideoScalingMode(1);
        player.setVideoSurfaceView(surfaceView);
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        } else {
            return -1;
        }
    }

    @Override
    public int getVideoWidth() {
        // -1 without an engine; the engine itself reports 0 until a video size is known.
        if (player == null) return -1;
        return player.getVideoSize().width;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // A percentage from 0 to 100 of the media that is buffered, or -1 without an engine.
        if (player == null) return -1;
        return player.getBufferedPercentage();
    }

    @Override
    public int getVideoHeight() {
        if (player == null) return -1;
        return player.getVideoSize().height;
    }

    @Override
    public void seekTo(long l) {
        if (player == null) return;
        player.seekTo(l);
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    @Override
    public View getView() {
        // Null until the first attachTo.
        return surfaceView;
    }

    @Override
    public void stop() {
        if (player == null) return;
        player.stop();
    }
}
