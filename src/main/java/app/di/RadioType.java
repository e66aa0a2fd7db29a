package app.di;

/**
 * The kind of source the service plays; radios are the only one.
 */
public enum RadioType {
    RADIO
}
