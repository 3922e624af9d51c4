// Stand-in for the host application's injection builder.
package com.ur.injection;

public interface Builder {
    <T> T get(Class<T> type);
}
