/*
 * Gives back the display text for a key in English or Vietnamese, filling in any format arguments.
 * The language is one flag, read from the stored "currentLanguage" setting when the shared
 * instance is first made and changed later only by setLanguage. Lookups go through a map built
 * once from the texts table when the class loads.
 */
package app.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * English and Vietnamese texts by key. The starting language is the stored "currentLanguage".
 */
public class Localization {
    private static Localization instance;

    /**
     * Key, English, Vietnamese. A text with %d or %s takes the arguments given to get.
     */
    private static final String[][] TEXTS = {
            {"PLAYERVSCOMPUTER", "PLAYER VS COMPUTER", "NGƯỜI VS MÁY"},
            {"PLAYERVSPLAYER", "PLAYER VS PLAYER", "NGƯỜI VS NGƯỜI"},
            {"START", "START", "BẮT ĐẦU"},
            {"unlimit", "Unlimited", "Không giới hạn"},
            {"minutes", "%d minutes", "%d phút"},
            {"levelSelect", "SELECT LEVEL", "CHỌN CẤP ĐỘ"},
            {"PAWN", "Pawn", "Tốt"},
            {"BISHOP", "Bishop", "Tượng"},
            {"KNIGHT", "Knight", "Mã"},
            {"ROOK", "Rook", "Xe"},
            {"QUEEN", "Queen", "Hậu"},
            {"KING", "King", "Vua"},
            {"WIN", "Win", "Thắng"},
            {"LOSE", "Lose", "Thua"},
            {"SCORE", "SCORE", "ĐIỂM"},
            {"DEFEAT", "Defeat", "Đánh bại"},
            {"TOUNLOCK", "to unlock", "để mở khóa"},
            {"SETUP", "SETTINGS", "CÀI ĐẶT"},
            {"YES", "YES", "CÓ"},
            {"NO", "NO", "KHÔNG"},
            {"RESUME", "RESUME", "TIẾP TỤC"},
            {"RESET", "RESTART", "CHƠI LẠI"},
            {"RESET2", "Start a new game?", "Bắt đầu ván mới?"},
            {"HOME", "HOME", "TRANG CHỦ"},
            {"LANGUAGE", "LANGUAGE", "NGÔN NGỮ"},
            {"THEME", "THEME", "GIAO DIỆN"},
            {"QUITGAME", "QUIT GAME", "THOÁT VÁN"},
            {"QUITGAME2", "Leave this game?", "Rời khỏi ván này?"},
            {"PAUSING", "PAUSED", "TẠM DỪNG"},
            {"VICTORY", "VICTORY", "CHIẾN THẮNG"},
            {"DEFEATE", "DEFEAT", "THẤT BẠI"},
            {"YOUWON", "You beat ", "Bạn đã thắng "},
            {"YOUDEFEATED", "You lost to ", "Bạn đã thua "},
            {"UNLOCKED", "unlocked", "đã mở khóa"},
            {"WHITEWIN", "White wins", "Trắng thắng"},
            {"BLACKWIN", "Black wins", "Đen thắng"},
            {"promotionSelect", "PROMOTE TO", "PHONG CẤP"},
            {"tomove", "%s to move", "Lượt của %s"},
            {"black", "Black", "Đen"},
    };
    /**
     * Maps each key to its whole row, so one lookup serves both languages.
     */
    private static final Map<String, String[]> BY_KEY = new HashMap<>();

    static {
        // If two rows shared a key, the later row would replace the earlier one in the map.
        for (String[] row : TEXTS) {
            BY_KEY.put(row[0], row);
        }
    }

    /**
     * Read once, when the instance is built. Any stored value other than "vi", including a missing
     * setting, starts in English.
     */
    private boolean vietnamese = "vi".equals(Prefs.getInstance().getString("currentLanguage"));

    public static Localization getInstance() {
        if (instance == null) {
            instance = new Localization();
        }
        return instance;
    }

    /**
     * An unknown key is given back as it is.
     */
    public String get(String key, Object... args) {
        String[] row = BY_KEY.get(key);
        // Column 1 is English and column 2 is Vietnamese; for example, get("minutes", 5) gives "5
        // minutes" or "5 phút". An unknown key is returned without formatting, so its arguments
        // are ignored. A known text whose %d or %s has no matching argument makes String.format
        // throw.
        return row == null ? key : String.format(row[vietnamese ? 2 : 1], args);
    }

    public void setLanguage(String language) {
        // Changes only the in-memory flag; the stored "currentLanguage" value is left as it is.
        vietnamese = "vi".equals(language);
    }

    public boolean isVietnamese() {
        return vietnamese;
    }
}
