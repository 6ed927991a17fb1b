package b1

/**
 * Timed cue list: event indices and times.
 */
interface e {

    /** Index of the first event after [timeUs], or -1 when there is none. */
    fun b(timeUs: Long): Int

    /** Time of the event at [index]. */
    fun f(index: Int): Long

    /** Cues shown at [timeUs]. */
    fun g(timeUs: Long): List<Any?>

    /** Number of events. */
    fun i(): Int
}
