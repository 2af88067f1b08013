package player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import b.b.k0;

import c.h.a.a.a2;
import c.h.a.a.a3;
import c.h.a.a.a4.d0;
import c.h.a.a.a4.r;
import c.h.a.a.a4.z;
import c.h.a.a.b4.t;
import c.h.a.a.c4.c0;
import c.h.a.a.c4.y;
import c.h.a.a.e3;
import c.h.a.a.i3.p;
import c.h.a.a.k2;
import c.h.a.a.m2;
import c.h.a.a.n2;
import c.h.a.a.o2;
import c.h.a.a.p2;
import c.h.a.a.v3.p0;
import c.h.a.a.v3.y0;
import c.h.a.a.x3.m;
import c.h.a.a.z1;
import app.sysinfo.StringUtils;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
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

/**
 * Player backed by the bundled ExoPlayer classes; the engine only exists after attachTo.
 */
public class ExoPlayerImpl extends AbstractPlayer {

    private static final String TAG = "d";
    public SurfaceView surfaceView;
    @k0
    public a3 player;
    private Context context;

    /**
     * Each callback first forwards to the library's default handling, and a few also relay to the
     * Player listeners.
     */
    private n2.h_2 eventListener = new n2.h_2() {
        @Override
        public void l0(int i) {
            o2.f(this, i);
        }

        @Override
        public void n(a2 a2) {
            p2.k(this, a2);
        }

        @Override
        public void a(boolean b) {
            p2.z(this, b);
        }

        @Override
        public void Q() {
            o2.v(this);
        }

        @Override
        public void e(int i) {
            p2.p(this, i);
        }

        @Override
        public void X(boolean b, int i) {
            o2.o(this, b, i);
        }

        @Override
        public void B(int i, int i1) {
            p2.A(this, i, i1);
        }

        @Override
        public void f(boolean b) {
            p2.h(this, b);
        }

        @Override
        public void F(boolean b) {
            p2.i(this, b);
        }

        @Override
        public void h(n2.c_2 c_2) {
            p2.c(this, c_2);
        }

        @Override
        public void m(int i) {
            p2.o(this, i);
            switch (i) {
                case 2: // buffering
                    if (getBufferingListener() != null) {
                        // Reports buffering with the percentage at the moment the state changed,
                        // not as a stream of updates.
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
        public void G(boolean b) {
            o2.e(this, b);
        }

        @Override
        public void C(k2 k2) {
            p2.r(this, k2);
        }

        @Override
        public void E(a2 a2) {
            p2.s(this, a2);
        }

        @Override
        public void z(boolean b, int i) {
            p2.m(this, b, i);
        }

        @Override
        public void H(int i) {
            o2.q(this, i);
        }

        @Override
        public void o(boolean b) {
            p2.y(this, b);
        }

        @Override
        public void k(int i) {
            p2.b(this, i);
        }

        @Override
        public void g(k2 error) {
            p2.q(this, error);
            if (getErrorListener() != null) {
                // The error code is passed as what, and extra is always -1.
                getErrorListener().onError(ExoPlayerImpl.this, error.errorCode, -1);
            }
        }

        @Override
        public void y(List list) {
            p2.d(this, list);
        }

        @Override
        public void a0(int i, int i1, int i2, float v) {
            y.c(this, i, i1, i2, v);
        }

        @Override
        public void q(n2 n2, n2.g_2 g_2) {
            p2.g(this, n2, g_2);
        }

        @Override
        public void b(c0 c0) {
            p2.D(this, c0);
            if (getVideoSizeListener() != null) {
                // Forwards the new width and height from the size object to the listener.
                getVideoSizeListener().onVideoSizeChanged(ExoPlayerImpl.this, c0.c, c0.d);
            }
        }

        @Override
        public void u(long l) {
            p2.x(this, l);
        }

        @Override
        public void p(Metadata metadata) {
            p2.l(this, metadata);
        }

        @Override
        public void s(long l) {
            p2.w(this, l);
        }

        @Override
        public void A(TrackGroupArray trackGroupArray, m m) {
            p2.C(this, trackGroupArray, m);
        }

        @Override
        public void L(List list) {
            o2.x(this, list);
        }

        @Override
        public void i(e3 e3, int i) {
            p2.B(this, e3, i);
        }

        @Override
        public void l(int i) {
            p2.v(this, i);
        }

        @Override
        public void d(n2.l l, n2.l l1, int i) {
            p2.t(this, l, l1, i);
        }

        @Override
        public void r(int i, boolean b) {
            p2.f(this, i, b);
        }

        @Override
        public void j(float v) {
            p2.E(this, v);
        }

        @Override
        public void D(c.h.a.a.n3.b_2 info) {
            p2.e(this, info);
        }

        @Override
        public void w(z1 z1, int i) {
            p2.j(this, z1, i);
        }

        @Override
        public void c(m2 m2) {
            p2.n(this, m2);
        }

        @Override
        public void t(p p) {
            p2.a(this, p);
        }

        @Override
        public void v() {
            p2.u(this);
        }

    };

    /**
     * Chooses the source type from the path suffix or the scheme. The path must be non-null,
     * because it is used before any check.
     */
    private p0 buildMediaSource(Uri uri) {
        String path = uri.getPath();
        r.a_2 mediaDataSourceFactory;
        String scheme = uri.getScheme();
        // Local files use a different data source factory from network URIs. Only lower-case and
        // upper-case spellings of the scheme are matched.
        if (!StringUtils.isEmpty(scheme) && (scheme.equals("file") || scheme.equals("FILE"))) {
            mediaDataSourceFactory = new d0.a_2();
        } else {
            mediaDataSourceFactory =
                    new z.b_2();
        }
        c.h.a.a.o3.d0 mediaTrackGroup = c.h.a.a.o3.d0.a;
        p0 finalVideoSource;
        // Matches an .m3u8 extension in any letter case; this check takes priority over the
        // scheme.
        boolean isHttpM3U8MediaSource = path.contains(".") && path.substring(path.lastIndexOf(".")).toLowerCase().equals(".m3u8");
        if (isHttpM3U8MediaSource) {
            finalVideoSource = new HlsMediaSource.Factory(mediaDataSourceFactory).f(mediaTrackGroup).c(z1.d(uri));
        } else if (scheme.startsWith("rtsp") || scheme.startsWith("RTSP")) {
            finalVideoSource = new RtspMediaSource.Factory().c(z1.d(uri));
        } else if (path.endsWith(".ism/Manifest") || path.endsWith(".ISM/MANIFEST")) {
            finalVideoSource = new SsMediaSource.Factory(mediaDataSourceFactory).c(z1.d(uri));
        } else if (path.endsWith(".mpd") || path.endsWith(".MPD")) {
            finalVideoSource = new DashMediaSource.Factory(mediaDataSourceFactory).c(z1.d(uri));
        } else {
            finalVideoSource = new y0.b_2(mediaDataSourceFactory).f(mediaTrackGroup).c(z1.d(uri));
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
        // Calling release before attachTo does nothing.
        if (player == null) {
            return;
        }
        player.a();
        // The engine is released before the listener is removed, and the surface is then detached
        // from its parent.
        player.v0(eventListener);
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
        return player.s0();
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return -1;
        }
    }

    @Override
    public void setDataSource(Uri url) {
        // Ignored until attachTo has created the engine.
        if (player == null) {
            return;
        }
        p0 source = buildMediaSource(url);
        player.t0(source);
        player.o(2);
        // The event listener is added on each call, so repeated calls register it again.
        player.e1(eventListener);
        player.j();
        player.n();
    }

    @Override
    public void start() {
        if (player == null) {
            return;
        }
        player.n();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
        }
        if (surfaceView.getParent() == null) {
            parent.addView(surfaceView);
        }
        ExoPlayerImpl.trustAllHosts();
        // Each call builds a new engine without releasing the previous one.
        player = new a3.b_2(context).z();
        t trackSelector = new t(null);
        player.L2(trackSelector);
        player.z(1);
        player.w(surfaceView);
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
        // All size and state getters return -1 or false while there is no engine.
        if (player == null) return -1;
        return player.s().c;
    }

    @Override
    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        if (player == null) return -1;
        return player.i0();
    }

    @Override
    public int getVideoHeight() {
        if (player == null) return -1;
        return player.s().d;
    }

    @Override
    public void seekTo(long l) {
        if (player == null) return;
        player.m(l);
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
        return surfaceView;
    }

    @Override
    public void stop() {
        if (player == null) return;
        player.stop();
    }
}
