/*
 * Starts the app's AndroidLauncher activity under Robolectric in a fixed phone configuration and
 * drives it from standard input, printing after each command a text picture of what the current
 * libGDX stage shows. Time only advances when idle runs the main looper, so every input helper
 * idles afterwards to let the game's frames handle the event. describe walks the stage's actor
 * tree and certain public fields, and while a game is open it also prints the board, the screen
 * coordinates of its squares, both clocks and the side to move. Tests reuse the static helpers,
 * calling start first and then tap, choose, key or tapSquare.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.screen.GameScreen;
import app.screens.LoadingScreen;
import chessboard.Board;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import engine.Position;

/**
 * The start: runs the launcher under Robolectric on a 1080x1920 screen and takes commands from
 * standard input (tap X Y, back, wait SECONDS, quit), printing after each what the screen shows.
 * Its helpers also drive the program in the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class Play {
    /**
     * Robolectric qualifiers for a 360x640 dp portrait screen at xxhdpi, which is 3 pixels per dp
     * and so 1080x1920 pixels. Every screen coordinate printed or tapped is in these pixels.
     */
    public static final String SCREEN = "w360dp-h640dp-port-xxhdpi";

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Play.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        AndroidLauncher launcher = start();
        System.out.println(describe(launcher));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Counts the launcher.requests entries already printed, so each command reports only the
        // requests it added.
        int reported = 0;
        for (String line; (line = in.readLine()) != null; ) {
            // An empty line gives one empty word, which falls through to the usage message.
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                break;
            } else if (words[0].equals("tap") && words.length == 3) {
                // A malformed number throws NumberFormatException, which ends the test as a
                // failure.
                tapScreen(launcher, Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            } else if (words[0].equals("back")) {
                key(launcher, KeyEvent.KEYCODE_BACK);
            } else if (words[0].equals("wait") && words.length == 2) {
                // in real time too, so that the computer's thinking thread keeps pace
                for (double left = Double.parseDouble(words[1]); left > 0; left -= 0.05) {
                    // Each step sleeps 50 ms of real time and then runs 0.05 s of looper time, so
                    // "wait 1" takes roughly twenty steps.
                    Thread.sleep(50);
                    idle(0.05);
                }
            } else {
                // Unknown or malformed commands print the usage and skip the screen description.
                System.out.println("commands: tap X Y, back, wait SECONDS, quit");
                continue;
            }
            System.out.println(describe(launcher));
            if (launcher.requests.size() > reported) {
                System.out.println("  requests: " + String.join(", ", launcher.requests.subList(reported, launcher.requests.size())));
                reported = launcher.requests.size();
            }
            // Stops the session once the activity is finishing, since further input would only
            // reach a program that is ending.
            if (launcher.isFinishing()) {
                System.out.println("the program has ended");
                break;
            }
        }
    }

    /** Starts the program at its launcher and lets its first frames run. */
    public static AndroidLauncher start() {
        // setup takes the activity through create, start and resume. The 0.1 s idle then runs the
        // first frames before describe or a tap reads the stage.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        idle(0.1);
        return launcher;
    }

    /** Runs the main looper, and so the game's frames, for this many seconds. */
    public static void idle(double seconds) {
        // The paused main looper runs its queued messages while its clock advances by this long.
        // The cast to long drops fractions of a millisecond, so 0.0504 s idles 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public static void tapScreen(AndroidLauncher launcher, float x, float y) {
        // Down and up share one timestamp and one point, so the view sees a tap with no movement.
        // x and y are screen pixels, with y growing downward.
        long now = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The half-second idle lets the frames process the touch and finish any screen change
        // before the caller reads the screen.
        idle(0.5);
    }

    /** Taps the middle of the actor. */
    public static void tap(AndroidLauncher launcher, Actor actor) {
        float[] point = toScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        tapScreen(launcher, point[0], point[1]);
    }

    /** Opens the select box and taps its item at this index. */
    public static void choose(AndroidLauncher launcher, SelectBox<?> box, int index) {
        tap(launcher, box);
        // The list is read after the box has been tapped, so its size and position are those of
        // the open drop-down.
        List<?> list = box.getList();
        float[] point = toScreen(list, list.getWidth() / 2, itemY(list, index));
        tapScreen(launcher, point[0], point[1]);
    }

    /** The middle of the list's item at this index, in the list's own coordinates. */
    private static float itemY(List<?> list, int index) {
        // Items are laid out from the top while actor y grows upward, so item i's middle is the
        // height minus i and a half item heights. For example, a height of 300 and an item height
        // of 50 put index 1 at 225.
        return list.getHeight() - (index + 0.5f) * list.getItemHeight();
    }

    public static void key(AndroidLauncher launcher, int keyCode) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle(0.5);
    }

    /** The stage that takes input now. */
    public static Stage stage() {
        // The cast holds only while the input processor is a Stage. describe treats a null
        // processor as a screen that is changing.
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** The game screen of the running game, or null outside a game. */
    public static GameScreen game(AndroidLauncher launcher) {
        // A game counts as running only while the current screen is a LoadingScreen. In that case
        // its gameplay screen's game screen is returned, and any other screen gives null.
        Object screen = ((app.screens.ChessGame) launcher.game).currentScreen;
        return screen instanceof LoadingScreen ? ((LoadingScreen) screen).gameplayScreen.gameScreen : null;
    }

    /** A point of the actor, given in its own coordinates, in screen pixels (y down). */
    public static float[] toScreen(Actor actor, float x, float y) {
        // localToStageCoordinates adds each ancestor's offset to the vector in place.
        // stageToScreenCoordinates then turns the result into screen pixels with y flipped
        // downward.
        Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
        return stageToScreen(actor.getStage(), p.x, p.y);
    }

    public static float[] stageToScreen(Stage stage, float x, float y) {
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
        return new float[] {p.x, p.y};
    }

    /** How many times the sound has played. */
    public static int plays(Sound sound) {
        // This works only when the backend hands out PlayedSound objects, which count their plays.
        // Any other Sound type throws ClassCastException.
        return ((AndroidApplication.PlayedSound) sound).plays;
    }

    /** The square named, e.g. "e2". */
    public static int square(String name) {
        // The letters a to h become files 0 to 7, and the digits 1 to 8 become ranks 0 to 7. For
        // example, "e2" gives file 4 and rank 1.
        return Position.square(name.charAt(0) - 'a', name.charAt(1) - '1');
    }

    /** Taps the board square, e.g. "e2". */
    public static void tapSquare(AndroidLauncher launcher, String square) {
        int sq = square(square);
        // game(launcher) is dereferenced here, so this works only while a game screen is open.
        float[] point = squareOnScreen(game(launcher).board, Position.file(sq), Position.rank(sq));
        tapScreen(launcher, point[0], point[1]);
    }

    /** The middle of the square as Board.squareAt reads a touch, in screen pixels. */
    public static float[] squareOnScreen(Board board, int file, int rank) {
        // The board origin is scaled by these factors before the square offset is added, so the
        // point matches how Board.squareAt places squares. The offset reaches the middle of the
        // square: file 4 adds 4.5 square sizes.
        return stageToScreen(board.getStage(), board.originX * 0.46f + (file + 0.5f) * board.squareSize,
                board.originY * 1.134f + (rank + 0.5f) * board.squareSize);
    }

    /** What the screen shows: its name, visible texts and buttons, and in a game the board. */
    public static String describe(AndroidLauncher launcher) throws IllegalAccessException {
        StringBuilder out = new StringBuilder();
        Stage stage = stage();
        // A null input processor is shown as a screen change, and nothing more is printed.
        out.append("== ").append(stage == null ? "(changing screen)" : stage.getClass().getSimpleName()).append('\n');
        if (stage == null) {
            return out.toString();
        }
        describe(stage.getRoot(), out);
        // Walks up from the stage's own class, stopping before Stage itself, so only fields
        // declared in the screen's subclasses are listed.
        for (Class<?> c = stage.getClass(); c != Stage.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Comparing the whole modifier set with PUBLIC keeps only fields that are public
                // and nothing else, so public static or public final fields are skipped.
                if (field.getModifiers() != java.lang.reflect.Modifier.PUBLIC) {
                    continue;
                }
                Object value = field.get(stage);
                // Image buttons are listed here by field name because the tree walk prints only
                // labels, text buttons, select boxes and lists. A button is listed only while it
                // and every ancestor are visible and it is on a stage.
                if (value instanceof ImageButton && shown((Actor) value)) {
                    point(out.append("  (").append(field.getName()).append(')'), (Actor) value);
                } else if (value instanceof Group[]) {
                    Actor[] cards = (Actor[]) value;
                    for (int i = 0; i < cards.length; i++) {
                        if (shown(cards[i])) {
                            point(out.append("  (").append(field.getName()).append(' ').append(i).append(')'), cards[i]);
                        }
                    }
                }
            }
        }
        GameScreen game = game(launcher);
        if (game != null) {
            Position position = game.presenter.game.getPosition();
            // Ranks print from 8 down to 1, and each row is followed by that rank's screen y for
            // tapping.
            for (int rank = 7; rank >= 0; rank--) {
                out.append("  ").append(rank + 1).append(' ');
                for (int file = 0; file < 8; file++) {
                    // pieceAt's value indexes the string: 0 prints '.', 1 to 6 print KQRBNP and 7
                    // to 12 print kqrbnp, so any value outside 0 to 12 would throw.
                    out.append(".KQRBNPkqrbnp".charAt(position.pieceAt(Position.square(file, rank))));
                }
                // The y of file a stands for the whole row, because all squares of a rank share
                // the same y.
                float[] p = squareOnScreen(game.board, 0, rank);
                out.append("   rank ").append(rank + 1).append(" at y ").append(Math.round(p[1])).append('\n');
            }
            out.append("    abcdefgh   files a..h at x");
            for (int file = 0; file < 8; file++) {
                // The x values are taken on rank 1, because a file's x does not change with the
                // rank.
                out.append(' ').append(Math.round(squareOnScreen(game.board, file, 0)[0]));
            }
            out.append("\n  clocks: white ").append(game.whiteClock.digits.getText()).append(", black ")
                    .append(game.blackClock.digits.getText()).append(", ")
                    .append(game.presenter.isWhiteTurn() ? "white" : "black").append(" to move, ")
                    .append(game.presenter.getGameState()).append('\n');
        }
        return out.toString();
    }

    private static void describe(Actor actor, StringBuilder out) {
        // An invisible actor hides its whole subtree, so neither it nor its children are printed.
        if (!actor.isVisible()) {
            return;
        }
        // A list prints each item with the screen point of that item's middle, the same point
        // choose taps, and its children are not walked.
        if (actor instanceof List) {
            List<?> list = (List<?>) actor;
            for (int i = 0; i < list.getItems().size; i++) {
                float[] p = toScreen(list, list.getWidth() / 2, itemY(list, i));
                out.append("  - ").append(list.getItems().get(i).toString().trim())
                        .append(" at ").append(Math.round(p[0])).append(' ').append(Math.round(p[1])).append('\n');
            }
            return;
        }
        // Labels print in quotes, text buttons in brackets, and select boxes that have a selection
        // in angle brackets. Any other actor gives null and prints nothing of its own.
        String text = actor instanceof Label ? "\"" + ((Label) actor).getText() + "\""
                : actor instanceof TextButton ? "[" + ((TextButton) actor).getText() + "]"
                : actor instanceof SelectBox && ((SelectBox<?>) actor).getSelected() != null
                        ? "<" + ((SelectBox<?>) actor).getSelected().toString().trim() + ">" : null;
        // Empty labels are skipped, and newlines are flattened so each entry stays on one output
        // line.
        if (text != null && !text.equals("\"\"")) {
            point(out.append("  ").append(text.replace('\n', ' ')), actor);
        }
        // Text buttons are not walked, because their label child would print the same text a
        // second time.
        if (actor instanceof Group && !(actor instanceof TextButton)) {
            for (Actor child : ((Group) actor).getChildren()) {
                describe(child, out);
            }
        }
    }

    private static boolean shown(Actor actor) {
        // Climbs the parent chain, so a hidden ancestor hides the actor too. An actor that is not
        // on a stage also counts as not shown.
        for (Actor a = actor; a != null; a = a.getParent()) {
            if (!a.isVisible()) {
                return false;
            }
        }
        return actor.getStage() != null;
    }

    private static void point(StringBuilder out, Actor actor) {
        float[] p = toScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
        out.append(" at ").append(Math.round(p[0])).append(' ').append(Math.round(p[1])).append('\n');
    }
}
