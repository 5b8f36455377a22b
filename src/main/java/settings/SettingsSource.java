package settings;

/**
 * Declares no members; passed along but never read in this code.
 */
public final class SettingsSource {}
