package app.di;

import androidx.lifecycle.C_2;

import U4.Intrinsics;

/**
 * Adapts a function to the C_2 observer interface. Both index values behave the same in every
 * method.
 */
public final class FunctionObserver implements C_2, U4.f_2 {
    public final int index;
    public final T4.l_2 function;

    public FunctionObserver(T4.l_2 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override // U4.f_2
    public final J4.a_2 getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.C_2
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
     * Matches any C_2 that is also a U4.f_2 whose function delegate compares equal. Two wrappers
     * of one function therefore count as one observer.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.index) {
            case 0:
                if ((other instanceof C_2) && (other instanceof U4.f_2)) {
                    return Intrinsics.a(this.function, ((U4.f_2) other).getFunctionDelegate());
                }
                return false;
            default:
                if ((other instanceof C_2) && (other instanceof U4.f_2)) {
                    return Intrinsics.a(this.function, ((U4.f_2) other).getFunctionDelegate());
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
