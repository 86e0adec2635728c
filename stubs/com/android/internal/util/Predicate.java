// Stand-in for the platform's internal Predicate, which Fresco 1.8.1 (the served release) calls and which
// newer Android releases, such as the SDK the app runs on under Robolectric, no longer hold.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
