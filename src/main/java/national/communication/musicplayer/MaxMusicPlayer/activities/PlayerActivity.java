/*
 * Hosts the player: onCreate sets up the toolbar menu and puts the song list into R.id.container
 * through showFragment, either at once if audio may be read or later in onRequestPermissionsResult
 * once it is granted. The toolbar is kept in a static field so fragments can reach it, and
 * AlbumFragment sets its title that way. setSongToPlayer plays the entry of the shared
 * Constant.PLAY_LIST at play_position on the one MediaPlayer the activity owns, which onDestroy
 * releases.
 */
package national.communication.musicplayer.MaxMusicPlayer.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.Toolbar;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.extra.Constant;
import national.communication.musicplayer.MaxMusicPlayer.fragment.AllMusicFragment;
import national.communication.musicplayer.MaxMusicPlayer.fragment.ArtistFragment;
import national.communication.musicplayer.MaxMusicPlayer.fragment.FolderFragment;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

/**
 * The start: a toolbar whose menu switches R.id.container between the song, artist and folder
 * lists, and the MediaPlayer that plays Constant.PLAY_LIST at play_position.
 */
public class PlayerActivity extends FragmentActivity {

    /**
     * Null until onCreate runs, and each new activity instance overwrites it.
     */
    public static Toolbar mToolbar;
    /**
     * Index into Constant.PLAY_LIST. If it is out of range, get throws in setSongToPlayer and the
     * catch only prints the trace.
     */
    public static int play_position;
    public static String status;
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static PlayerActivity context;
    /**
     * API 33 (TIRAMISU) and later read audio under READ_MEDIA_AUDIO, older releases under
     * READ_EXTERNAL_STORAGE. It is package-private so the test can grant the same string.
     */
    static final String AUDIO_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Created once per activity; setSongToPlayer resets and reuses it for each song.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        context = this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_player);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item that is neither artist nor folder, allSong included, falls back to the
                // song list.
                if (item.getItemId() == R.id.artist) {
                    showFragment(new ArtistFragment());
                } else if (item.getItemId() == R.id.folder) {
                    showFragment(new FolderFragment());
                } else {
                    showFragment(new AllMusicFragment());
                }
                return true;
            }
        });
        // The lists read the media store, so they wait for the permission to read audio.
        if (ContextCompat.checkSelfPermission(this, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            showFragment(new AllMusicFragment());
        } else {
            // Until the answer arrives the container stays empty.
            ActivityCompat.requestPermissions(this, new String[]{AUDIO_PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is cancelled. A denial also leaves the container
        // empty, and nothing asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFragment(new AllMusicFragment());
        }
    }

    void showFragment(Fragment fragment) {
        // replace drops whatever fragment was in the container, and nothing is added to the back
        // stack. commit runs later on the main looper, not before this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Plays the song of Constant.PLAY_LIST at play_position and shows its name on the toolbar.
     */
    public void setSongToPlayer() {
        try {
            SongModel song = Constant.PLAY_LIST.get(play_position);
            // The title is set before loading, so a song that fails to load still shows its name.
            mToolbar.setTitle(song.getSongName());
            // reset brings the player back to idle, because setDataSource is only allowed there,
            // even while another song is playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(song.getSongUrl());
            // prepare is synchronous and blocks the main thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super; after this the player cannot be used again.
        mediaPlayer.release();
        super.onDestroy();
    }
}
