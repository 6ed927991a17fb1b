// Stand-in for the messenger that the host engine hands in, which can't run here: it keeps the
// handler registered under each channel name.
package stubs

import q4.f_2

class k_2 : f_2 {

    val handlers = HashMap<String, Any?>()

    override fun a(channel: String, handler: Any?) {
        handlers[channel] = handler
    }
}
