package com.galvitor.filters.feature.extensions

import com.galvitor.filters.models.DisplayEntryGroup
import com.galvitor.filters.models.FilterDisplayEntry
import java.text.Normalizer

/**
 * Groups keep the order of the sorted list, so entries stay sorted within each group and digit
 * names form a "123" group ahead of letter groups.
 */
fun List<FilterDisplayEntry>.toGroups() =
    sortedBy { it.name.withoutAccents() }
        .groupBy { it.name.toGroupName() }
        .map { (key, list) ->
            DisplayEntryGroup(
                groupName = key,
                entries = list
            )
        }

/**
 * An empty name goes into a group whose name is empty, which avoids calling substring on it.
 */
private fun String.toGroupName() =
    if (isEmpty()) "" else singleLetterToGroupName(substring(0, 1))

/**
 * For example, "Éclair" lands in "E" and "7up" in "123".
 */
private fun singleLetterToGroupName(letter: String) =
    if (letter.isInNumberGroup()) "123" else letter.withoutAccents()

private fun String.isInNumberGroup() = single().isDigit()

/**
 * NFD splits an accented letter into its base letter plus combining marks, which the regex then
 * deletes.
 */
private fun String.withoutAccents(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return REGEX_UNACCENT.replace(temp, "")
}

private val REGEX_UNACCENT = Regex("\\p{InCombiningDiacriticalMarks}+")
