/*
 * Caches one folder row's views under the artist row ids, since FolderAdapter inflates
 * layout_artist_list: txtArtistName holds the folder name and txtNoofAlbums the parent path. The
 * ripple container is looked up, but FolderAdapter never sets it.
 */
package national.communication.musicplayer.MaxMusicPlayer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import national.communication.musicplayer.MaxMusicPlayer.R;

public class FolderViewHolder extends RecyclerView.ViewHolder {
    protected ImageView img;
    protected TextView txtFolderName;
    protected TextView txtFolderPath;
    protected RelativeLayout rippleArtistListItem;

    public FolderViewHolder(View v) {
        super(v);
        img = v.findViewById(R.id.img_artist);
        txtFolderName = v.findViewById(R.id.txtArtistName);
        txtFolderPath = v.findViewById(R.id.txtNoofAlbums);
        rippleArtistListItem = v.findViewById(R.id.rippleArtistListItem);
    }
}
