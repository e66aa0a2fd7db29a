package app.di;

/**
 * index picks what b() returns from component: 0 gives p(), 1 gives the view-model store, and any
 * other value gives the default creation extras.
 */
public final class ViewModelStoreSupplier extends U4.i implements T4.a_2 {
    public final int index;
    public final c.k_2 component;

    public ViewModelStoreSupplier(c.k_2 component, int index) {
        super(0);
        this.index = index;
        this.component = component;
    }

    @Override // T4.a_2
    public final Object b() {
        switch (this.index) {
            case 0:
                return this.component.p();
            case 1:
                return this.component.getViewModelStore();
            default:
                return this.component.getDefaultViewModelCreationExtras();
        }
    }
}
