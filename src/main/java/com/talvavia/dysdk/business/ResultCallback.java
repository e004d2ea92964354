/*
 * A generic one-method callback, where T is the response or download type.
 */
package com.talvavia.dysdk.business;

/**
 * Receives a server answer on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
