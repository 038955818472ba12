/*
 * Drives the screens as a libGDX ApplicationListener. A switch goes from setScreen or
 * setScreenWithAd through setScreenInternal and startTransitionWithBuffers into beginTransition,
 * which only records the next screen. render then draws both screens into offscreen buffers and
 * blends them with the ScreenTransition until progress reaches its duration, and swaps on that
 * frame; with no effect the swap happens at the next render. Input is switched off from the start
 * of a switch until the swap.
 */
package app.screens;

import app.PlatformServices;
import app.chess.InterstitialAdType;

import app.transition.ScreenTransition;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public abstract class ScreenManager implements ApplicationListener {
    public FrameBuffer backBuffer;
    public FrameBuffer nextBuffer;
    public SpriteBatch spriteBatch;
    public ScreenTransition transition;
    /**
     * True from the first buffer allocation until dispose(); it marks that the buffers and batch
     * exist, while nextScreen != null marks a switch in progress.
     */
    public boolean transitioning;
    /**
     * Raised for an ADMOB_INSTERSTITIAL request and cleared only on a blended frame, so with no
     * effect or zero duration it stays set until a later blended transition.
     */
    public boolean interstitialPending;
    public float transitionProgress;
    public Screen currentScreen;
    public Screen nextScreen;

    public PlatformServices services;

    public ScreenManager(PlatformServices services) {
        this.services = services;
        this.interstitialPending = false;
    }

    /**
     * Pauses both screens. If buffers exist, they and the batch are disposed, both screens are
     * dropped, and transitioning is cleared so the next transition allocates fresh ones.
     */
    @Override
    public void dispose() {
        if (this.currentScreen != null) {
            this.currentScreen.pause();
        }

        if (this.nextScreen != null) {
            this.nextScreen.pause();
        }

        if (this.transitioning) {
            this.backBuffer.dispose();
            this.currentScreen = null;
            this.nextBuffer.dispose();
            this.nextScreen = null;
            this.spriteBatch.dispose();
            this.transitioning = false;
        }

    }

    @Override
    public void resume() {
        if (this.currentScreen != null) {
            this.currentScreen.resume();
        }
    }

    @Override
    public void pause() {
        if (this.currentScreen != null) {
            this.currentScreen.show();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Both screens are resized so a screen mid-transition is already laid out for the new
        // window when it takes over.
        if (this.currentScreen != null) {
            this.currentScreen.resize(width, height);
        }

        if (this.nextScreen != null) {
            this.nextScreen.resize(width, height);
        }

    }

    @Override
    public void render() {
        // frame time is capped at 1/60 s
        float deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 0.016666668F);
        if (this.nextScreen == null) {
            if (this.currentScreen != null) {
                this.currentScreen.update(deltaTime);
            }

        } else {
            // Zero when there is no effect, so the clamp holds progress at 0 and the swap branch
            // runs on this frame.
            float duration = 0.0F;
            if (this.transition != null) {
                duration = this.transition.getDuration();
            }

            // Example: a 0.5 s effect with frames capped at 1/60 s reaches 0.5 after about 30
            // frames; the clamp makes progress equal the duration, so the check below fails and
            // the swap runs.
            this.transitionProgress = Math.min(this.transitionProgress + deltaTime, duration);
            if (this.transition != null && this.transitionProgress < duration) {
                // draw both screens into their buffers and let the transition blend them
                this.backBuffer.begin();
                if (this.currentScreen != null) {
                    this.currentScreen.update(deltaTime);
                }

                this.backBuffer.end();
                this.nextBuffer.begin();
                this.nextScreen.update(deltaTime);
                this.nextBuffer.end();
                // the updates install their screens' scenes: no input until the swap
                Gdx.input.setInputProcessor(null);
                // Example: 0.25 s into a 0.5 s effect passes 0.5 to render.
                float progress = this.transitionProgress / duration;
                this.transition.render(this.spriteBatch, this.backBuffer.getColorBufferTexture(), this.nextBuffer.getColorBufferTexture(), progress);
                if (this.interstitialPending) {
                    this.interstitialPending = false;
                    this.services.showInterstitial(null);
                }

            } else {
                // Swap: the outgoing screen is paused, the incoming one shown and given input, and
                // the transition dropped, so later frames update only the new current screen.
                if (this.currentScreen != null) {
                    this.currentScreen.pause();
                }

                this.nextScreen.show();
                Gdx.input.setInputProcessor(this.nextScreen.getScene());
                this.currentScreen = this.nextScreen;
                this.nextScreen = null;
                this.transition = null;
            }
        }
    }

    /**
     * Buffers and batch are sized to the window when first created and are reused until dispose()
     * releases them; resizing does not recreate them.
     */
    public final void startTransitionWithBuffers(Screen nextScreen, ScreenTransition effect, InterstitialAdType adType) {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (!this.transitioning) {
            // RGB888 buffers without a depth attachment, sized to the window at the moment of the
            // first switch.
            this.backBuffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
            this.nextBuffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
            this.spriteBatch = new SpriteBatch();
            this.transitioning = true;
        }

        if (this.currentScreen != null) {
            this.currentScreen.resume();
        }

        this.beginTransition(nextScreen, effect);
        if (adType == InterstitialAdType.ADMOB_INSTERSTITIAL) {
            this.interstitialPending = true;
        }

    }

    public void setScreen(Screen screen) {
        this.setScreen(screen, null);
    }

    public void setScreen(Screen screen, ScreenTransition effect) {
        this.setScreenInternal(screen, effect, null, false);
    }

    public void setScreenWithAd(Screen screen, ScreenTransition effect, InterstitialAdType adType) {
        this.setScreenInternal(screen, effect, adType, true);
    }

    /**
     * Example: setScreenWithAd with ADMOB_INSTERSTITIAL passes it on; setScreen sends a null
     * adType and showAd false, so it never requests an ad.
     */
    public void setScreenInternal(Screen screen, ScreenTransition effect, InterstitialAdType adType, boolean showAd) {
        if (adType == InterstitialAdType.ADMOB_INSTERSTITIAL && showAd) {
            this.startTransitionWithBuffers(screen, effect, adType);
        } else {
            this.startTransitionWithBuffers(screen, effect, null);
        }

    }

    public final void beginTransition(Screen nextScreen, ScreenTransition effect) {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        this.nextScreen = nextScreen;
        // hide() runs before resize() because MenuScreen builds its viewport and menus in hide()
        // and its resize needs them.
        this.nextScreen.hide();
        this.nextScreen.resize(width, height);
        Gdx.input.setInputProcessor(null);
        this.transition = effect;
        // Starting a switch mid-transition replaces the pending next screen without calling its
        // show() or pause() and restarts progress from zero.
        this.transitionProgress = 0.0F;
    }
}
