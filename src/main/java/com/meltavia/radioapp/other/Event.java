/*
 * Content can be taken once through getContentIfNotHandled, which returns null on every later
 * call, while peekContent returns it regardless of whether it was handled.
 */
package com.meltavia.radioapp.other;

/**
 * Used as a wrapper for data that represents an event.
 */
public class Event<T> {

    private final T data;

    private boolean hasBeenHandled = false;

    public Event(T data) {
        this.data = data;
    }

    public final boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public final T peekContent() {
        return data;
    }

    public final T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        } else {
            hasBeenHandled = true;
            return data;
        }
    }
}
