package engine;

import java.util.ArrayList;
import java.util.List;

/** A game: the live position, the moves played from the start and the rules that end it. */
public class Game {
    /**
     * WHITE_MATE: white has checkmated black; BLACK_MATE: black has checkmated white.
     * WHITE_STALEMATE: white is to move, not in check, with no legal move; BLACK_STALEMATE: black is.
     */
    public enum GameState {
        ALIVE, WHITE_MATE, BLACK_MATE, WHITE_STALEMATE, BLACK_STALEMATE, DRAW_REP, DRAW_50, DRAW_NO_MATE
    }

    private final Position position;
    private final List<Move> moves = new ArrayList<>();
    private final List<Position.Undo> undos = new ArrayList<>();
    /** Position.key() before the first move and after each move. */
    final List<Long> keys = new ArrayList<>();

    public Game() {
        this(new Position(true));
    }

    /** A game that starts from a copy of start. */
    public Game(Position start) {
        position = new Position(start);
        keys.add(position.key());
    }

    /** The live position: the same object throughout the game, changed by each move and undo. */
    public Position getPosition() {
        return position;
    }

    /** The legal moves of the side to move; none once the game is over. */
    public List<Move> legalMoves() {
        List<Move> legal = position.legalMoves();
        return state(legal) == GameState.ALIVE ? legal : new ArrayList<>();
    }

    public List<Move> legalMovesFrom(int square) {
        List<Move> from = new ArrayList<>();
        for (Move m : legalMoves()) {
            if (m.from == square) {
                from.add(m);
            }
        }
        return from;
    }

    /** True when moving from one square to the other is a legal pawn promotion, which needs a piece. */
    public boolean isPromotion(int from, int to) {
        for (Move m : legalMoves()) {
            if (m.from == from && m.to == to && m.promotion != 0) {
                return true;
            }
        }
        return false;
    }

    /** Plays m when it is legal (a promotion must name its piece); returns false and changes nothing otherwise. */
    public boolean makeMove(Move m) {
        if (m == null || !legalMoves().contains(m)) {
            return false;
        }
        undos.add(position.make(m));
        moves.add(m);
        keys.add(position.key());
        return true;
    }

    /** Takes back the last move; false when no move has been played. */
    public boolean undoMove() {
        if (moves.isEmpty()) {
            return false;
        }
        int last = moves.size() - 1;
        position.unmake(moves.remove(last), undos.remove(last));
        keys.remove(keys.size() - 1);
        return true;
    }

    /** Number of half-moves played. */
    public int moveCount() {
        return moves.size();
    }

    /** True when the side to move is in check. */
    public boolean inCheck() {
        return position.inCheck();
    }

    public GameState getGameState() {
        return state(position.legalMoves());
    }

    /** The state of the position, whose legal moves are given. */
    GameState state(List<Move> legal) {
        if (legal.isEmpty()) {
            if (position.inCheck()) {
                return position.sideToMove ? GameState.BLACK_MATE : GameState.WHITE_MATE;
            }
            return position.sideToMove ? GameState.WHITE_STALEMATE : GameState.BLACK_STALEMATE;
        }
        if (insufficientMaterial(position)) {
            return GameState.DRAW_NO_MATE;
        }
        if (position.getHalfMoveClock() >= 100) {
            return GameState.DRAW_50;
        }
        long key = position.key();
        int seen = 0;
        for (long k : keys) {
            if (k == key) {
                seen++;
            }
        }
        return seen >= 3 ? GameState.DRAW_REP : GameState.ALIVE;
    }

    /** No pawn, rook or queen, and at most one knight alone or only bishops all on one square colour. */
    static boolean insufficientMaterial(Position p) {
        int knights = 0, bishops = 0, bishopColours = 0;
        for (int sq = 0; sq < 64; sq++) {
            switch (Pieces.type(p.pieceAt(sq))) {
                case Pieces.WQUEEN:
                case Pieces.WROOK:
                case Pieces.WPAWN:
                    return false;
                case Pieces.WKNIGHT:
                    knights++;
                    break;
                case Pieces.WBISHOP:
                    bishops++;
                    bishopColours |= 1 << ((Position.file(sq) + Position.rank(sq)) & 1);
                    break;
                default:
            }
        }
        return knights == 0 ? bishopColours != 3 : knights == 1 && bishops == 0;
    }
}
