/*
 * Holds a chess position in a 64-entry board array and keeps a running piece hash and both king
 * squares in step with it, because every board write goes through setPiece. pseudoLegalMoves
 * builds moves from the piece rules. legalMoves then plays each one with make, tests
 * leftKingInCheck and takes it back with unmake. Each make returns an Undo, and the matching
 * unmake must receive that Undo, with make and unmake calls nested in last-in, first-out order.
 * key() combines the running piece hash with keys for side, castling rights and en-passant file.
 */
package engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A chess position: the 64 squares (a1 = 0, h1 = 7, a8 = 56), the side to move, castling rights,
 * en-passant square and move counters. It also generates moves and makes and unmakes them.
 */
public class Position {
    /** Castling right bits. */
    public static final int WHITE_SHORT = 1, WHITE_LONG = 2, BLACK_SHORT = 4, BLACK_LONG = 8;

    /**
     * Each pair is a (file, rank) offset, giving the eight knight jumps.
     */
    private static final int[] KNIGHT_STEPS = {1, 2, 2, 1, 2, -1, 1, -2, -1, -2, -2, -1, -2, 1, -1, 2};
    private static final int[] KING_STEPS = {1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1};
    /**
     * Direction pairs for sliders: four orthogonal here and four diagonal below, walked one square
     * at a time.
     */
    private static final int[] ROOK_DIRS = {1, 0, -1, 0, 0, 1, 0, -1};
    private static final int[] BISHOP_DIRS = {1, 1, 1, -1, -1, 1, -1, -1};
    /**
     * For each square, the on-board squares a knight or king reaches, built once by targets.
     */
    private static final int[][] KNIGHT_TARGETS = new int[64][], KING_TARGETS = new int[64][];
    /** Rights kept when a piece moves from or to the square. */
    private static final int[] CASTLE_KEEP = new int[64];
    /**
     * Has 13 rows so EMPTY (0) also has keys; setPiece XORs the old and new code's keys without
     * special-casing empty squares.
     */
    private static final long[][] PIECE_KEYS = new long[13][64];
    /**
     * CASTLE_KEYS is indexed by the 4-bit rights value 0..15, and EP_KEYS by file.
     */
    private static final long[] CASTLE_KEYS = new long[16], EP_KEYS = new long[8];
    private static final long SIDE_KEY;

    static {
        for (int sq = 0; sq < 64; sq++) {
            KNIGHT_TARGETS[sq] = targets(sq, KNIGHT_STEPS);
            KING_TARGETS[sq] = targets(sq, KING_STEPS);
            // 15 keeps all four right bits; only the six king and rook home squares below clear
            // any.
            CASTLE_KEEP[sq] = 15;
        }
        // A move from or onto a1 (a rook leaving or being captured) drops white's long right; e1
        // drops both of white's rights.
        CASTLE_KEEP[0] = 15 & ~WHITE_LONG;
        CASTLE_KEEP[7] = 15 & ~WHITE_SHORT;
        CASTLE_KEEP[4] = 15 & ~(WHITE_SHORT | WHITE_LONG);
        CASTLE_KEEP[56] = 15 & ~BLACK_LONG;
        CASTLE_KEEP[63] = 15 & ~BLACK_SHORT;
        CASTLE_KEEP[60] = 15 & ~(BLACK_SHORT | BLACK_LONG);
        // A fixed seed gives the same keys on every run, so key() values are reproducible.
        Random random = new Random(20240601L);
        for (long[] keys : PIECE_KEYS) {
            for (int sq = 0; sq < 64; sq++) {
                keys[sq] = random.nextLong();
            }
        }
        // Starts at 1, so CASTLE_KEYS[0] stays 0 and having no rights adds nothing to the key.
        for (int i = 1; i < 16; i++) {
            CASTLE_KEYS[i] = random.nextLong();
        }
        for (int i = 0; i < 8; i++) {
            EP_KEYS[i] = random.nextLong();
        }
        SIDE_KEY = random.nextLong();
    }

    /**
     * kings holds the white king's square at [0] and the black king's at [1], or -1 for none.
     */
    private final int[] board = new int[64];
    private final int[] kings = {-1, -1};
    /**
     * Equals the XOR over all squares of PIECE_KEYS[board[sq]][sq] ^ PIECE_KEYS[EMPTY][sq], so an
     * empty board gives 0.
     */
    private long pieceKey;
    /** True when white is to move. */
    public boolean sideToMove = true;
    private int castleRights;
    private int epSquare = -1;
    private int halfMoveClock;
    private int fullMoveNumber = 1;

