// Stand-in for the host application's injection binder.
package com.ur.injection;

public interface Binder {
    <T> void bindClass(Class<T> type, Class<? extends T> impl);

    <T> void bindToExtensionPoint(Class<T> type, Class<? extends T> impl);

    <T> void bindToExtensionPoint(Class<T> type, T instance);

    <T> void bindKeyToExtensionPoint(Object key, Class<T> type, Class<? extends T> impl);
}
