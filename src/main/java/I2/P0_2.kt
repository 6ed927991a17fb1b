package I2

/**
 * Queuing event sink; kind 5.
 */
class P0_2(val kind: Int)
