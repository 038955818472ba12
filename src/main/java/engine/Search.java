package engine;

import java.util.List;
import java.util.Random;

/**
 * The computer player: iterative-deepening alpha-beta with a capture search at the leaves, over
 * material and piece-square values. Strength (DifficultyLevel: 50..1000) sets the depth limit and
 * the random noise added to each root move's score, so a stronger level searches at least as deep
 * with no more noise. The time limit ends the search, which then returns the best move found so
 * far. stop(), called from another thread, or an interrupt ends a search early; after stop() every
 * later search of the same Search returns at once.
 */
public class Search {
    private static final int INF = 1000000, MATE = 100000, MAX_PLY = 64;
    /** Material by kind (Pieces.type): king, queen, rook, bishop, knight, pawn. */
    private static final int[] VALUE = {0, 0, 900, 500, 330, 320, 100};
    private static final int[] LEVEL_STRENGTH = {50, 100, 200, 400, 800};
    private static final int[] LEVEL_DEPTH = {1, 2, 3, 4, 6};
    private static final int[] LEVEL_NOISE = {100, 60, 30, 10, 0};
    /** Piece-square values by kind and square seen from white (rank 0 = own back rank); [0] is the endgame king. */
    private static final int[][] PST = new int[7][64];

    static {
        for (int sq = 0; sq < 64; sq++) {
            int f = Position.file(sq), r = Position.rank(sq);
            int centre = (7 - Math.abs(2 * f - 7)) / 2 + (7 - Math.abs(2 * r - 7)) / 2;
            PST[0][sq] = centre * 10 - 30;
            PST[Pieces.WKING][sq] = r > 0 ? -15 * r : f == 1 || f == 2 || f == 6 ? 20 : 0;
            PST[Pieces.WQUEEN][sq] = centre * 2;
            PST[Pieces.WROOK][sq] = r == 6 ? 20 : 0;
            PST[Pieces.WBISHOP][sq] = centre * 4 - 10;
            PST[Pieces.WKNIGHT][sq] = centre * 8 - 20;
            PST[Pieces.WPAWN][sq] = 2 * r * r + (r >= 2 && (f == 3 || f == 4) ? 10 : 0);
        }
    }

    private volatile boolean stopped;
    private final Random random = new Random();
    private Position pos;
    private long[] keys;
    private int keyCount;
    private long deadline;
    private int nodes;
    private boolean aborted;

    /** Ends a running search early; it returns its best move so far. */
    public void stop() {
        stopped = true;
    }

    /**
     * The move the computer plays in game, or null when the game is over. Thinks for at most
     * about timeMillis milliseconds on a copy of the position; game must not change meanwhile.
     */
    public Move bestMove(Game game, int strength, int timeMillis) {
        pos = new Position(game.getPosition());
        List<Move> moves = pos.legalMoves();
        if (game.state(moves) != Game.GameState.ALIVE) {
            moves.clear();
        }
        if (moves.size() < 2) {
            return moves.isEmpty() ? null : moves.get(0);
        }
        aborted = false;
        keyCount = 0;
        keys = new long[game.keys.size() + MAX_PLY + 1];
        for (long k : game.keys) {
            keys[keyCount++] = k;
        }
        deadline = System.currentTimeMillis() + Math.max(1, timeMillis);
        int maxDepth = MAX_PLY, noise = 0;
        for (int i = LEVEL_STRENGTH.length - 1; i >= 0; i--) {
            if (strength <= LEVEL_STRENGTH[i]) {
                maxDepth = LEVEL_DEPTH[i];
                noise = LEVEL_NOISE[i];
            }
        }
        int[] bonus = new int[moves.size()];
        for (int i = 0; i < bonus.length; i++) {
            bonus[i] = noise == 0 ? 0 : random.nextInt(2 * noise + 1) - noise;
        }
        Move best = moves.get(0);
        for (int depth = 1; depth <= maxDepth; depth++) {
            int bestIndex = -1, bestNoisy = -INF, bestScore = -INF;
            for (int i = 0; i < moves.size(); i++) {
                int floor = bestIndex < 0 ? -INF : bestNoisy - bonus[i];
                Position.Undo u = pos.make(moves.get(i));
                keys[keyCount++] = pos.key();
                int score = -search(depth - 1, -INF, -floor, 1);
                keyCount--;
                pos.unmake(moves.get(i), u);
                if (aborted) {
                    break;
                }
                int noisy = Math.abs(score) >= MATE - MAX_PLY ? score : score + bonus[i];
                if (bestIndex < 0 || noisy > bestNoisy) {
                    bestIndex = i;
                    bestNoisy = noisy;
                    bestScore = score;
                }
            }
            if (bestIndex < 0) {
                break;
            }
            // The previous best is searched first next time, so a cut-off iteration still yields a move at least as good.
            best = moves.remove(bestIndex);
            moves.add(0, best);
            int b = bonus[bestIndex];
            System.arraycopy(bonus, 0, bonus, 1, bestIndex);
            bonus[0] = b;
            if (aborted || Math.abs(bestScore) >= MATE - MAX_PLY
                    || System.currentTimeMillis() > deadline - Math.max(1, timeMillis) / 2) {
                break;
            }
        }
        return best;
    }

