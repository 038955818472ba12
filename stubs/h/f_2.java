// Stand-in for the custom-tabs session (there is no custom-tabs service here).
package h;

public class f_2 {
}
