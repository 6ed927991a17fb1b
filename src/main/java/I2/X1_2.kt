/*
 * Callback for a logged event, given its app id, event name and optional parameter bundle.
 */
package I2

import android.os.Bundle

/**
 * Listener of events logged for an app id.
 */
interface X1_2 {

    fun a(appid: String?, name: String?, data: Bundle?)
}
