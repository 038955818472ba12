// Stand-in for the Play services connection failure listener handed to a client builder.
package apiinternal;

public interface ConnectionFailedListener {
}
