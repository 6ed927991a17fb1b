/*
 * Engine state: the events that D0_2 tasks append, and one scheduler that every b() call returns.
 */
package I2

/**
 * Measurement engine: [F] is its log component, [b] its scheduler and [events] the events logged so far.
 */
class S1_2(val F: w0_2?) {

    val events = ArrayList<D0_2>()

    private val scheduler = T1_2()

    fun b(): T1_2 = scheduler
}
