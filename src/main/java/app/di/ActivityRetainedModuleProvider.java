package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Every get() returns a new RetainedLifecycleImpl. ActivityComponentImpl wraps this provider with DoubleCheck.provider.
 */
public final class ActivityRetainedModuleProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
