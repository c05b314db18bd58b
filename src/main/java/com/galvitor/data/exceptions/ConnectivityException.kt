/*
 * EndpointException for failed connections; it keeps the URL and always passes a null response
 * code.
 */
package com.galvitor.data.exceptions

class ConnectivityException(message: String, url: String, cause: Exception? = null) : EndpointException(message, url, null, cause)
