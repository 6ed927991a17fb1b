package I2

/**
 * Owner of the log component [u].
 */
class o0_2(val u: Any?)
