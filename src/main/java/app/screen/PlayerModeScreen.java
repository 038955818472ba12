/*
 * Builds the two-player setup screen: a centred background image, a localized title, a drop-down
 * of every TimeLimit value and a start button. The constructor runs initialize, then
 * addBackgroundAndLabel, then addOptionsAndStart, and that order matters because the time box
 * sizes itself from the background created first. Choosing a limit writes it to both the in-memory
 * Preferences and the persistent Prefs. Releasing start records the two-player mode and moves to a
 * LoadingScreen with an interstitial ad. updateLayout dereferences every actor, so it only works
 * once the constructor has finished.
 */
package app.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.managers.Assets;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.managers.Navigator;
import app.managers.SoundManager;
import app.chess.Asset;
import app.chess.InterstitialAdType;
import app.chess.PlayerMode;
import app.chess.TimeLimit;
import app.screens.LoadingScreen;
import app.screens.ScreenManager;
import theme.Theme;
import app.transition.ScreenTransition;

public class PlayerModeScreen extends BaseScreen {
	public ShapeRenderer shapeRenderer;
	public Image background;
	public Label modeLabel;
	public SelectBox<String> timeLimitBox;
	public TextButton startButton;
	public ScreenManager game;

	public PlayerModeScreen(Viewport viewport, ScreenManager game) {
		super(viewport);
		this.game = game;
		initialize();
	}

	public final void initialize() {
		addBackgroundAndLabel();
	}

	public final void addBackgroundAndLabel() {
		// The renderer takes the camera's combined matrix at build time and is later handed to
		// ScreenTransition.create when start is released.
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(getCamera().combined);
		
		background = new Image(Assets.getInstance().getTexture(Asset.NEW_RANK_BG));
		addActor(background);

		Label.LabelStyle modeLabelStyle = new Label.LabelStyle(Assets.getInstance().fonts.labelFont, Color.WHITE);
		modeLabel = new Label(Localization.getInstance().get("PLAYERVSPLAYER"), modeLabelStyle);
		modeLabel.setAlignment(Align.center);
		addActor(modeLabel);
		
		addOptionsAndStart();
	}
	
	public final void addOptionsAndStart() {
		List.ListStyle selectBoxStyle = new List.ListStyle();
		selectBoxStyle.background = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
		selectBoxStyle.font = Assets.getInstance().fonts.textFont;
		selectBoxStyle.fontColorSelected = Color.WHITE;
		selectBoxStyle.fontColorUnselected = Theme.ACCENT;
		selectBoxStyle.selection = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_BLACK)));
		
		SelectBox.SelectBoxStyle timeLimitBoxStyle = new SelectBox.SelectBoxStyle();
		timeLimitBoxStyle.listStyle = selectBoxStyle;
		timeLimitBoxStyle.scrollStyle = new ScrollPane.ScrollPaneStyle();
		timeLimitBoxStyle.background = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_TIME_BOX)));
		timeLimitBoxStyle.font = Assets.getInstance().fonts.textFont;
		timeLimitBoxStyle.fontColor.set(Color.WHITE);
		timeLimitBox = new SelectBox<String>(timeLimitBoxStyle);
		timeLimitBox.setAlignment(Align.center);
		// The item array is indexed by TimeLimit ordinal, so a list index and an enum ordinal are
		// interchangeable; setSelectedIndex and the change listener both rely on this.
		// NO_TIME_LIMIT shows the "unlimit" text. Every other value shows its seconds divided by
		// 60 through the "minutes" key: 300 seconds gives 5, and integer division turns 90 seconds
		// into 1.
		TimeLimit values[] = TimeLimit.values();
		String times[] = new String[values.length];
		for (int i = 0; i < values.length; i += 1) {
			if (i == TimeLimit.NO_TIME_LIMIT.ordinal()) {
				times[i] = "  " + Localization.getInstance().get("unlimit");
			} else {
				times[i] = "  " + Localization.getInstance().get("minutes", values[i].getSeconds() / 60);
			}
		}
		timeLimitBox.setItems(times);
		// The box takes 31% of the background's width and 5% of its height, so the background must
		// already exist here.
		timeLimitBox.setSize(background.getWidth() * 0.31f, background.getHeight() * 0.05f);
		addActor(timeLimitBox);
		// The saved choice is restored before the ChangeListener is attached, so this initial
		// selection plays no click and rewrites no preferences.
		timeLimitBox.setSelectedIndex(Preferences.getInstance().timeLimit.ordinal());
		timeLimitBox.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent e, Actor actor) {
				// The selected index is used directly as the TimeLimit ordinal. It is stored as an
				// enum in Preferences and as the raw integer under "time.limit" in Prefs.
				int index = ((SelectBox) actor).getSelectedIndex();
				TimeLimit time = TimeLimit.values()[index];
				Preferences.getInstance().timeLimit = time;
				SoundManager.getInstance().play(Assets.getInstance().sounds.click);
				Prefs.getInstance().putInteger("time.limit", index);
			}
		});
		
		TextButton.TextButtonStyle startStyle = new TextButton.TextButtonStyle();
		startStyle.font = Assets.getInstance().fonts.buttonFont;
		startStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_RANK_START)));
		startButton = new TextButton(Localization.getInstance().get("START"), startStyle);
		startButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				// Pressing shrinks the button to 90% and plays a click. Returning true makes this
				// listener the one that receives the matching touchUp.
				startButton.addAction(Actions.scaleTo(0.9f, 0.9f));
				SoundManager.getInstance().play(Assets.getInstance().sounds.click);
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				startButton.addAction(Actions.scaleTo(1, 1));
				// On release, mode 1 goes to Prefs alongside PlayerMode.TWO_PLAYERS in
				// Preferences. The screen then switches to a LoadingScreen through a transition
				// built with 0.5f and the screen's shape renderer, with an AdMob interstitial.
				Prefs.getInstance().putInteger("mode", 1);
				Preferences.getInstance().gameMode = PlayerMode.TWO_PLAYERS;
				game.setScreenWithAd(new LoadingScreen(game), ScreenTransition.create(0.5f, shapeRenderer), InterstitialAdType.ADMOB_INSTERSTITIAL);
				super.touchUp(e, x, y, pointer, button);
			}
		});
		// Transform must be on for the scale actions to affect drawing, and the centre origin
		// keeps the shrink centred on the button.
		startButton.setTransform(true);
		startButton.setOrigin(Align.center);
		addActor(startButton);
	}

	public void updateLayout() {
		float VW = getWidth();
		float VH = getHeight();
		// Each actor is centred horizontally by subtracting half its own width from half the
		// viewport width; a 720-wide viewport and a 200-wide button give x = 260. Heights are
		// fixed fractions: the label sits at 70%, the box at 50% and the button at 20%, while the
		// background is centred on both axes.
		background.setPosition(VW * 0.5f - background.getWidth() * 0.5f,
				VH * 0.5f - background.getHeight() * 0.5f);
		modeLabel.setPosition(VW * 0.5f - modeLabel.getWidth() * 0.5f, VH * 0.7f);
		timeLimitBox.setPosition(VW * 0.5f - timeLimitBox.getWidth() * 0.5f, VH * 0.5f);
		startButton.setPosition(VW * 0.5f - startButton.getWidth() * 0.5f, VH * 0.2f);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Android back and desktop Escape both navigate back and consume the key. Any other key
		// returns false so it passes on to other handlers.
		switch (keycode) {
		case Input.Keys.BACK:
		case Input.Keys.ESCAPE:
			Navigator.getInstance().back();
			return true;
		}
		return false;
	}
}
