/*
 * Activity-retained scope. It holds the singleton component and one lazily created retained
 * lifecycle, and hands out builders that create an ActivityRetainedCImpl linked to both this
 * object and the singleton component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final Provider provider;
    public final ActivityComponentImpl self = this;
    public final SingletonCImpl singletonComponent;

    public ActivityComponentImpl(SingletonCImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // DoubleCheck makes the provider create the RetainedLifecycleImpl on the first get and
        // return that same instance on every later call.
        this.provider = DoubleCheck.provider(new ActivityRetainedModuleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build call returns a new ActivityRetainedCImpl, and every one of them
                // shares this retained component and the singleton.
                return new ActivityRetainedCImpl(singletonComponent, self);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The wrapped provider yields a RetainedLifecycleImpl, and this cast exposes it as the
        // lifecycle interface.
        return (ActivityRetainedLifecycle) provider.get();
    }
}
