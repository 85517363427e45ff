package national.communication.musicplayer.MaxMusicPlayer.extra;

import java.util.ArrayList;

import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

public class Constant {
    /**
     * The songs the player plays from, shared by every screen; empty until a list seeds it.
     */
    public static ArrayList<SongModel> PLAY_LIST = new ArrayList<SongModel>();
}