    /** The standard start position when start is true, else an empty board with white to move. */
    public Position(boolean start) {
        // The empty-board case keeps castling rights 0 and en-passant square -1.
        if (start) {
            int[] back = {Pieces.WROOK, Pieces.WKNIGHT, Pieces.WBISHOP, Pieces.WQUEEN, Pieces.WKING,
                    Pieces.WBISHOP, Pieces.WKNIGHT, Pieces.WROOK};
            for (int f = 0; f < 8; f++) {
                setPiece(square(f, 0), back[f]);
                setPiece(square(f, 1), Pieces.WPAWN);
                setPiece(square(f, 6), Pieces.BPAWN);
                // Adding 6 turns each white back-rank code into the same piece in black.
                setPiece(square(f, 7), back[f] + 6);
            }
            castleRights = 15;
        }
    }

    /** A copy of other. */
    public Position(Position other) {
        // pieceKey and kings are copied as well, so the copy needs no rescan to match other's key
        // and king squares.
        System.arraycopy(other.board, 0, board, 0, 64);
        kings[0] = other.kings[0];
        kings[1] = other.kings[1];
        pieceKey = other.pieceKey;
        sideToMove = other.sideToMove;
        castleRights = other.castleRights;
        epSquare = other.epSquare;
        halfMoveClock = other.halfMoveClock;
        fullMoveNumber = other.fullMoveNumber;
    }

    /**
     * For example, square(4, 0) = 4 (e1) and square(4, 7) = 60 (e8).
     */
    public static int square(int file, int rank) {
        return rank * 8 + file;
    }

    public static int file(int sq) {
        // For square 60, file = 60 & 7 = 4 and rank = 60 >> 3 = 7.
        return sq & 7;
    }

    public static int rank(int sq) {
        return sq >> 3;
    }

    public int pieceAt(int sq) {
        return board[sq];
    }

    public void setPiece(int sq, int piece) {
        int old = board[sq];
        // XOR takes the old code's key out and puts the new one in; writing the same code twice
        // leaves the hash unchanged.
        pieceKey ^= PIECE_KEYS[old][sq] ^ PIECE_KEYS[piece][sq];
        board[sq] = piece;
        // type(EMPTY) is 0, so clearing a square never records a king.
        if (Pieces.type(piece) == Pieces.WKING) {
            kings[Pieces.isWhite(piece) ? 0 : 1] = sq;
        } else if (Pieces.type(old) == Pieces.WKING && kings[Pieces.isWhite(old) ? 0 : 1] == sq) {
            kings[Pieces.isWhite(old) ? 0 : 1] = -1;
        }
    }

    /** The square of the king of that colour, or -1 when it has none. */
    public int kingSquare(boolean white) {
        return kings[white ? 0 : 1];
    }

    /** The castling rights still held, as a sum of WHITE_SHORT, WHITE_LONG, BLACK_SHORT, BLACK_LONG. */
    public int getCastleRights() {
        return castleRights;
    }

    public void setCastleRights(int rights) {
        castleRights = rights;
    }

    /** The square a pawn skipped with its last double step when an enemy pawn stands beside it, else -1. */
    public int getEpSquare() {
        return epSquare;
    }

    public void setEpSquare(int sq) {
        epSquare = sq;
    }

    /** Half-moves since the last pawn move or capture. */
    public int getHalfMoveClock() {
        return halfMoveClock;
    }

    public void setHalfMoveClock(int clock) {
        halfMoveClock = clock;
    }

    public int getFullMoveNumber() {
        return fullMoveNumber;
    }

    /** A hash of pieces, side to move, castling rights and en-passant square, for repetitions. */
    public long key() {
        // make sets epSquare only when an enemy pawn stands beside the pawn that double-stepped,
        // so the en-passant key appears only for a square where that capture is possible.
        return pieceKey ^ (sideToMove ? 0 : SIDE_KEY) ^ CASTLE_KEYS[castleRights]
                ^ (epSquare >= 0 ? EP_KEYS[file(epSquare)] : 0);
    }

    /** True when the side to move is in check. */
    boolean inCheck() {
        int k = kingSquare(sideToMove);
        // A side with no king on the board is never in check.
        return k >= 0 && isAttacked(k, !sideToMove);
    }

