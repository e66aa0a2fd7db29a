package app.di;

/**
 * Empty base joining several interfaces. ActivityRetainedCImpl extends it.
 */
public abstract class ComponentBase implements ComponentContract, s4.a_2, t4.g_2, v4.a_2 {
}
