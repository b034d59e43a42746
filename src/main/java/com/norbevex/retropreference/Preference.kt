package com.norbevex.retropreference

/**
 * get and set use T?; getOrDefault's result is null only when the default is.
 */
interface Preference<T> {
    /**
     * 获取偏好配置的值，可能为 null
     *
     * @return 如果未设置过，返回会是 null。
     */
    fun get(): T?

    /**
     * 设置偏好配置的值
     */
    fun set(value: T?)

    /**
     * 获取偏好配置的值，如果未设置过，则会返回传入的默认值。
     *
     * @param defaultValue 默认值
     */
    fun getOrDefault(defaultValue: T): T

    /**
     * 删除原有偏好配置
     */
    fun remove()

    /** Same as [get]. */
    fun value(): T?

    /** Same as [get]; Java sees getValue(). */
    val value: T?

    /** Same as [remove]. */
    fun clear()
}
