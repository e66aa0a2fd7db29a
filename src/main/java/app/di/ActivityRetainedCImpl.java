package app.di;

import com.meltavia.radioapp.ui.home.HomeViewModel_HiltModules;

import r1.j0_2;

import w3.S_2;

import S3.MediaSessionController;

public final class ActivityRetainedCImpl extends ComponentBase {
    public final ActivityComponentImpl activityRetainedComponent;
    public final ActivityRetainedCImpl self = this;
    public final SingletonCImpl singletonComponent;

    public ActivityRetainedCImpl(SingletonCImpl singletonComponent, ActivityComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Builds a new j0_2 on every call and passes both components into the MediaSessionController.
     */
    public final j0_2 a() {
        // The array alternates name and value: 4 slots hold 2 entries, matching the first argument
        // 2.
        S_2 viewModelKeys = S_2.b(2, new Object[]{"com.meltavia.radioapp.ui.home.HomeViewModel", HomeViewModel_HiltModules.KeyModule.provide(), "i4.y", Boolean.TRUE}, null);
        w4.b_2 keySet = new w4.b_2(viewModelKeys);
        return new j0_2(5, keySet, new MediaSessionController(this.singletonComponent, 20, this.activityRetainedComponent), false);
    }
}
