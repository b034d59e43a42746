/*
 * Slides a bottom sheet in and out while toggling the visibility of a mask view. The mask's
 * visibility is the state both methods check: showSheet makes it visible before the slide starts,
 * and hideSheet hides it only after the slide ends. Both run in post, so they act after the views'
 * pending layout.
 */
package com.lanmetro.gclub.ui.bluetooth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class KeysBottomSheetHelper(private val maskLayout: View, private val bottomLayout: View) {
    fun showSheet() {
        maskLayout.post {
            val visibility = maskLayout.visibility
            // An already visible sheet is not animated again.
            if (visibility != View.VISIBLE) {
                maskLayout.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 1000f, 0f)
                animator.duration = 400
                animator.start()
            }
        }
    }

    fun hideSheet() {
        maskLayout.post {
            val visibility = maskLayout.visibility
            // A sheet that is already hidden is not slid out again. During the 400 ms slide-out
            // the mask stays visible, so a repeated call starts a second animation.
            if (visibility != View.INVISIBLE) {
                val animator = ObjectAnimator.ofFloat(bottomLayout, "translationY", 0f, 2000f)
                animator.duration = 400
                animator.start()
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Hidden only after the slide finishes, so the sheet stays visible while
                        // it moves away.
                        maskLayout.visibility = View.INVISIBLE
                    }
                })
            }
        }
    }

}
