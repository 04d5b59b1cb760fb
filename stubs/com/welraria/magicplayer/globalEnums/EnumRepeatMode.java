/*
 * Part of the stand-in for the maker's video player module (com.welraria.magicplayer, a repackaged
 * MagicalExoPlayer / AndExoPlayer, not served by any registry): the repeat modes of
 * MyAndExoPlayerView.setRepeatMode that the project uses.
 */
package com.welraria.magicplayer.globalEnums;

public enum EnumRepeatMode {
    /**
     * Plays the video again and again.
     */
    REPEAT_ALWAYS
}
