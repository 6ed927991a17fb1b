/*
 * Int counter: a adds delta, which may be negative, and overflow wraps around.
 */
package V

/**
 * Running total [total].
 */
class b_2 {

    var total = 0

    fun a(delta: Int) {
        total += delta
    }
}
