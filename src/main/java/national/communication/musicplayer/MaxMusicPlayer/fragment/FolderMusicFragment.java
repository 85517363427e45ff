/*
 * Lists the files directly inside the folder passed as "folderpath" and plays the tapped one.
 * clickEvent reads the path, builds song entries from the file system with getSongListFromFolder,
 * shows them through AllMusicAdapter inside animation adapters, and wires up taps and search. A
 * tap makes this list the shared Constant.PLAY_LIST and hands the position to PlayerActivity
 * before asking it to play. Search filters through the adapter in the same way as in
 * AllMusicFragment.
 */
package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.activities.PlayerActivity;
import national.communication.musicplayer.MaxMusicPlayer.extra.Constant;
import national.communication.musicplayer.MaxMusicPlayer.extra.PlayerUtils;
import national.communication.musicplayer.MaxMusicPlayer.extra.RecyclerItemClickListener;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

public class FolderMusicFragment extends Fragment {

    /**
     * From FolderFragment this ends with "/", such as "/storage/music/rock/", which File accepts.
     */
    String folderPath;
    AllMusicAdapter adpter;
    ArrayList<SongModel> listSongs;
    RecyclerView allMusicRecycler_view;
    EditText edtMusicSearch;

    public FolderMusicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.fragment_allmusic, null);
        initializeView(v);
        clickEvent();
        return v;
    }

    private void clickEvent() {

        PlayerActivity.mToolbar.setTitle("Folder Songs");
        Bundle b = getArguments();
        if (b != null) {
            // A missing key gives null, and getSongListFromFolder then returns an empty list.
            folderPath = b.getString("folderpath");
        }
        PlayerActivity.mToolbar.setTitle("Folder Songs");
        listSongs = getSongListFromFolder();
        try {
            PlayerUtils.getPlaylist(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built for each view on the list just loaded, so rows and taps use the same list.
        if (listSongs != null) {
            // Built for each new view on the list just read from disk.
            adpter = new AllMusicAdapter(getActivity(), listSongs);
        }
        ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(adpter));
        allMusicRecycler_view.setAdapter(animatedAdapter);

        allMusicRecycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), allMusicRecycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callMethod(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            private void callMethod(int play_position) {
                // The position indexes listSongs, which becomes the shared play list, so player
                // and row refer to the same list.
                PlayerActivity.play_position = play_position;
                Constant.PLAY_LIST = listSongs;
                PlayerActivity.status = "specific";
                PlayerActivity.context.setSongToPlayer();
            }

        }));

        edtMusicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adpter != null) {
                    String text = s.toString().trim();
                    // Trimmed before filtering, and an empty box passes "".
                    adpter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initializeView(View v) {
        allMusicRecycler_view = v.findViewById(R.id.allMusicRecycler_view);
        allMusicRecycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        edtMusicSearch = v.findViewById(R.id.edtAllMusicSearch);
    }

    /**
     * One entry per file directly in the folder; subfolders are skipped, but the file type is not
     * checked. Order follows listFiles, which guarantees none. Returns an empty list for no path, a
     * missing path or a non-directory.
     */
    ArrayList<SongModel> getSongListFromFolder() {
        ArrayList<SongModel> folderSongs = new ArrayList<SongModel>();
        if (folderPath == null || folderPath.equals("")) {
            return folderSongs;
        }
        File file = new File(folderPath);
        if (!file.exists() || !file.isDirectory()) {
            return folderSongs;
        }
        File[] files = file.listFiles();
        // listFiles() gives null when the folder can't be read
        if (files == null) {
            return folderSongs;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                continue;
            }
            SongModel lm = new SongModel();
            // The name is the file name with its extension, such as "a.mp3", because no tags are
            // read.
            lm.setSongName(files[i].getName());
            // The artist field is also set to the absolute path, as there is no tag data to fill
            // it.
            lm.setSongArtistName(files[i].getAbsolutePath());
            // The absolute path, such as "/storage/music/rock/a.mp3", is what the player receives
            // as the song's URL.
            lm.setSongUrl(files[i].getAbsolutePath());
            folderSongs.add(lm);
        }
        return folderSongs;
    }

    /**
     * Works only after onCreateView has assigned edtMusicSearch. The text change filters through
     * the watcher.
     */
    public void setSearchText(String searchText) {
        edtMusicSearch.setText(searchText);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
