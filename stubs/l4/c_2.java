// Stand-in for Play services' other failure that the advertising ID lookup may throw.
package l4;

public class c_2 extends Exception {
}
