package app.di;

import com.meltavia.radioapp.other.Resource;
import com.meltavia.radioapp.other.Status;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared instance. A null resource or a non-SUCCESS status does nothing, and the result is always
 * Unit.INSTANCE.
 */
public final class ResourceDataHandler extends Lambda implements Function1 {
    /**
     * One instance is enough because invoke keeps no state between calls.
     */
    public static final ResourceDataHandler INSTANCE = new ResourceDataHandler(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            Status status = resource.getStatus();
            switch (status) {
                case SUCCESS:
                    {
                        // For SUCCESS the payload is cast to List, so a payload of any other type
                        // throws ClassCastException here.
                        List data = (List) resource.getData();
                        break;
                    }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 tells the Kotlin lambda base that invoke takes one argument.
     */
    public ResourceDataHandler(int arity) {
        super(arity);
    }
}
