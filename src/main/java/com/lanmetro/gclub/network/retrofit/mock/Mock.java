/*
 * Method marker kept at runtime so MockUtil can read it reflectively; only a method declared on
 * the mock's own class is checked for it.
 */
package com.lanmetro.gclub.network.retrofit.mock;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Mock {
}
