/*
 * Declares a single clear() contract for types whose stored preference can be cleared.
 */
package com.norbevex.retropreference

interface Clearable {
    /**
     * 删除原有偏好配置
     */
    fun clear()
}
