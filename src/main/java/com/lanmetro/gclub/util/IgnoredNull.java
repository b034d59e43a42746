package com.lanmetro.gclub.util;

/**
 * Holds a value read through a supplier, treating a null (or a null/out-of-range step while
 * reading it) as "absent", so lookups like list.get(i).get(j) need no checks.
 */
public class IgnoredNull<T> {

    public interface Supplier<T> {
        T get();
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    private final T value;

    private IgnoredNull(T value) {
        this.value = value;
    }

    public static <T> IgnoredNull<T> of(Supplier<T> supplier) {
        T value;
        try {
            value = supplier == null ? null : supplier.get();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            value = null;
        }
        return new IgnoredNull<>(value);
    }

    /**
     * Runs the consumer when a value is present.
     */
    public IgnoredNull<T> ifPresent(Consumer<? super T> consumer) {
        if (value != null && consumer != null) {
            consumer.accept(value);
        }
        return this;
    }

    public IgnoredNull<T> ifNotNull(Consumer<? super T> consumer) {
        return ifPresent(consumer);
    }

    /**
     * Runs the action when no value is present.
     */
    public IgnoredNull<T> orElse(Runnable action) {
        if (value == null && action != null) {
            action.run();
        }
        return this;
    }

    public IgnoredNull<T> ifAbsent(Runnable action) {
        return orElse(action);
    }
}
