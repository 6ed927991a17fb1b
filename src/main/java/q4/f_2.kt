package q4

/**
 * Messenger handed in by the host engine.
 */
interface f_2 {

    /**
     * Registers [handler] for the messages sent on [channel].
     */
    fun a(channel: String, handler: Any?)
}
