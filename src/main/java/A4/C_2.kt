package A4

/**
 * Handler holder whose role is selected by [kind]: 3 is the stream handler over an event sink, 2 the
 * message handler over a stream handler.
 */
class C_2(val kind: Int, val value: Any?)
