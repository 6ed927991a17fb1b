/*
 * Fragment whose default t overwrites the request code, result code and intent with each new
 * result; they start at 0, 0 and null.
 */
package R

import android.content.Intent

/**
 * Fragment. By default it keeps the last activity result it got.
 */
open class y_2 {

    var requestCode = 0
    var resultCode = 0
    var data: Intent? = null

    open fun t(requestCode: Int, resultCode: Int, data: Intent?) {
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.data = data
    }
}
