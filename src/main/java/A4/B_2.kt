/*
 * Forwards each emitted value straight to the wrapped collector [a]; [kind] is never read.
 */
package A4

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector over [a]; kind 1 hands each value on to it.
 */
class B_2(val a: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        a.emit(value)
    }
}
