/*
 * Builds media sources from URL strings through the injected factory, and builds players from a
 * new Koin-resolved builder. Every player shares this manager's track selector, and pushPlayer
 * releases a player.
 */
package com.galvitor.media.video

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.trackselection.TrackSelector

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

class VideoManager(private val mediaSourceFactory: MediaSourceFactory, private val trackSelector: TrackSelector) : KoinComponent {

  fun getMediaSource(url: String): MediaSource = mediaSourceFactory
    .createMediaSource(Uri.parse(url).let(MediaItem::fromUri))

  fun popPlayer(): SimpleExoPlayer =
    get<SimpleExoPlayer.Builder>().let {
      try {
        // If this throws IllegalStateException, the error is logged and the builder is built
        // without the shared selector.
        it.setTrackSelector(trackSelector)
      } catch (ex: IllegalStateException) {
        Timber.e(ex)
        it
      }
    }.build()

  fun pushPlayer(player: SimpleExoPlayer) {
    try {
      player.release()
    } catch (ex: IllegalStateException) {
      Timber.e(ex)
    }
  }
}
