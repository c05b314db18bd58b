/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.galvitor.tracking.models

class ListProductExternalSyntheticBackport0 {
}
