/*
 * Codec class with no state, so callers share the single instance in [a].
 */
package C4

/**
 * Message codec of a channel; [a] is the shared instance.
 */
class m_2 {

    companion object {
        @JvmField
        val a = m_2()
    }
}
