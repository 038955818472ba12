/*
 * Runs the in-game chess screen. It builds the background, board, clocks, captured-piece trays,
 * buttons and result banners, and serves as view and callback target for a GamePresenter, the
 * Board and both Clocks. initGame creates the renderer and widgets in a fixed order, starts a new
 * presenter game and starts the first side's clock; updateLayout then positions everything from
 * the viewport size. Moves come back through onMoveApplied, which switches the clocks or, on mate
 * or a draw, plays a banner animation and then reports the result to the GameListener set by
 * setGameMenu. The tray counters are shared by the reveal, hide and restart methods and must stay
 * within their array bounds.
 */
package app.screen;

import app.chess.Asset;
import app.chess.DifficultyLevel;
import app.chess.InterstitialAdType;
import app.screens.MenuScreen;
import app.screens.ScreenManager;
import chessboard.Board;
import chessboard.Clock;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import engine.Game;
import engine.Move;
import engine.Pieces;
import engine.Position;
import listeners.BoardListener;
import listeners.ClockListener;
import listeners.GameCallbacks;
import listeners.GameListener;
import app.managers.Assets;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.managers.SoundManager;
import presenter.GamePresenter;
import presenter.PresenterView;
import app.transition.ScreenTransition;

/**
 * One object fills four roles: it is the view handed to the presenter in the constructor, the
 * board listener in buildBoard and the listener of both clocks in buildUi.
 */
public class GameScreen extends BaseScreen implements PresenterView, BoardListener, GameCallbacks, ClockListener {
   /**
    * Selects the texture set; changeTheme and buildBackground act only on 1, 2 or 3, and initGame
    * loads it from the stored "themeCount" value.
    */
   public int theme = 1;
   public ScreenManager screenManager;
   /**
    * Set only through setGameMenu and null until then; the button handlers, the pause keys,
    * promotion and every result banner call into it.
    */
   public GameListener listener;
   public GamePresenter presenter;
   public ShapeRenderer renderer;
   public Image background;
   public Board board;
   public Clock whiteClock;
   public Clock blackClock;
   public Image whitePlayerIcon;
   public Image blackPlayerIcon;
   public Image whiteOverlay;
   public Image blackOverlay;
   public Image[] whitePawns;
   /**
    * Each count is how many slots of its array are treated as shown: a reveal shows index count, a
    * hide hides index count-1. Counts start at the array length (8 or 2) in buildUi and
    * restartGame.
    */
   public int whitePawnCount;
   public Image[] whiteKnights;
   public int whiteKnightCount;
   public Image[] whiteBishops;
   public int whiteBishopCount;
   public Image[] whiteRooks;
   public int whiteRookCount;
   public Image whiteQueen;
   /**
    * No method here changes the visibility of the two king images, so they stay as built.
    */
   public Image whiteKing;
   public Image[] blackPawns;
   public int blackPawnCount;
   public Image[] blackKnights;
   public int blackKnightCount;
   public Image[] blackBishops;
   public int blackBishopCount;
   public Image[] blackRooks;
   public int blackRookCount;
   public Image blackQueen;
   public Image blackKing;
   public ImageButton pauseButton;
   public ImageButton restartButton;
   public ImageButton soundButton;
   public ImageButton undoButton;
   public ImageButton settingButton;
   public Label vsLabel;
   public Label playerLabel1;
   public Label playerLabel2;
   public Image bottomBox;
   public Image buttonBox;
   /**
    * The three result banners start transparent and hidden; a game end swaps in the language
    * texture and fades one in.
    */
   public Image checkmateImage;
   public Image timeOverImage;
   public Image drawImage;

   public GameScreen(Viewport viewport, ScreenManager screenManager) {
      super(viewport);
      this.screenManager = screenManager;
      // The presenter is created and initialised before any widget exists; the board, clocks and
      // images are built later by initGame.
      this.presenter = new GamePresenter(this);
      this.presenter.init();
   }

