package app.di;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final w4.c_2 provider;
    public final ActivityComponentImpl self = this;
    public final SingletonCImpl singletonComponent;

    public ActivityComponentImpl(SingletonCImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Each component instance creates its own wrapped provider.
        this.provider = w4.a_2.a(new ActivityRetainedModuleProvider());
    }
}
