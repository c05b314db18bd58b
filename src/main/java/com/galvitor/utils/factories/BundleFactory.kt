/*
 * Returns a fresh empty Android Bundle on every call, behind an injectable instance.
 */
package com.galvitor.utils.factories

import android.os.Bundle

class BundleFactory {

    fun newBundle(): Bundle = Bundle()
}
