package unnamed;

/**
 * Receives render progress; MyApplication keeps the current one.
 */
public interface ProgressReceiver {
}
