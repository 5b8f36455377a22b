/*
 * Playback loop type with no members.
 */
package player;

public final class PlaybackLoop {}
