/*
 * A single callback with no arguments, so whatever the screen needs it must already hold.
 */
package listeners;

/**
 * Told once the ad or purchase state a screen waits for is known.
 */
public interface CompletionListener {
    void onComplete();
}
