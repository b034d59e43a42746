package com.norbevex.envvariable.annotation;

import com.norbevex.envvariable.model.Variable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes one environment variable on a getter of a config interface registered with
 * EnvVariable: a = key under which the choice is stored, b = label shown in the switch dialog,
 * c = provider of the default item, d = the selectable items.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VariableProp {
    String a();

    String b() default "";

    Class<? extends Variable.DefaultItemProvider> c();

    Class<? extends Variable.Item>[] d();
}
