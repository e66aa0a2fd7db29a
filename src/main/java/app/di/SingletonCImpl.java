package app.di;

public final class SingletonCImpl implements ApplicationComponent, q4.a_2, t4.c_2, t4.i, v4.a_2 {
    public final F2.b_2 applicationModule;
    public final w4.c_2 contextProvider;
    public final SingletonCImpl self = this;

    public SingletonCImpl(F2.b_2 applicationContextModule) {
        this.applicationModule = applicationContextModule;
        // The provider reads applicationModule lazily, and that field is assigned on the line
        // above.
        this.contextProvider = w4.a_2.a(new ApplicationContextProvider(this));
    }
}
