package R

import android.content.Intent

/**
 * Fragment. By default it keeps the last activity result it got.
 */
open class y_2 {

    var a = 0
    var b = 0
    var c: Intent? = null

    open fun t(requestCode: Int, resultCode: Int, data: Intent?) {
        a = requestCode
        b = resultCode
        c = data
    }
}
