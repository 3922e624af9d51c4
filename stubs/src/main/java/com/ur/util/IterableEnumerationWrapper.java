// Stand-in for the host application's Enumeration-to-Iterable adapter.
package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Iterates the wrapped enumeration once.
 */
public class IterableEnumerationWrapper<T> implements Iterable<T> {

    private final Enumeration<T> enumeration;

    public IterableEnumerationWrapper(Enumeration<T> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public Iterator<T> iterator() {
        return enumeration.asIterator();
    }
}
