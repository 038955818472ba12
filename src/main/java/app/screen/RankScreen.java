/*
 * Shows the bot selection screen: six cards built from stored win and loss counts, a time limit
 * box, a total score, a leaderboard button and a start button. The constructor fills bots before
 * init, because buildBotList reads them to make the cards and buildControls then sums their
 * scores. selectedIndex is shared by the start button, currentDifficulty and BotSelectAction, and
 * each selection is saved under LastSelectedIndex so the choice survives a restart. Starting a
 * game writes the chosen bot and the next locked bot to Prefs, sets one-player mode and
 * difficulty, and moves to a loading screen.
 */
package app.screen;

import app.managers.Assets;
import app.managers.Localization;
import app.managers.Navigator;
import app.managers.Prefs;
import app.managers.Preferences;
import app.managers.SoundManager;
import app.chess.Asset;
import app.chess.DifficultyLevel;
import app.chess.InterstitialAdType;
import app.chess.PlayerMode;
import app.chess.TimeLimit;
import app.screens.LoadingScreen;
import app.screens.ScreenManager;
import app.transition.ScreenTransition;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import theme.Theme;

public class RankScreen extends BaseScreen {
    public RankScreen(Viewport viewport, ScreenManager navigator) {
        super(viewport);
        this.navigator = navigator;
        // All arrays here hold six entries, one per bot, and the loops below use the same fixed
        // count of 6, so adding a bot means changing all of them together.
        this.botButtons = new Group[6];
        this.botBoxes = new Image[6];
        this.bots = new BotEntry[6];
        // The index passed here selects the win and lose keys that BotEntry reads, and it also
        // weights that bot's score.
        this.bots[0] = new BotEntry(0, Localization.getInstance().get("PAWN"), Asset.NEW_BOT0);
        this.bots[1] = new BotEntry(1, Localization.getInstance().get("BISHOP"), Asset.NEW_BOT1);
        this.bots[2] = new BotEntry(2, Localization.getInstance().get("KNIGHT"), Asset.NEW_BOT2);
        this.bots[3] = new BotEntry(3, Localization.getInstance().get("ROOK"), Asset.NEW_BOT3);
        this.bots[4] = new BotEntry(4, Localization.getInstance().get("QUEEN"), Asset.NEW_BOT4);
        this.bots[5] = new BotEntry(5, Localization.getInstance().get("KING"), Asset.NEW_BOT5);
        init();
    }

    public final void init() {
        buildBotList();
    }

