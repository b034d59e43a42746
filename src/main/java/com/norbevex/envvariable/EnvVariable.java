/*
 * Keeps switchable settings whose chosen value lives in a private SharedPreferences file. register
 * scans a config interface for VariableProp getters, builds a Variable for each and returns a
 * proxy whose getters return them, and it also adds the variables to a shared list.
 * showSwitchDialog lists those variables, and chooseItem offers one variable's items. choose
 * writes the pick and runs the onChange listeners. register must run first, since choose and every
 * Variable read the preferences it opens.
 */
package com.norbevex.envvariable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.norbevex.envvariable.annotation.VariableProp;
import com.norbevex.envvariable.model.Variable;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switchable environment variables (server addresses and the like). A config interface whose
 * getters carry {@link VariableProp} is registered once; each getter then returns a Variable
 * whose chosen value is a setting in the app's SharedPreferences, the default item while none is
 * set. {@link #showSwitchDialog(Activity)} lets the user switch items; listeners from {@link #onChange(Runnable)}
 * hear every switch.
 */
public final class EnvVariable {

    private static final String PREFS_NAME = "env_variable";
    private static final String KEY_PREFIX = "variable.";

    private static SharedPreferences preferences;
    /**
     * Copy-on-write lists let listeners or variables be added while another thread iterates them,
     * with no ConcurrentModificationException.
     */
    private static final List<Variable<?>> variables = new CopyOnWriteArrayList<>();
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private EnvVariable() {
    }

    /**
     * Returns an implementation of configClass whose annotated getters hand out the variables.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T register(Application application, Class<T> configClass) {
        // The file is opened from the first application passed in and kept for every later call.
        if (preferences == null) {
            preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        final Map<Method, Variable<?>> byMethod = new LinkedHashMap<>();
        // getMethods includes public methods the interface inherits. Each register call adds its
        // variables to the shared list again, even for a class registered before.
        for (Method method : configClass.getMethods()) {
            VariableProp prop = method.getAnnotation(VariableProp.class);
            if (prop != null) {
                Variable<?> variable = createVariable(prop);
                byMethod.put(method, variable);
                variables.add(variable);
            }
        }
        return (T) Proxy.newProxyInstance(configClass.getClassLoader(), new Class<?>[]{configClass},
                (proxy, method, args) -> {
                    Variable<?> variable = byMethod.get(method);
                    if (variable != null) {
                        return variable;
                    }
                    // equals, hashCode and toString also reach the handler, so they are answered
                    // here from the proxy's identity and the variable list.
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return configClass.getName() + byMethod.values();
                        default:
                            throw new UnsupportedOperationException(method.getName() + " has no @VariableProp");
                    }
                });
    }

    private static Variable<Object> createVariable(VariableProp prop) {
        List<Variable.Item> items = new ArrayList<>();
        for (Class<? extends Variable.Item> itemClass : prop.items()) {
            items.add(newInstance(itemClass));
        }
        // The provider only names a class. The default item is the offered item of exactly that
        // class, the last one if several match, or else a new instance that is not among the
        // items.
        Class<? extends Variable.Item> defaultClass = newInstance(prop.defaultItemProvider()).defaultItemClass();
        Variable.Item defaultItem = null;
        for (Variable.Item item : items) {
            if (item.getClass() == defaultClass) {
                defaultItem = item;
            }
        }
        if (defaultItem == null) {
            defaultItem = newInstance(defaultClass);
        }
        // The store reads the key with variable. in front, so the key api is kept as variable.api;
        // null means nothing has been chosen yet.
        return new Variable<>(prop.key(), prop.label(), items, defaultItem,
                variable -> preferences.getString(KEY_PREFIX + variable.getKey(), null));
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls.getName() + " needs a no-arg constructor", e);
        }
    }

    /**
     * Adds a listener run after every switch made with {@link #choose}.
     */
    public static void onChange(Runnable listener) {
        listeners.add(listener);
    }

    /**
     * Stores item's value as the choice of variable and tells the listeners.
     */
    public static void choose(Variable<?> variable, Variable.Item item) {
        // apply writes to disk later but updates the in-memory values at once, so getItem and
        // getValue see the new choice before the listeners run.
        preferences.edit().putString(KEY_PREFIX + variable.getKey(), item.getUrl()).apply();
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Shows the switch dialog: the registered variables with their current item; picking one
     * offers its items.
     */
    public static void showSwitchDialog(final Activity activity) {
        // The copy keeps the dialog's indexes pointing at the same variables even if more are
        // registered while it is open.
        final List<Variable<?>> list = new ArrayList<>(variables);
        String[] rows = new String[list.size()];
        for (int i = 0; i < rows.length; i++) {
            Variable<?> variable = list.get(i);
            String label = variable.getLabel().isEmpty() ? variable.getKey() : variable.getLabel();
            rows[i] = label + "：" + describe(variable.getItem());
        }
        new AlertDialog.Builder(activity)
                .setTitle("切换环境")
                .setItems(rows, (dialog, which) -> chooseItem(activity, list.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    private static void chooseItem(Activity activity, final Variable<?> variable) {
        final List<Variable.Item> items = variable.getItems();
        String[] rows = new String[items.size()];
        int checked = -1;
        Variable.Item current = variable.getItem();
        for (int i = 0; i < rows.length; i++) {
            rows[i] = describe(items.get(i));
            // Comparing identity works because getItem returns one of the offered instances or the
            // default item, which is the same instance when its class is offered. Otherwise
            // checked stays -1 and no row is marked.
            if (items.get(i) == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(variable.getLabel())
                .setSingleChoiceItems(rows, checked, (dialog, which) -> {
                    choose(variable, items.get(which));
                    dialog.dismiss();
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String describe(Variable.Item item) {
        // A row shows the name, a marker for debug items, and then the value on a line of its own.
        return item.getName() + (item.isDebug() ? "（调试）" : "") + "\n" + item.getUrl();
    }
}
