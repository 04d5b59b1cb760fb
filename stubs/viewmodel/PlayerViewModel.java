/*
 * Part of the stand-in for the maker's video player module (com.welraria.magicplayer, a repackaged
 * MagicalExoPlayer / AndExoPlayer, not served by any registry): the view model of its controls
 * layout (app.player.databinding.PlayerControlsBinding). The binding only stores it and binds
 * nothing from it, and the stand-in player view (MyAndExoPlayerView) uses ExoPlayer's own
 * controls, so it has no members.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public class PlayerViewModel extends ViewModel {
}
