/*
 * Robolectric tests drive the real PlayerActivity against MediaStoreStub, registered as the
 * "media" provider, with real empty files under a temporary folder. setUp clears the shared play
 * list and adds four songs: three by Coldplay (artist 1) on two albums and one by Adele, spread
 * over three folders. The helpers grant the permission and start the activity, then idle the main
 * looper after each action so fragment commits and list updates have run. They read rows, tap rows
 * and type into search boxes the way a user would, and each test checks titles, rows on screen,
 * toasts and the MediaPlayer shadow.
 */
package national.communication.musicplayer.MaxMusicPlayer.activities;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mediastore.MediaStoreStub;
import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.extra.Constant;
import national.communication.musicplayer.MaxMusicPlayer.fragment.AllMusicFragment;
import national.communication.musicplayer.MaxMusicPlayer.fragment.FolderMusicFragment;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Each test gets a fresh directory, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String root, yellow, fixYou, hello, shiver;
    PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        // Routes the resolver's MediaStore URIs to the stub; one test registers a refusing
        // provider over it.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        // PLAY_LIST is static and would otherwise carry songs from an earlier test.
        Constant.PLAY_LIST = new ArrayList<SongModel>();
        // Ends in "/" because song paths are appended to it and folder rows show parents ending in
        // "/".
        root = tmp.getRoot().getAbsolutePath() + "/";
        // Yellow and Shiver share album 10 and root/Music. Fix You sits in Download/Music, a
        // second folder named Music, and Hello in Podcasts. That gives 4 songs, 2 artists and 3
        // folders.
        yellow = song("Yellow", "Coldplay", 1, "Parachutes", 10, "Music/yellow.mp3");
        fixYou = song("Fix You", "Coldplay", 1, "X&Y", 11, "Download/Music/fixyou.mp3");
        hello = song("Hello", "Adele", 2, "25", 20, "Podcasts/hello.mp3");
        shiver = song("Shiver", "Coldplay", 1, "Parachutes", 10, "Music/shiver.mp3");
    }

    /** Puts a real file and its media store row in place, and tells the MediaPlayer shadow it plays. */
    String song(String title, String artist, int artistId, String album, int albumId, String file) throws Exception {
        File f = new File(root + file);
        f.getParentFile().mkdirs();
        // A real file, so listing the folder finds it.
        f.createNewFile();
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        v.put("artist_id", artistId);
        v.put("album", album);
        v.put("album_id", albumId);
        // The absolute path PlayerUtils reads back as the song's URL.
        v.put("_data", f.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
        // Tells the shadow this path is playable, with 1000 ms duration and no preparation delay,
        // so prepare and start succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f.getPath();
    }

    void start() {
        // Granted before the build, so onCreate takes the granted branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PlayerActivity.AUDIO_PERMISSION);
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle();
    }

    void idle() {
        // Runs queued main-thread work such as pending fragment commits and text-change callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void menu(int id) {
        // Calls the toolbar's menu listener as a tap on that item would.
        PlayerActivity.mToolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    String title() {
        return PlayerActivity.mToolbar.getTitle().toString();
    }

    void search(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** The two text lines of each row on screen, as "first|second". */
    List<String> rows(int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            // Child views 1 and 2 of a row hold its two lines, for example "Hello|Adele".
            rows.add(((TextView) row.getChildAt(1)).getText() + "|" + ((TextView) row.getChildAt(2)).getText());
        }
        return rows;
    }

    /** Touches the middle of a row through the RecyclerView, as a finger does. */
    void tap(int id, int index) {
        RecyclerView list = activity.findViewById(id);
        View row = list.getChildAt(index);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, then up 50 ms later: short enough for the detector to see a single tap, delivered
        // on the up.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    void assertPlaying(String path) {
        // mediaPlayer is package-private, reachable because this test shares the package.
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
    }

    @Test
    public void startShowsAllSongsAndTheMenuSwitchesScreens() {
        start();
        assertEquals("All Songs", title());
        // 4 songs, then 2 artists, then 3 folders; allSong reaches the activity's fallback branch.
        assertEquals(4, rows(R.id.allMusicRecycler_view).size());
        menu(R.id.artist);
        assertEquals("Artists", title());
        assertEquals(2, rows(R.id.allArtistRecycler_view).size());
        menu(R.id.folder);
        assertEquals("Folders", title());
        assertEquals(3, rows(R.id.allFolderRecycler_view).size());
        menu(R.id.allSong);
        assertEquals("All Songs", title());
        assertEquals(4, rows(R.id.allMusicRecycler_view).size());
    }

    @Test
    public void startAsksForThePermissionAndShowsTheSongsOnceGranted() {
        // No permission granted here, so onCreate asks instead of listing.
        activity = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        idle();
        assertEquals(PlayerActivity.AUDIO_PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No fragment yet, so the list view does not exist.
        assertNull(activity.findViewById(R.id.allMusicRecycler_view));
        // Delivers the system's answer directly.
        activity.onRequestPermissionsResult(1, new String[]{PlayerActivity.AUDIO_PERMISSION}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(4, rows(R.id.allMusicRecycler_view).size());
    }

    /** The device's media store as it answers an app that may not read it. */
    public static class RefusingMediaStore extends MediaStoreStub {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // What a real store throws when reading is not allowed.
            throw new SecurityException("Permission Denial");
        }
    }

    @Test
    public void aMediaStoreThatRefusesLeavesTheListsEmptyAndSaysSo() {
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        start();
        assertEquals(0, rows(R.id.allMusicRecycler_view).size());
        assertEquals(activity.getString(R.string.loadError), ShadowToast.getTextOfLatestToast());
        menu(R.id.artist);
        assertEquals(0, rows(R.id.allArtistRecycler_view).size());
        // One toast from the song screen and one from the artist screen.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void allSongsShowsEveryMusicRowByTitle() {
        // A non-music row, which must not appear among the title-sorted songs.
        ContentValues ringtone = new ContentValues();
        ringtone.put("title", "Beep");
        ringtone.put("is_music", 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);
        start();
        assertEquals(asList("Fix You|Coldplay", "Hello|Adele", "Shiver|Coldplay", "Yellow|Coldplay"), rows(R.id.allMusicRecycler_view));
    }

    @Test
    public void searchKeepsMatchingSongsAndAnEmptyBoxRestoresAll() {
        start();
        // Spaces and mixed case are expected not to matter, so only Shiver matches "shi".
        search(R.id.edtAllMusicSearch, " sHI ");
        assertEquals(asList("Shiver|Coldplay"), rows(R.id.allMusicRecycler_view));
        search(R.id.edtAllMusicSearch, "");
        assertEquals(4, rows(R.id.allMusicRecycler_view).size());
        ((AllMusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).setSearchText("LL");
        idle();
        assertEquals(asList("Hello|Adele", "Yellow|Coldplay"), rows(R.id.allMusicRecycler_view));
    }

    @Test
    public void tappingASongPlaysItEvenAfterFiltering() {
        start();
        // Row 1 in title order is Hello.
        tap(R.id.allMusicRecycler_view, 1);
        assertEquals(1, PlayerActivity.play_position);
        // Playing does not shrink the shared list; it still holds all four songs.
        assertEquals(4, Constant.PLAY_LIST.size());
        assertPlaying(hello);
        assertEquals("Hello", title());
        search(R.id.edtAllMusicSearch, "yellow");
        // After filtering, row 0 is Yellow, while PLAY_LIST index 0 is Fix You. Playing Yellow
        // shows the tap maps to the filtered row.
        tap(R.id.allMusicRecycler_view, 0);
        assertPlaying(yellow);
    }

    @Test
    public void artistsShowTheirAlbumCountAndCanBeSearched() {
        start();
        menu(R.id.artist);
        // Sorted by name; Coldplay has Parachutes and X&Y.
        assertEquals(asList("Adele|1 Albums", "Coldplay|2 Albums"), rows(R.id.allArtistRecycler_view));
        search(R.id.edtArtistSearch, "COLD");
        assertEquals(asList("Coldplay|2 Albums"), rows(R.id.allArtistRecycler_view));
        search(R.id.edtArtistSearch, "");
        assertEquals(2, rows(R.id.allArtistRecycler_view).size());
    }

    @Test
    public void anArtistOpensItsAlbumsAndAnAlbumItsSongs() {
        start();
        menu(R.id.artist);
        // Row 1 is Coldplay.
        tap(R.id.allArtistRecycler_view, 1);
        assertEquals(asList("Parachutes|2 Songs", "X&Y|1 Songs"), rows(R.id.allAlbumRecycler_view));
        tap(R.id.allAlbumRecycler_view, 0);
        assertEquals("Album Songs", title());
        // Album 10 in title order: Shiver, then Yellow.
        assertEquals(asList("Shiver|Coldplay", "Yellow|Coldplay"), rows(R.id.allMusicRecycler_view));
        // Row 1 is Yellow.
        tap(R.id.allMusicRecycler_view, 1);
        assertPlaying(yellow);
    }

    @Test
    public void foldersWithTheSameNameInOtherPlacesStayApartAndCanBeSearched() {
        start();
        menu(R.id.folder);
        // Each row shows a folder's name and its parent path; the two Music folders stay separate
        // because their parents differ.
        assertEquals(asList("Music|" + root + "Download/", "Podcasts|" + root, "Music|" + root), rows(R.id.allFolderRecycler_view));
        search(R.id.edtFolderSearch, "mus");
        assertEquals(asList("Music|" + root + "Download/", "Music|" + root), rows(R.id.allFolderRecycler_view));
    }

    @Test
    public void aFolderListsItsFilesAndATapPlaysOne() {
        start();
        menu(R.id.folder);
        tap(R.id.allFolderRecycler_view, 2);
        assertEquals("Folder Songs", title());
        List<String> rows = rows(R.id.allMusicRecycler_view);
        // Compared as sets because the order files are listed in is not fixed.
        assertEquals(new HashSet<String>(asList("yellow.mp3|" + yellow, "shiver.mp3|" + shiver)), new HashSet<String>(rows));
        tap(R.id.allMusicRecycler_view, 0);
        // Plays whatever file row 0 shows; its second line is the path.
        assertPlaying(rows.get(0).split("\\|")[1]);
    }

    @Test
    public void aFolderThatDoesNotExistListsNothing() {
        start();
        Bundle b = new Bundle();
        // A path that was never created.
        b.putString("folderpath", root + "Gone/");
        FolderMusicFragment fragment = new FolderMusicFragment();
        fragment.setArguments(b);
        activity.showFragment(fragment);
        idle();
        // The fragment is still in place and simply lists nothing.
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(0, rows(R.id.allMusicRecycler_view).size());
    }
}
