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
import q2.j_2;
import q2.k_2;
import q2.p_2;
import r2.n_2;

/**
 * Level select: six bot cards in two rows of three, a time-limit list, a start button, a
 * leaderboard button and the summed score. A bot's array index is also its DifficultyLevel ordinal
 * and the suffix of its "win", "lose" and "botlock" preference keys.
 */
public class RankScreen extends BaseScreen {
    public RankScreen(v2.c_2 game, ScreenManager navigator) {
        super(game);
        this.navigator = navigator;
        this.botButtons = new o2.e_2[6];
        this.botBoxes = new q2.d_2[6];
        this.bots = new BotEntry[6];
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
        this.stage = new com.badlogic.gdx.graphics.glutils.e_2();
        this.stage.y0(U0().c().f);
        q2.d_2 box = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BG));
        this.background = box;
        B0(box);
        q2.g_2.a_2 labelStyle = new q2.g_2.a_2(Assets.getInstance().fonts.titleFont, w1.b_2.e);
        this.levelTitle = new q2.g_2(Localization.getInstance().get("levelSelect"), labelStyle);
        this.levelTitle.I0(1);
        B0(this.levelTitle);
        // Restored selection defaults to 0. It must stay within 0..5 because it indexes the card
        // array and DifficultyLevel.values().
        this.selectedIndex = Prefs.getInstance().getInteger("LastSelectedIndex", 0);
        for (int i = 0; i < 6; i++) {
            // Every bot counts as locked until a true-by-default "botlock" flag says otherwise.
            boolean lock = Prefs
                    .getInstance()
                    .getBoolean("botlock" + i, true);
            String prevBotName = "";
            // The first bot is always playable, whatever its stored flag says. Every other card
            // names the previous bot as the one to defeat.
            if (i == 0) {
                lock = false;
            } else {
                prevBotName = this.bots[i - 1].name;
            }
            o2.e_2 button = createBotCard(this.bots[i], new BotSelectAction(i), lock, prevBotName);
            q2.d_2 border = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BOT_BOX));
            border.u0(lock);
            this.botButtons[i] = button;
            this.botBoxes[i] = border;
            // Centres the box inside its card.
            border.n0(this.botButtons[i].I() / 2 - border.I() / 2,
                    this.botButtons[i].y() / 2 - border.y() / 2);
            // Child 0 is the button that createBotCard adds first. Colour q marks the selected
            // card and k an unselected one, as BotSelectAction also does.
            if (this.selectedIndex == i) {
                ((q2.e_2) this.botButtons[this.selectedIndex].L0().get(0)).z1().i0(
                        w1.b_2.q);
            }
        }
        // Runs after the cards exist, because it reads the background size and the bot scores.
        buildControls();
    }

    public final void buildControls() {
        q2.h_2.c_2 selectBoxStyle = new q2.h_2.c_2();
        selectBoxStyle.g = new n_2(
                new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
        selectBoxStyle.a = Assets.getInstance().fonts.listFont;
        selectBoxStyle.b = w1.b_2.e;
        selectBoxStyle.c = x2.a_2.b;
        selectBoxStyle.d = new n_2(
                new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
        k_2.d_2 selectBoxStyle2 = new k_2.d_2();
        selectBoxStyle2.g = selectBoxStyle;
        selectBoxStyle2.f = new j_2.d_2();
        selectBoxStyle2.e = new n_2(
                new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_TIME_BOX)));
        selectBoxStyle2.a = Assets.getInstance().fonts.smallFont;
        selectBoxStyle2.b.i(w1.b_2.e);
        this.timeLimitBox = new k_2<>(selectBoxStyle2);
        this.timeLimitBox.O0(1);
        TimeLimit[] times = TimeLimit.values();
        String[] timeLabels = new String[times.length];
        // List position equals TimeLimit ordinal, so the list index maps straight back to the
        // enum. Reordering TimeLimit changes what a stored "time.limit" value means.
        for (int i = 0; i < times.length; i++) {
            if (i == TimeLimit.NO_TIME_LIMIT.ordinal()) {
                timeLabels[i] = "  " + Localization.getInstance().get("unlimit");
            } else {
                // Integer division: 300 s shows as 5 minutes, and 90 s shows as 1.
                int minutes = times[i].getSeconds() / 60;
                timeLabels[i] = "  " + Localization.getInstance().get("minutes", minutes);
            }
        }
        this.timeLimitBox.P0(timeLabels);
        this.timeLimitBox.r0(this.background.I() * 0.31f, this.background.y() * 0.05f);
        B0(this.timeLimitBox);
        // Preselects the row whose position equals the current limit's ordinal.
        this.timeLimitBox.Q0(Preferences.getInstance().timeLimit.ordinal());
        this.timeLimitBox.m(
                new r2.d_2() {
                    @Override
                    public void b(r2.d_2.a_2 event, o2.b_2 actor) {
                        int index = ((k_2) actor).I0();
                        TimeLimit selected = TimeLimit.values()[index];
                        Preferences.getInstance().timeLimit = selected;
                        SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                        // Stores the list index, which is also the ordinal, not the seconds.
                        Prefs.getInstance().putInteger("time.limit", index);
                    }
                });
        p_2.a_2 playStyle = new p_2.a_2();
        playStyle.p = Assets.getInstance().fonts.buttonFont;
        playStyle.a = new n_2(
                new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_START)));
        this.startButton = new p_2(Localization.getInstance().get("START"), playStyle);
        this.startButton.m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                // On press the start button gets the 0.95 pair and a click sound. On release it
                // goes back to 1,1.
                RankScreen.this.startButton.k(p2.a_2.n(0.95f, 0.95f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                RankScreen.this.startButton.k(p2.a_2.n(1, 1));
                Prefs.getInstance().putInteger("mode", 0);
                Prefs.getInstance().putString("botName", RankScreen.this.bots[RankScreen.this.selectedIndex].name);
                // When the last bot is chosen, nextIndex becomes 6. "botlock6" then reads its
                // default and no name is stored, but "nextId" is still written as 6.
                int nextIndex = RankScreen.this.selectedIndex + 1;
                boolean nextLock = Prefs.getInstance().getBoolean("botlock" + nextIndex, true);
                String nextName = "";
                // A next name is stored only if that bot exists and is still locked. An already
                // unlocked next bot leaves it empty.
                if (nextIndex < 6 && nextLock) {
                    nextName = RankScreen.this.bots[nextIndex].name;
                }
                Prefs.getInstance().putString("nextName", nextName);
                Prefs.getInstance().putInteger("nextId", nextIndex);
                Preferences.getInstance().gameMode = PlayerMode.ONE_PLAYER;
                // Derived from the card index, so card order has to follow DifficultyLevel order.
                Preferences.getInstance().difficulty = RankScreen.this.currentDifficulty();
                RankScreen.this.navigator.setScreenWithAd(
                        new LoadingScreen(RankScreen.this.navigator),
                        ScreenTransition.create(0.5f, RankScreen.this.stage),
                        InterstitialAdType.ADMOB_INSTERSTITIAL);
                RankScreen.this.navigator.callback.startLevel(RankScreen.this.selectedIndex);
                super.k(event, x, y, pointer, button);
            }
        });
        this.startButton.T0(true);
        this.startButton.l0(1);
        B0(this.startButton);
        // The sum of the per-bot scores shown beside the score box.
        int score = 0;
        for (int i2 = 0; i2 < 6; i2++) {
            score += this.bots[i2].score;
        }
        this.leaderboardButton = new q2.e_2(
                new n_2(
                        new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_LEADERBOARD))));
        this.leaderboardButton.m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                RankScreen.this.leaderboardButton.k(p2.a_2.n(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                RankScreen.this.leaderboardButton.k(p2.a_2.n(1, 1));
                // Summed from the BotEntry values read when this screen was built, so it matches
                // the label.
                int totalScore = 0;
                for (int j = 0; j < 6; j++) {
                    totalScore += RankScreen.this.bots[j].score;
                }
                RankScreen.this.navigator.callback.submitScore("", totalScore);
                RankScreen.this.navigator.callback.showLeaderboard();
                super.k(event, x, y, pointer, button);
            }
        });
        this.leaderboardButton.T0(true);
        this.leaderboardButton.l0(1);
        B0(this.leaderboardButton);
        this.scoreBox = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_RANK_SCORE_BOX));
        // Same fractions of the background as the time-limit list: 31% of its width and 5% of its
        // height.
        this.scoreBox.r0(this.background.I() * 0.31f, this.background.y() * 0.05f);
        B0(this.scoreBox);
        q2.g_2.a_2 scoreStyle = new q2.g_2.a_2(Assets.getInstance().fonts.labelFont, w1.b_2.e);
        this.scoreLabel = new q2.g_2(": " + score, scoreStyle);
        B0(this.scoreLabel);
    }

    /**
     * Throws if selectedIndex is -1 or beyond the DifficultyLevel values.
     */
    public final DifficultyLevel currentDifficulty() {
        return DifficultyLevel.values()[this.selectedIndex];
    }

    /**
     * Builds one card and adds it to the screen itself. The child order matters: the button comes
     * first (BotSelectAction and buildBotList read child 0), then the frame and avatar, then the
     * labels or the lock curtain.
     */
    public final o2.e_2 createBotCard(BotEntry data, java.lang.Runnable callback, boolean locked,
            String prevBotName) {
        o2.e_2 root = new o2.e_2();
        Asset mark = data.avatar;
        o2.b_2 outerBorder = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BOX_BG));
        outerBorder.l0(1);
        // Frame and avatar are marked disabled. Only the button underneath carries press and
        // release handlers.
        outerBorder.t0(o2.i_2.disabled);
        o2.b_2 avatarImg = new q2.d_2(Assets.getInstance().getTexture(mark));
        avatarImg.l0(1);
        avatarImg.t0(o2.i_2.disabled);
        q2.e_2 interactive = new q2.e_2(
                new n_2(
                        new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BOT_BOX))));
        interactive.m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                interactive.k(p2.a_2.o(0.97f, 0.97f, 0.05f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                // The callback goes in together with the 1,1 step over 0.05 instead of being
                // called here directly.
                interactive.k(
                        p2.a_2.r(
                                p2.a_2.o(1, 1, 0.05f),
                                p2.a_2.m(callback)));
                super.k(event, x, y, pointer, button);
            }
        });
        interactive.T0(true);
        interactive.l0(1);
        root.C0(interactive);
        // Every card starts in the unselected colour. buildBotList then recolours the restored
        // selection.
        interactive.z1().i0(w1.b_2.k);
        root.C0(outerBorder);
        root.C0(avatarImg);
        outerBorder.o0(interactive.K(1), interactive.M(1), 1);
        avatarImg.n0(interactive.I() / 2 - avatarImg.I() / 2, 150.0f);
        // Unlocked cards show wins, losses, name and score. Locked cards get a black curtain with
        // "DEFEAT", the previous bot's name and "TOUNLOCK".
        if (!locked) {
            q2.g_2.a_2 winStyle = new q2.g_2.a_2(Assets.getInstance().fonts.smallFont, w1.b_2.x);
            o2.b_2 winLabel = new q2.g_2(
                    Localization.getInstance().get("WIN") + ":" + data.wins, winStyle);
            winLabel.n0(15.0f, winLabel.L() + 10.0f);
            root.C0(winLabel);
            q2.g_2.a_2 loseStyle = new q2.g_2.a_2(Assets.getInstance().fonts.smallFont,
                    w1.b_2.e);
            o2.b_2 loseLabel = new q2.g_2(
                    Localization.getInstance().get("LOSE") + ":" + data.losses, loseStyle);
            root.C0(loseLabel);
            loseLabel.n0(interactive.I() - loseLabel.I() - 15.0f, loseLabel.L() + 10.0f);
            q2.g_2.a_2 nameStyle = new q2.g_2.a_2(Assets.getInstance().fonts.labelFont, w1.b_2.e);
            o2.b_2 nameLabel = new q2.g_2(data.name, nameStyle);
            root.C0(nameLabel);
            nameLabel.n0(interactive.I() / 2 - nameLabel.I() / 2, interactive.y() - 80.0f);
            q2.g_2.a_2 scoreTitleStyle = new q2.g_2.a_2(Assets.getInstance().fonts.labelFont, w1.b_2.e);
            o2.b_2 scoreTitle = new q2.g_2(Localization.getInstance().get("SCORE"), scoreTitleStyle);
            root.C0(scoreTitle);
            scoreTitle.n0(interactive.I() / 2 - scoreTitle.I() / 2, 90.0f);
            q2.g_2.a_2 scoreValueStyle = new q2.g_2.a_2(Assets.getInstance().fonts.labelFont, w1.b_2.e);
            o2.b_2 scoreValue = new q2.g_2(data.score + "", scoreValueStyle);
            root.C0(scoreValue);
            scoreValue.n0(interactive.I() / 2 - scoreValue.I() / 2, 40.0f);
        } else {
            o2.b_2 curtain = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_RANK_BOX_BLACK));
            // The curtain is given the frame's size and centred on the button so it covers the
            // whole card.
            curtain.v0(outerBorder.I());
            curtain.k0(outerBorder.y());
            curtain.o0(interactive.K(1), interactive.M(1), 1);
            root.C0(curtain);
            q2.g_2.a_2 lockTitleStyle = new q2.g_2.a_2(Assets.getInstance().fonts.smallFont, w1.b_2.e);
            o2.b_2 lockTitle = new q2.g_2(Localization.getInstance().get("DEFEAT"), lockTitleStyle);
            root.C0(lockTitle);
            lockTitle.n0(interactive.I() / 2 - lockTitle.I() / 2, 90.0f);
            q2.g_2.a_2 lockNameStyle = new q2.g_2.a_2(Assets.getInstance().fonts.smallFont, w1.b_2.s);
            o2.b_2 lockName = new q2.g_2(prevBotName, lockNameStyle);
            root.C0(lockName);
            lockName.n0(interactive.I() / 2 - lockName.I() / 2, 50.0f);
            o2.b_2 unlockLabel = new q2.g_2(Localization.getInstance().get("TOUNLOCK"), lockTitleStyle);
            root.C0(unlockLabel);
            unlockLabel.n0(interactive.I() / 2 - unlockLabel.I() / 2, 10.0f);
        }
        // The card takes the button's size, and layout() spaces cards by that size.
        root.v0(interactive.I());
        root.k0(interactive.y());
        B0(root);
        // Locked cards are disabled as a whole, so the button inside is not selectable.
        root.t0(locked ? o2.i_2.disabled : o2.i_2.enabled);
        return root;
    }

    public void updateLayout() {
        float sw = U0().i();
        float sh = U0().h();
        this.background.n0(sw * 0.5f - this.background.I() * 0.5f,
                sh * 0.5f - this.background.y() * 0.5f);
        this.levelTitle.n0(sw * 0.5f - this.levelTitle.I() * 0.5f,
                sh * 0.92f - this.levelTitle.y() * 0.5f);
        // colGap (2% of height) separates the title from the first row. rowGap (0.5%) spaces cards
        // both across a row and between rows.
        float colGap = sh * 0.02f;
        float rowGap = sh * 0.005f;
        // startX centres a card. Columns then sit at offsets of -1, 0 and +1 card widths plus gap.
        // For example, a 300-wide card with a gap of 5 lands at startX-305, startX and startX+305.
        float startX = sw * 0.5f - this.botButtons[0].I() * 0.5f;
        // two rows of three cards, centred horizontally under the title
        for (int i = 0; i < 6; i++) {
            int col = i % 3;
            // Cards 0-2 form the top row and cards 3-5 the row below it.
            int row = i / 3;
            o2.e_2 card = this.botButtons[i];
            card.n0(startX + (col - 1) * (card.I() + rowGap),
                    this.levelTitle.L() - colGap - card.y() - row * (card.y() + rowGap));
        }
        // Card 5 sits in the bottom row, so both the time list and the score box go 10% of screen
        // height under the grid. The list is right-aligned at 98% of the width and the score box
        // left-aligned at 2%.
        this.timeLimitBox.n0(sw * 0.98f - this.timeLimitBox.I(),
                this.botButtons[5].L() - sh * 0.1f);
        this.scoreBox.n0(sw * 0.02f, this.botButtons[5].L() - sh * 0.1f);
        this.scoreLabel.o0(this.scoreBox.K(8) + 80.0f, this.scoreBox.M(1),
                8);
        this.startButton.n0(sw * 0.5f - this.startButton.I() * 0.5f, sh * 0.06f);
        this.leaderboardButton.n0(sw * 0.5f - this.leaderboardButton.I() * 0.5f,
                this.timeLimitBox.L() - colGap);
    }

    /**
     * Selects the card at index: highlights it, resets the previous one, and sets and persists the
     * difficulty.
     */
    public class BotSelectAction implements java.lang.Runnable {

        public int index;

        public BotSelectAction(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Tapping the card that is already selected changes nothing.
            if (this.index == RankScreen.this.selectedIndex)
                return;
            ((q2.e_2) RankScreen.this.botButtons[this.index].L0().get(0))
                    .z1().i0(w1.b_2.q);
            // -1 means nothing is selected yet, so there is no card to reset.
            if (RankScreen.this.selectedIndex != -1) {
                ((q2.e_2) RankScreen.this.botButtons[RankScreen.this.selectedIndex]
                        .L0().get(0)).z1().i0(
                                w1.b_2.k);
            }
            Preferences.getInstance().difficulty = DifficultyLevel.values()[this.index];
            RankScreen.this.selectedIndex = this.index;
            Prefs.getInstance().putInteger("LastSelectedIndex",
                    RankScreen.this.selectedIndex);
        }
    }

    /**
     * Per-bot stats read from preferences once, when the screen is built.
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
            // Higher bots weigh more: index 2 with 5 wins and 2 losses gives (5-2)*3*50 = 450. Any
            // loss surplus is floored to 0.
            this.score = (this.wins - this.losses) * (index + 1) * 50;
            if (this.score < 0) {
                this.score = 0;
            }
        }
    }

    @Override
    public boolean n0(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            // The key is consumed here. Every other key is left unhandled.
            Navigator.getInstance().showMenu();
            return true;
        }
        return false;
    }

    public com.badlogic.gdx.graphics.glutils.e_2 stage;

    public q2.d_2 background;

    public q2.g_2 levelTitle;

    public q2.e_2 leaderboardButton;

    public p_2 startButton;

    public q2.d_2 scoreBox;

    public q2.g_2 scoreLabel;

    public k_2<java.lang.String> timeLimitBox;

    public ScreenManager navigator;

    /**
     * -1 until buildBotList reads "LastSelectedIndex".
     */
    public int selectedIndex = -1;

    public o2.e_2[] botButtons;

    public q2.d_2[] botBoxes;

    public BotEntry[] bots;
}
