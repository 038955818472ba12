package app.managers;

import app.chess.Asset;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import java.util.EnumMap;
import java.util.Map;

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
    private final Map<Asset, Texture> textures = new EnumMap<>(Asset.class);

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public Texture getTexture(Asset asset) {
        return textures.computeIfAbsent(asset, a -> new Texture(a.getPath()));
    }

    /**
     * The main font at the size each role needs. Glyphs are made as texts first need them, so
     * every language's letters show.
     */
    public static class Fonts {
        private final FreeTypeFontGenerator generator =
                new FreeTypeFontGenerator(Gdx.files.internal(Asset.FONT_MAIN.getPath()));

        public final BitmapFont titleFont = font(64);
        public final BitmapFont buttonFont = font(48);
        public final BitmapFont labelFont = font(44);
        public final BitmapFont textFont = font(40);
        public final BitmapFont smallFont = font(30);
        public final BitmapFont timerFont = font(48);

        private BitmapFont font(int size) {
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = size;
            parameter.incremental = true;
            return generator.generateFont(parameter);
        }
    }

    public static class Sounds {
        public final Sound click = sound(Asset.SOUND_BUTTON_CLICK);
        public final Sound tick = sound(Asset.SOUND_TIME_TICK_FINAL);
        public final Sound select = sound(Asset.SOUND_SELECT);
        public final Sound move = sound(Asset.SOUND_PLACE);

        private static Sound sound(Asset asset) {
            return Gdx.audio.newSound(Gdx.files.internal(asset.getPath()));
        }
    }
}
