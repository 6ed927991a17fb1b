/*
 * Nine topics: z, A_2 and B at ERROR, C to E at WARN, F at INFO, G at DEBUG and H at VERBOSE.
 */
package I2

import android.util.Log

/**
 * Logger: one topic per level.
 */
class u0_2 {

    val z = s0_2(Log.ERROR)
    val A_2 = s0_2(Log.ERROR)
    val B = s0_2(Log.ERROR)
    val C = s0_2(Log.WARN)
    val D = s0_2(Log.WARN)
    val E = s0_2(Log.WARN)
    val F = s0_2(Log.INFO)
    val G = s0_2(Log.DEBUG)
    val H = s0_2(Log.VERBOSE)
}
