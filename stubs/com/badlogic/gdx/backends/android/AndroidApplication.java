// Stand-in for the engine's Android backend: an Activity that runs an ApplicationListener. It sets
// the Gdx statics, calls create and resize, then renders a frame about every 16 ms on the main
// looper (runnables posted with Gdx.app.postRunnable first); the frame time is the looper time
// that passed. Nothing is drawn: the GL calls do nothing, answering that shaders compile and frame
// buffers are complete. Files are read from the class path, and sounds count their plays with
// nothing heard. Touches go to the input processor's touchDown and touchUp; back, escape and enter
// go to its keyDown, and the activity never closes itself on back.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_MILLIS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private ApplicationListener listener;
    private long lastFrame;
    private float delta;
    private boolean paused;

    private final Graphics graphics = new MockGraphics() {
        @Override
        public int getWidth() {
            return getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getHeight() {
            return getResources().getDisplayMetrics().heightPixels;
        }

        @Override
        public float getDeltaTime() {
            return delta;
        }
    };

    private final Input input = new MockInput() {
        private InputProcessor processor;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    };

    private final Audio audio = new MockAudio() {
        @Override
        public Sound newSound(FileHandle file) {
            return new PlayedSound(file);
        }
    };

    private final Files files = new HeadlessFiles();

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
            listener.render();
            // Frames run on the main looper rather than on a separate GL thread as in libGDX's
            // Android backend, so rendering and touch handling share one thread here.
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationListener listener) {
        GdxNativesLoader.load();
        this.listener = listener;
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.audio = audio;
        Gdx.files = files;
        Gdx.gl = Gdx.gl20 = gl();
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** The GL calls: nothing is drawn. Shaders compile, frame buffers are complete, handles are 1. */
    private static GL20 gl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glGetShaderiv":
                case "glGetProgramiv":
                    int name = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "glGetError":
                    return GL20.GL_NO_ERROR;
                default:
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
                            : type == String.class ? "" : null;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            paused = true;
            handler.removeCallbacks(frame);
            listener.pause();
        }
    }

    /** Resumes only after a pause: the first onResume follows create. */
    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused) {
            paused = false;
            listener.resume();
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (listener != null) {
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InputProcessor processor = input.getInputProcessor();
        if (processor != null) {
            int i = event.getActionIndex();
            int x = (int) event.getX(i);
            int y = (int) event.getY(i);
            int pointer = event.getPointerId(i);
            // Only down and up reach the processor; moves are dropped, so touchDragged is never
            // called, unlike libGDX, which reports drags.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go to the Activity, whereas libGDX hands every key to the input processor.
        if (keyCode != Input.Keys.BACK && keyCode != Input.Keys.ESCAPE && keyCode != Input.Keys.ENTER) {
            return super.onKeyDown(keyCode, event);
        }
        InputProcessor processor = input.getInputProcessor();
        if (processor != null) {
            processor.keyDown(keyCode);
        }
        return true;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    /** No network here. */
    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Log.d(tag, message, exception);
    }

    /** Everything is logged. */
    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public int getLogLevel() {
        // Always LOG_DEBUG, whatever setLogLevel was given; libGDX returns the level last set.
        return LOG_DEBUG;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        // Always null here; libGDX returns its Android logger.
        return null;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        // Always 0; libGDX reports the allocated native heap.
        return 0;
    }

    /** The program keeps its settings in SharedPreferences itself. */
    @Override
    public Preferences getPreferences(String name) {
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        // Null here, where libGDX gives an Android clipboard.
        return null;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Listeners are dropped and never told of pause, resume or dispose, which libGDX does.
     */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }

    /** A sound on the class path: it counts its plays, and nothing is heard. */
    public static class PlayedSound extends MockSound {
        public int plays;

        PlayedSound(FileHandle file) {
            if (!file.exists()) {
                throw new GdxRuntimeException("No sound at " + file);
            }
        }

        @Override
        public long play() {
            plays++;
            return 0;
        }
    }
}
