package R

/**
 * Record of a fragment that launched an activity for a result: [u] is the fragment's who, [v] the
 * request code.
 */
class I_2(val u: String, val v: Int)
