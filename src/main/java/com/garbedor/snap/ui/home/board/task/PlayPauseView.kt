/*
 * An image view that shows a play or pause animated vector for an integer state and can fade
 * itself in. The drawables and the fade-in animation are loaded once in the constructor, and
 * setState and startFadeIn reuse them on every call.
 */
package com.garbedor.snap.ui.home.board.task

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.devgrouph.savetikvideo.R

class PlayPauseView : AppCompatImageView {

    private var playDrawable: AnimatedVectorDrawableCompat? = null
    private var pauseDrawable: AnimatedVectorDrawableCompat? = null
    private var fadeInAnimation: Animation? = null

    /**
     * Only the XML-inflation constructor exists, so the view is created from layouts.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initDrawables(context)
    }

    private fun initDrawables(context: Context) {
        // create may return null, which is why both fields are nullable and started with safe
        // calls.
        playDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.play_to_pause)
        pauseDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.pause_to_play)

        AnimationUtils.loadAnimation(context, android.R.anim.fade_out)

        // If the animation fails to load, fadeInAnimation stays null.
        AnimationUtils.loadAnimation(context, android.R.anim.fade_in)?.let { fadeInAnimation = it }
    }

    fun startFadeIn() {
        startAnimation(fadeInAnimation)
        // With fillAfter the view stays at the final faded-in state once the animation ends.
        fadeInAnimation?.fillAfter = true
    }

    /**
     * Only 1 (play) and 2 (pause) are handled; any other value leaves the current drawable in
     * place. The constants are private, so outside callers pass the raw numbers.
     */
    fun setState(state: Int) {
        when (state) {
            STATE_PLAY -> {
                setImageDrawable(playDrawable)
                playDrawable?.start()
            }

            STATE_PAUSE -> {
                setImageDrawable(pauseDrawable)
                pauseDrawable?.start()
            }
        }
    }

    companion object {
        private const val STATE_PLAY = 1

        private const val STATE_PAUSE = 2
    }
}
