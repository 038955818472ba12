// Stand-in for the Play services connection callbacks handed to a client builder.
package apiinternal;

public interface ConnectionCallbacks {
}
