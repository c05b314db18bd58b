/*
 * Turns a dotted version string into three integer parts and orders versions numerically by major,
 * then minor, then patch. Missing parts become 0, and a part with extra text keeps only its first
 * run of digits.
 */
package com.galvitor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppVersion(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<AppVersion> {

    companion object {

        private fun parseDigit(versionPart: String?): Int =
                if (versionPart != null) {
                    try {
                        Integer.parseInt(versionPart)
                    } catch (e: NumberFormatException) {
                        // handle 3.17.8-something or 3.17.8_something etc
                        val digitVersion = "0" + versionPart.dropWhile { c -> !c.isDigit() }.takeWhile { c -> c.isDigit() }
                        Integer.parseInt(digitVersion)
                    }
                } else {
                    0
                }

        fun from(versionName: String): AppVersion {
            val segments = versionName.split(".")
            return AppVersion(
                    parseDigit(segments.getOrNull(0)),
                    parseDigit(segments.getOrNull(1)),
                    parseDigit(segments.getOrNull(2))
            )
        }

        val CURRENT by lazy { AppVersion.from("2.9.1") }
    }

    override fun toString(): String = "$major.$minor.$patch"

    /**
     * Comparison is numeric per part, so 2.10.0 sorts after 2.9.1, which plain string comparison
     * would not do.
     */
    override fun compareTo(other: AppVersion) =
            compareValuesBy(this, other, AppVersion::major, AppVersion::minor, AppVersion::patch)
}
