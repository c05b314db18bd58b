/*
 * Sets up sampling state at construction. Two independent random buckets are drawn in [0.0, 1.0)
 * and range-checked, then two SamplingReporters, labelled "Trace" and "Network", are built. Both
 * reporters share the same sampling config, summary adapter and metric registry. The companion
 * check decides from the first span in a list whether a trace counts as sampled.
 */
package tracing

import android.content.Context
import com.google.protobuf.a0_2
import helpers.SummaryAdapter
import java.util.Random
import kotlin.jvm.internal.d0_2
import metrics.MetricRegistry
import sampling.SamplingConfig
import spans.SpanProto

class TraceSampler(context: Context, samplingConfig: SamplingConfig) {
    val samplingBucket: Double
    val fragmentSamplingBucket: Double
    var trace: SamplingReporter? = null
    val configManager: MetricRegistry
    var network: SamplingReporter? = null

    init {
        // This one adapter instance is shared by both reporters below.
        val summaryAdapter = SummaryAdapter(23)
        this.samplingBucket = Random().nextDouble()
        this.fragmentSamplingBucket = Random().nextDouble()
        val registry = MetricRegistry.getInstance()
        this.trace = null
        this.network = null
        // Random.nextDouble only returns values in [0.0, 1.0), so these checks guard the declared
        // range rather than reject real draws.
        if (!(0.0 <= this.samplingBucket && this.samplingBucket < 1.0)) {
            throw IllegalArgumentException("Sampling bucket ID should be in range [0.0, 1.0).")
        }
        if (!(0.0 <= this.fragmentSamplingBucket && this.fragmentSamplingBucket < 1.0)) {
            throw IllegalArgumentException("Fragment sampling bucket ID should be in range [0.0, 1.0).")
        }
        this.configManager = registry
        this.trace = SamplingReporter(samplingConfig, summaryAdapter, this.configManager, "Trace")
        this.network = SamplingReporter(
            samplingConfig,
            summaryAdapter,
            this.configManager,
            "Network"
        )
        d0_2.x(context)
    }

    companion object {
        @JvmStatic
        fun isSampledTrace(spans: a0_2<SpanProto>): Boolean {
            // Short-circuiting keeps an empty list from being indexed, so an empty list gives
            // false. Otherwise the first span needs a positive entryCount and level 2, so a first
            // span with entryCount 3 and level 1 gives false.
            return spans.size > 0 && spans[0].entryCount > 0 && spans[0].level == 2
        }
    }
}
