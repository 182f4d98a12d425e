package tinting;

/**
 * A view that shows the battery state.
 */
public interface Tintable {
    void refreshBattery();
}