    private int search(int depth, int alpha, int beta, int ply) {
        if (pos.getHalfMoveClock() >= 100 || isRepetition()) {
            return 0;
        }
        boolean inCheck = pos.inCheck();
        if (depth <= 0 && !inCheck) {
            return quiesce(alpha, beta, ply);
        }
        if (ply >= MAX_PLY || tick()) {
            return evaluate();
        }
        int best = -INF;
        for (Move m : ordered(pos.pseudoLegalMoves(false))) {
            Position.Undo u = pos.make(m);
            if (pos.leftKingInCheck()) {
                pos.unmake(m, u);
                continue;
            }
            keys[keyCount++] = pos.key();
            int score = -search(Math.max(depth, 1) - 1, -beta, -alpha, ply + 1);
            keyCount--;
            pos.unmake(m, u);
            if (aborted) {
                return 0;
            }
            if (score > best) {
                best = score;
                if (score > alpha) {
                    alpha = score;
                    if (alpha >= beta) {
                        break;
                    }
                }
            }
        }
        if (best == -INF) {
            return inCheck ? -MATE + ply : 0;
        }
        return best;
    }

    private int quiesce(int alpha, int beta, int ply) {
        int standPat = evaluate();
        if (standPat >= beta || ply >= MAX_PLY || tick()) {
            return standPat;
        }
        alpha = Math.max(alpha, standPat);
        for (Move m : ordered(pos.pseudoLegalMoves(true))) {
            Position.Undo u = pos.make(m);
            if (pos.leftKingInCheck()) {
                pos.unmake(m, u);
                continue;
            }
            int score = -quiesce(-beta, -alpha, ply + 1);
            pos.unmake(m, u);
            if (aborted) {
                return 0;
            }
            if (score >= beta) {
                return score;
            }
            alpha = Math.max(alpha, score);
        }
        return alpha;
    }

    /** True when the position after the last move occurred before since the last pawn move or capture. */
    private boolean isRepetition() {
        long key = keys[keyCount - 1];
        for (int i = keyCount - 3; i >= 0 && i >= keyCount - 1 - pos.getHalfMoveClock(); i -= 2) {
            if (keys[i] == key) {
                return true;
            }
        }
        return false;
    }

    /** Counts a node; true once the search must end for time, stop() or an interrupt. */
    private boolean tick() {
        if ((++nodes & 1023) == 0 && (stopped || System.currentTimeMillis() > deadline
                || Thread.currentThread().isInterrupted())) {
            aborted = true;
        }
        return aborted;
    }

    /** Captures and promotions first, the most valuable victim by the least valuable attacker. */
    private List<Move> ordered(List<Move> moves) {
        int[] rank = new int[moves.size()];
        for (int i = 0; i < rank.length; i++) {
            Move m = moves.get(i);
            int victim = VALUE[Pieces.type(pos.pieceAt(m.to))];
            rank[i] = (victim > 0 ? 10 * victim - VALUE[Pieces.type(pos.pieceAt(m.from))] / 10 : 0)
                    + VALUE[Pieces.type(m.promotion)];
            for (int j = i; j > 0 && rank[j - 1] < rank[j]; j--) {
                int t = rank[j];
                rank[j] = rank[j - 1];
                rank[j - 1] = t;
                moves.set(j, moves.set(j - 1, moves.get(j)));
            }
        }
        return moves;
    }

    /** Material and piece-square score for the side to move. */
    private int evaluate() {
        int score = 0, material = 0;
        for (int sq = 0; sq < 64; sq++) {
            int p = pos.pieceAt(sq);
            int type = Pieces.type(p);
            if (p == 0 || type == Pieces.WKING) {
                continue;
            }
            int value = VALUE[type] + PST[type][Pieces.isWhite(p) ? sq : sq ^ 56];
            score += Pieces.isWhite(p) ? value : -value;
            material += type == Pieces.WPAWN ? 0 : VALUE[type];
        }
        int[] kingTable = PST[material < 1600 ? 0 : Pieces.WKING];
        int wk = pos.kingSquare(true), bk = pos.kingSquare(false);
        score += (wk >= 0 ? kingTable[wk] : 0) - (bk >= 0 ? kingTable[bk ^ 56] : 0);
        return pos.sideToMove ? score : -score;
    }
}
