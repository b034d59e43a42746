package com.norbevex.safetyparams.library

/**
 * Thrown when a parameter class cannot be rebuilt from its extras; the same class as in
 * activityargs.
 */
typealias DataBeanNotLegalException = com.norbevex.activityargs.library.DataBeanNotLegalException
