package national.communication.musicplayer.MaxMusicPlayer.model;

/**
 * One song row: its name, its artist and the URL (the file path) that the player opens.
 */
public class SongModel {
    String songName;
    String songArtistName;
    String songUrl;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongArtistName() {
        return songArtistName;
    }

    public void setSongArtistName(String songArtistName) {
        this.songArtistName = songArtistName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
