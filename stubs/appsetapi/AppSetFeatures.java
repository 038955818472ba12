// Stand-in for the Play services App Set feature list that a call asks of the service.
package appsetapi;

public final class AppSetFeatures {
    public static final String[] ALL = {"app_set_id"};

    private AppSetFeatures() {
    }
}
