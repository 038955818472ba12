// Stand-in for the Mobile Ads SDK's request response listener: zza() receives the response.
package b5;

public interface bc {
    void zza(Object response);
}
