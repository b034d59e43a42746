package com.pririren.component.main.utils.mvp;

/**
 * Base of the MVP presenters. Detaching cancels the view's pending requests; presenters name it
 * detach, detachView or cancelRequest, so each name is served and overriding any one is enough.
 */
public interface BasePresenter {

    default void detach(Object tag) {
    }

    default void detachView(Object tag) {
        detach(tag);
    }

    default void cancelRequest(Object tag) {
        detach(tag);
    }
}
