/*
 * Carries only an integer result, set once at construction and read-only.
 */
package com.pririren.component.main.model

class ResponseCancelEvent(val result: Int)
