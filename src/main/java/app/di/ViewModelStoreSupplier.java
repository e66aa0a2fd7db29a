package app.di;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * index picks what invoke() returns from component: 0 gives the default view-model factory, 1 gives the view-model store, and any
 * other value gives the default creation extras.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int index;
    public final ComponentActivity component;

    public ViewModelStoreSupplier(ComponentActivity component, int index) {
        super(0);
        this.index = index;
        this.component = component;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.component.getDefaultViewModelProviderFactory();
            case 1:
                return this.component.getViewModelStore();
            default:
                return this.component.getDefaultViewModelCreationExtras();
        }
    }
}
