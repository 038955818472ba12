/*
 * Lists every image, sound and font the game uses, each as a folder category plus a file name,
 * grouped by screen as the inline comments mark. getPath asks the constant's AssetFolder for its
 * folder path and puts it in front of the file name. Moving a whole category therefore means
 * changing AssetFolder rather than each constant. Every constant here is built with the
 * two-argument constructor.
 */
package app.chess;

public enum Asset{
    /**
     * Each end-of-game banner comes as a pair whose constants differ by an _EN or _VI suffix and
     * whose files differ by a 1 or 2 suffix.
     */
    CHECKMATE_EN(AssetFolder.ROOT,"checkmate1.png"),
    CHECKMATE_VI(AssetFolder.ROOT,"checkmate2.png"),
    TIME_OVER_EN(AssetFolder.ROOT,"timeover1.png"),
    TIME_OVER_VI(AssetFolder.ROOT,"timeover2.png"),
    DRAW_EN(AssetFolder.ROOT,"draw1.png"),
    DRAW_VI(AssetFolder.ROOT,"draw2.png"),

    //Start Menu
    NEW_MENU_BG(AssetFolder.ROOT,"Start_Background.jpg"),
    NEW_MENU_LOGO(AssetFolder.ROOT,"Start_Logo.png"),
    NEW_MENU_BUTTON(AssetFolder.ROOT,"Start_button.png"),


    //RANK MENU
    NEW_RANK_BG(AssetFolder.ROOT,"Rank_Background.jpg"),
    NEW_RANK_TIME_BOX(AssetFolder.ROOT,"Rank_box.png"),
    NEW_RANK_SCORE_BOX(AssetFolder.ROOT,"Rank_box2.png"),
    NEW_RANK_BLACK(AssetFolder.ROOT,"Rank_Box_3.png"),
    NEW_RANK_LEADERBOARD(AssetFolder.ROOT,"Rank_Leaderboard.png"),
    NEW_RANK_START(AssetFolder.ROOT,"Rank_Start.png"),
    NEW_RANK_BOT_BOX(AssetFolder.ROOT,"Rank_Bot_Box.png"),
    NEW_RANK_BOX_BG(AssetFolder.ROOT,"Rank_Bot_BG.png"),
    NEW_RANK_BOX_BLACK(AssetFolder.ROOT,"Rank_Bot_Black.png"),
    NEW_RANK_BOX_LOCK(AssetFolder.ROOT,"Rank_Box_Lock.png"),
    /**
     * Six bot images numbered 0 to 5. DifficultyLevel also has six constants, but nothing in this
     * enum connects the two.
     */
    NEW_BOT0(AssetFolder.ROOT,"Rank_Bot_0.png"),
    NEW_BOT1(AssetFolder.ROOT,"Rank_Bot_1.png"),
    NEW_BOT2(AssetFolder.ROOT,"Rank_Bot_2.png"),
    NEW_BOT3(AssetFolder.ROOT,"Rank_Bot_3.png"),
    NEW_BOT4(AssetFolder.ROOT,"Rank_Bot_4.png"),
    NEW_BOT5(AssetFolder.ROOT,"Rank_Bot_5.png"),

    //SETTING MENU
    UI_SETTING_BOX(AssetFolder.ROOT,"UI_Setting_Box.png"),
    UI_SETTING_SOUND_OFF(AssetFolder.ROOT,"UI_Setting_Sound_off.png"),
    UI_SETTING_SOUND_ON(AssetFolder.ROOT,"UI_Setting_Sound_on.png"),
    UI_SETTING_BUTTON(AssetFolder.ROOT,"UI_Setting_Button.png"),
    UI_SETTING_LEFT(AssetFolder.ROOT,"UI_Setting_left.png"),
    UI_SETTING_RIGHT(AssetFolder.ROOT,"UI_Setting_right.png"),

    //// UI CHESS

    UI_WIN(AssetFolder.ROOT,"UI_Win.png"),
    UI_LOSE(AssetFolder.ROOT,"UI_Lose.png"),
    /**
     * The constant name and the file name differ, so a search for this file by its name will not
     * turn up UI_SELECT.
     */
    UI_SELECT(AssetFolder.ROOT,"UI_Highlight2.png"),
    UI_CHECKMATE(AssetFolder.ROOT,"UI_Checkmate.png"),



