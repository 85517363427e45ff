/*
 * Shows one artist's albums: onCreateView inflates the layout, gives the list a vertical
 * LinearLayoutManager and calls clickEvent. clickEvent titles the toolbar, loads the albums for
 * the "artistid" argument, wraps AlbumAdapter in the two animation adapters and hooks row taps.
 * The adapter and the tap handler both index the same listAlbum, so a tapped position always
 * matches the row drawn there, because this screen never filters.
 */
package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.activities.PlayerActivity;
import national.communication.musicplayer.MaxMusicPlayer.extra.PlayerUtils;
import national.communication.musicplayer.MaxMusicPlayer.extra.RecyclerItemClickListener;
import national.communication.musicplayer.MaxMusicPlayer.model.AlbumModel;

/**
 * Lists the albums of the artist given in the "artistid" argument; tapping one replaces this screen
 * with AllMusicFragment for that album's id.
 */
public class AlbumFragment extends Fragment {

    /**
     * Assigned in onCreateView before clickEvent, which depends on it.
     */
    RecyclerView allAlbumRecycler_view;
    /**
     * Starts empty so a failed load shows zero rows. clickEvent replaces the list rather than
     * filling it, and the adapter reads the field on each call, so it sees the new list.
     */
    ArrayList<AlbumModel> listAlbum = new ArrayList<AlbumModel>();

    public AlbumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // With a null parent, the root's layout_ attributes from the XML are not applied. The
        // fragment manager attaches the view to the container afterwards.
        View v = mInflater.inflate(R.layout.fragment_album, null);
        allAlbumRecycler_view = v.findViewById(R.id.allAlbumRecycler_view);
        allAlbumRecycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        clickEvent();
        return v;
    }

    private void clickEvent() {
        // Relies on PlayerActivity.onCreate having set the static toolbar.
        PlayerActivity.mToolbar.setTitle("Albums");
        Bundle b = getArguments();
        try {
            // No arguments, or no "artistid" key, gives -1. If the media store refuses, for
            // example with a SecurityException, a loadError toast is shown and the list stays
            // empty.
            listAlbum = PlayerUtils.getAlbumList(getActivity(), b != null ? b.getInt("artistid", -1) : -1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.loadError, Toast.LENGTH_SHORT).show();
        }
        // AlphaIn wraps the real adapter and ScaleIn wraps that; both pass item counts and binding
        // through.
        ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new AlbumAdapter()));
        allAlbumRecycler_view.setAdapter(animatedAdapter);

        allAlbumRecycler_view.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), allAlbumRecycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // The album id, not the position, goes to AllMusicFragment, which lists that
                // album's songs.
                b.putInt("albumid", listAlbum.get(position).getAlbumID());
                AllMusicFragment af = new AllMusicFragment();
                af.setArguments(b);
                // Inside a support Fragment, getFragmentManager gives the manager hosting this
                // fragment, so the same R.id.container is replaced. There is no back stack entry,
                // so Back does not return to the albums.
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.slide_out).replace(R.id.container, af, "AllMusicFragment").commit();
            }

            // Long presses on albums do nothing.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Binds album rows into the artist row layout: the album name and its number of songs.
     */
    class AlbumAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

        @Override
        public int getItemCount() {
            return listAlbum.size();
        }

        @Override
        public void onBindViewHolder(ArtistViewHolder holder, int position) {
            holder.txtArtistName.setText(listAlbum.get(position).getAlbumName());
            // No plural handling: an album with one song reads "1 Songs".
            holder.txtNoofAlbums.setText(listAlbum.get(position).getNoOfSongs() + " Songs");
        }

        @Override
        public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the artist row layout, so the artist name and album count views carry the
            // album name and song count.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_artist_list, null);
            return new ArtistViewHolder(v);
        }
    }
}
