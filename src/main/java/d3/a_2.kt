/*
 * Named channel; K registers a handler under [name], and codec and kind play no part in it.
 */
package d3

import C4.m_2
import q4.f_2

/**
 * Channel [name] on [messenger], its messages encoded by [codec].
 */
class a_2(val messenger: f_2, val name: String, val codec: m_2, val kind: Int) {

    fun K(handler: Any?) {
        messenger.a(name, handler)
    }
}
