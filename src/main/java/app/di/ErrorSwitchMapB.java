/*
 * Lookup table for switching on Status. The ERROR ordinal maps to 1 and every other ordinal stays
 * 0.
 */
package app.di;

import com.meltavia.radioapp.other.Status;

public abstract class ErrorSwitchMapB {
    public static final int[] $SwitchMap$com$meltavia$radioapp$other$Status;

    static {
        int[] map = new int[Status.values().length];
        // If ERROR is absent from Status at run time, its slot stays 0 and class initialisation
        // still succeeds.
        try {
            map[Status.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$meltavia$radioapp$other$Status = map;
    }
}
