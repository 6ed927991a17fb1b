package R

/**
 * Host of the fragment manager [y].
 */
class x_2(val y: M)
