package app.channel;

/**
 * A Stalker channel entry, as the portal callbacks name it.
 */
public class ChannelEntry {
}
