package app.di;

import com.meltavia.radioapp.other.Resource;
import com.meltavia.radioapp.other.Status;

import java.util.List;

/**
 * Shared instance. A null resource or a non-SUCCESS status does nothing, and the result is always
 * J4.i.c.
 */
public final class ResourceDataHandler extends U4.i implements T4.l_2 {
    public static final ResourceDataHandler INSTANCE = new ResourceDataHandler(1);

    @Override // T4.l_2
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            Status status = resource.getStatus();
            switch (status) {
                case SUCCESS:
                    {
                        List data = (List) resource.getData();
                        break;
                    }
                default:
                    break;
            }
        }
        return J4.i.c;
    }

    /**
     * INSTANCE passes arity 1, matching the single argument of invoke.
     */
    public ResourceDataHandler(int arity) {
        super(arity);
    }
}
