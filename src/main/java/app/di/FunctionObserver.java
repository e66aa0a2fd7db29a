package app.di;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function to the Observer interface. Both index values behave the same in every
 * method.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final int index;
    public final Function1 function;

    public FunctionObserver(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override // FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                this.function.invoke(value);
                break;
            default:
                this.function.invoke(value);
                break;
        }
    }

    /**
     * Matches any Observer that is also a FunctionAdapter whose function delegate compares equal. Two wrappers
     * of one function therefore count as one observer.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.index) {
            case 0:
                if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            default:
                if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                    return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
        }
    }

    /**
     * The hash depends only on function, consistent with equals.
     */
    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
