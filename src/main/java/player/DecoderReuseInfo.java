/*
 * Decoder reuse information type with no fields.
 */
package player;

public final class DecoderReuseInfo {}
