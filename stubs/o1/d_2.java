// Stand-in for the game engine's application listener, run by backend.AndroidApplication:
// a pause, b resume, c dispose, d resize, e create, f render.
package o1;

public interface d_2 {
    void a();

    void b();

    void c();

    void d(int width, int height);

    void e();

    void f();
}
