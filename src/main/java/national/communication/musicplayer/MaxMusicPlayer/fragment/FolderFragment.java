/*
 * Builds a searchable list of the folders that hold songs and opens the song list of the tapped
 * folder. clickEvent loads all songs, takes each song's folder name and parent path from its URL,
 * and adds each new name-and-path pair to folderlist. It then shows them through FolderAdapter
 * inside animation adapters. FolderAdapter keeps a full copy and filters by rewriting folderlist
 * in place, so tap positions index the filtered rows. A tap rebuilds the folder's full path and
 * passes it as "folderpath" to FolderMusicFragment.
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
import java.util.Locale;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.activities.PlayerActivity;
import national.communication.musicplayer.MaxMusicPlayer.extra.PlayerUtils;
import national.communication.musicplayer.MaxMusicPlayer.extra.RecyclerItemClickListener;
import national.communication.musicplayer.MaxMusicPlayer.model.FolderModel;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

public class FolderFragment extends Fragment {
    /**
     * Every song, loaded with the no-album value -1; only their URLs are used.
     */
    ArrayList<SongModel> songList;
    /**
     * Initialised once per instance, so a new view of the same instance appends to it; folders
     * already present are skipped.
     */
    ArrayList<FolderModel> folderlist = new ArrayList<FolderModel>();
    RecyclerView allFolderRecycler_view;
    FolderAdapter adpter;
    EditText edtFolderSearch;

    public FolderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.fragment_folder, null);
        initializeView(v);
        clickEvent();
        return v;
    }

    private void clickEvent() {
        PlayerActivity.mToolbar.setTitle(getResources().getString(R.string.folder));
        try {
            // On failure songList keeps its earlier value, which is null on the first view, so no
            // folders are added.
            songList = PlayerUtils.getAllSongList(getActivity(), -1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.loadError, Toast.LENGTH_SHORT).show();
        }

        if (songList != null && songList.size() > 0) {
            for (int i = 0; i < songList.size(); i++) {
                // folder containing the song, and the path of that folder's parent
                int noOfsep = (songList.get(i).getSongUrl().split("/")).length;
                String rootFolderName = songList.get(i).getSongUrl().split("/")[noOfsep > 1 ? noOfsep - 2 : 0];
                String rootFolderPath = "";
                // A URL with no "/" splits into one part, so the name is the whole URL and the
                // path is that URL plus "/". For example, "a.mp3" gives the name "a.mp3" and the
                // path "a.mp3/".
                if (noOfsep > 1) {
                    for (int k = 0; k < noOfsep - 2; k++) {
                        rootFolderPath = rootFolderPath + songList.get(i).getSongUrl().split("/")[k] + "/";
                    }
                } else {
                    rootFolderPath = songList.get(i).getSongUrl().split("/")[0] + "/";
                }
                System.out.println(rootFolderPath);

                // Folders are the same only when both name and parent path match, so same-named
                // folders in different places stay apart.
                boolean isPresent = false;
                for (int j = 0; j < folderlist.size(); j++) {
                    if (folderlist.get(j).getRootFolderName().equals(rootFolderName)
                            && folderlist.get(j).getRootFolderPath().equals(rootFolderPath)) {
                        isPresent = true;
                        break;
                    }
                }
                if (!isPresent) {
                    folderlist.add(new FolderModel(rootFolderName, rootFolderPath));
                }
            }
        }

        // folderlist is never null, as it is initialised at declaration. The adapter is created
        // once per instance, so a later view reuses it together with its earlier full copy.
        if (adpter == null && folderlist != null) {
            adpter = new FolderAdapter(folderlist);
        }

        ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(adpter));
        allFolderRecycler_view.setAdapter(animatedAdapter);

        allFolderRecycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), allFolderRecycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callMethod(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            private void callMethod(int position) {
                Bundle b = new Bundle();
                // Path plus name plus "/" rebuilds the folder: "/storage/music/" + "rock" + "/"
                // gives "/storage/music/rock/". The position indexes the filtered folderlist.
                b.putString("folderpath", (folderlist.get(position).getRootFolderPath() + folderlist.get(position).getRootFolderName() + "/"));
                System.out.println((folderlist.get(position).getRootFolderPath() + folderlist.get(position).getRootFolderName() + "/"));
                FolderMusicFragment af = new FolderMusicFragment();
                af.setArguments(b);
                // replace swaps this fragment out of R.id.container under the tag
                // "FolderMusicFragment". It is not added to a back stack here.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(R.id.container, af, "FolderMusicFragment").commit();
            }
        }));


        edtFolderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adpter != null) {
                    String text = s.toString().trim();
                    // Trimmed, so surrounding spaces do not change the match.
                    adpter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void initializeView(View v) {
        allFolderRecycler_view = v.findViewById(R.id.allFolderRecycler_view);
        allFolderRecycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        edtFolderSearch = v.findViewById(R.id.edtFolderSearch);
    }


    /**
     * Works only after onCreateView has assigned edtFolderSearch. The text change then filters
     * through the watcher.
     */
    public void setSearchText(String searchText) {
        edtFolderSearch.setText(searchText);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * An inner class, so it reads and rewrites the enclosing fragment's folderlist.
     */
    class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {

        // full, unfiltered copy of the folder list
        ArrayList<FolderModel> listAdapter = new ArrayList<FolderModel>();

        public FolderAdapter(ArrayList<FolderModel> folderlist) {
            // The entries are copied before any filter clears folderlist, which is the same list
            // passed in. Otherwise a search would erase the source.
            listAdapter.addAll(folderlist);
        }

        /**
         * Matches only the folder name, not its path, as a case-insensitive substring in the
         * default locale. For example, "ROCK" matches "rock" and "Hard Rock", and an empty text
         * restores all folders.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            folderlist.clear();
            if (charText.length() == 0) {
                folderlist.addAll(listAdapter);
            } else {
                for (FolderModel m : listAdapter) {
                    if (m.getRootFolderName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        folderlist.add(m);
                    }
                }
            }
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return (folderlist != null ? folderlist.size() : 0);
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, int position) {
            // Every row gets the same folder image.
            holder.img.setImageResource(R.drawable.blankart_folder);

            holder.txtFolderName.setText(folderlist.get(position).getRootFolderName());
            System.out.println(folderlist.get(position).getRootFolderName());
            holder.txtFolderPath.setText(folderlist.get(position).getRootFolderPath());
        }

        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // Reuses the artist row layout, which is why FolderViewHolder looks up the artist ids.
            View v = mInflater.inflate(R.layout.layout_artist_list, null);
            return new FolderViewHolder(v);
        }
    }
}
