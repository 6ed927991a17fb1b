/*
 * Event record that appends itself to the engine's event list when run; [listener] must wrap an
 * S1_2, or the cast throws.
 */
package I2

import android.os.Bundle

import app.bridge.TypedWrapper

/**
 * Task that records an event in the engine held by [listener].
 */
class D0_2(val listener: TypedWrapper, val appId: String?, val name: String?, val data: Bundle?) : Runnable {

    override fun run() {
        (listener.value as S1_2).events.add(this)
    }
}
