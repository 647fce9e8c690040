package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

/**
 * The engine a Jzvd plays with: it gets the texture of the view and reports back to jzvd on the
 * main thread (handler). Implementations also drive the TV a video is cast to.
 */
public abstract class JZMediaInterface implements TextureView.SurfaceTextureListener {
    /** The texture the engine draws into; it outlives a view being moved to and from full screen. */
    public static SurfaceTexture SAVED_SURFACE;

    /**
     * Neither handler is set by this class.
     */
    public Handler mMediaHandler;
    public Handler handler;
    public Jzvd jzvd;

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    /** TV casting: resume, pause, seek (ms) and volume of the TV; no TV by default. */
    public void playTv() {
    }

    /**
     * The TV methods do nothing by default, so engines without casting need not override them.
     */
    public void pauseTv() {
    }

    public void seekToOnTv(long time) {
    }

    /**
     * 0 is the default when there is no TV.
     */
    public int getTvVolume() {
        return 0;
    }

    public void setTvVolume(int volume) {
    }
}
