// Stand-in for the game engine's 3D vector (the camera position).
package math;

public class Vector3 {
    public float x, y, z;

    public Vector3 l(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
