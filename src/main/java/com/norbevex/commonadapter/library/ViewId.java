package com.norbevex.commonadapter.library;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Id of the child view injected into a holder field once the item view is inflated. Written as
 * {@code @ViewId(a = R.id.x)} or {@code @ViewId(R.id.x)}; a non-zero {@code a} wins.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int a() default 0;

    int value() default 0;
}
