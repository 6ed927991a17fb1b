/*
 * Writes lines under the tag "bridge" at one fixed priority; a to d take zero to three args and
 * all end in log, with b and c taking args before the message.
 */
package I2

import android.util.Log

/**
 * Log topic: each call writes one line at [level], the message then ": " and the args.
 */
class s0_2(val level: Int) {

    fun a(msg: String?) = log(msg)

    fun b(arg: Any?, msg: String?) = log(msg, arg)

    fun c(arg1: Any?, arg2: Any?, msg: String?) = log(msg, arg1, arg2)

    fun d(msg: String?, arg1: Any?, arg2: Any?, arg3: Any?) = log(msg, arg1, arg2, arg3)

    private fun log(msg: String?, vararg args: Any?) {
        // With args "m", 1, 2 this gives "m: 1, 2"; with no args the message stands alone, and a
        // null one prints "null".
        Log.println(level, "bridge", if (args.isEmpty()) "$msg" else "$msg: " + args.joinToString(", "))
    }
}
