/*
 * Wraps a single integer result; the class adds no other state or behaviour.
 */
package com.pririren.component.main.model

class ResponseAuthEvent(val result : Int){

}
