/*
 * Mutable holder for four padding values that is passed to InsetsListener callbacks.
 */
package ui.insets;

public final class RelativePadding {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
