package engine;

/** A move from one square to another; promotion is 0 or the code of the piece promoted to. */
public final class Move {
    public final int from;
    public final int to;
    public final int promotion;

    public Move(int from, int to, int promotion) {
        this.from = from;
        this.to = to;
        this.promotion = promotion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Move)) {
            return false;
        }
        Move m = (Move) o;
        return m.from == from && m.to == to && m.promotion == promotion;
    }

    @Override
    public int hashCode() {
        return (from * 64 + to) * 16 + promotion;
    }

    /** Coordinate notation, such as e2e4 or e7e8q. */
    @Override
    public String toString() {
        String s = squareName(from) + squareName(to);
        return promotion == 0 ? s : s + " qrbn".charAt(Pieces.type(promotion) - 1);
    }

    static String squareName(int sq) {
        return "" + (char) ('a' + Position.file(sq)) + (char) ('1' + Position.rank(sq));
    }
}
