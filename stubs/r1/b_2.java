// Stand-in for the size holder of the viewport sizing.
package r1;

public class b_2 {
    /** A size: width a, height b. */
    public static class a_2 {
        public final int a, b;

        public a_2(int a, int b) {
            this.a = a;
            this.b = b;
        }
    }
}
