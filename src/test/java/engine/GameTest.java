/*
 * Tests the engine's Game alone, with no screen. Moves are written as square names and turned into
 * Move objects. Positions come either from the start or from setup, which places pieces on an
 * empty board. Each test checks a rule of chess through makeMove's refusals, legalMoves and
 * getGameState.
 */
package engine;

import static org.junit.Assert.*;

import engine.Game.GameState;
import org.junit.Test;

public class GameTest {
    /** Plays moves such as "e2e4 e7e8q", failing on any that is refused. */
    static Game play(Game game, String moves) {
        for (String m : moves.split(" ")) {
            // The fifth letter picks the promotion: q, r, b and n give 2 to 5 (white queen to
            // knight); any other letter gives 0.
            int promotion = m.length() > 4 ? " qrbn".indexOf(m.charAt(4)) + 1 : 0;
            // With black to move, 6 is added, so "e2e1q" played by black asks for 8, the black
            // queen.
            if (promotion != 0 && !game.getPosition().sideToMove) {
                promotion += 6;
            }
            assertTrue(m, game.makeMove(new Move(sq(m.substring(0, 2)), sq(m.substring(2, 4)), promotion)));
        }
        return game;
    }

    static int sq(String name) {
        return Position.square(name.charAt(0) - 'a', name.charAt(1) - '1');
    }

    /** A position with white to move holding pieces such as "Ke1 ra8" (upper case white). */
    static Position setup(String pieces) {
        Position p = new Position(false);
        for (String s : pieces.split(" ")) {
            // 'K' gives 1 and 'p' gives 12; a letter outside the list gives 0.
            int code = "KQRBNPkqrbnp".indexOf(s.charAt(0)) + 1;
            p.setPiece(sq(s.substring(1)), code);
        }
        return p;
    }

    @Test
    public void onlyLegalMovesAreOffered() {
        assertEquals(20, new Game().legalMoves().size());
        // The rook on e8 pins the e2 knight to the king on e1, leaving it no moves.
        Game pinned = new Game(setup("Ke1 Ne2 re8 ka8"));
        assertTrue(pinned.legalMovesFrom(sq("e2")).isEmpty());
        assertFalse(pinned.makeMove(new Move(sq("e2"), sq("c3"), 0)));
    }

    @Test
    public void castlingMovesRookAndNeverCrossesCheck() {
        Game game = play(new Game(), "e2e4 e7e5 g1f3 b8c6 f1c4 g8f6 e1g1");
        Position p = game.getPosition();
        assertEquals(Pieces.WKING, p.pieceAt(sq("g1")));
        assertEquals(Pieces.WROOK, p.pieceAt(sq("f1")));
        assertEquals(Position.BLACK_SHORT | Position.BLACK_LONG, p.getCastleRights());

        // The f8 rook covers f1, so short castling would cross an attacked square and is refused;
        // long castling is allowed and brings the a1 rook to d1.
        Position through = setup("Ke1 Rh1 Ra1 rf8 ka8");
        through.setCastleRights(Position.WHITE_SHORT | Position.WHITE_LONG);
        Game blocked = new Game(through);
        assertFalse(blocked.makeMove(new Move(sq("e1"), sq("g1"), 0)));
        assertTrue(blocked.makeMove(new Move(sq("e1"), sq("c1"), 0)));
        assertEquals(Pieces.WROOK, blocked.getPosition().pieceAt(sq("d1")));
    }

    @Test
    public void enPassantRemovesThePawnAndOnlyAtOnce() {
        Game game = play(new Game(), "e2e4 a7a6 e4e5 d7d5");
        Move ep = new Move(sq("e5"), sq("d6"), 0);
        assertTrue(game.legalMoves().contains(ep));
        play(game, "e5d6");
        assertEquals(Pieces.EMPTY, game.getPosition().pieceAt(sq("d5")));
        assertEquals(Pieces.WPAWN, game.getPosition().pieceAt(sq("d6")));

        Game late = play(new Game(), "e2e4 a7a6 e4e5 d7d5 h2h3 h7h6");
        assertFalse(late.makeMove(ep));
    }

    @Test
    public void promotionNeedsAPiece() {
        Game game = new Game(setup("Ke1 Pg7 ka8"));
        assertTrue(game.isPromotion(sq("g7"), sq("g8")));
        assertFalse(game.makeMove(new Move(sq("g7"), sq("g8"), 0)));
        play(game, "g7g8n");
        assertEquals(Pieces.WKNIGHT, game.getPosition().pieceAt(sq("g8")));
    }

    @Test
    public void gameEndsInMateStalemateOrDraw() {
        Game fool = play(new Game(), "f2f3 e7e5 g2g4 d8h4");
        assertEquals(GameState.BLACK_MATE, fool.getGameState());
        assertTrue(fool.inCheck());
        assertTrue(fool.legalMoves().isEmpty());

        // Qb6 covers a7, b7 and b8 without checking a8, leaving black no move.
        assertEquals(GameState.BLACK_STALEMATE, play(new Game(setup("Ke1 Qc5 ka8")), "c5b6").getGameState());

        // After f6g8 the start position stands for the third time, which draws; one ply earlier
        // the game is still alive, and once drawn, moves are refused.
        Game rep = play(new Game(), "g1f3 g8f6 f3g1 f6g8 g1f3 g8f6 f3g1");
        assertEquals(GameState.ALIVE, rep.getGameState());
        assertEquals(GameState.DRAW_REP, play(rep, "f6g8").getGameState());
        assertFalse(rep.makeMove(new Move(sq("g1"), sq("f3"), 0)));

        Position fifty = setup("Ke1 Ra1 ke8");
        // From 99, a quiet rook move makes 100 half moves, the fifty-move limit.
        fifty.setHalfMoveClock(99);
        assertEquals(GameState.DRAW_50, play(new Game(fifty), "a1a2").getGameState());
    }

    @Test
    public void drawWhenNeitherSideCanMate() {
        // c1 and f8 are both dark squares, so no mate is possible; c1 against c8, a light square,
        // or two knights keep the game alive.
        assertEquals(GameState.DRAW_NO_MATE, play(new Game(setup("Ke1 rd2 kh8")), "e1d2").getGameState());
        assertEquals(GameState.DRAW_NO_MATE, new Game(setup("Ke1 Bc1 ke8 bf8")).getGameState());
        assertEquals(GameState.ALIVE, new Game(setup("Ke1 Bc1 ke8 bc8")).getGameState());
        assertEquals(GameState.ALIVE, new Game(setup("Ke1 Nc1 ke8 nc8")).getGameState());
    }

    @Test
    public void undoRestoresEverything() {
        Game game = play(new Game(), "e2e4 f7f5 e4e5 d7d5");
        Position p = game.getPosition();
        long key = p.key();
        assertEquals(sq("d6"), p.getEpSquare());
        play(game, "e5d6");
        assertTrue(game.undoMove());
        assertEquals(Pieces.BPAWN, p.pieceAt(sq("d5")));
        play(game, "e1e2");
        // e1e2 cost white its castling rights; after the undo the key, the side to move, all four
        // rights (15) and the clock reset by d7d5 are all back.
        assertTrue(game.undoMove());
        assertEquals(key, p.key());
        assertTrue(p.sideToMove);
        assertEquals(15, p.getCastleRights());
        assertEquals(0, p.getHalfMoveClock());
        assertEquals(4, game.moveCount());
        // Undoing until refused reaches Position(true), the start, and an empty history refuses
        // further undo.
        while (game.undoMove()) {
        }
        assertEquals(new Position(true).key(), p.key());
        assertFalse(game.undoMove());
    }
}