    //Quân cờ
    SMALL_PAWN_B(AssetFolder.ROOT,"small_pawn_b.png"),
    SMALL_KNIGHT_B(AssetFolder.ROOT,"small_knight_b.png"),
    SMALL_BISHOP_B(AssetFolder.ROOT,"small_bishop_b.png"),
    SMALL_ROOK_B(AssetFolder.ROOT,"small_rook_b.png"),
    SMALL_QUEEN_B(AssetFolder.ROOT,"small_queen_b.png"),
    SMALL_KING_B(AssetFolder.ROOT,"small_king_b.png"),

    SMALL_PAWN_W(AssetFolder.ROOT,"small_pawn_w.png"),
    SMALL_KNIGHT_W(AssetFolder.ROOT,"small_knight_w.png"),
    SMALL_BISHOP_W(AssetFolder.ROOT,"small_bishop_w.png"),
    SMALL_ROOK_W(AssetFolder.ROOT,"small_rook_w.png"),
    SMALL_QUEEN_W(AssetFolder.ROOT,"small_queen_w.png"),
    SMALL_KING_W(AssetFolder.ROOT,"small_king_w.png"),

    //Ingame
    INGAME_BG1(AssetFolder.ROOT,"Ingame_bg1.jpg"),
    INGAME_BOARD_BG1(AssetFolder.ROOT,"Ingame_board_bg1.png"),
    INGAME_BG2(AssetFolder.ROOT,"Ingame_bg2.jpg"),
    INGAME_BOARD_BG2(AssetFolder.ROOT,"Ingame_board_bg2.png"),
    INGAME_BG3(AssetFolder.ROOT,"Ingame_bg3.jpg"),
    INGAME_BOARD_BG3(AssetFolder.ROOT,"Ingame_board_bg3.png"),

    /**
     * The full-size pieces come in sets numbered 1 to 3. Black files start with an upper-case B
     * and white files with a lower-case w, so a renamed file must keep that case wherever lookups
     * are case-sensitive.
     */
    BLACK_BISHOP_1(AssetFolder.ROOT,"Black_Bishop_1.png"),
    BLACK_KING_1(AssetFolder.ROOT,"Black_King_1.png"),
    BLACK_KNIGHT_1(AssetFolder.ROOT,"Black_Knight_1.png"),
    BLACK_PAWN_1(AssetFolder.ROOT,"Black_Pawn_1.png"),
    BLACK_QUEEN_1(AssetFolder.ROOT,"Black_Queen_1.png"),
    BLACK_ROOK_1(AssetFolder.ROOT,"Black_Rook_1.png"),

    WHITE_BISHOP_1(AssetFolder.ROOT,"white_Bishop_1.png"),
    WHITE_KING_1(AssetFolder.ROOT,"white_King_1.png"),
    WHITE_KNIGHT_1(AssetFolder.ROOT,"white_Knight_1.png"),
    WHITE_PAWN_1(AssetFolder.ROOT,"white_Pawn_1.png"),
    WHITE_QUEEN_1(AssetFolder.ROOT,"white_Queen_1.png"),
    WHITE_ROOK_1(AssetFolder.ROOT,"white_Rook_1.png"),

    BLACK_BISHOP_2(AssetFolder.ROOT,"Black_Bishop_2.png"),
    BLACK_KING_2(AssetFolder.ROOT,"Black_King_2.png"),
    BLACK_KNIGHT_2(AssetFolder.ROOT,"Black_Knight_2.png"),
    BLACK_PAWN_2(AssetFolder.ROOT,"Black_Pawn_2.png"),
    BLACK_QUEEN_2(AssetFolder.ROOT,"Black_Queen_2.png"),
    BLACK_ROOK_2(AssetFolder.ROOT,"Black_Rook_2.png"),

