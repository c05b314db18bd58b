/*
 * One class implements five callback interfaces, and its companion keeps a separate instance for
 * each interface; the class has no fields, so these instances hold no state. Registration logs the
 * device id at debug level, and registration errors are logged at error level under the same tag.
 */
package fentetec.mobile

import callbacks.ErrorCallback
import com.google.android.gms.internal.measurement.zzoj
import errors.RegistrationError
import flags.FeatureFlags
import flags.FlagSupplier
import graph.Mapper
import graph.Neighbors
import model.ResultValue
import net.altenia.Collector
import nodes.Node
import util.ResultUtils

class FentetecRegistrar : Neighbors, Mapper, Collector, FlagSupplier, ErrorCallback {
    override fun zza(): Any? {
        val flags: List<*> = FeatureFlags.flags
        return zzoj.zzc()
    }

    /**
     * Delegates to registerDevice, which only logs.
     */
    override suspend fun registerDeviceSuspend(store: DeviceStore) {
        registerDevice(store)
    }

    override fun onRegistrationError(error: RegistrationError) {
        ResultUtils.getLogger().e("FentetecMobile", "Fentetec Mobile Registration Error ${error.message}")
    }

    /**
     * Null passes through as null, while a non-null value of any other type throws
     * ClassCastException.
     */
    override fun asResult(value: Any?): ResultValue? {
        return value as ResultValue?
    }

    override fun toIterable(node: Any?): Iterable<*> {
        // A non-Node argument, including null, makes the first cast throw, as does children()
        // returning a non-Iterable.
        return (node as Node).value().children() as Iterable<*>
    }

    suspend fun registerDevice(store: DeviceStore) {
        ResultUtils.getLogger().d("FentetecMobile", "Device Registered with Fentetec Mobile: ${store.getDeviceId()}")
    }

    companion object {
        @JvmField
        val NEIGHBORS = FentetecRegistrar()

        @JvmField
        val MAPPER = FentetecRegistrar()

        @JvmField
        val COLLECTOR = FentetecRegistrar()

        @JvmField
        val FLAG_SUPPLIER = FentetecRegistrar()

        @JvmField
        val ERROR_CALLBACK = FentetecRegistrar()
    }
}
