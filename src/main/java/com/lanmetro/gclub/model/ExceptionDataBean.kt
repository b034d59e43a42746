/*
 * Mutable pair; summaryStatus is a nullable Int, so null differs from a real status of 0.
 */
package com.lanmetro.gclub.model

class ExceptionDataBean {

    var summaryStatus: Int? = null
    var date: String? = null
}
