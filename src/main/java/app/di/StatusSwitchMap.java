/*
 * Lookup table for switching on Status. It maps SUCCESS to 1, ERROR to 2 and LOADING to 3, and any
 * other ordinal reads 0.
 */
package app.di;

import com.meltavia.radioapp.other.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$meltavia$radioapp$other$Status;

    static {
        int[] map = new int[Status.values().length];
        // Each constant is set in its own try, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            map[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$meltavia$radioapp$other$Status = map;
    }
}
