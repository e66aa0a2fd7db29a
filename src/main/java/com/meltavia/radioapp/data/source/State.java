/*
 * Four states, from created through initializing to initialized or error, also exposed as a cached
 * Kotlin entries list.
 */
package com.meltavia.radioapp.data.source;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum State {
    STATE_CREATED, STATE_INITIALIZING, STATE_INITIALIZED, STATE_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
