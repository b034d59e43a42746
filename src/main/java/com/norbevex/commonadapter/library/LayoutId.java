package com.norbevex.commonadapter.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout of a holder class. Written either as {@code @LayoutId(a = R.layout.x)} or positionally as
 * {@code @LayoutId(R.layout.x)}; a non-zero {@code a} wins over {@code value}.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutId {
    int a() default 0;

    int value() default 0;
}
