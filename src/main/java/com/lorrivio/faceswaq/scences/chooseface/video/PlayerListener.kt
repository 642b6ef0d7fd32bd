/*
 * Player.Listener whose only override is empty, so attaching it changes nothing.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import com.google.android.exoplayer2.Player

/**
 * The reference preview loops on its own, so no playback state needs handling.
 */
class PlayerListener : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
    }
}
