/*
 * Frame size value type with no fields.
 */
package media;

public final class FrameSize {}
