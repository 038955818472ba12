// Stand-in for the game engine's Android backend: an Activity that runs an o1.d_2 listener. It sets
// the o1.h_2 statics, calls create and resize, then renders a frame about every 16 ms on the main
// looper (runnables posted with o1.h_2.a.i first); the frame time is the looper time that passed.
// Touches go to the input processor's touchDown n and touchUp; back (4), escape (131) and enter
// (66) go to its keyDown n0, and the activity never closes itself on back.
package backend;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements o1.h_2.Application, o1.h_2.Graphics {
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private o1.d_2 listener;
    private long lastFrame;
    private float delta;
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            delta = Math.min((now - lastFrame) / 1000f, 0.25f);
            lastFrame = now;
            Runnable[] queued;
            synchronized (runnables) {
                queued = runnables.toArray(new Runnable[0]);
                runnables.clear();
            }
            for (Runnable runnable : queued) {
                runnable.run();
            }
            listener.f();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(o1.d_2 listener) {
        this.listener = listener;
        o1.h_2.a = this;
        o1.h_2.b = this;
        o1.h_2.d = new o1.h_2.Input();
        o1.h_2.f = new o1.h_2.GL();
        listener.e();
        listener.d(getWidth(), getHeight());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            paused = true;
            handler.removeCallbacks(frame);
            listener.c();
        }
    }

    /** Resumes only after a pause: the first onResume follows create. */
    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused) {
            paused = false;
            listener.b();
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (listener != null) {
            listener.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        o1.l_2 processor = o1.h_2.d.d();
        if (processor != null) {
            int i = event.getActionIndex();
            int x = (int) event.getX(i);
            int y = (int) event.getY(i);
            int pointer = event.getPointerId(i);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.n(x, y, pointer, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    processor.touchUp(x, y, pointer, 0);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int key = keyCode == KeyEvent.KEYCODE_ESCAPE ? 131 : keyCode;
        if (key != 4 && key != 131 && key != 66) {
            return super.onKeyDown(keyCode, event);
        }
        o1.l_2 processor = o1.h_2.d.d();
        if (processor != null) {
            processor.n0(key);
        }
        return true;
    }

    @Override
    public void b(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void f() {
        finish();
    }

    @Override
    public void i(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public int getWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public float a() {
        return delta;
    }
}
