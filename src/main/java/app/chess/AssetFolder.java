/*
 * Maps each asset category to the folder prefix that Asset.getPath puts in front of file names.
 */
package app.chess;

public enum  AssetFolder {

    FONT("data"),
    SOUND("data"),
    TEXTURE_MENU(""),
    ROOT("data")
    ;



    private String folderPath;

    private AssetFolder(String folderPath){
        this.folderPath = folderPath;
    }
    public String getFolderPath(){
        return folderPath;
    }
}
