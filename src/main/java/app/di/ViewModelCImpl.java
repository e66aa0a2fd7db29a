package app.di;

public final class ViewModelCImpl extends ViewModelComponentBase {
    public final ViewModelSwitchProvider homeViewModelProvider;
    public final ViewModelSwitchProvider otherViewModelProvider;

    /**
     * These providers are not wrapped with w4.a_2.a, unlike the singleton and media providers.
     */
    public ViewModelCImpl(SingletonCImpl singletonComponent, ActivityComponentImpl activityComponent) {
        this.homeViewModelProvider = new ViewModelSwitchProvider(singletonComponent, 0);
        this.otherViewModelProvider = new ViewModelSwitchProvider(singletonComponent, 1);
    }
}
