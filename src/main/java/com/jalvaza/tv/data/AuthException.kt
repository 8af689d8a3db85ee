package com.jalvaza.tv.data

/** Sign-in refused by the provider: wrong credentials, or an account that has expired. */
class AuthException(val reason: Reason) : Exception(reason.name) {
    enum class Reason { WRONG_CREDENTIALS, EXPIRED }
}
