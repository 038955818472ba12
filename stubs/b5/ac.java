// Stand-in for the Mobile Ads SDK's request error listener: a() receives the failure.
package b5;

public interface ac {
    void a(fc error);
}
