/*
 * Pairs an exception class with an ErrorAction. handle runs the action only when the throwable is
 * an instance of that class or a subclass of it, and returns whether it ran. getErrorClass exposes
 * the class so callers can key handlers by it.
 */
package com.lanmetro.gclub.network.retrofit;

public class ErrorHandler<Error extends Throwable> {

    public static <T extends Throwable> ErrorHandler<T> create(Class<T> errorGuard, ErrorAction<T> handler) {
        return new ErrorHandler<>(errorGuard, handler);
    }

    private Class<Error> mClass;
    private ErrorAction<Error> mHandler;

    private ErrorHandler(Class<Error> errorClass, ErrorAction<Error> handler) {
        mClass = errorClass;
        mHandler = handler;
    }

    @SuppressWarnings ("unchecked")
    public boolean handle(Throwable throwable) {
        if (mClass.isInstance(throwable)) {
            mHandler.handle((Error) throwable);
            return true;
        } else {
            return false;
        }
    }

    public Class<Error> getErrorClass() {
        return mClass;
    }
}
