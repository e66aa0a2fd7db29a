package app.di;

/**
 * Empty base joining two interfaces. ViewModelCImpl extends it.
 */
public abstract class ViewModelComponentBase implements s4.d_2, v4.a_2 {
}
