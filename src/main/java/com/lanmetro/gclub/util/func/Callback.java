package com.lanmetro.gclub.util.func;

/**
 * A no-argument callback.
 */
public interface Callback {

    /**
     * Does nothing; for places that need a callback but have no work.
     */
    Callback Empty = () -> {
    };

    void call();
}
