/*
 * Reports whether the device has a usable network, both as a one-off check and as a stream of
 * updates. A Compose state starts from the synchronous check. A flow then registers a system
 * callback for internet-capable networks, emits the current value and forwards each change until
 * collection stops, when the callback is unregistered.
 */
package com.galvitor.ui.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@Composable
fun connectedState(): State<Boolean> {
    val context = LocalContext.current
    // remember keeps the same state across recompositions, and the synchronous check gives the
    // first frame a value before the flow emits anything.
    val state = remember { mutableStateOf(context.isConnected()) }

    // Transform connectivity to UI state
    LaunchedEffect(Unit) {
        context.observeConnectivityAsFlow().collect {
            state.value = it
        }
    }

    return state
}

fun Context.isConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.isInternetAvailable()

}

/**
 * Treats the active network as connected only if it has Wi-Fi, cellular or Ethernet transport; no
 * active network or no capabilities gives false.
 */
private fun ConnectivityManager.isInternetAvailable(): Boolean {
    return activeNetwork?.let {
        getNetworkCapabilities(activeNetwork)?.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
    } ?: false
}

fun networkCallback(callback: (Boolean) -> Unit) =
    object : ConnectivityManager.NetworkCallback() {
        // Tracks every network reported as available, so losing one while another remains still
        // reports true; with Wi-Fi and cellular up, losing Wi-Fi leaves cellular and sends true.
        private val networks = mutableSetOf<Network>()

        // Network is available for use
        override fun onAvailable(network: Network) {
            networks.add(network)
            callback(true)
        }

        // Lost network connection
        override fun onLost(network: Network) {
            networks.remove(network)
            callback(networks.isNotEmpty())
        }
    }

fun Context.observeConnectivityAsFlow() = callbackFlow {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val callback = networkCallback { connectionState -> trySend(connectionState) }

    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    connectivityManager.registerNetworkCallback(networkRequest, callback)

    // Set current state
    val currentState = connectivityManager.isInternetAvailable()
    trySend(currentState)

    // Remove callback when not used
    awaitClose {
        // Remove listeners
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
