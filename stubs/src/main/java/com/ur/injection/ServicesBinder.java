// Stand-in for the host application's service binder contract.
package com.ur.injection;

/**
 * Contributed by a bundle: the container calls bind on every binder first, then load.
 */
public interface ServicesBinder {
    void bind(Binder binder);

    void load(Builder builder);
}
