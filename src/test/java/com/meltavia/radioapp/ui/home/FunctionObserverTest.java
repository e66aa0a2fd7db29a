/*
 * Checks that FunctionObserver's equals and hashCode follow the function it wraps. The same lambda
 * wrapped twice counts as one observer, while a separately created lambda does not.
 */
package com.meltavia.radioapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

/** Home's observer adapter: two wrappers of one function are one observer. */
public class FunctionObserverTest {
    @Test
    public void equalByTheirFunction() {
        Function1<Object, Unit> f = v -> Unit.INSTANCE;
        assertEquals(new FunctionObserver(f), new FunctionObserver(f));
        assertEquals(new FunctionObserver(f).hashCode(), new FunctionObserver(f).hashCode());
        assertNotEquals(new FunctionObserver(f), new FunctionObserver(v -> Unit.INSTANCE));
    }
}
