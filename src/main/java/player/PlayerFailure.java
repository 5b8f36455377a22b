package player;

/**
 * Checked exception that a message target may throw while handling a message.
 */
public final class PlayerFailure extends Exception {}
