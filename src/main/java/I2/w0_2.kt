/*
 * Log component that owns one logger; l is the guard for a component that was never created.
 */
package I2

/**
 * Log component: [z] is its logger.
 */
class w0_2 {

    val z = u0_2()

    companion object {
        /**
         * Throws IllegalStateException when [component] isn't there.
         */
        @JvmStatic
        fun l(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}
