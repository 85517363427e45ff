/*
 * Shows a searchable list of artists and opens the album list of the tapped artist. clickEvent
 * loads the artists through PlayerUtils, builds an ArtistAdapter over them, sets it inside
 * animation adapters, and wires up taps and typing. The adapter keeps its own full copy of the
 * artists and filters by rewriting the fragment's listArtist in place, so listArtist holds the
 * rows on screen. A tap replaces the container's fragment with an AlbumFragment that carries the
 * tapped artist's "artistid".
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
import national.communication.musicplayer.MaxMusicPlayer.model.ArtistsModel;

public class ArtistFragment extends Fragment {

    RecyclerView allArtistRecycler_view;
    /**
     * The rows shown: filter clears and refills this list, and the adapter counts and binds from
     * it.
     */
    ArrayList<ArtistsModel> listArtist;
    ArtistAdapter artistAdapter;
    EditText edtArtistSearch;

    public ArtistFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.fragment_artist, null);
        initializeView(v);
        clickEvent();
        return v;
    }

    private void clickEvent() {
        PlayerActivity.mToolbar.setTitle(getResources().getString(R.string.artist));
        try {
            listArtist = PlayerUtils.getArtistList(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the list is empty rather than null, so an adapter with no rows is still
            // built.
            listArtist = new ArrayList<ArtistsModel>();
            Toast.makeText(getActivity(), R.string.loadError, Toast.LENGTH_SHORT).show();
        }
        // Built once per instance; it snapshots the artists as the unfiltered source.
        if (artistAdapter == null && listArtist != null) {
            artistAdapter = new ArtistAdapter(listArtist);
        }
        ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(artistAdapter));
        allArtistRecycler_view.setAdapter(animatedAdapter);

        allArtistRecycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), allArtistRecycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                callMethod(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            private void callMethod(int position) {
                Bundle b = new Bundle();
                // The position indexes the filtered listArtist, so a tap after searching opens the
                // artist on that row. For example, if "bea" leaves two artists, tapping row 1
                // sends the second match's id.
                b.putInt("artistid", listArtist.get(position).getArtistID());
                AlbumFragment af = new AlbumFragment();
                af.setArguments(b);
                // replace swaps out this fragment in R.id.container with the slide animations. The
                // transaction is not added to a back stack here.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(R.id.container, af, "AlbumFragment").commit();
            }
        }));

        edtArtistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (artistAdapter != null) {
                    String text = s.toString().trim();
                    // Trimmed, so " bea " filters the same as "bea".
                    artistAdapter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initializeView(View v) {
        allArtistRecycler_view = v.findViewById(R.id.allArtistRecycler_view);
        allArtistRecycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        edtArtistSearch = v.findViewById(R.id.edtArtistSearch);
    }

    /**
     * Works only after onCreateView has assigned edtArtistSearch. The text change triggers
     * filtering through the watcher.
     */
    public void setSearchText(String searchText) {
        edtArtistSearch.setText(searchText);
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
     * An inner class, so filter, getItemCount and onBindViewHolder all work on the enclosing
     * fragment's listArtist.
     */
    class ArtistAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

        // full, unfiltered copy of the artist list
        ArrayList<ArtistsModel> listAdapter = new ArrayList<ArtistsModel>();

        public ArtistAdapter(ArrayList<ArtistsModel> listArtist) {
            // The entries are copied at construction, before any filter call clears listArtist,
            // which is the same list passed in here. Without the copy, a search would empty the
            // source as well.
            listAdapter.addAll(listArtist);

        }

        /**
         * Case-insensitive substring match on the artist name, using the default locale, that
         * keeps the order of the full copy. For example, "BEA" becomes "bea" and matches "The
         * Beatles" but not "Queen". An empty text restores every artist.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            listArtist.clear();
            if (charText.length() == 0) {
                listArtist.addAll(listAdapter);
            } else {
                for (ArtistsModel m : listAdapter) {
                    if (m.getArtistName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listArtist.add(m);
                    }
                }
            }
            // The list was changed in place, so the whole view is refreshed.
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return (listArtist != null ? listArtist.size() : 0);
        }

        @Override
        public void onBindViewHolder(ArtistViewHolder holder, int position) {

            holder.txtArtistName.setText(listArtist.get(position).getArtistName());
            // The count is joined to a fixed suffix, so 3 shows as "3 Albums" and 1 as "1 Albums".
            holder.txtNoofAlbums.setText(listArtist.get(position).getNoOFAlbums() + " Albums");
        }

        @Override
        public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // A null parent means the row root gets no layout params from the RecyclerView.
            View v = mInflater.inflate(R.layout.layout_artist_list, null);
            return new ArtistViewHolder(v);
        }
    }
}
