/*
 * Caches the views of one artist row from layout_artist_list: image, name, album count and the
 * ripple container, each found once when the row is created. FolderViewHolder reads these same ids
 * from the same layout.
 */
package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import national.communication.musicplayer.MaxMusicPlayer.R;

public class ArtistViewHolder extends RecyclerView.ViewHolder {
    protected ImageView img;
    protected TextView txtArtistName;
    protected TextView txtNoofAlbums;
    protected RelativeLayout rippleArtistListItem;

    public ArtistViewHolder(View v) {
        super(v);
        img = v.findViewById(R.id.img_artist);
        txtArtistName = v.findViewById(R.id.txtArtistName);
        txtNoofAlbums = v.findViewById(R.id.txtNoofAlbums);
        rippleArtistListItem = v.findViewById(R.id.rippleArtistListItem);
    }
}
