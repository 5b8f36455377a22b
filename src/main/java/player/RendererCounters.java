/*
 * Renderer counters type with no fields.
 */
package player;

public final class RendererCounters {}
