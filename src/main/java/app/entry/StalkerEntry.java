package app.entry;

/**
 * A Stalker genre or video entry, as the portal callbacks name it.
 */
public class StalkerEntry {
}
