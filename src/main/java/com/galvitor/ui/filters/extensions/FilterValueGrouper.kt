/*
 * Sorts filter entries by name with accents stripped and splits them into groups keyed by first
 * character, so "Élan" lands in group "E" beside "Eagle". Names starting with a digit all go in
 * group "123".
 */
package com.galvitor.ui.filters.extensions

import com.galvitor.data.models.DisplayEntryGroup
import com.galvitor.data.models.FilterDisplayEntry
import java.text.Normalizer

fun List<FilterDisplayEntry>.toGroups(): List<DisplayEntryGroup> {
    val sorted = sortedWith(Comparator { lhs, rhs ->
        val lhsNameAccentless = lhs.name.withoutAccents()
        val rhsNameAccentless = rhs.name.withoutAccents()
        // The comparison is case-sensitive, so "Zebra" sorts before "apple".
        compareValues(lhsNameAccentless, rhsNameAccentless)
    })
    // groupBy keeps keys in first-seen order, so the groups come out already sorted.
    return sorted.groupBy { it.name.toGroupName() }
            .map { DisplayEntryGroup(it.key, it.value) }
}

private fun String.toGroupName(): String =
        when (length) {
            // This guards first() in isInNumberGroup, which throws on an empty string.
            0 -> ""
            else -> substring(0, 1).singleLetterToGroupName()
        }

private fun String.withoutAccents(): String =
        REGEX_UNACCENT.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")

private fun String.isInNumberGroup(): Boolean =
        this@isInNumberGroup.first().isDigit()

// All entries starting with a digit share a single group
private fun String.singleLetterToGroupName(): String =
        when {
            isInNumberGroup() -> "123"
            else -> withoutAccents()
        }

// Combining diacritical marks left over after NFD normalization
private val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+".toRegex()
