/*
 * Consent statuses, each printed as its single digit [u], from '0' to '4'.
 */
package I2

/**
 * Consent status; [u] is its one-character code.
 */
enum class h_2(val u: Char) {
    UNSET('0'),
    API('1'),
    TCF('2'),
    MANIFEST('3'),
    INITIALIZATION('4')
}
