package com.norbevex.commonadapter.library.holder;

import android.view.View;

import com.norbevex.commonadapter.library.LayoutId;
import com.norbevex.commonadapter.library.Singleton;
import com.norbevex.commonadapter.library.ViewId;
import com.norbevex.commonadapter.library.adapter.CommonAdapter;

import java.lang.reflect.Field;

/**
 * One row of a CommonAdapter. The adapter creates the holder, inflates its layout (from
 * {@link LayoutId} or an override of {@link #getLayoutId()}), attaches the view with
 * {@link #bindView(View)} and then runs the init hooks once ({@link #setup()}). A holder can also
 * be used on its own: bindView(view), setup(), bind(item). Every bind calls {@link #bind(Object)},
 * which falls through to bindData and bindModel, so a subclass overrides whichever it likes.
 */
public abstract class CommonHolder<T> {

    /**
     * Root view of the row; null until the adapter attaches it.
     */
    public View itemView;

    public CommonHolder() {
    }

    public CommonHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Layout of the row. Defaults to the class annotation; 0 when the class has none.
     */
    public int getLayoutId() {
        return layoutIdOf(getClass());
    }

    /**
     * Reads {@link LayoutId} from the class or the nearest annotated superclass.
     */
    public static int layoutIdOf(Class<?> holderClass) {
        LayoutId layoutId = holderClass.getAnnotation(LayoutId.class);
        if (layoutId == null) {
            return 0;
        }
        return layoutId.value();
    }

    /**
     * Attaches the inflated row and fills every {@link ViewId} field of this class and its
     * superclasses. Subclasses that override it must call super first.
     */
    public void bindView(View itemView) {
        this.itemView = itemView;
        for (Class<?> cls = getClass(); cls != null && cls != CommonHolder.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null || field.isAnnotationPresent(Singleton.class)) {
                    continue;
                }
                int id = viewId.value();
                View child = itemView.findViewById(id);
                if (child == null) {
                    throw new IllegalStateException("No view with id " + id + " for field "
                            + cls.getSimpleName() + "." + field.getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(this, child);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field.getName(), e);
                }
            }
        }
    }

    /**
     * Runs the init hooks once, in order: onViewsInjected(), initFields(), setupViews(), onCreate(),
     * initView().
     */
    public void setup() {
        onViewsInjected();
        initFields();
        setupViews();
        onCreate();
        initView();
    }

    /**
     * First init hook, run right after the views are injected (e.g. for ButterKnife).
     */
    public void onViewsInjected() {
    }

    /**
     * Init hook, run once after the views are attached; sets up the fields the binds use.
     */
    public void initFields() {
    }

    /**
     * Second init hook, run after {@link #initFields()}; setup that must not repeat on every bind.
     */
    public void setupViews() {
    }

    /**
     * Init hook for Kotlin holders, run after {@link #setupViews()}.
     */
    public void onCreate() {
    }

    /**
     * Last init hook, run after {@link #onCreate()}.
     */
    public void initView() {
    }

    /**
     * Called by the adapter for every bind, with the item position and the adapter. Defaults to
     * {@link #bind(Object)}; ComplexHolder subclasses override it.
     */
    public void onBind(T data, int position, CommonAdapter<T, ? extends CommonHolder<T>> adapter) {
        bind(data);
    }

    /**
     * Binds one item. Defaults to {@link #bindData(Object)}.
     */
    public void bind(T data) {
        bindData(data);
    }

    /**
     * Binds one item. Defaults to {@link #bindModel(Object)}.
     */
    public void bindData(T data) {
        bindModel(data);
    }

    /**
     * Binds one item. Does nothing unless overridden.
     */
    public void bindModel(T data) {
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Same as {@link #getItemView()}; Kotlin holders read it as containerView.
     */
    public View getContainerView() {
        return itemView;
    }
}
