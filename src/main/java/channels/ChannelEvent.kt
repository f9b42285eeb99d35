package channels

/**
 * An event handed to an export session's listener (PluginHandler kind 16); only its type is checked.
 */
class ChannelEvent
