package app.di;

/**
 * Empty base joining several interfaces. ActivityComponentImpl extends it.
 */
public abstract class ActivityComponentBase implements p4.a_2, t4.a_2, t4.e_2, v4.a_2 {
}
