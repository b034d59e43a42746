/*
 * Runs a Runnable at most once per instance once it has finished without throwing; creation goes
 * through create().
 */
package com.lanmetro.gclub.util

import java.util.concurrent.atomic.AtomicBoolean

class Once private constructor() {

    private val available = AtomicBoolean(true)

    fun runOnce(runnable: Runnable) {
        synchronized(available) {
            if (available.get()) {
                // The flag is cleared only after run returns, so a throwing runnable can run
                // again.
                runnable.run()
                available.set(false)
            }
        }
    }

    companion object {

        @JvmStatic
        fun create(): Once {
            return Once()
        }
    }

}
