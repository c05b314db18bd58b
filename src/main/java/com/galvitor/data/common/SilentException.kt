/*
 * Exception type that Url's err helper recognises and skips when logging.
 */
package com.galvitor.data.common

internal class SilentException constructor(
  msg: String
) : Exception(
  msg
)
