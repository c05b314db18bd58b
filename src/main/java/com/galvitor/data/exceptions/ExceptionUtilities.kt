/*
 * Sorts throwables into categories by walking their cause chains, then logs each one at a level
 * that depends on its category. The private helpers test the throwable itself and then each cause
 * in turn. responseCode takes an HTTP status from either this package's HttpException or
 * Retrofit's. logUnexpectedError checks the categories in a fixed order, and the first match picks
 * the message and the level, so a connectivity failure wrapped together with a 500 is logged as
 * connectivity.
 */
package com.galvitor.data.exceptions

import com.galvitor.data.utilities.logging.MLogFacade
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import java.io.InterruptedIOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException as RetrofitHttpException

/**
 * Uses the message plus the class name, or toString() when the message is null, and prefixes the
 * lambda's text unless that is null. For example, "sync" with IOException("boom") gives "sync /
 * boom (java.io.IOException)".
 */
private fun Throwable.combine(messageLambda: () -> String?): String {
    val throwableText = if (message == null) toString() else "$message (${this.javaClass.name})"
    return messageLambda()?.let { "$it / $throwableText" } ?: throwableText
}

/**
 * Returns true as soon as any link in the chain, starting with this throwable, passes the test;
 * the walk stops when a cause is null.
 */
private fun Throwable.matches(test: (Throwable) -> Boolean): Boolean {
    var cause: Throwable? = this
    while (cause != null) {
        if (test(cause)) return true
        cause = cause.cause
    }
    return false
}

/**
 * An IOException whose message is exactly "Canceled", anywhere in the chain, also counts as a
 * cancellation.
 */
fun Throwable.isCancellationException(): Boolean {
    return matches { it is CancellationException }
            || matches { it is TimeoutCancellationException }
            || matches { it is IOException && it.message == "Canceled" }
}

/**
 * When no status is found the code is null, so this returns false.
 */
fun Throwable.is500(): Boolean {
    return this.responseCode == STATUS_SERVER_ERROR
}

/**
 * The cast is unchecked, so the test must only accept instances of MatchingException.
 */
private fun <MatchingException : Throwable> Throwable.getMatchingCause(test: (Throwable) -> Boolean): MatchingException? {
    var cause: Throwable? = this
    while (cause != null) {
        if (test(cause)) return cause as MatchingException
        cause = cause.cause
    }
    return null
}

val Throwable.responseCode: Int?
    get() {
        // An HttpException anywhere in the chain wins over a Retrofit HttpException, even if that is nearer.
        val httpException = this.getMatchingCause<HttpException> { it is HttpException }
        if (httpException != null) return httpException.responseCode
        // Retrofit's code() is used only when there is no HttpException in the chain; the result
        // is null when neither is present.
        return this.getMatchingCause<RetrofitHttpException> { it is RetrofitHttpException }?.code()
    }

// Extension functions below for ResponseCode retrieval can return null

fun Throwable.responseCode(): Int? {
    return responseCode
}

/**
 * The property getter already compiles to getResponseCode on the JVM, so this renamed function
 * avoids a signature clash.
 */
@JvmName("responseCodeOf")
fun Throwable.getResponseCode(): Int? = responseCode

/**
 * A null receiver is not a connectivity error.
 */
fun Throwable?.isConnectivityError(): Boolean {
    val e = this ?: return false
    return e.matches { it is UnknownHostException }
            || e.matches { it is SocketTimeoutException }
            || e.matches { it is SocketException }
            || e.matches { it is ConnectException }
            || e.matches { it is ConnectivityException }
            || e.matches { it is TimeoutException }
            || e.matches { it is InterruptedIOException }
}

/**
 * Responses with these statuses get a warning instead of an error; a null code never matches.
 */
private val ignoredResponseCodes = listOf(STATUS_NOT_FOUND, STATUS_SERVER_ERROR, STATUS_BAD_GATEWAY)

fun logUnexpectedError(logger: MLogFacade, e: Throwable, messageLambda: () -> String?) {
    if (e.isConnectivityError()) {
        logger.w { "Connectivity error(${e.javaClass.simpleName}): ${e.combine(messageLambda)}" }
    } else if (e.isCancellationException()) {
        logger.i { "Job/task/stream cancelled: ${e.combine(messageLambda)}" }
    } else if (e.responseCode in ignoredResponseCodes) {
        logger.w { "Ignoring ${e.responseCode} error: ${e.combine(messageLambda)}" }
    } else if (e.matches { it is SerializationException }) {
        // Logged as an IOException with a fixed label, with the original throwable kept as its
        // cause.
        val parseException = IOException("Error JSON parsing", e)
        logger.e(parseException) { "Attempting to decode malformed JSON: ${e.combine(messageLambda)}" }
    } else if (e.matches { it is SSLException }) {
        // The deepest-found SSLException may sit below e, so it is added to the text separately.
        val sslException = e.getMatchingCause<SSLException> { it is SSLException }
        logger.w { "Ignoring SSL error: ${e.combine(messageLambda)} / $sslException" }
    } else {
        logger.e(e) { e.combine(messageLambda) }
    }
}
