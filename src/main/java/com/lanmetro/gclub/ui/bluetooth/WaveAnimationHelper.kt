/*
 * Crossfades between a static wave layout and an animated WaveView. startWave fades waveDefault
 * from opaque to transparent over one second and starts the ripple. stopWave stops the ripple and
 * fades waveDefault back to opaque. Each call creates its own animator and leaves earlier ones
 * running.
 */
package com.lanmetro.gclub.ui.bluetooth

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanmetro.gclub.R
import com.lanmetro.gclub.ui.widget.WaveView
import com.lanmetro.gclub.util.ViewUtil
import org.jetbrains.anko.dip

class WaveAnimationHelper(private val waveDefault: FrameLayout, private val waveView: WaveView) {
    /**
     * Taken from waveDefault and used for the dp conversion and the colour lookup.
     */
    private val context: Context = waveDefault.context!!

    fun startWave() {
        // The static layout fades out over one second so the ripple shows in its place.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            waveDefault.alpha = alpha
        }
        animator.duration = 1000
        animator.start()

        // Ripple settings are applied again on every start. The 78dp radius is converted once
        // through ViewUtil and once through anko's dip.
        waveView.duration = 2000
        waveView.speed = 800
        waveView.initialRadius = ViewUtil.dpToPx(78f)
        waveView.clipRadius = context.dip(78f)
        waveView.startAlpha = 0.2f
        waveView.endAlpha = 0.1f
        waveView.color = ContextCompat.getColor(context, R.color.white)
        waveView.interpolator = LinearInterpolator()
        waveView.start()

    }

    fun stopWave() {
        waveView.stop()

        // The reverse fade brings the static layout back to full opacity after the ripple stops.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            waveDefault.alpha = alpha
        }
        animator.duration = 1000
        animator.start()
    }
}
