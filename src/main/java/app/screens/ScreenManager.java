package app.screens;

import app.chess.InterstitialAdType;

import app.transition.ScreenTransition;

import j2.b_2;

import o1.d_2;
import o1.h_2;

import w1.k_2;

import x1.f_2;

/**
 * Holds one current screen and at most one incoming screen. During a transition both draw into
 * offscreen buffers and the transition blends them.
 */
public abstract class ScreenManager implements d_2 {
    public b_2 backBuffer;
    public b_2 nextBuffer;
    public f_2 spriteBatch;
    public ScreenTransition transition;
    public boolean transitioning;
    public boolean interstitialPending;
    public float transitionProgress;
    public Screen currentScreen;
    public Screen nextScreen;

    public z2.d_2 callback;

    public ScreenManager(z2.d_2 callback) {
        this.callback = callback;
        this.interstitialPending = false;
    }

    /**
     * Pauses both screens. If buffers exist, a() is called on them and the batch, both screens are
     * dropped, and transitioning is cleared so the next transition allocates fresh ones.
     */
    @Override
    public void a() {
        if (this.currentScreen != null) {
            this.currentScreen.pause();
        }

        if (this.nextScreen != null) {
            this.nextScreen.pause();
        }

        if (this.transitioning) {
            this.backBuffer.a();
            this.currentScreen = null;
            this.nextBuffer.a();
            this.nextScreen = null;
            this.spriteBatch.a();
            this.transitioning = false;
        }

    }

    @Override
    public void b() {
        if (this.currentScreen != null) {
            this.currentScreen.resume();
        }
    }

    @Override
    public void c() {
        if (this.currentScreen != null) {
            this.currentScreen.show();
        }
    }

    @Override
    public void d(int width, int height) {
        if (this.currentScreen != null) {
            this.currentScreen.resize(width, height);
        }

        if (this.nextScreen != null) {
            this.nextScreen.resize(width, height);
        }

    }

    @Override
    public void f() {
        // frame time is capped at 1/60 s
        float deltaTime = Math.min(h_2.b.a(), 0.016666668F);
        if (this.nextScreen == null) {
            if (this.currentScreen != null) {
                this.currentScreen.update(deltaTime);
            }

        } else {
            // With no transition the duration stays 0, so progress clamps to 0 and the swap below
            // runs on the first frame.
            float duration = 0.0F;
            if (this.transition != null) {
                duration = this.transition.getDuration();
            }

            this.transitionProgress = Math.min(this.transitionProgress + deltaTime, duration);
            if (this.transition != null && this.transitionProgress < duration) {
                // draw both screens into their buffers and let the transition blend them
                this.backBuffer.b0();
                if (this.currentScreen != null) {
                    this.currentScreen.update(deltaTime);
                }

                this.backBuffer.i();
                this.nextBuffer.b0();
                this.nextScreen.update(deltaTime);
                this.nextBuffer.i();
                // the updates install their screens' scenes: no input until the swap
                h_2.d.a(null);
                // Duration is positive here, so this never divides by zero. For example, 0.25 s
                // into a 0.5 s transition gives 0.5.
                float progress = this.transitionProgress / duration;
                this.transition.a(this.spriteBatch, this.backBuffer.x(), this.nextBuffer.x(), progress);
                // Fires once, on the first blended frame. If a transition skips this branch, the
                // flag stays set for a later one.
                if (this.interstitialPending) {
                    this.interstitialPending = false;
                    this.callback.c(null);
                }

            } else {
                // Swap step: pause the old screen, show the new one, install its scene and drop
                // the transition.
                if (this.currentScreen != null) {
                    this.currentScreen.pause();
                }

                this.nextScreen.show();
                h_2.d.a(this.nextScreen.getScene());
                this.currentScreen = this.nextScreen;
                this.nextScreen = null;
                this.transition = null;
            }
        }
    }

    /**
     * Buffers and batch are sized to the window when first created and are reused until a()
     * releases them; resizing does not recreate them.
     */
    public final void startTransitionWithBuffers(Screen nextScreen, ScreenTransition effect, InterstitialAdType adType) {
        int width = h_2.b.getWidth();
        int height = h_2.b.getHeight();
        if (!this.transitioning) {
            this.backBuffer = new b_2(k_2.c_2.RGB888, width, height, false);
            this.nextBuffer = new b_2(k_2.c_2.RGB888, width, height, false);
            this.spriteBatch = new f_2();
            this.transitioning = true;
        }

        if (this.currentScreen != null) {
            this.currentScreen.resume();
        }

        this.beginTransition(nextScreen, effect);
        // Only this ad type sets the flag; any other type or null leaves it as it was.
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
     * The ad type is kept only when showAd is true, so setScreen never arms the interstitial.
     */
    public void setScreenInternal(Screen screen, ScreenTransition effect, InterstitialAdType adType, boolean showAd) {
        if (adType == InterstitialAdType.ADMOB_INSTERSTITIAL && showAd) {
            this.startTransitionWithBuffers(screen, effect, adType);
        } else {
            this.startTransitionWithBuffers(screen, effect, null);
        }

    }

    /**
     * Replaces any pending next screen and restarts progress at 0. No scene is active until the
     * swap installs the new screen's.
     */
    public final void beginTransition(Screen nextScreen, ScreenTransition effect) {
        int width = h_2.b.getWidth();
        int height = h_2.b.getHeight();
        this.nextScreen = nextScreen;
        // hide() must run before resize(), because MenuScreen builds its viewport and menus in
        // hide().
        this.nextScreen.hide();
        this.nextScreen.resize(width, height);
        h_2.d.a(null);
        this.transition = effect;
        this.transitionProgress = 0.0F;
    }
}
