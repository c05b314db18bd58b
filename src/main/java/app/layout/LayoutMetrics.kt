/*
 * Reads one boolean and three pixel offsets from the context once at construction, defaulting to
 * false or 0, plus the display density.
 */
package app.layout

import android.content.Context
import kotlin.jvm.internal.e0_2
import util.ResultUtils

class LayoutMetrics(context: Context) {

	val enabled: Boolean = e0_2.z0(context, 2130968996, false)

	val cornerRadius = ResultUtils.getAttrDimensionPixelOffset(context, 2130968995, 0)

	val padding = ResultUtils.getAttrDimensionPixelOffset(context, 2130968994, 0)

	val elevation = ResultUtils.getAttrDimensionPixelOffset(context, 2130968855, 0)

	val density = context.resources.displayMetrics.density

	companion object {
		/**
		 * Math.round gives 5 here.
		 */
		val DEFAULT_SPAN = Math.round(5.1000000000000005).toInt()
	}
}
