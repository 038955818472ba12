// Stand-in for the Play services App Set ID value: the ID and its scope.
package appsetapi;

public class AppSetIdInfo {
    /** The ID is shared by this app only. */
    public static final int SCOPE_APP = 1;

    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