    public final void buildBotList() {
        // The renderer takes the camera's combined matrix at build time and is later handed to the
        // screen transition when a game starts.
        this.shapeRenderer = new ShapeRenderer();
        this.shapeRenderer.setProjectionMatrix(getViewport().getCamera().combined);
        Image box = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_BG));
        this.background = box;
        addActor(box);
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.getInstance().fonts.titleFont, Color.WHITE);
        this.levelTitle = new Label(Localization.getInstance().get("levelSelect"), labelStyle);
        this.levelTitle.setAlignment(Align.center);
        addActor(this.levelTitle);
        // Until this line selectedIndex holds its initial -1; from here on it is the saved choice,
        // defaulting to the first bot.
        this.selectedIndex = Prefs.getInstance().getInteger("LastSelectedIndex", 0);
        for (int i = 0; i < 6; i++) {
            // A bot with no stored entry counts as locked, because the default is true.
            boolean lock = Prefs
                    .getInstance()
                    .getBoolean("botlock" + i, true);
            String prevBotName = "";
            // The first bot is always unlocked and has no previous bot; every other card receives
            // the previous bot's name, which a locked card shows as the bot to defeat.
            if (i == 0) {
                lock = false;
            } else {
                prevBotName = this.bots[i - 1].name;
            }
            Group button = createBotCard(this.bots[i], new BotSelectAction(i), lock, prevBotName);
            Image border = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_BOT_BOX));
            border.setVisible(lock);
            this.botButtons[i] = button;
            this.botBoxes[i] = border;
            // The border image is centred on the card using the card's own width and height.
            border.setPosition(this.botButtons[i].getWidth() / 2 - border.getWidth() / 2,
                    this.botButtons[i].getHeight() / 2 - border.getHeight() / 2);
            // Child 0 is the button that createBotCard adds first. Colour GOLD marks the selected
            // card and GRAY an unselected one, as BotSelectAction also does.
            if (this.selectedIndex == i) {
                ((ImageButton) this.botButtons[this.selectedIndex].getChildren().get(0)).getImage().setColor(
                        Color.GOLD);
            }
        }
        // Controls are built after the cards, since the score sum reads the bots and updateLayout
        // later positions the controls relative to the cards.
        buildControls();
    }

    public final void buildControls() {
        List.ListStyle selectBoxStyle = new List.ListStyle();
        selectBoxStyle.background = new TextureRegionDrawable(
                new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
        selectBoxStyle.font = Assets.getInstance().fonts.textFont;
        selectBoxStyle.fontColorSelected = Color.WHITE;
        selectBoxStyle.fontColorUnselected = Theme.ACCENT;
        selectBoxStyle.selection = new TextureRegionDrawable(
                new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
        SelectBox.SelectBoxStyle selectBoxStyle2 = new SelectBox.SelectBoxStyle();
        selectBoxStyle2.listStyle = selectBoxStyle;
        selectBoxStyle2.scrollStyle = new ScrollPane.ScrollPaneStyle();
        selectBoxStyle2.background = new TextureRegionDrawable(
                new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_TIME_BOX)));
        selectBoxStyle2.font = Assets.getInstance().fonts.smallFont;
        selectBoxStyle2.fontColor.set(Color.WHITE);
        this.timeLimitBox = new SelectBox<>(selectBoxStyle2);
        this.timeLimitBox.setAlignment(Align.center);
        TimeLimit[] times = TimeLimit.values();
        String[] timeLabels = new String[times.length];
        // Labels are built in enum order, so a list index maps straight back to TimeLimit.values()
        // in the listener. For example, a 300-second limit gives 300 / 60 = 5 and the 5-minute
        // label; integer division drops any leftover seconds.
        for (int i = 0; i < times.length; i++) {
            if (i == TimeLimit.NO_TIME_LIMIT.ordinal()) {
                timeLabels[i] = "  " + Localization.getInstance().get("unlimit");
            } else {
                int minutes = times[i].getSeconds() / 60;
                timeLabels[i] = "  " + Localization.getInstance().get("minutes", minutes);
            }
        }
        this.timeLimitBox.setItems(timeLabels);
        this.timeLimitBox.setSize(this.background.getWidth() * 0.31f, this.background.getHeight() * 0.05f);
        addActor(this.timeLimitBox);
        // The saved limit is selected before the listener is added, so setting the initial value
        // does not play a click or rewrite Prefs.
        this.timeLimitBox.setSelectedIndex(Preferences.getInstance().timeLimit.ordinal());
        this.timeLimitBox.addListener(
                new ChangeListener() {
                    @Override
                    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                        // The chosen limit takes effect in Preferences at once and is saved under
                        // time.limit as its index.
                        int index = ((SelectBox) actor).getSelectedIndex();
                        TimeLimit selected = TimeLimit.values()[index];
                        Preferences.getInstance().timeLimit = selected;
                        SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                        Prefs.getInstance().putInteger("time.limit", index);
                    }
                });
        TextButton.TextButtonStyle playStyle = new TextButton.TextButtonStyle();
        playStyle.font = Assets.getInstance().fonts.buttonFont;
        playStyle.up = new TextureRegionDrawable(
                new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_START)));
        this.startButton = new TextButton(Localization.getInstance().get("START"), playStyle);
        this.startButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                RankScreen.this.startButton.addAction(Actions.scaleTo(0.95f, 0.95f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                RankScreen.this.startButton.addAction(Actions.scaleTo(1, 1));
                // Mode 0 and the bot name are written before the screen change, so the loading
                // screen and game can read them.
                Prefs.getInstance().putInteger("mode", 0);
                Prefs.getInstance().putString("botName", RankScreen.this.bots[RankScreen.this.selectedIndex].name);
                // The next bot's name is saved only when that bot exists and is still locked;
                // otherwise it is an empty string. For the last bot nextIndex is 6, so nextName
                // stays empty while nextId is still written as 6.
                int nextIndex = RankScreen.this.selectedIndex + 1;
                boolean nextLock = Prefs.getInstance().getBoolean("botlock" + nextIndex, true);
                String nextName = "";
                if (nextIndex < 6 && nextLock) {
                    nextName = RankScreen.this.bots[nextIndex].name;
                }
                Prefs.getInstance().putString("nextName", nextName);
                Prefs.getInstance().putInteger("nextId", nextIndex);
                Preferences.getInstance().gameMode = PlayerMode.ONE_PLAYER;
                // Difficulty follows the card index, so DifficultyLevel needs at least six values,
                // in card order.
                Preferences.getInstance().difficulty = RankScreen.this.currentDifficulty();
                RankScreen.this.navigator.setScreenWithAd(
                        new LoadingScreen(RankScreen.this.navigator),
                        ScreenTransition.create(0.5f, RankScreen.this.shapeRenderer),
                        InterstitialAdType.ADMOB_INSTERSTITIAL);
                // The level start is reported after the screen change has been requested.
                RankScreen.this.navigator.services.startLevel(RankScreen.this.selectedIndex);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        this.startButton.setTransform(true);
        this.startButton.setOrigin(Align.center);
        addActor(this.startButton);
        // This sum uses the values loaded at construction, so the score label does not change
        // while the screen stays open.
        int score = 0;
        for (int i2 = 0; i2 < 6; i2++) {
            score += this.bots[i2].score;
        }
        this.leaderboardButton = new ImageButton(
                new TextureRegionDrawable(
                        new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_LEADERBOARD))));
        this.leaderboardButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                RankScreen.this.leaderboardButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                RankScreen.this.leaderboardButton.addAction(Actions.scaleTo(1, 1));
                // The total is summed again on each release and submitted before the leaderboard
                // opens.
                int totalScore = 0;
                for (int j = 0; j < 6; j++) {
                    totalScore += RankScreen.this.bots[j].score;
                }
                RankScreen.this.navigator.services.submitScore("", totalScore);
                RankScreen.this.navigator.services.showLeaderboard();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        this.leaderboardButton.setTransform(true);
        this.leaderboardButton.setOrigin(Align.center);
        addActor(this.leaderboardButton);
        this.scoreBox = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_SCORE_BOX));
        this.scoreBox.setSize(this.background.getWidth() * 0.31f, this.background.getHeight() * 0.05f);
        addActor(this.scoreBox);
        Label.LabelStyle scoreStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
        this.scoreLabel = new Label(": " + score, scoreStyle);
        addActor(this.scoreLabel);
    }

    public final DifficultyLevel currentDifficulty() {
        return DifficultyLevel.values()[this.selectedIndex];
    }

    /**
     * Builds one card as a group whose first child is the clickable button; BotSelectAction and
     * buildBotList rely on this when they recolour child 0. Unlocked cards show win, lose, name
     * and score labels. Locked cards get a dark curtain and a message naming the previous bot. The
     * group is added to the stage here and, when locked, ignores touches, so its callback cannot
     * run.
     */
    public final Group createBotCard(BotEntry data, Runnable callback, boolean locked,
            String prevBotName) {
        Group root = new Group();
        Asset mark = data.avatar;
        Actor outerBorder = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_BOX_BG));
        outerBorder.setOrigin(Align.center);
        // The border and avatar ignore touches so that taps pass through to the button below them.
        outerBorder.setTouchable(Touchable.disabled);
        Actor avatarImg = new Image(Assets.getInstance().getTexture(mark));
        avatarImg.setOrigin(Align.center);
        avatarImg.setTouchable(Touchable.disabled);
        ImageButton interactive = new ImageButton(
                new TextureRegionDrawable(
                        new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_BOT_BOX))));
        interactive.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                interactive.addAction(Actions.scaleTo(0.97f, 0.97f, 0.05f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The callback runs only after the 0.05-second scale back finishes, because it is
                // queued in the same sequence.
                interactive.addAction(
                        Actions.sequence(
                                Actions.scaleTo(1, 1, 0.05f),
                                Actions.run(callback)));
                super.touchUp(event, x, y, pointer, button);
            }
        });
        interactive.setTransform(true);
        interactive.setOrigin(Align.center);
        root.addActor(interactive);
        // Each card starts gray; buildBotList turns the saved selection gold afterwards.
        interactive.getImage().setColor(Color.GRAY);
        root.addActor(outerBorder);
        root.addActor(avatarImg);
        // Positioning with Align.center places the actor's centre, not its corner, at the button's
        // centre.
        outerBorder.setPosition(interactive.getX(Align.center), interactive.getY(Align.center), Align.center);
        avatarImg.setPosition(interactive.getWidth() / 2 - avatarImg.getWidth() / 2, 150.0f);
        if (!locked) {
            Label.LabelStyle winStyle = new Label.LabelStyle(Assets.getInstance().fonts.smallFont, Color.GREEN);
            Actor winLabel = new Label(
                    Localization.getInstance().get("WIN") + ":" + data.wins, winStyle);
            winLabel.setPosition(15.0f, winLabel.getY() + 10.0f);
            root.addActor(winLabel);
            Label.LabelStyle loseStyle = new Label.LabelStyle(Assets.getInstance().fonts.smallFont,
                    Color.WHITE);
            Actor loseLabel = new Label(
                    Localization.getInstance().get("LOSE") + ":" + data.losses, loseStyle);
            root.addActor(loseLabel);
            loseLabel.setPosition(interactive.getWidth() - loseLabel.getWidth() - 15.0f, loseLabel.getY() + 10.0f);
            Label.LabelStyle nameStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
            Actor nameLabel = new Label(data.name, nameStyle);
            root.addActor(nameLabel);
            nameLabel.setPosition(interactive.getWidth() / 2 - nameLabel.getWidth() / 2, interactive.getHeight() - 80.0f);
            Label.LabelStyle scoreTitleStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
            Actor scoreTitle = new Label(Localization.getInstance().get("SCORE"), scoreTitleStyle);
            root.addActor(scoreTitle);
            scoreTitle.setPosition(interactive.getWidth() / 2 - scoreTitle.getWidth() / 2, 90.0f);
            Label.LabelStyle scoreValueStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
            Actor scoreValue = new Label(data.score + "", scoreValueStyle);
            root.addActor(scoreValue);
            scoreValue.setPosition(interactive.getWidth() / 2 - scoreValue.getWidth() / 2, 40.0f);
        } else {
            Actor curtain = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_BOX_BLACK));
            curtain.setWidth(outerBorder.getWidth());
            curtain.setHeight(outerBorder.getHeight());
            curtain.setPosition(interactive.getX(Align.center), interactive.getY(Align.center), Align.center);
            root.addActor(curtain);
            Label.LabelStyle lockTitleStyle = new Label.LabelStyle(Assets.getInstance().fonts.smallFont, Color.WHITE);
            Actor lockTitle = new Label(Localization.getInstance().get("DEFEAT"), lockTitleStyle);
            root.addActor(lockTitle);
            lockTitle.setPosition(interactive.getWidth() / 2 - lockTitle.getWidth() / 2, 90.0f);
            Label.LabelStyle lockNameStyle = new Label.LabelStyle(Assets.getInstance().fonts.smallFont, Color.RED);
            Actor lockName = new Label(prevBotName, lockNameStyle);
            root.addActor(lockName);
            lockName.setPosition(interactive.getWidth() / 2 - lockName.getWidth() / 2, 50.0f);
            Actor unlockLabel = new Label(Localization.getInstance().get("TOUNLOCK"), lockTitleStyle);
            root.addActor(unlockLabel);
            unlockLabel.setPosition(interactive.getWidth() / 2 - unlockLabel.getWidth() / 2, 10.0f);
        }
        // The group takes the button's size, which updateLayout uses to space the cards.
        root.setWidth(interactive.getWidth());
        root.setHeight(interactive.getHeight());
        addActor(root);
        root.setTouchable(locked ? Touchable.disabled : Touchable.enabled);
        return root;
    }

    public void updateLayout() {
        float sw = getViewport().getWorldWidth();
        float sh = getViewport().getWorldHeight();
        this.background.setPosition(sw * 0.5f - this.background.getWidth() * 0.5f,
                sh * 0.5f - this.background.getHeight() * 0.5f);
        this.levelTitle.setPosition(sw * 0.5f - this.levelTitle.getWidth() * 0.5f,
                sh * 0.92f - this.levelTitle.getHeight() * 0.5f);
        float colGap = sh * 0.02f;
        float rowGap = sh * 0.005f;
        // startX centres the middle column; col - 1 runs from -1 to 1, so the three columns sit
        // left of, on and right of the centre.
        float startX = sw * 0.5f - this.botButtons[0].getWidth() * 0.5f;
        // two rows of three cards, centred horizontally under the title
        for (int i = 0; i < 6; i++) {
            int col = i % 3;
            int row = i / 3;
            Group card = this.botButtons[i];
            // For i = 4, col is 1 and row is 1, so x is startX and y is one card height plus
            // rowGap below the first row's y.
            card.setPosition(startX + (col - 1) * (card.getWidth() + rowGap),
                    this.levelTitle.getY() - colGap - card.getHeight() - row * (card.getHeight() + rowGap));
        }
        // The time box and score box sit at the same height, 10% of the world height below the
        // bottom row, near the right and left edges.
        this.timeLimitBox.setPosition(sw * 0.98f - this.timeLimitBox.getWidth(),
                this.botButtons[5].getY() - sh * 0.1f);
        this.scoreBox.setPosition(sw * 0.02f, this.botButtons[5].getY() - sh * 0.1f);
        this.scoreLabel.setPosition(this.scoreBox.getX(Align.left) + 80.0f, this.scoreBox.getY(Align.center),
                Align.left);
        this.startButton.setPosition(sw * 0.5f - this.startButton.getWidth() * 0.5f, sh * 0.06f);
        // The leaderboard button is placed colGap below the time box's y.
        this.leaderboardButton.setPosition(sw * 0.5f - this.leaderboardButton.getWidth() * 0.5f,
                this.timeLimitBox.getY() - colGap);
    }

    /**
     * Runs when an unlocked card is tapped. It moves the gold highlight from the old selection to
     * this card, sets the difficulty and saves the index. Tapping the card that is already
     * selected does nothing.
     */
    public class BotSelectAction implements Runnable {

        public int index;

        public BotSelectAction(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            if (this.index == RankScreen.this.selectedIndex)
                return;
            ((ImageButton) RankScreen.this.botButtons[this.index].getChildren().get(0))
                    .getImage().setColor(Color.GOLD);
            // A value of -1 means no card is selected yet, so there is no previous card to gray.
            if (RankScreen.this.selectedIndex != -1) {
                ((ImageButton) RankScreen.this.botButtons[RankScreen.this.selectedIndex]
                        .getChildren().get(0)).getImage().setColor(
                                Color.GRAY);
            }
            Preferences.getInstance().difficulty = DifficultyLevel.values()[this.index];
            RankScreen.this.selectedIndex = this.index;
            Prefs.getInstance().putInteger("LastSelectedIndex",
                    RankScreen.this.selectedIndex);
        }
    }

    /**
     * Holds one bot's display name, avatar and stored results, read once when the screen is built.
     */
    public class BotEntry {

        public String name;

        public Asset avatar;

        public int wins;

        public int losses;

        public int score;

        public BotEntry(int index, String name, Asset avatar) {
            this.name = name;
            this.avatar = avatar;
            this.wins = Prefs.getInstance().getInteger("win" + index, 0);
            this.losses = Prefs.getInstance().getInteger("lose" + index, 0);
            // Score is the win margin times the bot's rank times 50, clamped at 0. For index 2
            // with 5 wins and 2 losses it is (5 - 2) * 3 * 50 = 450, and more losses than wins
            // give 0.
            this.score = (this.wins - this.losses) * (index + 1) * 50;
            if (this.score < 0) {
                this.score = 0;
            }
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            // Back or escape returns to the menu instead of exiting.
            Navigator.getInstance().showMenu();
            return true;
        }
        return false;
    }

    public ShapeRenderer shapeRenderer;

    public Image background;

    public Label levelTitle;

    public ImageButton leaderboardButton;

    public TextButton startButton;

    public Image scoreBox;

    public Label scoreLabel;

    public SelectBox<String> timeLimitBox;

    public ScreenManager navigator;

    /**
     * Stays -1 only until buildBotList reads the saved index.
     */
    public int selectedIndex = -1;

    public Group[] botButtons;

    public Image[] botBoxes;

    public BotEntry[] bots;
}
