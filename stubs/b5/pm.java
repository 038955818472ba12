// Stand-in for the Mobile Ads SDK's custom-tabs callback: zza() runs once a session is there.
package b5;

public interface pm {
    void zza();
}
