package com.norbevex.safetyparams.library

/**
 * Marker for parameter classes that travel to an activity as intent extras, one extra per
 * primary constructor parameter.
 */
interface SafetyParams
