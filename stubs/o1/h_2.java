// Stand-in for the game engine's global statics, set by backend.AndroidApplication: a the
// application, b the graphics, d the input, f the GL calls.
package o1;

public class h_2 {
    public static Application a;
    public static Graphics b;
    public static Input d;
    public static GL f;

    public interface Application {
        /** Logs a message. */
        void b(String tag, String message);

        /** Exits the application. */
        void f();

        /** Runs the runnable on the render thread before the next frame. */
        void i(Runnable runnable);
    }

    public interface Graphics {
        int getWidth();

        int getHeight();

        /** Seconds since the last frame. */
        float a();
    }

    /** Holds the input processor that touches and keys go to. */
    public static class Input {
        private l_2 processor;

        public l_2 d() {
            return processor;
        }

        public void a(l_2 processor) {
            this.processor = processor;
        }
    }

    /** Clear colour and clear: nothing is drawn. */
    public static class GL {
        public void e(float r, float g, float b, float a) {
        }

        public void m0(int mask) {
        }
    }
}