   // Swaps the background, the board and every piece texture to the chosen theme
   @Override
   public void changeTheme(int theme) {
      this.theme = theme;
      // The board gets the same value so its own theme field matches the screen's.
      this.board.theme = theme;
      int i;
      // Themes 2, 3 and 1 run the same steps with their own background and board textures; any
      // other value changes only the two theme fields.
      if (theme == 2) {
         this.background.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.INGAME_BG2))));
         // The board texture is assigned straight to the board, while the background is replaced
         // through a new drawable.
         this.board.boardImage = Assets.getInstance().getTexture(Asset.INGAME_BOARD_BG2);

         // Indices 8 to 15 are one pawn row. Each gets code 6, and one whose hasMoved flag is set
         // (it was promoted) keeps the type it has now.
         for(i = 8; i < 16; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.WPAWN, this.theme);
         }

         // Indices 0 to 7 get their starting white types whatever hasMoved says: rooks at 0 and 7,
         // knights at 1 and 6, bishops at 2 and 5, the queen at 3 and the king at 4.
         this.board.pieces[0].setType(Pieces.WROOK, this.theme);
         this.board.pieces[7].setType(Pieces.WROOK, this.theme);
         this.board.pieces[1].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[6].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[2].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[5].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[3].setType(Pieces.WQUEEN, this.theme);
         this.board.pieces[4].setType(Pieces.WKING, this.theme);

         // Indices 16 to 23 follow the same rule with the black code 12 for a pawn.
         for(i = 16; i < 24; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.BPAWN, this.theme);
         }

         // Indices 24 to 31 mirror the white layout with black codes: rooks 24 and 31, knights 25
         // and 30, bishops 26 and 29, queen 27, king 28.
         this.board.pieces[24].setType(Pieces.BROOK, this.theme);
         this.board.pieces[31].setType(Pieces.BROOK, this.theme);
         this.board.pieces[25].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[30].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[26].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[29].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[27].setType(Pieces.BQUEEN, this.theme);
         this.board.pieces[28].setType(Pieces.BKING, this.theme);
      } else if (theme == 3) {
         this.background.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.INGAME_BG3))));
         this.board.boardImage = Assets.getInstance().getTexture(Asset.INGAME_BOARD_BG3);

         for(i = 8; i < 16; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.WPAWN, this.theme);
         }

         this.board.pieces[0].setType(Pieces.WROOK, this.theme);
         this.board.pieces[7].setType(Pieces.WROOK, this.theme);
         this.board.pieces[1].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[6].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[2].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[5].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[3].setType(Pieces.WQUEEN, this.theme);
         this.board.pieces[4].setType(Pieces.WKING, this.theme);

         for(i = 16; i < 24; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.BPAWN, this.theme);
         }

         this.board.pieces[24].setType(Pieces.BROOK, this.theme);
         this.board.pieces[31].setType(Pieces.BROOK, this.theme);
         this.board.pieces[25].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[30].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[26].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[29].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[27].setType(Pieces.BQUEEN, this.theme);
         this.board.pieces[28].setType(Pieces.BKING, this.theme);
      } else if (theme == 1) {
         this.background.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.INGAME_BG1))));
         this.board.boardImage = Assets.getInstance().getTexture(Asset.INGAME_BOARD_BG1);

         for(i = 8; i < 16; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.WPAWN, this.theme);
         }

         this.board.pieces[0].setType(Pieces.WROOK, this.theme);
         this.board.pieces[7].setType(Pieces.WROOK, this.theme);
         this.board.pieces[1].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[6].setType(Pieces.WKNIGHT, this.theme);
         this.board.pieces[2].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[5].setType(Pieces.WBISHOP, this.theme);
         this.board.pieces[3].setType(Pieces.WQUEEN, this.theme);
         this.board.pieces[4].setType(Pieces.WKING, this.theme);

         for(i = 16; i < 24; ++i) {
            this.board.pieces[i].setType(this.board.pieces[i].hasMoved ? this.board.pieces[i].getPieceType() : Pieces.BPAWN, this.theme);
         }

         this.board.pieces[24].setType(Pieces.BROOK, this.theme);
         this.board.pieces[31].setType(Pieces.BROOK, this.theme);
         this.board.pieces[25].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[30].setType(Pieces.BKNIGHT, this.theme);
         this.board.pieces[26].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[29].setType(Pieces.BBISHOP, this.theme);
         this.board.pieces[27].setType(Pieces.BQUEEN, this.theme);
         this.board.pieces[28].setType(Pieces.BKING, this.theme);
      }

   }

   @Override
   public void revealCapturedPiece(int pieceType) {
      // Raises the matching counter, clamps it at the array length (8 for pawns, 2 otherwise) and
      // shows slot count-1. For example, white rooks at 1 become 2 and whiteRooks[1] is shown; at
      // 2 they become 3, are clamped to 2, and whiteRooks[1] is shown again. Queens only toggle
      // visibility, and kings or unknown codes do nothing.
      switch(pieceType) {
      case Pieces.WKING:
      case Pieces.BKING:
      default:
         break;
      case Pieces.WQUEEN:
         this.whiteQueen.setVisible(true);
         break;
      case Pieces.WROOK:
         ++this.whiteRookCount;
         if (this.whiteRookCount > 2) {
            this.whiteRookCount = 2;
         }

         this.whiteRooks[this.whiteRookCount - 1].setVisible(true);
         break;
      case Pieces.WBISHOP:
         ++this.whiteBishopCount;
         if (this.whiteBishopCount > 2) {
            this.whiteBishopCount = 2;
         }

         this.whiteBishops[this.whiteBishopCount - 1].setVisible(true);
         break;
      case Pieces.WKNIGHT:
         ++this.whiteKnightCount;
         if (this.whiteKnightCount > 2) {
            this.whiteKnightCount = 2;
         }

         this.whiteKnights[this.whiteKnightCount - 1].setVisible(true);
         break;
      case Pieces.WPAWN:
         ++this.whitePawnCount;
         if (this.whitePawnCount > 8) {
            this.whitePawnCount = 8;
         }

         this.whitePawns[this.whitePawnCount - 1].setVisible(true);
         break;
      case Pieces.BQUEEN:
         this.blackQueen.setVisible(true);
         break;
      case Pieces.BROOK:
         ++this.blackRookCount;
         if (this.blackRookCount > 2) {
            this.blackRookCount = 2;
         }

         this.blackRooks[this.blackRookCount - 1].setVisible(true);
         break;
      case Pieces.BBISHOP:
         ++this.blackBishopCount;
         if (this.blackBishopCount > 2) {
            this.blackBishopCount = 2;
         }

         this.blackBishops[this.blackBishopCount - 1].setVisible(true);
         break;
      case Pieces.BKNIGHT:
         ++this.blackKnightCount;
         if (this.blackKnightCount > 2) {
            this.blackKnightCount = 2;
         }

         this.blackKnights[this.blackKnightCount - 1].setVisible(true);
         break;
      case Pieces.BPAWN:
         ++this.blackPawnCount;
         if (this.blackPawnCount > 8) {
            this.blackPawnCount = 8;
         }

         this.blackPawns[this.blackPawnCount - 1].setVisible(true);
      }

   }

   @Override
   public void resumeGame() {
      // Only notifies Preferences; no clock is started or stopped here.
      Preferences.getInstance().onGameAction();
   }

   @Override
   public int getThinkingTime() {
      // Scales the difficulty's limit by 500 with a floor of 25. For example, a limit of 2 gives
      // 1000, and a limit of 0 gives 25.
      return Math.max(25, DifficultyLevel.defaultLevel.getLimitThinkingTime() * 500);
   }

   @Override
   public void promotePiece(int move) {
      // Preferences is notified first, then the chosen promotion move goes to the presenter like
      // any other move.
      Preferences.getInstance().onGameAction();
      this.presenter.makeMove(move);
   }

   @Override
   public void postRunnable(Runnable runnable) {
      // Gdx.app.postRunnable queues the runnable to run on the rendering thread before the next
      // frame; onPromotePiece uses this to reach the listener from there.
      Gdx.app.postRunnable(runnable);
   }

   /**
    * Reverses revealCapturedPiece for one piece code. The count is decremented first and the slot
    * at the new count gets setVisible(false), so a reveal followed by a hide touches the same
    * slot. For example, rooks go 1 → 2 at index 1, then 2 → 1 at index 1.
    */
   @Override
   public void hideCapturedPiece(int pieceType) {
      // Besides the symmetric case in the comment above, a count already at 0 drops to -1 and is
      // reset to 1, so index 1 is hidden and the count is left at 1.
      switch(pieceType) {
      case Pieces.WKING:
      case Pieces.BKING:
      default:
         break;
      case Pieces.WQUEEN:
         this.whiteQueen.setVisible(false);
         break;
      case Pieces.WROOK:
         --this.whiteRookCount;
         if (this.whiteRookCount < 0) {
            this.whiteRookCount = 1;
         }

         this.whiteRooks[this.whiteRookCount].setVisible(false);
         break;
      case Pieces.WBISHOP:
         --this.whiteBishopCount;
         if (this.whiteBishopCount < 0) {
            this.whiteBishopCount = 1;
         }

         this.whiteBishops[this.whiteBishopCount].setVisible(false);
         break;
      case Pieces.WKNIGHT:
         --this.whiteKnightCount;
         if (this.whiteKnightCount < 0) {
            this.whiteKnightCount = 1;
         }

         this.whiteKnights[this.whiteKnightCount].setVisible(false);
         break;
      case Pieces.WPAWN:
         --this.whitePawnCount;
         if (this.whitePawnCount < 0) {
            this.whitePawnCount = 1;
         }

         this.whitePawns[this.whitePawnCount].setVisible(false);
         break;
      case Pieces.BQUEEN:
         this.blackQueen.setVisible(false);
         break;
      case Pieces.BROOK:
         --this.blackRookCount;
         if (this.blackRookCount < 0) {
            this.blackRookCount = 1;
         }

         this.blackRooks[this.blackRookCount].setVisible(false);
         break;
      case Pieces.BBISHOP:
         --this.blackBishopCount;
         if (this.blackBishopCount < 0) {
            this.blackBishopCount = 1;
         }

         this.blackBishops[this.blackBishopCount].setVisible(false);
         break;
      case Pieces.BKNIGHT:
         --this.blackKnightCount;
         if (this.blackKnightCount < 0) {
            this.blackKnightCount = 1;
         }

         this.blackKnights[this.blackKnightCount].setVisible(false);
         break;
      case Pieces.BPAWN:
         --this.blackPawnCount;
         if (this.blackPawnCount < 0) {
            this.blackPawnCount = 1;
         }

         this.blackPawns[this.blackPawnCount].setVisible(false);
      }

   }

   @Override
   public boolean isPaused() {
      // Always false here, whatever state the pause button or listener is in.
      return false;
   }

   @Override
   public boolean canUndo() {
      // Always false; the undo button's handler calls the presenter directly and never reads this.
      return false;
   }

   @Override
   public int getMoveDelay() {
      // A fixed value, not taken from Preferences or the difficulty level.
      return 1000;
   }

   /**
    * This and the other empty callbacks (onNotice, onWarning, onLog, reportMove, onProgress) drop
    * their events on this screen.
    */
   @Override
   public void onCountdown(int seconds) {
   }

   @Override
   public void onNotice(String message) {
   }

   @Override
   public void onWarning(String warningMessage) {
   }

   @Override
   public void onMoveMade(Move move) {
      // Only hands the move to the board; check marking, clocks and results are handled in
      // onMoveApplied.
      this.board.onMoveDone(move);
   }

   @Override
   public void onLog(String message) {
   }

   @Override
   public void reportMove(Move move) {
   }

   @Override
   public void onPromotePiece() {
      // The listener call is posted rather than made directly, so it runs on the rendering thread
      // through postRunnable.
      this.postRunnable(new Runnable() {
         @Override
         public void run() {
            Preferences.getInstance().onUiAction();
            GameScreen.this.listener.onPromotePiece();
         }
      });
   }

   @Override
   public void onProgress(int percent) {
   }

   @Override
   public void onTimeOut(final boolean whiteTimedOut) {
      // Acts only when the side that ran out is the side to move. For example, on white's turn
      // whiteTimedOut true stops the game, but on black's turn the same report is ignored.
      if (this.presenter.isWhiteTurn() == whiteTimedOut) {
         this.whiteClock.stop();
         this.blackClock.stop();
         this.presenter.stopGame();
         // The result images are raised above the board before this one is shown. The pause and
         // restart buttons are disabled here until restartGame enables them again.
         this.raiseResultImages();
         this.setButtonsDisabled(true);
         if (Localization.getInstance().isVietnamese()) {
            // The texture is chosen again from the current language at game end, so a language
            // change after buildUi still shows the matching banner.
            this.timeOverImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.TIME_OVER_VI))));
         } else {
            this.timeOverImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.TIME_OVER_EN))));
         }

         // Show, fade in for 0.5 s, hold 1 s, fade out for 0.5 s, hide, wait 1 s, then run: the
         // listener hears the result about 3 s after the timeout.
         this.timeOverImage.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(0.5F, Interpolation.smooth), Actions.delay(1.0F), Actions.fadeOut(0.5F), Actions.hide(), Actions.delay(1.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
               Preferences.getInstance().onUiAction();
               // The side that timed out loses, so a white timeout reports a black win.
               if (whiteTimedOut) {
                  GameScreen.this.listener.onBlackWin();
               } else {
                  GameScreen.this.listener.onWhiteWin();
               }

            }
         })));
      }
   }

   public final void buildBackground() {
      // Reads theme, which initGame sets before calling this, and stretches the image over the
      // whole world size; updateLayout later centres it.
      if (this.theme == 1) {
         this.background = new Image(Assets.getInstance().getTexture(Asset.INGAME_BG1));
      } else if (this.theme == 2) {
         this.background = new Image(Assets.getInstance().getTexture(Asset.INGAME_BG2));
      } else if (this.theme == 3) {
         this.background = new Image(Assets.getInstance().getTexture(Asset.INGAME_BG3));
      }

      float appWidth = this.getViewport().getWorldWidth();
      float appHeight = this.getViewport().getWorldHeight();
      this.background.setSize(appWidth, appHeight);
      this.addActor(this.background);
   }

   public void buildBoard(int theme) {
      // The board receives the renderer, so initGame creates the renderer before this runs; the
      // screen registers itself for board events.
      this.board = new Board(this.renderer, theme);
      this.board.setListener(this);
      this.addActor(this.board);
   }

   public void buildUi() {
      // Both clocks start from the same stored time limit; the boolean marks which one is white.
      int time = Preferences.getInstance().timeLimit.getSeconds();
      this.whiteClock = new Clock(true, time);
      this.whiteClock.setListener(this);
      this.blackClock = new Clock(false, time);
      this.blackClock.setListener(this);
      this.addActor(this.whiteClock);
      this.addActor(this.blackClock);
      this.bottomBox = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_TOPBOX))));
      // Both bars reuse the UI_TOPBOX texture at a fixed 2000 width; bottomBox is 288 tall,
      // buttonBox 204, and updateLayout places them.
      this.bottomBox.setWidth(2000.0F);
      this.bottomBox.setHeight(288.0F);
      this.addActor(this.bottomBox);
      this.buttonBox = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_TOPBOX))));
      this.buttonBox.setWidth(2000.0F);
      this.buttonBox.setHeight(204.0F);
      this.addActor(this.buttonBox);
      this.whitePlayerIcon = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_ICON_MAN))));
      this.addActor(this.whitePlayerIcon);
      // The bot icon is used in one-player mode, otherwise both sides show the man icon.
      if (Preferences.getInstance().gameMode.isOnePlayer()) {
         this.blackPlayerIcon = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_ICON_BOT))));
      } else {
         this.blackPlayerIcon = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_ICON_MAN))));
      }

      this.addActor(this.blackPlayerIcon);
      this.whiteOverlay = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_ICON_OVERLAY))));
      this.addActor(this.whiteOverlay);
      this.blackOverlay = new Image(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_ICON_OVERLAY))));
      this.addActor(this.blackOverlay);
      // Both overlays start hidden; updateLayout centres each one on its player icon.
      this.whiteOverlay.setVisible(false);
      this.blackOverlay.setVisible(false);
      this.whitePawns = new Image[8];
      // The tray starts full: every slot is visible by default and the count equals the array
      // length.
      this.whitePawnCount = 8;

      for(int i = 0; i < 8; ++i) {
         this.whitePawns[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_PAWN_W));
         this.addActor(this.whitePawns[i]);
      }

      this.whiteKnights = new Image[2];
      this.whiteKnightCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.whiteKnights[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_KNIGHT_W));
         this.addActor(this.whiteKnights[i]);
      }

      this.whiteBishops = new Image[2];
      this.whiteBishopCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.whiteBishops[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_BISHOP_W));
         this.addActor(this.whiteBishops[i]);
      }

      this.whiteRooks = new Image[2];
      this.whiteRookCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.whiteRooks[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_ROOK_W));
         this.addActor(this.whiteRooks[i]);
      }

      this.whiteQueen = new Image(Assets.getInstance().getTexture(Asset.SMALL_QUEEN_W));
      this.addActor(this.whiteQueen);
      this.whiteKing = new Image(Assets.getInstance().getTexture(Asset.SMALL_KING_W));
      this.addActor(this.whiteKing);
      this.blackPawns = new Image[8];
      this.blackPawnCount = 8;

      for(int i = 0; i < 8; ++i) {
         this.blackPawns[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_PAWN_B));
         this.addActor(this.blackPawns[i]);
      }

      this.blackKnights = new Image[2];
      this.blackKnightCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.blackKnights[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_KNIGHT_B));
         this.addActor(this.blackKnights[i]);
      }

      this.blackBishops = new Image[2];
      this.blackBishopCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.blackBishops[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_BISHOP_B));
         this.addActor(this.blackBishops[i]);
      }

      this.blackRooks = new Image[2];
      this.blackRookCount = 2;

      for(int i = 0; i < 2; ++i) {
         this.blackRooks[i] = new Image(Assets.getInstance().getTexture(Asset.SMALL_ROOK_B));
         this.addActor(this.blackRooks[i]);
      }

      this.blackQueen = new Image(Assets.getInstance().getTexture(Asset.SMALL_QUEEN_B));
      this.addActor(this.blackQueen);
      this.blackKing = new Image(Assets.getInstance().getTexture(Asset.SMALL_KING_B));
      this.addActor(this.blackKing);
      // "VS" uses the title font, and the player names use the label font, both in white.
      Label.LabelStyle style = new Label.LabelStyle(Assets.getInstance().fonts.titleFont, Color.WHITE);
      this.vsLabel = new Label("VS", style);
      this.vsLabel.setAlignment(Align.center);
      this.addActor(this.vsLabel);
      Label.LabelStyle nameStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
      String player1;
      String player2;
      // Names come from the stored "mode" integer (0 by default), which is read separately from
      // the gameMode used above for the icon; in mode 0 the second name is the stored "botName".
      if (Prefs.getInstance().getInteger("mode", 0) == 0) {
         player1 = "PLAYER";
         player2 = Prefs.getInstance().getString("botName");
      } else {
         player1 = "PLAYER 1";
         player2 = "PLAYER 2";
      }

      this.playerLabel1 = new Label(player1, nameStyle);
      this.playerLabel1.setAlignment(Align.center);
      this.addActor(this.playerLabel1);
      this.playerLabel2 = new Label(player2, nameStyle);
      this.playerLabel2.setAlignment(Align.center);
      this.addActor(this.playerLabel2);
      this.pauseButton = this.createButton(Asset.UI_BUTTON_PAUSE, new Runnable() {
         @Override
         public void run() {
            Preferences.getInstance().onUiAction();
            GameScreen.this.listener.onPause();
         }
      });
      this.addActor(this.pauseButton);
      this.restartButton = this.createButton(Asset.UI_BUTTON_RESTART, new Runnable() {
         @Override
         public void run() {
            Preferences.getInstance().onUiAction();
            GameScreen.this.listener.onRestart();
         }
      });
      this.addActor(this.restartButton);
      // Unlike the other buttons, undo makes no onUiAction call; it takes the move back and then
      // asks for a refresh with the current theme.
      this.undoButton = this.createButton(Asset.UI_BUTTON_UNDO, new Runnable() {
         @Override
         public void run() {
            GameScreen.this.presenter.undoMove();
            GameScreen.this.presenter.refresh(GameScreen.this.theme);
         }
      });
      this.addActor(this.undoButton);
      this.settingButton = this.createButton(Asset.UI_BUTTON_SETTING, new Runnable() {
         @Override
         public void run() {
            Preferences.getInstance().onUiAction();
            GameScreen.this.listener.onSettings();
         }
      });
      this.addActor(this.settingButton);
      this.soundButton = this.createSoundButton();
      // Checked means sound on, matching the SOUNDON image used as the checked drawable in
      // createSoundButton.
      this.soundButton.setChecked(SoundManager.getInstance().isSoundOn());
      this.soundButton.addListener(new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            GameScreen.this.soundButton.addAction(Actions.scaleTo(0.9F, 0.9F, 0.05F));
            return true;
         }

         @Override
         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            GameScreen.this.soundButton.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.05F), Actions.run(new Runnable() {
               @Override
               public void run() {
                  // The new value is derived from SoundManager rather than from the button, and
                  // the button is then re-synced from SoundManager before the choice is stored
                  // under "sound".
                  boolean toggleSound = !SoundManager.getInstance().isSoundOn();
                  SoundManager.getInstance().setSoundOn(toggleSound);
                  GameScreen.this.soundButton.setChecked(SoundManager.getInstance().isSoundOn());
                  Prefs.getInstance().putBoolean("sound", toggleSound);
                  SoundManager.getInstance().play(Assets.getInstance().sounds.click);
               }
            })));
            super.touchUp(event, x, y, pointer, button);
         }
      });
      this.checkmateImage = new Image(Assets.getInstance().getTexture(Localization.getInstance().isVietnamese() ? Asset.CHECKMATE_VI : Asset.CHECKMATE_EN));
      this.addActor(this.checkmateImage);
      // Alpha 0 plus hide leaves each banner invisible, so the later show plus fadeIn starts from
      // fully transparent.
      this.checkmateImage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.hide()));
      this.timeOverImage = new Image(Assets.getInstance().getTexture(Localization.getInstance().isVietnamese() ? Asset.TIME_OVER_VI : Asset.TIME_OVER_EN));
      this.addActor(this.timeOverImage);
      this.timeOverImage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.hide()));
      this.drawImage = new Image(Assets.getInstance().getTexture(Localization.getInstance().isVietnamese() ? Asset.DRAW_VI : Asset.DRAW_EN));
      this.addActor(this.drawImage);
      this.drawImage.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.hide()));
   }

   @Override
   public void setBoardDisplay(Position position) {
      // Passes the presenter's Position to the board; this is the board's own overload, not the
      // actor's coordinate setter.
      this.board.setPosition(position);
   }

   public void restoreBoard(int theme) {
      // The board lays out pieces for the given theme before a clock starts, so the display is
      // ready when time begins to run.
      this.board.setupBoard(theme);
      this.refreshClocks();
      // The side from isWhiteFirst gets the running clock, as in restartGame.
      (Preferences.getInstance().isWhiteFirst() ? this.whiteClock : this.blackClock).start();
   }

   /**
    * Empty here, so the calls in restoreBoard, onMoveApplied and restartGame have no effect unless
    * a subclass overrides it.
    */
   public void refreshClocks() {
   }

   public final void setButtonsDisabled(boolean disabled) {
      // Only restart and pause are affected; undo, settings and sound stay enabled. A disabled
      // button refuses presses in createButton, and keyDown checks the pause button.
      this.restartButton.setDisabled(disabled);
      this.pauseButton.setDisabled(disabled);
   }

   // Back or Escape pauses unless the pause button is disabled; Enter is consumed
   @Override
   public boolean keyDown(int keycode) {
      if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
         // While the pause button is disabled the key is not consumed and no pause happens. Enter
         // falls through to return true with no action.
         if (this.pauseButton.isDisabled()) {
            return false;
         }

         Preferences.getInstance().onUiAction();
         this.listener.onPause();
      } else if (keycode != Input.Keys.ENTER) {
         return false;
      }

      return true;
   }

   public Clock getActiveClock() {
      // White is checked first; null comes back when neither clock runs, for example after a game
      // has ended.
      return this.whiteClock.isRunning() ? this.whiteClock : (this.blackClock.isRunning() ? this.blackClock : null);
   }

   /**
    * Build order matters. resetClocks needs the clocks from buildUi and the presenter from the
    * constructor. restoreBoard needs the board, and raiseResultImages needs the images made in
    * buildUi.
    */
   public void initGame() {
      // A stored 0 is treated as theme 1, the same as a missing key.
      this.theme = Prefs.getInstance().getInteger("themeCount", 1);
      if (this.theme == 0) {
         this.theme = 1;
      }

      // The renderer is created first because buildBoard hands it to the board, layoutElements
      // updates it and goHome passes it to the transition.
      this.renderer = new ShapeRenderer();
      this.renderer.setProjectionMatrix(this.getViewport().getCamera().combined);
      this.buildBackground();
      this.buildUi();
      this.buildBoard(this.theme);
      this.resetClocks();
      this.restoreBoard(this.theme);
      this.raiseResultImages();
      // Services hear of the start only after every widget, clock and the board are in place.
      this.screenManager.services.onGameStart();
   }

   @Override
   public void onMoveApplied(final Move move, boolean whiteTurn) {
      // The presenter reports -1 when no square is in check; any other value turns the board's
      // check marking on.
      this.board.updateCheckSquare(this.presenter.getCheckSquare() != -1);
      final Game.GameState state = this.presenter.getGameState();
      // Mate is tested first, then the five draw states; only ALIVE switches clocks, and any other
      // state leaves them as they are.
      if (state != Game.GameState.WHITE_MATE && state != Game.GameState.BLACK_MATE) {
         if (state != Game.GameState.DRAW_50 && state != Game.GameState.DRAW_NO_MATE && state != Game.GameState.DRAW_REP && state != Game.GameState.WHITE_STALEMATE && state != Game.GameState.BLACK_STALEMATE) {
            if (state == Game.GameState.ALIVE) {
               // whiteTurn true means white is to move, so white's clock runs and black's stops.
               if (whiteTurn) {
                  this.refreshClocks();
                  this.whiteClock.start();
                  this.blackClock.stop();
               } else {
                  this.refreshClocks();
                  this.whiteClock.stop();
                  this.blackClock.start();
               }
            }
         } else {
            this.whiteClock.stop();
            this.blackClock.stop();
            this.raiseResultImages();
            this.setButtonsDisabled(true);
            if (Localization.getInstance().isVietnamese()) {
               this.drawImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.DRAW_VI))));
            } else {
               this.drawImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.DRAW_EN))));
            }

            this.drawImage.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(0.5F, Interpolation.smooth), Actions.delay(1.0F), Actions.fadeOut(0.5F), Actions.hide(), Actions.delay(1.0F), Actions.run(new Runnable() {
               @Override
               public void run() {
                  Preferences.getInstance().onUiAction();
                  GameScreen.this.listener.onDraw();
               }
            })));
         }
      } else {
         this.whiteClock.stop();
         this.blackClock.stop();
         this.raiseResultImages();
         this.setButtonsDisabled(true);
         if (Localization.getInstance().isVietnamese()) {
            this.checkmateImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.CHECKMATE_VI))));
         } else {
            this.checkmateImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.CHECKMATE_EN))));
         }

         this.checkmateImage.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(0.5F, Interpolation.smooth), Actions.delay(1.0F), Actions.fadeOut(0.5F), Actions.hide(), Actions.delay(1.0F), Actions.run(new Runnable() {
            @Override
            public void run() {
               Preferences.getInstance().onUiAction();
               // The state is captured as final when the move is applied, so the runnable reports
               // that result even though it runs about 3 s later.
               if (state == Game.GameState.WHITE_MATE) {
                  GameScreen.this.listener.onWhiteWin();
               } else if (state == Game.GameState.BLACK_MATE) {
                  GameScreen.this.listener.onBlackWin();
               }

            }
         })));
      }

   }

   /**
    * Builds a scaling push button whose action runs only after a full press and release; the
    * button is added to the stage here, and the caller's addActor adds it again.
    */
   public final ImageButton createButton(Asset asset, final Runnable action) {
      final ImageButton imageButton = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(asset))));
      imageButton.addListener(new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // A press is refused while the button is disabled, while the board reports busy, or
            // while the presenter reports thinking. In those cases no action is queued.
            if (imageButton.isDisabled()) {
               return false;
            } else if (!GameScreen.this.board.isBusy() && !GameScreen.this.presenter.isThinking()) {
               imageButton.addAction(Actions.scaleTo(0.9F, 0.9F, 0.05F));
               SoundManager.getInstance().play(Assets.getInstance().sounds.click);
               return true;
            } else {
               return false;
            }
         }

         @Override
         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Because touchUp follows only an accepted touchDown, the action runs after the 0.05 s
            // scale back to full size.
            imageButton.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.05F), Actions.run(action)));
            super.touchUp(event, x, y, pointer, button);
         }
      });
      // Transform must be on with a centred origin, or the scaleTo actions would not shrink the
      // button around its middle.
      imageButton.setTransform(true);
      imageButton.setOrigin(Align.center);
      this.addActor(imageButton);
      return imageButton;
   }

   public final ImageButton createSoundButton() {
      // ImageButton takes up, down and checked drawables: SOUNDOFF is the normal look, there is no
      // pressed image, and SOUNDON shows while checked.
      ImageButton buttonSound = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_BUTTON_SOUNDOFF))), null, new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_BUTTON_SOUNDON))));
      buttonSound.setTransform(true);
      buttonSound.setOrigin(Align.center);
      this.addActor(buttonSound);
      return buttonSound;
   }

   public void updateLayout() {
      // The renderer's projection is refreshed on every layout so it follows the current camera.
      this.renderer.setProjectionMatrix(this.getViewport().getCamera().combined);
      float appWidth = this.getViewport().getWorldWidth();
      float appHeight = this.getViewport().getWorldHeight();
      this.background.setPosition(appWidth * 0.5F - this.background.getWidth() * 0.5F, appHeight * 0.5F - this.background.getHeight() * 0.5F);
      // The 0.54 factor places the board's centre slightly below the screen centre. For example,
      // with appHeight 2000 and a board height of 1000, y is 1000 - 540 = 460, so its centre sits
      // at 960, 40 below the middle.
      this.board.setPosition(appWidth * 0.5F - this.board.getWidth() * 0.5F, appHeight * 0.5F - this.board.getHeight() * 0.54F);
      this.checkmateImage.setPosition(appWidth * 0.5F - this.checkmateImage.getWidth() * 0.5F, appHeight * 0.5F - this.checkmateImage.getHeight() * 0.5F);
      this.timeOverImage.setPosition(appWidth * 0.5F - this.timeOverImage.getWidth() * 0.5F, appHeight * 0.5F - this.timeOverImage.getHeight() * 0.5F);
      this.drawImage.setPosition(appWidth * 0.5F - this.drawImage.getWidth() * 0.5F, appHeight * 0.5F - this.drawImage.getHeight() * 0.5F);
      this.buttonBox.setPosition(0.0F, 150.0F);
      // bottomBox is aligned to the top edge of the world; the icons, labels and clocks are placed
      // from its position.
      this.bottomBox.setPosition(0.0F, appHeight - this.bottomBox.getHeight());
      this.whitePlayerIcon.setPosition(50.0F, this.bottomBox.getY() + this.bottomBox.getHeight() / 2.0F - this.whitePlayerIcon.getHeight() / 2.0F + 10.0F);
      // The black icon's y uses the white icon's height, so both icons share the same y.
      this.blackPlayerIcon.setPosition(appWidth - this.blackPlayerIcon.getWidth() - 50.0F, this.bottomBox.getY() + this.bottomBox.getHeight() / 2.0F - this.whitePlayerIcon.getHeight() / 2.0F + 10.0F);
      this.whiteOverlay.setPosition(this.whitePlayerIcon.getX(Align.center), this.whitePlayerIcon.getY(Align.center), Align.center);
      this.blackOverlay.setPosition(this.blackPlayerIcon.getX(Align.center), this.blackPlayerIcon.getY(Align.center), Align.center);
      this.vsLabel.setPosition(appWidth / 2.0F - this.vsLabel.getWidth() / 2.0F, this.bottomBox.getY() + this.bottomBox.getHeight() / 2.0F - this.vsLabel.getHeight() / 2.0F);
      this.playerLabel1.setPosition(this.whitePlayerIcon.getX(Align.center), this.whitePlayerIcon.getY() - 10.0F, Align.top);
      this.playerLabel2.setPosition(this.blackPlayerIcon.getX(Align.center), this.blackPlayerIcon.getY() - 10.0F, Align.top);

      int i;
      for(i = 0; i < 8; ++i) {
         // White captures fan to the right of the white icon in 15-unit steps. For example, pawn 3
         // sits 45 past the icon's right edge, in the row 55 above the icon's middle.
         this.whitePawns[i].setPosition(this.whitePlayerIcon.getX(Align.right) + i * 15, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F + 55.0F);
      }

      for(i = 0; i < 2; ++i) {
         // The middle row holds bishops at the icon's edge and knights 60 further on; all rows
         // size their vertical offset from the first pawn's height.
         this.whiteBishops[i].setPosition(this.whitePlayerIcon.getX(Align.right) + i * 15, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F);
      }

      for(i = 0; i < 2; ++i) {
         this.whiteKnights[i].setPosition(this.whitePlayerIcon.getX(Align.right) + i * 15 + 60.0F, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F);
      }

      for(i = 0; i < 2; ++i) {
         // The lowest row, 55 below the middle, holds rooks, then the queen at +60 and the king at
         // +120.
         this.whiteRooks[i].setPosition(this.whitePlayerIcon.getX(Align.right) + i * 15, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F - 55.0F);
      }

      this.whiteQueen.setPosition(this.whitePlayerIcon.getX(Align.right) + 60.0F, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whiteQueen.getHeight() * 0.5F - 55.0F);
      this.whiteKing.setPosition(this.whitePlayerIcon.getX(Align.right) + 120.0F, this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whiteKing.getHeight() * 0.5F - 55.0F);

      for(i = 0; i < 8; ++i) {
         // Black captures mirror white leftward from the black icon's left edge, shifted by one
         // pawn width, and use the white icon for the same row heights.
         this.blackPawns[i].setPosition(this.blackPlayerIcon.getX(Align.left) - i * 15 - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F + 55.0F);
      }

      for(i = 0; i < 2; ++i) {
         this.blackBishops[i].setPosition(this.blackPlayerIcon.getX(Align.left) - i * 15 - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F);
      }

      for(i = 0; i < 2; ++i) {
         this.blackKnights[i].setPosition(this.blackPlayerIcon.getX(Align.left) - i * 15 - 60.0F - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F);
      }

      for(i = 0; i < 2; ++i) {
         this.blackRooks[i].setPosition(this.blackPlayerIcon.getX(Align.left) - i * 15 - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whitePawns[0].getHeight() * 0.5F - 55.0F);
      }

      this.blackQueen.setPosition(this.blackPlayerIcon.getX(Align.left) - 60.0F - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whiteQueen.getHeight() * 0.5F - 55.0F);
      this.blackKing.setPosition(this.blackPlayerIcon.getX(Align.left) - 120.0F - this.blackPawns[0].getWidth(), this.whitePlayerIcon.getY() + this.whitePlayerIcon.getHeight() * 0.5F - this.whiteKing.getHeight() * 0.5F - 55.0F);
      // Each button is placed 200 past the previous button's getX(), so moving one shifts every
      // button after it.
      this.pauseButton.setPosition(90.0F, this.buttonBox.getY() + this.buttonBox.getHeight() / 2.0F - this.pauseButton.getHeight() / 2.0F);
      // All five buttons are centred in buttonBox using the pause button's height. With pause at
      // 90, the others land at 290, 490, 690 and 890.
      this.restartButton.setPosition(this.pauseButton.getX() + 200.0F, this.buttonBox.getY() + this.buttonBox.getHeight() / 2.0F - this.pauseButton.getHeight() / 2.0F);
      this.soundButton.setPosition(this.restartButton.getX() + 200.0F, this.buttonBox.getY() + this.buttonBox.getHeight() / 2.0F - this.pauseButton.getHeight() / 2.0F);
      this.undoButton.setPosition(this.soundButton.getX() + 200.0F, this.buttonBox.getY() + this.buttonBox.getHeight() / 2.0F - this.pauseButton.getHeight() / 2.0F);
      this.settingButton.setPosition(this.undoButton.getX() + 200.0F, this.buttonBox.getY() + this.buttonBox.getHeight() / 2.0F - this.pauseButton.getHeight() / 2.0F);
      // Both clocks sit 18 below bottomBox, 25 in from their side's edge, and both use the white
      // clock's height.
      this.whiteClock.setPosition(25.0F, this.bottomBox.getY() - this.whiteClock.getHeight() - 18.0F);
      this.blackClock.setPosition(appWidth - this.blackClock.getWidth() - 25.0F, this.bottomBox.getY() - this.whiteClock.getHeight() - 18.0F);
   }

   public void returnToMenu() {
      Preferences.getInstance().onUiAction();
      this.listener.onMenu();
   }

   public void setGameMenu(GameListener listener) {
      this.listener = listener;
   }

   public void pauseGame() {
      Preferences.getInstance().onUiAction();
      this.listener.onPause();
   }

   @Override
   public void refreshBoard(int theme) {
      // The presenter has taken the moves back; the board restores its last recorded layout and
      // the clocks go to the side to move.
      this.board.undoMove(theme);
      // onMoveApplied never reads its move argument, so null is passed; this re-runs the check,
      // result and clock logic for the restored position.
      this.onMoveApplied(null, this.presenter.isWhiteTurn());
   }

   @Override
   public void goHome() {
      this.screenManager.services.onGameEnd();
      // Services are told of the end before the switch to a new MenuScreen with a 0.5 s transition
      // that reuses this screen's renderer.
      this.screenManager.setScreenWithAd(new MenuScreen(this.screenManager), ScreenTransition.create(0.5F, this.renderer), InterstitialAdType.ADMOB_INSTERSTITIAL);
   }

   public void resetClocks() {
      // Settings are reloaded first so isWhiteFirst and gameMode reflect what is stored before the
      // new game is set up.
      Preferences.getInstance().loadSettings();
      this.whiteClock.reset();
      this.blackClock.reset();
      this.presenter.newGame(true, Preferences.getInstance().isWhiteFirst(), 19, true);
      this.presenter.setOnePlayer(Preferences.getInstance().gameMode.isOnePlayer());
   }

   public final void raiseResultImages() {
      // Later calls end up higher, so drawImage is topmost, then timeOverImage, then
      // checkmateImage, all above the board and trays.
      this.checkmateImage.toFront();
      this.timeOverImage.toFront();
      this.drawImage.toFront();
   }

   @Override
   public void restartGame() {
      Preferences.getInstance().onGameAction();
      // The pause and restart buttons are enabled from here until a result image is shown, where
      // setButtonsDisabled(true) is called.
      this.setButtonsDisabled(false);
      this.whiteClock.stop();
      this.blackClock.stop();
      this.resetClocks();
      // The board is reset before the tray counts and images go back to full, matching a fresh
      // game's state from buildUi.
      this.board.resetBoard(this.theme);
      this.blackPawnCount = 8;
      this.whitePawnCount = 8;
      this.blackRookCount = 2;
      this.whiteRookCount = 2;
      this.blackBishopCount = 2;
      this.whiteBishopCount = 2;
      this.blackKnightCount = 2;
      this.whiteKnightCount = 2;
      this.blackQueen.setVisible(true);
      this.whiteQueen.setVisible(true);

      int i;
      for(i = 0; i < 8; ++i) {
         this.whitePawns[i].setVisible(true);
         this.blackPawns[i].setVisible(true);
      }

      for(i = 0; i < 2; ++i) {
         this.whiteKnights[i].setVisible(true);
         this.blackKnights[i].setVisible(true);
         this.whiteBishops[i].setVisible(true);
         this.blackBishops[i].setVisible(true);
         this.whiteRooks[i].setVisible(true);
         this.blackRooks[i].setVisible(true);
      }

      // The banners are raised again after the reset so they stay above every other widget.
      this.raiseResultImages();
      // The starting side's clock runs, matching restoreBoard; the other clock stays stopped from
      // the steps above.
      if (Preferences.getInstance().isWhiteFirst()) {
         this.whiteClock.start();
      } else {
         this.blackClock.start();
      }

      this.refreshClocks();
   }
}
