// Stand-in for the game engine's application listener, run by backend.AndroidApplication:
// a dispose, b resume, c pause, d resize, e create, f render.
package o1;

public interface d_2 {
    void a();

    void b();

    void c();

    void d(int width, int height);

    void e();

    void f();
}