    WHITE_BISHOP_2(AssetFolder.ROOT,"white_Bishop_2.png"),
    WHITE_KING_2(AssetFolder.ROOT,"white_King_2.png"),
    WHITE_KNIGHT_2(AssetFolder.ROOT,"white_Knight_2.png"),
    WHITE_PAWN_2(AssetFolder.ROOT,"white_Pawn_2.png"),
    WHITE_QUEEN_2(AssetFolder.ROOT,"white_Queen_2.png"),
    WHITE_ROOK_2(AssetFolder.ROOT,"white_Rook_2.png"),

    BLACK_BISHOP_3(AssetFolder.ROOT,"Black_Bishop_3.png"),
    BLACK_KING_3(AssetFolder.ROOT,"Black_King_3.png"),
    BLACK_KNIGHT_3(AssetFolder.ROOT,"Black_Knight_3.png"),
    BLACK_PAWN_3(AssetFolder.ROOT,"Black_Pawn_3.png"),
    BLACK_QUEEN_3(AssetFolder.ROOT,"Black_Queen_3.png"),
    BLACK_ROOK_3(AssetFolder.ROOT,"Black_Rook_3.png"),

    WHITE_BISHOP_3(AssetFolder.ROOT,"white_Bishop_3.png"),
    WHITE_KING_3(AssetFolder.ROOT,"white_King_3.png"),
    WHITE_KNIGHT_3(AssetFolder.ROOT,"white_Knight_3.png"),
    WHITE_PAWN_3(AssetFolder.ROOT,"white_Pawn_3.png"),
    WHITE_QUEEN_3(AssetFolder.ROOT,"white_Queen_3.png"),
    WHITE_ROOK_3(AssetFolder.ROOT,"white_Rook_3.png"),





    //Top UI
    UI_TOPBOX(AssetFolder.ROOT,"UI_Topbox.png"),
    UI_TIMEBOX(AssetFolder.ROOT,"UI_TimeBox.png"),
    UI_BUTTON_PAUSE(AssetFolder.ROOT,"UI_Button_Pause.png"),
    UI_BUTTON_RESTART(AssetFolder.ROOT,"UI_Button_Restart.png"),
    UI_BUTTON_SOUNDON(AssetFolder.ROOT,"UI_Button_Soundon.png"),
    UI_BUTTON_SOUNDOFF(AssetFolder.ROOT,"UI_Button_Soundoff.png"),
    UI_BUTTON_UNDO(AssetFolder.ROOT,"UI_Button_Undo.png"),
    UI_BUTTON_SETTING(AssetFolder.ROOT,"UI_Button_Setting.png"),

    UI_ICON_MAN(AssetFolder.ROOT,"UI_Icon_Man.png"),
    UI_ICON_BOT(AssetFolder.ROOT,"UI_Icon_Bot.png"),
    UI_ICON_OVERLAY(AssetFolder.ROOT,"UI_Icon_Overlay.png"),






    //SOUND

    SOUND_BUTTON_CLICK(AssetFolder.SOUND,"pop.wav"),
    SOUND_TIME_TICK_FINAL(AssetFolder.SOUND,"clock.wav"),
    SOUND_SELECT(AssetFolder.SOUND,"select.ogg"),
    SOUND_PLACE(AssetFolder.SOUND,"place.ogg"),

    //FONT
    FONT_MAIN(AssetFolder.FONT,"Montserrat-Black.ttf"),
    /**
     * This semicolon ends the constant list, so any new constant must go above it.
     */
    ;


    /**
     * The folder whose path getPath puts in front of the file name.
     */
    public AssetFolder type;
    /**
     * The file name relative to its folder, including the extension.
     */
    private String path;

    /**
     * Set only by the four-argument constructor; constants built with the two-argument one keep
     * the int default of 0.
     */
    public int rows;
    public int columns;

    /**
     * Leaves rows and columns at 0.
     */
    private Asset(AssetFolder type, String path){
        this.type = type;
        this.path = path;
    }
    /**
     * Joins the folder path and the file name with "/", e.g. "data/pop.wav". Every folder used
     * above maps to data.
     */
    public String getPath(){
        return String.format("%s/%s",type.getFolderPath(),path);
    }

    /**
     * Same as the two-argument constructor, but it also stores rows and columns.
     */
    private Asset(AssetFolder type, String path, int rows, int columns){
        this.type = type;
        this.path = path;
        this.rows = rows;
        this.columns = columns;
    }
}
