package org.welmelin.braineelite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the window's surface, the host's part: lockCanvas hands out a Canvas over a Bitmap
 * of the view's size, and create and destroy call the callbacks as the window would.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {

    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public BitmapSurfaceHolder surface() {
        return holder;
    }

    public class BitmapSurfaceHolder extends FakeSurfaceHolder {
        public volatile Bitmap bitmap;
        public volatile int framesLocked;
        /** Set while there is no surface: lockCanvas then returns null, as the window's does. */
        public volatile boolean gone;

        @Override
        public Canvas lockCanvas(Rect dirty) {
            if (gone)
                return null;
            if (bitmap == null || bitmap.getWidth() != realView.getWidth() || bitmap.getHeight() != realView.getHeight())
                bitmap = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
            framesLocked++;
            return new Canvas(bitmap);
        }

        public void create() {
            gone = false;
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks()))
                callback.surfaceCreated(this);
        }

        public void destroy() {
            for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks()))
                callback.surfaceDestroyed(this);
            gone = true;
        }
    }
}
