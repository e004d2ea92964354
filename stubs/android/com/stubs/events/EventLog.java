package com.stubs.events;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the event reporting service: it records each event with its values, in order,
 * where a run or a test can read them, and sends nothing anywhere.
 */
public final class EventLog {
    private static final List<String> events = new ArrayList<>();

    public static synchronized void record(String name, Object... values) {
        events.add(name + Arrays.toString(values));
    }

    /**
     * Each event as "name[value, value]".
     */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static synchronized void clear() {
        events.clear();
    }
}
