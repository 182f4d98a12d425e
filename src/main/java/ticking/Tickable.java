package ticking;

/**
 * A view that shows the current time.
 */
public interface Tickable {
    void refreshTime();
}
