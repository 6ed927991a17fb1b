package V

/**
 * Running total [c].
 */
class b_2 {

    var c = 0

    fun a(delta: Int) {
        c += delta
    }
}
