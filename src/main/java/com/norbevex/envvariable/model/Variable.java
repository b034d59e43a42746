package com.norbevex.envvariable.model;

import java.util.Collections;
import java.util.List;

/**
 * One environment variable: a set of items (e.g. test and production server) of which one is
 * chosen. The chosen item is read again on every {@link #getValue()}, so a switch shows at once.
 */
public class Variable<T> {

    /**
     * One choice: a display name and the value it stands for.
     */
    public static class Item {
        private final String name;
        private final String url;
        private final boolean debug;

        public Item(String name, String url) {
            this(name, url, false);
        }

        /**
         * debug marks an item meant for test environments; the switch dialog labels it.
         */
        public Item(String name, String url, boolean debug) {
            this.name = name;
            this.url = url;
            this.debug = debug;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public boolean isDebug() {
            return debug;
        }
    }

    /**
     * Names the item used while nothing has been chosen.
     */
    public interface DefaultItemProvider {
        Class<? extends Item> defaultItemClass();
    }

    /**
     * Where the choice is kept: the chosen value, or null while none is set.
     */
    public interface Store {
        String chosenValue(Variable<?> variable);
    }

    private final String key;
    private final String label;
    private final List<Item> items;
    private final Item defaultItem;
    private final Store store;

    /**
     * defaultItem need not be one of items; it is used while no offered item is chosen.
     */
    public Variable(String key, String label, List<Item> items, Item defaultItem, Store store) {
        this.key = key;
        this.label = label;
        this.items = Collections.unmodifiableList(items);
        this.defaultItem = defaultItem;
        this.store = store;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public List<Item> getItems() {
        return items;
    }

    public Item getDefaultItem() {
        return defaultItem;
    }

    /**
     * The offered item whose value is chosen, or the default one while no such value is stored.
     */
    public Item getItem() {
        String chosen = store.chosenValue(this);
        for (Item item : items) {
            if (item.getUrl().equals(chosen)) {
                return item;
            }
        }
        return defaultItem;
    }

    /**
     * The chosen value: the stored setting, or the default item's value while none is set.
     */
    @SuppressWarnings("unchecked")
    public T getValue() {
        String chosen = store.chosenValue(this);
        return (T) (chosen != null ? chosen : defaultItem.getUrl());
    }
}
