/*
 * Plays one audio file at a time through a MediaPlayer and uses SnapRecordStore's status as each
 * id's resume offset. play loads the file, seeks to the stored offset and starts it. It then
 * starts a tick that re-posts itself on the main looper every second. Each time playing turns to
 * not playing, the tick saves one position: zero in the normal state, or the current offset when
 * paused. In the normal state it also reports onTick(false) and stops. While paused, playState
 * keeps the tick posting.
 */
package app.media

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.garbedor.snap.data.SnapRecordStore
import listener.TickListener
import logging.Debug

class MediaPlayback(private val preferenceStorage: SnapRecordStore) : AudioPlayer {

    /**
     * Must be set before a played item stops in the normal state, or the tick's onTick call throws
     * for an uninitialized lateinit.
     */
    private lateinit var tickListener: TickListener

    private val player: MediaPlayer = MediaPlayer()

    private val nextPlayer: MediaPlayer = MediaPlayer()

    /**
     * Offset captured by pause and sought to by resume.
     */
    private var pausePosition: Int = 0

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val tickRunnable = object : Runnable {
        override fun run() {
            val play = player.isPlaying
            Debug.logger.log("-----play = $play---")
            if (!play) {
                if (playState == PLAY_STATE_NORMAL) {
                    tickListener.onTick(false)
                    stopTicking()
                }
                if (wasPlaying == true) {
                    savePosition()
                }
            }
            // Only a tick that saw the player running arms the next save, so each stop stores its
            // position once.
            wasPlaying = if (play) true else null
            // Re-run after sampling period
            if (play || playState != PLAY_STATE_NORMAL) handler.postDelayed(this, 1_000L)
        }
    }

    private var wasPlaying: Boolean? = null


    private var currentId = DEFAULT_ID

    private fun startTicking() {
        resetPlayState()
        // One tick chain at a time: a pending tick of an earlier play is dropped first.
        stopTicking()
        tickRunnable.run()
    }

    private fun stopTicking() {
        handler.removeCallbacks(tickRunnable)
    }

    private fun savePosition() {
        // Example: a track that ran to its end stores 0, so the next play of that id starts over;
        // one paused at 8000 ms stores 8000.
        val p = if (playState == PLAY_STATE_NORMAL) 0 else {
            player.currentPosition
        }
        Debug.logger.info("--- p = $p")
        preferenceStorage.updateStatus(currentId, p)
    }

    override fun setTickListener(tickListener: TickListener) {
        this.tickListener = tickListener
    }

    override fun play(id: Long, path: String, loop: Boolean): Boolean {
        Debug.logger.info("---play---")
        try {
            // Switching ids while the last tick saw playback stores the old item's offset first,
            // for example id 5 at 12000 ms before id 7 is loaded; replaying the same id keeps its
            // stored value.
            if (wasPlaying == true) {
                if (currentId != DEFAULT_ID && id != currentId) {
                    preferenceStorage.updateStatus(currentId, player.currentPosition)
                }
            }
            currentId = id
            player.run {
                reset()
                isLooping = loop
                setDataSource(path)
                // prepare is the blocking variant, so this call waits until the file is ready
                // before seeking and starting.
                prepare()
                val p = preferenceStorage.getStatus(id)
                Debug.logger.info("--- play --- p = $p----")
                seekTo(p)
                start()
            }
            startTicking()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // -1 until playback is started for the first time
    private var playState = -1

    private fun resetPlayState() {
        playState = PLAY_STATE_NORMAL
    }

    override fun resume(): Boolean {
        try {
            player.run {
                val p = pausePosition
                Debug.logger.info("--- resume --- p = $p----")
                seekTo(p)
                start()
            }
            // resume does not restart the tick; the chain kept posting itself during the pause
            // because playState was not normal.
            resetPlayState()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun pause(): Boolean {
        try {
            playState = PLAY_STATE_PAUSE
            Debug.logger.info("--pause----")
            player.pause()
            pausePosition = player.currentPosition
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun release(): Boolean {
        try {
            player.apply {
                // stop throws while nothing was played yet; the players are released either way.
                runCatching { stop() }
                release()
            }
            stopTicking()
            nextPlayer.apply {
                release()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun setLooping(looping: Boolean): Boolean {
        try {
            player.isLooping = looping
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Only loads the path into the second player after a reset; that player is not prepared or
     * started here.
     */
    override fun setDataSource(path: String): Boolean {
        try {
            nextPlayer.run {
                reset()
                setDataSource(path)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        private const val DEFAULT_ID = -1L

        private const val PLAY_STATE_NORMAL = 0

        private const val PLAY_STATE_PAUSE = 1
    }
}
