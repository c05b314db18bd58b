/*
 * Username and password pair whose toString prints neither, so printing it never shows the
 * password.
 */
package com.galvitor.data.models

data class AuthCredentials(val username: String, val password: String) {
  override fun toString(): String = "AuthCredentials([redacted])"
}
