/*
 * Each method runs one query on an external audio content URI with a fixed projection, reads the
 * columns by index in projection order, builds one model per row, then closes the cursor. Nothing
 * is cached, so each call queries again. Exceptions from the resolver, such as a SecurityException
 * when reading is refused, are not caught here and reach the caller; AlbumFragment catches them
 * and shows a toast.
 */
package national.communication.musicplayer.MaxMusicPlayer.extra;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import national.communication.musicplayer.MaxMusicPlayer.model.AlbumModel;
import national.communication.musicplayer.MaxMusicPlayer.model.ArtistsModel;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

/**
 * Reads songs, artists, albums and playlists from the device's media store. A query that gives no
 * cursor gives an empty list.
 */
public class PlayerUtils {

    /**
     * The music rows sorted by title; with an album id other than -1, only that album's.
     */
    public static ArrayList<SongModel> getAllSongList(Context context, int albumId) {
        ArrayList<SongModel> list = new ArrayList<SongModel>();
        // Drops rows the store does not mark as music, such as a ringtone with is_music 0.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String[] args = null;
        // -1 means every album. For albumId 10 the selection becomes "is_music != 0 AND album_id =
        // ?" with args {"10"}.
        if (albumId != -1) {
            selection += " AND " + MediaStore.Audio.Media.ALBUM_ID + " = ?";
            args = new String[]{String.valueOf(albumId)};
        }
        // The projection fixes indexes 0 to 2 read below: title, artist, file path. The path
        // becomes the song's URL.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                selection, args, MediaStore.Audio.Media.TITLE);
        if (c == null) {
            return list;
        }
        // A new cursor sits before the first row, so the first moveToNext lands on row 0; an empty
        // result skips the loop.
        while (c.moveToNext()) {
            SongModel lm = new SongModel();
            lm.setSongName(c.getString(0));
            lm.setSongArtistName(c.getString(1));
            lm.setSongUrl(c.getString(2));
            list.add(lm);
        }
        c.close();
        return list;
    }

    /**
     * Every artist, sorted by name, with its id and the store's album count.
     */
    public static ArrayList<ArtistsModel> getArtistList(Context context) {
        ArrayList<ArtistsModel> list = new ArrayList<ArtistsModel>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS},
                null, null, MediaStore.Audio.Artists.ARTIST);
        if (c == null) {
            return list;
        }
        while (c.moveToNext()) {
            // Columns are id, name and album count, in projection order.
            list.add(new ArtistsModel(c.getInt(0), c.getString(1), c.getInt(2)));
        }
        c.close();
        return list;
    }

    /**
     * The albums of one artist, sorted by name.
     */
    public static ArrayList<AlbumModel> getAlbumList(Context context, int artistId) {
        ArrayList<AlbumModel> list = new ArrayList<AlbumModel>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.NUMBER_OF_SONGS},
                MediaStore.Audio.Albums.ARTIST_ID + " = ?", new String[]{String.valueOf(artistId)}, MediaStore.Audio.Albums.ALBUM);
        if (c == null) {
            return list;
        }
        while (c.moveToNext()) {
            list.add(new AlbumModel(c.getInt(0), c.getString(1), c.getInt(2)));
        }
        c.close();
        return list;
    }

    /**
     * The names of the device's playlists.
     */
    public static ArrayList<String> getPlaylist(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        // Only the name column is read, sorted by name.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists.NAME}, null, null, MediaStore.Audio.Playlists.NAME);
        if (c == null) {
            return list;
        }
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }
}
