package app.managers;

import app.chess.Asset;
import audio.Sound;
import graphics.BitmapFont;
import java.util.EnumMap;
import java.util.Map;
import w1.m_2;

/**
 * The textures, fonts and sounds that Asset names, read from the class path. A texture is loaded
 * on its first use and kept.
 */
public class Assets {
    private static Assets instance;

    /**
     * The size the screens are laid out for: width a, height b.
     */
    public final r1.b_2.a_2 resolution = new r1.b_2.a_2(1080, 1920);
    public final Fonts fonts = new Fonts();
    public final Sounds sounds = new Sounds();
    private final Map<Asset, m_2> textures = new EnumMap<>(Asset.class);

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public m_2 getTexture(Asset asset) {
        return textures.computeIfAbsent(asset, a -> new m_2(a.getPath()));
    }

    /**
     * The main font at the size each role needs. Roles read under two names share one font.
     */
    public static class Fonts {
        private static final String FILE = Asset.FONT_MAIN.getPath();

        public final BitmapFont title = new BitmapFont(FILE, 64);
        public final BitmapFont titleFont = title;
        public final BitmapFont button = new BitmapFont(FILE, 48);
        public final BitmapFont buttonFont = button;
        public final BitmapFont label = new BitmapFont(FILE, 44);
        public final BitmapFont labelFont = label;
        public final BitmapFont text = new BitmapFont(FILE, 40);
        public final BitmapFont listFont = text;
        public final BitmapFont selectFont = text;
        public final BitmapFont smallFont = new BitmapFont(FILE, 30);
        public final BitmapFont timer = new BitmapFont(FILE, 48);
    }

    public static class Sounds {
        public final Sound click = new Sound(Asset.SOUND_BUTTON_CLICK.getPath());
        public final Sound tick = new Sound(Asset.SOUND_TIME_TICK_FINAL.getPath());
        public final Sound select = new Sound(Asset.SOUND_SELECT.getPath());
        public final Sound move = new Sound(Asset.SOUND_PLACE.getPath());
    }
}
