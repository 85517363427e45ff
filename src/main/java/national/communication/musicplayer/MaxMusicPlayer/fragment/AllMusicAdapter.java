package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Locale;

import national.communication.musicplayer.MaxMusicPlayer.R;
import national.communication.musicplayer.MaxMusicPlayer.model.SongModel;

/**
 * Binds song rows. Filters by rewriting the list it was given in place, so a tapped position
 * indexes the rows on screen; listAdapter keeps the full set taken at construction.
 */
public class AllMusicAdapter extends RecyclerView.Adapter<AllMusicViewHolder> {

    Context context;
    ArrayList<SongModel> listSongs;
    // full, unfiltered copy of the song list
    ArrayList<SongModel> listAdapter = new ArrayList<SongModel>();

    public AllMusicAdapter(Context context, ArrayList<SongModel> listSongs) {
        this.context = context;
        this.listSongs = listSongs;
        listAdapter.addAll(listSongs);
    }

    /**
     * Matches song names only, case-insensitively; an empty query restores every song.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listSongs.clear();
        if (charText.length() == 0) {
            listSongs.addAll(listAdapter);
        } else {
            for (SongModel m : listAdapter) {
                if (m.getSongName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listSongs.add(m);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listSongs.size();
    }

    @Override
    public void onBindViewHolder(AllMusicViewHolder holder, int position) {
        holder.txtTitle.setText(listSongs.get(position).getSongName());
        holder.txtArtist.setText(listSongs.get(position).getSongArtistName());
    }

    @Override
    public AllMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_allmusic_list, null);
        return new AllMusicViewHolder(v);
    }
}
