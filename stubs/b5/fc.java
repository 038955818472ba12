// Stand-in for the Mobile Ads SDK's request failure.
package b5;

public class fc extends Exception {
}
