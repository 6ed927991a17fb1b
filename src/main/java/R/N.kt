/*
 * Active fragments keyed by who; r gives null for a who that isn't stored.
 */
package R

/**
 * Fragment store: the active fragments by who.
 */
class N : HashMap<String, y_2>() {

    fun r(who: String): y_2? = get(who)
}
