/*
 * Lets each request through unchanged and returns any response below 400; from 400 upward it never
 * returns, but picks an exception class by status code.
 */
package com.galvitor.data.api.interceptors

import com.galvitor.data.exceptions.HttpBadRequestError
import com.galvitor.data.exceptions.HttpException
import com.galvitor.data.exceptions.HttpNotFoundError
import com.galvitor.data.exceptions.HttpServerError
import com.galvitor.data.exceptions.HttpUnauthorisedError
import com.galvitor.data.exceptions.STATUS_BAD_REQUEST
import com.galvitor.data.exceptions.STATUS_NOT_FOUND
import com.galvitor.data.exceptions.STATUS_SERVER_ERROR
import com.galvitor.data.exceptions.STATUS_UNAUTHORISED
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an error status into the matching HttpException, which keeps the response for its error
 * body, so callers can catch by status.
 */
class HttpExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only codes of 400 and above reach the mapping below; 1xx to 3xx come back as they are.
        if (response.code < 400) return response

        val url = response.request.url.toString()
        // For example, a 404 whose reason phrase is Not Found gives "HTTP 404 Not Found from "
        // followed by the full request URL.
        val message = "HTTP ${response.code} ${response.message} from $url"
        // The response is not closed here, because it travels inside the exception. Any code
        // without its own constant falls to the generic HttpException, which alone takes the code
        // as an argument.
        throw when (response.code) {
            STATUS_BAD_REQUEST -> HttpBadRequestError(message, url, response)
            STATUS_UNAUTHORISED -> HttpUnauthorisedError(message, url, response)
            STATUS_NOT_FOUND -> HttpNotFoundError(message, url, response)
            STATUS_SERVER_ERROR -> HttpServerError(message, url, response)
            else -> HttpException(message, url, response.code, response)
        }
    }
}
