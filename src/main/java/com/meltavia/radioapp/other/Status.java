package com.meltavia.radioapp.other;

import F2.a_2;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING;

    /**
     * Built once at class load from values(), so in declaration order.
     */
    private static final O4.a_2 $ENTRIES = a_2.H(values());

    public static O4.a_2 getEntries() {
        return $ENTRIES;
    }
}
