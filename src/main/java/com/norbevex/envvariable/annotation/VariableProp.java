package com.norbevex.envvariable.annotation;

import com.norbevex.envvariable.model.Variable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes one environment variable on a getter of a config interface registered with
 * EnvVariable: key under which the choice is stored, label shown in the switch dialog, provider
 * of the default item, and the selectable items.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VariableProp {
    String key();

    String label() default "";

    Class<? extends Variable.DefaultItemProvider> defaultItemProvider();

    Class<? extends Variable.Item>[] items();
}
