/*
 * Stand-in for ExoPlayer's RtspMediaSource (exoplayer-rtsp is not served at 2.19.1). Plain: its
 * Factory builds a progressive source over an HTTP data source, which cannot open an rtsp:// URI,
 * so the player reports the failure through onPlayerError as for any unplayable stream.
 */
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    public static final class Factory {
        public MediaSource createMediaSource(MediaItem mediaItem) {
            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory())
                    .createMediaSource(mediaItem);
        }
    }
}
