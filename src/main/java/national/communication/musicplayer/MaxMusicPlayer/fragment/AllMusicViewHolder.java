/*
 * Holds the image, title and artist views of one song row, looked up once when the row view is
 * created so that binding does not search the layout again.
 */
package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import national.communication.musicplayer.MaxMusicPlayer.R;

public class AllMusicViewHolder extends RecyclerView.ViewHolder {
    protected TextView txtTitle, txtArtist;
    protected ImageView img;

    public AllMusicViewHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img_list_all);
        txtTitle = itemView.findViewById(R.id.txtSongTitle);
        txtArtist = itemView.findViewById(R.id.txtArtistTitle);
    }
}
