package engine;

/** Piece codes held by Position squares: 1..6 white, 7..12 the same pieces in black. */
public final class Pieces {
    public static final int EMPTY = 0;
    public static final int WKING = 1;
    public static final int WQUEEN = 2;
    public static final int WROOK = 3;
    public static final int WBISHOP = 4;
    public static final int WKNIGHT = 5;
    public static final int WPAWN = 6;
    public static final int BKING = 7;
    public static final int BQUEEN = 8;
    public static final int BROOK = 9;
    public static final int BBISHOP = 10;
    public static final int BKNIGHT = 11;
    public static final int BPAWN = 12;

    private Pieces() {
    }

    public static boolean isWhite(int piece) {
        return piece >= WKING && piece <= WPAWN;
    }

    /** The white code of the same kind (1..6), or EMPTY. */
    static int type(int piece) {
        return piece > WPAWN ? piece - 6 : piece;
    }

    /** The code of kind type (a white code 1..6) in the given colour. */
    static int of(int type, boolean white) {
        return white ? type : type + 6;
    }
}
