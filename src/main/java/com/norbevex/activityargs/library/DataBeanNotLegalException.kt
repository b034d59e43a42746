/*
 * Declares an unchecked exception that carries only a message.
 */
package com.norbevex.activityargs.library

/**
 * Passes msg straight to RuntimeException, with no cause attached.
 */
class DataBeanNotLegalException(msg: String) : RuntimeException(msg)
