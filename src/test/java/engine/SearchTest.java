/*
 * Checks Search.bestMove: in the test position Ra1-a8 mates because the king's own f7, g7 and h7
 * pawns block it, and a search from an opening must return a move makeMove accepts within one
 * second.
 */
package engine;

import static org.junit.Assert.*;

import org.junit.Test;

public class SearchTest {
    @Test
    public void everyLevelFindsMateInOne() {
        Game game = new Game(GameTest.setup("Kg1 Ra1 kg8 pf7 pg7 ph7"));
        Move mate = new Move(GameTest.sq("a1"), GameTest.sq("a8"), 0);
        assertEquals(mate, new Search().bestMove(game, 50, 200));
        assertEquals(mate, new Search().bestMove(game, 1000, 200));
    }

    @Test
    public void returnsALegalMoveWithinTheTimeLimit() {
        Game game = GameTest.play(new Game(), "e2e4 e7e5 g1f3 b8c6");
        long start = System.currentTimeMillis();
        Move move = new Search().bestMove(game, 1000, 300);
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertTrue(game.makeMove(move));
    }
}
