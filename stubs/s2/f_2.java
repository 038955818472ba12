// Stand-in for the game engine's disposable: a() releases it.
package s2;

public interface f_2 {
    void a();
}
