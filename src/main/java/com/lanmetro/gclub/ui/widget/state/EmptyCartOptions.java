package com.lanmetro.gclub.ui.widget.state;

/**
 * Empty state of the shopping cart.
 */
public class EmptyCartOptions extends EmptyStateOptions {

    @Override
    protected CharSequence message() {
        return "购物车还是空的";
    }
}
