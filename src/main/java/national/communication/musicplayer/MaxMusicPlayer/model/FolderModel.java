package national.communication.musicplayer.MaxMusicPlayer.model;

/**
 * A folder that holds songs: its name and the path of its parent, ending in "/".
 */
public class FolderModel {
    String rootFolderName;
    String rootFolderPath;

    public FolderModel(String rootFolderName, String rootFolderPath) {
        this.rootFolderName = rootFolderName;
        this.rootFolderPath = rootFolderPath;
    }

    public String getRootFolderName() {
        return rootFolderName;
    }

    public String getRootFolderPath() {
        return rootFolderPath;
    }
}