    /** True when a piece of the colour byWhite attacks sq. */
    boolean isAttacked(int sq, boolean byWhite) {
        // Knight and king steps are symmetric, so a piece on t attacks sq exactly when t is among
        // sq's own targets.
        for (int t : KNIGHT_TARGETS[sq]) {
            if (board[t] == Pieces.of(Pieces.WKNIGHT, byWhite)) {
                return true;
            }
        }
        for (int t : KING_TARGETS[sq]) {
            if (board[t] == Pieces.of(Pieces.WKING, byWhite)) {
                return true;
            }
        }
        // An attacking pawn stands one rank behind sq from its own side. For sq = 28 (e4) attacked
        // by white, pawnRank = 2, so d3 (19) and f3 (21) are checked.
        int pawnRank = rank(sq) + (byWhite ? -1 : 1);
        if (pawnRank >= 0 && pawnRank < 8) {
            for (int df = -1; df <= 1; df += 2) {
                int f = file(sq) + df;
                if (f >= 0 && f < 8 && board[square(f, pawnRank)] == Pieces.of(Pieces.WPAWN, byWhite)) {
                    return true;
                }
            }
        }
        // The queen is passed to both calls because it attacks along both rook and bishop lines.
        return slides(sq, ROOK_DIRS, Pieces.of(Pieces.WROOK, byWhite), Pieces.of(Pieces.WQUEEN, byWhite))
                || slides(sq, BISHOP_DIRS, Pieces.of(Pieces.WBISHOP, byWhite), Pieces.of(Pieces.WQUEEN, byWhite));
    }

