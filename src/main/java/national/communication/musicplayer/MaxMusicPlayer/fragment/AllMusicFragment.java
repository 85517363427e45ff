/*
 * Shows a searchable list of songs: all songs, or only one album's songs when the arguments carry
 * an "albumid". onCreateView inflates the layout, and initializeView finds the list and search
 * box. clickEvent then loads the songs through PlayerUtils, shows them through an AllMusicAdapter
 * wrapped in scale and alpha animation adapters, and wires up taps and typing. A tap copies the
 * loaded list and the tapped position into PlayerActivity's static fields and asks it to play,
 * while typing filters through the adapter. The shared Constant.PLAY_LIST is also filled from this
 * list when it exists but is still empty.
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
import android.widget.Toast;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.activities.PlayerActivity;
import national.communication.musicplayer.MaxMusicPlayer.extra.Constant;
import national.communication.musicplayer.MaxMusicPlayer.extra.PlayerUtils;
import national.communication.musicplayer.MaxMusicPlayer.extra.RecyclerItemClickListener;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

public class AllMusicFragment extends Fragment {

    /**
     * Built over listSongs; the search box filters through it.
     */
    AllMusicAdapter adpter;
    ArrayList<SongModel> listSongs;
    RecyclerView allMusicRecycler_view;
    /**
     * The search box of this instance's view.
     */
    EditText edtSearch;

    public AllMusicFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater and a null parent, so the container passed in
        // gives no layout params to the root view.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.fragment_allmusic, null);
        // initializeView has to run first, because clickEvent sets the adapter and listeners on
        // the views it finds.
        initializeView(v);
        clickEvent();
        return v;
    }


    private void clickEvent() {

        Bundle b = getArguments();
        PlayerActivity.mToolbar.setTitle(getResources().getString(R.string.allSong));
        // -1 means no album filter and is passed unchanged to getAllSongList. With "albumid" 12,
        // for example, the title becomes "Album Songs" and the call is getAllSongList(activity,
        // 12).
        int val = -1;
        if (b != null) {
            val = b.getInt("albumid", -1);

            if (val != -1) {
                PlayerActivity.mToolbar.setTitle("Album Songs");
            }
        }
        try {
            listSongs = PlayerUtils.getAllSongList(getActivity(), val);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list is empty rather than null, so the adapter is still built and the
            // screen shows no rows.
            listSongs = new ArrayList<SongModel>();
            Toast.makeText(getActivity(), R.string.loadError, Toast.LENGTH_SHORT).show();
        }

        // Only an existing but empty play list is replaced. A null or non-empty one is left as it
        // is, so opening this screen does not change what is already queued.
        if (Constant.PLAY_LIST != null) {
            if (Constant.PLAY_LIST.size() == 0) {
                Constant.PLAY_LIST = listSongs;
            }
        }
        // Built for each view on the list just loaded, so rows and taps use the same list.
        if (listSongs != null) {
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
                // The position indexes listSongs, which becomes the shared play list here, so the
                // player gets the same list the row number refers to.
                PlayerActivity.play_position = play_position;
                Constant.PLAY_LIST = listSongs;
                PlayerActivity.status = "specific";
                PlayerActivity.context.setSongToPlayer();
            }

        }));

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adpter != null) {
                    // Trimming keeps leading and trailing spaces out of the match, and clearing
                    // the box passes "".
                    String text = s.toString().trim();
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
        edtSearch = v.findViewById(R.id.edtAllMusicSearch);
    }

    /**
     * Works only after onCreateView, since edtSearch is assigned in initializeView. Setting the
     * text fires onTextChanged, so the list filters as if the text were typed.
     */
    public void setSearchText(String searchText) {
        edtSearch.setText(searchText);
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
