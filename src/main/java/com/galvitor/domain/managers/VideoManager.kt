/*
 * Creates and disposes media3 players for video playback. popPlayer takes a fresh
 * ExoPlayer.Builder from Koin, attaches the shared track selector and builds a player; pushPlayer
 * releases a player when it is handed back. getMediaSource wraps a URL string in a MediaItem for
 * the injected factory.
 */
package com.galvitor.domain.managers

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.galvitor.data.utilities.logging.MLog
import org.koin.core.component.KoinComponent

class VideoManager(
    private val mediaSourceFactory: MediaSource.Factory,
    private val trackSelector: DefaultTrackSelector
) : KoinComponent {

    fun getMediaSource(url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    fun popPlayer(): ExoPlayer {
        val builder = getKoin().get<ExoPlayer.Builder>()
        // An IllegalStateException from setting the selector is logged, and the build still goes
        // ahead.
        try {
            builder.setTrackSelector(trackSelector)
        } catch (e: IllegalStateException) {
            MLog.log(e)
        }
        return builder.build()
    }

    fun pushPlayer(player: ExoPlayer) {
        try {
            player.release()
        } catch (e: IllegalStateException) {
            MLog.log(e)
        }
    }
}
