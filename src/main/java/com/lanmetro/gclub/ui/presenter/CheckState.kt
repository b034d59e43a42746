/*
 * Defines the integer states that getPunchStatus can return, and @IntDef lets lint flag any other
 * value where the annotation is used.
 */
package com.lanmetro.gclub.ui.presenter

import androidx.annotation.IntDef

@IntDef(
    CheckState.IS_NOT_IN_THE_POINT, CheckState.CAN_CHECK_IN,
    CheckState.CAN_SIGN_OUT, CheckState.CAN_PUNCH_OUT,
    CheckState.PUNCH_CLOCKED,
    CheckState.NOT_STARTED
)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckState {
    companion object {

        const val IS_NOT_IN_THE_POINT = 1
        const val CAN_CHECK_IN = 2
        const val CAN_SIGN_OUT = 3
        const val CAN_PUNCH_OUT = 4
        const val PUNCH_CLOCKED = 5
        /**
         * Also returned when the schedule times fail to parse.
         */
        const val NOT_STARTED = -1
    }
}