    /**
     * Walks each direction up to the first occupied square. Only that piece can attack sq, and
     * only if it is the given slider or the queen.
     */
    private boolean slides(int sq, int[] dirs, int piece, int queen) {
        for (int d = 0; d < dirs.length; d += 2) {
            int f = file(sq) + dirs[d], r = rank(sq) + dirs[d + 1];
            for (; f >= 0 && f < 8 && r >= 0 && r < 8; f += dirs[d], r += dirs[d + 1]) {
                int p = board[square(f, r)];
                if (p != 0) {
                    if (p == piece || p == queen) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /** The legal moves of the side to move. */
    List<Move> legalMoves() {
        // Each move is made and unmade on this same position, so the position is changed during
        // the call and restored by the end.
        List<Move> legal = new ArrayList<>();
        for (Move m : pseudoLegalMoves(false)) {
            Undo u = make(m);
            // After make, sideToMove is the opponent, so this tests the mover's king.
            if (!leftKingInCheck()) {
                legal.add(m);
            }
            unmake(m, u);
        }
        return legal;
    }

    /** True when the side that just moved left its own king attacked. */
    boolean leftKingInCheck() {
        int k = kingSquare(!sideToMove);
        return k >= 0 && isAttacked(k, sideToMove);
    }

    /** Moves that obey how pieces move, ignoring whether the own king is left in check. */
    List<Move> pseudoLegalMoves(boolean capturesOnly) {
        List<Move> moves = new ArrayList<>();
        // capturesOnly keeps captures, en-passant and pawn pushes to the last rank, and drops
        // castling.
        boolean white = sideToMove;
        for (int sq = 0; sq < 64; sq++) {
            int p = board[sq];
            if (p == 0 || Pieces.isWhite(p) != white) {
                continue;
            }
            switch (Pieces.type(p)) {
                case Pieces.WPAWN:
                    pawnMoves(sq, white, capturesOnly, moves);
                    break;
                case Pieces.WKNIGHT:
                    steps(sq, KNIGHT_TARGETS[sq], capturesOnly, moves);
                    break;
                case Pieces.WKING:
                    steps(sq, KING_TARGETS[sq], capturesOnly, moves);
                    if (!capturesOnly) {
                        castles(white, moves);
                    }
                    break;
                case Pieces.WBISHOP:
                    slideMoves(sq, BISHOP_DIRS, capturesOnly, moves);
                    break;
                case Pieces.WROOK:
                    slideMoves(sq, ROOK_DIRS, capturesOnly, moves);
                    break;
                // Only the queen reaches here, since empty squares and the other five kinds are
                // handled above.
                default:
                    slideMoves(sq, BISHOP_DIRS, capturesOnly, moves);
                    slideMoves(sq, ROOK_DIRS, capturesOnly, moves);
            }
        }
        return moves;
    }

    private boolean isEnemy(int sq) {
        return board[sq] != 0 && Pieces.isWhite(board[sq]) != sideToMove;
    }

    private void steps(int from, int[] targets, boolean capturesOnly, List<Move> moves) {
        for (int to : targets) {
            // The target must hold an enemy piece or, outside captures-only mode, be empty;
            // squares with own pieces are skipped.
            if (isEnemy(to) || (!capturesOnly && board[to] == 0)) {
                moves.add(new Move(from, to, 0));
            }
        }
    }

    private void slideMoves(int from, int[] dirs, boolean capturesOnly, List<Move> moves) {
        for (int d = 0; d < dirs.length; d += 2) {
            int f = file(from) + dirs[d], r = rank(from) + dirs[d + 1];
            for (; f >= 0 && f < 8 && r >= 0 && r < 8; f += dirs[d], r += dirs[d + 1]) {
                int to = square(f, r);
                // Empty squares continue the ray. The first occupied square ends it and is added
                // only when it holds an enemy piece.
                if (board[to] == 0) {
                    if (!capturesOnly) {
                        moves.add(new Move(from, to, 0));
                    }
                    continue;
                }
                if (isEnemy(to)) {
                    moves.add(new Move(from, to, 0));
                }
                break;
            }
        }
    }

    private void pawnMoves(int from, boolean white, boolean capturesOnly, List<Move> moves) {
        int dir = white ? 8 : -8;
        int to = from + dir;
        int lastRank = white ? 7 : 0;
        // A pawn already on its last rank gets no moves, so from + dir never leaves the board.
        if (rank(from) == lastRank) {
            return;
        }
        // In captures-only mode a quiet push is kept only when it promotes.
        if (board[to] == 0 && (!capturesOnly || rank(to) == lastRank)) {
            pawnMove(from, to, white, moves);
            int twoStep = to + dir;
            // Nested under the one-step test, so the double step needs both squares empty. For
            // example, white e2 (12) gives to = 20 and twoStep = 28.
            if (!capturesOnly && rank(from) == (white ? 1 : 6) && board[twoStep] == 0) {
                moves.add(new Move(from, twoStep, 0));
            }
        }
        for (int df = -1; df <= 1; df += 2) {
            int f = file(from) + df;
            if (f < 0 || f > 7) {
                continue;
            }
            // The diagonal square one rank ahead on the neighbouring file; it is also taken when
            // it equals the en-passant square, which is empty.
            to = square(f, rank(from + dir));
            if (isEnemy(to) || to == epSquare) {
                pawnMove(from, to, white, moves);
            }
        }
    }

    private static void pawnMove(int from, int to, boolean white, List<Move> moves) {
        if (rank(to) == 0 || rank(to) == 7) {
            // Types 2 to 5 give four moves, promoting to queen, rook, bishop and knight in that
            // order.
            for (int type = Pieces.WQUEEN; type <= Pieces.WKNIGHT; type++) {
                moves.add(new Move(from, to, Pieces.of(type, white)));
            }
        } else {
            moves.add(new Move(from, to, 0));
        }
    }

    private void castles(boolean white, List<Move> moves) {
        int home = white ? 4 : 60;
        boolean enemy = !white;
        // A king off its home square or in check cannot castle.
        if (board[home] != Pieces.of(Pieces.WKING, white) || isAttacked(home, enemy)) {
            return;
        }
        int rook = Pieces.of(Pieces.WROOK, white);
        // The right bit alone is not enough: the rook must be on its corner, the squares between
        // must be empty, and the two squares the king crosses must be unattacked.
        if ((castleRights & (white ? WHITE_SHORT : BLACK_SHORT)) != 0 && board[home + 3] == rook
                && board[home + 1] == 0 && board[home + 2] == 0
                && !isAttacked(home + 1, enemy) && !isAttacked(home + 2, enemy)) {
            moves.add(new Move(home, home + 2, 0));
        }
        // On the long side, home - 3 (the b-file) must be empty but may be attacked, since the
        // king does not cross it.
        if ((castleRights & (white ? WHITE_LONG : BLACK_LONG)) != 0 && board[home - 4] == rook
                && board[home - 1] == 0 && board[home - 2] == 0 && board[home - 3] == 0
                && !isAttacked(home - 1, enemy) && !isAttacked(home - 2, enemy)) {
            moves.add(new Move(home, home - 2, 0));
        }
    }

    /** What make changes beyond the moved piece, so that unmake can put it back. */
    static final class Undo {
        /**
         * The state make overwrites; the moved piece itself comes back from the Move.
         */
        final int captured, captureSquare, castleRights, epSquare, halfMoveClock;

        Undo(int captured, int captureSquare, int castleRights, int epSquare, int halfMoveClock) {
            this.captured = captured;
            this.captureSquare = captureSquare;
            this.castleRights = castleRights;
            this.epSquare = epSquare;
            this.halfMoveClock = halfMoveClock;
        }
    }

    /** Plays m, which must be at least pseudo-legal here. */
    Undo make(Move m) {
        int piece = board[m.from];
        int type = Pieces.type(piece);
        boolean white = sideToMove;
        int captureSquare = m.to;
        // En-passant: the captured pawn stands behind the target square. For a white pawn e5 (36)
        // to d6 (43), captureSquare = 35 (d5).
        if (type == Pieces.WPAWN && m.to == epSquare) {
            captureSquare = m.to + (white ? -8 : 8);
        }
        // Built before any change, so it holds the captured piece and the previous rights,
        // en-passant square and clock.
        Undo u = new Undo(board[captureSquare], captureSquare, castleRights, epSquare, halfMoveClock);
        // For an ordinary capture, captureSquare is m.to and gets overwritten next; for en-passant
        // this is what removes the pawn.
        setPiece(captureSquare, 0);
        setPiece(m.to, m.promotion != 0 ? m.promotion : piece);
        setPiece(m.from, 0);
        // A two-square king move is castling; the rook jumps to the square the king crossed. For
        // white short, 4 to 6, the rook moves from 7 to 5.
        if (type == Pieces.WKING && Math.abs(m.to - m.from) == 2) {
            boolean kingSide = m.to > m.from;
            setPiece(kingSide ? m.from + 1 : m.from - 1, board[kingSide ? m.from + 3 : m.from - 4]);
            setPiece(kingSide ? m.from + 3 : m.from - 4, 0);
        }
        // Both squares' masks are applied. For rights 15 and a move from a1: 15 & 13 & 15 = 13, so
        // white long is gone.
        castleRights &= CASTLE_KEEP[m.from] & CASTLE_KEEP[m.to];
        epSquare = -1;
        if (type == Pieces.WPAWN && Math.abs(m.to - m.from) == 16) {
            int enemyPawn = Pieces.of(Pieces.WPAWN, !white);
            // The file checks stop m.to - 1 and m.to + 1 from wrapping onto the next rank. For e2
            // to e4 (12 to 28) with a black pawn on d4 (27), epSquare = 20 (e3).
            if ((file(m.to) > 0 && board[m.to - 1] == enemyPawn) || (file(m.to) < 7 && board[m.to + 1] == enemyPawn)) {
                epSquare = (m.from + m.to) / 2;
            }
        }
        halfMoveClock = (type == Pieces.WPAWN || u.captured != 0) ? 0 : halfMoveClock + 1;
        // The full-move number goes up after black's move only.
        if (!white) {
            fullMoveNumber++;
        }
        sideToMove = !white;
        return u;
    }

    /** Takes back m, the last move made, with the Undo that make returned. */
    void unmake(Move m, Undo u) {
        // The side is flipped first, so white is the side that made m.
        sideToMove = !sideToMove;
        boolean white = sideToMove;
        if (!white) {
            fullMoveNumber--;
        }
        // After a promotion, m.to holds the new piece, so a pawn of the mover's colour is put back
        // instead.
        int piece = m.promotion != 0 ? Pieces.of(Pieces.WPAWN, white) : board[m.to];
        setPiece(m.to, 0);
        setPiece(m.from, piece);
        // Comes after clearing m.to, so a piece captured on m.to is restored and not wiped out;
        // for a quiet move this puts EMPTY back.
        setPiece(u.captureSquare, u.captured);
        if (Pieces.type(piece) == Pieces.WKING && Math.abs(m.to - m.from) == 2) {
            boolean kingSide = m.to > m.from;
            // Moves the rook from the square the king crossed back to its corner.
            setPiece(kingSide ? m.from + 3 : m.from - 4, board[kingSide ? m.from + 1 : m.from - 1]);
            setPiece(kingSide ? m.from + 1 : m.from - 1, 0);
        }
        // Needs the Undo from this move's own make; any other one restores the wrong rights,
        // en-passant square and clock.
        castleRights = u.castleRights;
        epSquare = u.epSquare;
        halfMoveClock = u.halfMoveClock;
    }

    /**
     * Keeps only on-board steps. For a1 (0), the knight gets [17, 10] (b3, c2).
     */
    private static int[] targets(int sq, int[] steps) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < steps.length; i += 2) {
            int f = file(sq) + steps[i], r = rank(sq) + steps[i + 1];
            if (f >= 0 && f < 8 && r >= 0 && r < 8) {
                list.add(square(f, r));
            }
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }
}
