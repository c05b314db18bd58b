/*
 * Credential failure without a cause; catchable as InvalidCredentialsException or IOException.
 */
package com.galvitor.data.exceptions

class NoCredentialsException :
    InvalidCredentialsException()
