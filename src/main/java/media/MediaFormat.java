/*
 * Media format value type with no fields.
 */
package media;

public final class MediaFormat {}
