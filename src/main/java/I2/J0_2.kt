/*
 * Consent types; an EnumMap keyed by them iterates in this declaration order.
 */
package I2

/**
 * Consent types, in the order of their codes.
 */
enum class J0_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
