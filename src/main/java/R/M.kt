/*
 * Launch records, consumed newest-last, sit beside the active fragment store; Q empties only the
 * records.
 */
package R

import java.util.ArrayDeque

/**
 * Fragment manager: [E] holds the launched-fragment records, newest last; [c] the active fragments.
 */
class M {

    val E = ArrayDeque<I_2>()

    val c = N()

    /**
     * Destroy: pending records are forgotten.
     */
    fun Q() {
        E.clear()
    }
}
