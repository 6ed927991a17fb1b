package com.google.android.gms.internal.auth

object m_2 {

    /**
     * Argument check: throws IllegalArgumentException when [condition] is false.
     */
    @JvmStatic
    fun e(condition: Boolean) {
        require(condition)
    }
}
