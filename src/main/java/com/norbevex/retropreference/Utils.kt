/*
 * Resolves one type argument by index, rejects indexes outside the argument list and unwraps
 * wildcards.
 */
package com.norbevex.retropreference

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * 获取泛型类型
 */
fun getTypeArgument(index: Int, type: ParameterizedType): Type {
    val typeArguments = type.actualTypeArguments
    if (index < 0 || index >= typeArguments.size) {
        throw IllegalArgumentException(
                "Index $index not in range [0,${typeArguments.size}) for $type")
    }

    val paramType = typeArguments[index]
    // A wildcard yields its first upper bound, e.g. Number for "? extends Number" and Object for
    // "?".
    return if (paramType is WildcardType) paramType.upperBounds[0] else paramType
}
