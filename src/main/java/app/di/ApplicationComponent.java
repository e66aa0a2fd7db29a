/*
 * Builds the singleton component. The builder keeps the context module it is given and passes it
 * to SingletonCImpl when build is called.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;

/**
 * The application's singleton component; App builds it once with its context module.
 */
public interface ApplicationComponent extends SingletonComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = module;
            return this;
        }

        public ApplicationComponent build() {
            // A module that was never set reaches SingletonCImpl as null.
            return new SingletonCImpl(applicationContextModule);
        }
    }
}
