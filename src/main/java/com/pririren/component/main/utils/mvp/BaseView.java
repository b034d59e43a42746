package com.pririren.component.main.utils.mvp;

/**
 * Base of the MVP views, typed by their presenter.
 */
public interface BaseView<P extends BasePresenter> {
}
