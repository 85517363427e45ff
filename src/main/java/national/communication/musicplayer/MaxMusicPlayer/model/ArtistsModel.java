package national.communication.musicplayer.MaxMusicPlayer.model;

/**
 * One artist of the media store, with the number of albums it has there.
 */
public class ArtistsModel {
    int artistID;
    String artistName;
    int noOFAlbums;

    public ArtistsModel(int artistID, String artistName, int noOFAlbums) {
        this.artistID = artistID;
        this.artistName = artistName;
        this.noOFAlbums = noOFAlbums;
    }

    public int getArtistID() {
        return artistID;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getNoOFAlbums() {
        return noOFAlbums;
    }
}
