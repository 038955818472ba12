package presenter;

import java.util.ArrayList;
import java.util.List;

import engine.Game;
import engine.Move;
import engine.Pieces;
import engine.Position;
import engine.Search;

/**
 * Runs the game between the engine and the screen: the player's moves, the pawn promotion
 * choice, the computer's answer, undo and the end of the game.
 */
public class GamePresenter {
    /** The piece codes, in white, of the promotion choices 0 to 3. */
    private static final int[] PROMOTIONS = {Pieces.WQUEEN, Pieces.WROOK, Pieces.WBISHOP, Pieces.WKNIGHT};

    public final PresenterView view;
    public Game game;
    public boolean onePlayer;
    /** The player's pawn move to the last rank, waiting for the chosen piece. */
    public Move pendingPromotion;
    public boolean stopped;
    public volatile boolean thinking;
    public Search search;

    public GamePresenter(PresenterView view) {
        this.view = view;
    }

    public void init() {
        this.game = new Game();
    }

    /**
     * Starts a new game from the start position, or from an empty board when fromStart is false,
     * and drops a computer search still running. The last two arguments are search settings
     * that this search does not take.
     */
    public void newGame(boolean fromStart, boolean whiteFirst, int depth, boolean book) {
        stopGame();
        Position start = new Position(fromStart);
        start.sideToMove = whiteFirst;
        this.game = new Game(start);
        this.stopped = false;
        this.pendingPromotion = null;
        this.view.setBoardDisplay(this.game.getPosition());
    }

    public void setOnePlayer(boolean onePlayer) {
        this.onePlayer = onePlayer;
    }

    public boolean isWhiteTurn() {
        return this.game.getPosition().sideToMove;
    }

    public boolean isThinking() {
        return this.thinking;
    }

    public Game.GameState getGameState() {
        return this.game.getGameState();
    }

    /** The square of the king in check, or -1. */
    public int getCheckSquare() {
        Position position = this.game.getPosition();
        return this.game.inCheck() ? position.kingSquare(position.sideToMove) : -1;
    }

    /** The squares the piece on this square may move to. */
    public List<Integer> legalTargets(int square) {
        List<Integer> targets = new ArrayList<>();
        for (Move move : this.game.legalMovesFrom(square)) {
            if (!targets.contains(move.to)) {
                targets.add(move.to);
            }
        }
        return targets;
    }

    /**
     * Plays the player's move from the board. A pawn reaching the last rank asks the view for the
     * piece first, and makeMove(int) completes it.
     */
    public void makeMove(Move move) {
        if (this.stopped || this.thinking) {
            return;
        }
        if (move.promotion == 0 && this.game.isPromotion(move.from, move.to)) {
            this.pendingPromotion = move;
            this.view.onPromotePiece();
            return;
        }
        play(move, false);
    }

    /** Completes the waiting promotion with choice 0 queen, 1 rook, 2 bishop or 3 knight. */
    public void makeMove(int choice) {
        Move pending = this.pendingPromotion;
        if (pending == null || choice < 0 || choice >= PROMOTIONS.length) {
            return;
        }
        this.pendingPromotion = null;
        int piece = PROMOTIONS[choice] + (isWhiteTurn() ? 0 : Pieces.BKING - Pieces.WKING);
        makeMove(new Move(pending.from, pending.to, piece));
    }

    public final void play(Move move, boolean computer) {
        if (!this.game.makeMove(move)) {
            this.view.onWarning("Illegal move " + move);
            return;
        }
        this.view.setBoardDisplay(this.game.getPosition());
        this.view.reportMove(move);
        if (computer) {
            this.view.onComputerMove(move);
        } else {
            this.view.onMove(move);
        }
        this.view.onMoveMade(move);
    }

    /**
     * Lets the computer think on another thread; its move comes back through the view's
     * postRunnable and is played there, unless the game was stopped or replaced meanwhile.
     */
    public void requestComputerMove() {
        if (!this.onePlayer || this.stopped || this.thinking
                || this.game.getGameState() != Game.GameState.ALIVE) {
            return;
        }
        this.thinking = true;
        final Game thinkingGame = this.game;
        final Search thinkingSearch = new Search();
        this.search = thinkingSearch;
        final int strength = this.view.getEngineStrength();
        final int time = this.view.getThinkingTime();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Move move = thinkingSearch.bestMove(thinkingGame, strength, time);
                view.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (search != thinkingSearch) {
                            return;
                        }
                        search = null;
                        thinking = false;
                        if (move != null && game == thinkingGame && !stopped) {
                            play(move, true);
                        }
                    }
                });
            }
        }, "computer-player");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Takes back moves up to and including white's last one, as the board keeps a layout before
     * each of white's moves.
     */
    public void undoMove() {
        if (this.thinking) {
            return;
        }
        this.pendingPromotion = null;
        while (this.game.moveCount() > 0) {
            boolean whiteMoved = !this.game.getPosition().sideToMove;
            this.game.undoMove();
            if (whiteMoved) {
                break;
            }
        }
        this.view.setBoardDisplay(this.game.getPosition());
    }

    /** Has the board follow the taken-back position, drawn in this theme. */
    public void refresh(int theme) {
        this.view.refreshBoard(theme);
    }

    /** Ends the game as it stands: no more moves, and a running search is dropped. */
    public void stopGame() {
        this.stopped = true;
        if (this.search != null) {
            this.search.stop();
            this.search = null;
        }
        this.thinking = false;
    }
}
