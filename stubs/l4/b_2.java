// Stand-in for Play services' failure when the services are not available.
package l4;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
