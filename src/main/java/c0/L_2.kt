package c0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Cold flow over the values it is built with.
 */
class L_2(vararg values: Any?) : Flow<Any?> by values.asFlow()
