package app.di;

/**
 * Every get() returns a new s4.f_2. ActivityComponentImpl wraps this provider with w4.a_2.a.
 */
public final class ActivityRetainedModuleProvider implements w4.c_2 {
    @Override
    public final Object get() {
        return new s4.f_2();
    }
}
