package com.meltavia.radioapp.data.source;

import F2.a_2;

public enum State {
    STATE_CREATED, STATE_INITIALIZING, STATE_INITIALIZED, STATE_ERROR;

    /**
     * Built once at class load from values(), so in declaration order.
     */
    private static final O4.a_2 $ENTRIES = a_2.H(values());

    public static O4.a_2 getEntries() {
        return $ENTRIES;
    }
}
