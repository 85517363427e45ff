package national.communication.musicplayer.MaxMusicPlayer.model;

/**
 * One album of the media store, with the number of songs it has there.
 */
public class AlbumModel {
    int albumID;
    String albumName;
    int noOfSongs;

    public AlbumModel(int albumID, String albumName, int noOfSongs) {
        this.albumID = albumID;
        this.albumName = albumName;
        this.noOfSongs = noOfSongs;
    }

    public int getAlbumID() {
        return albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getNoOfSongs() {
        return noOfSongs;
    }
}
