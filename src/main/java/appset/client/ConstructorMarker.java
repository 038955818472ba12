package appset.client;

/**
 * Marks a constructor apart from another of the same parameters. Never made: callers pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
