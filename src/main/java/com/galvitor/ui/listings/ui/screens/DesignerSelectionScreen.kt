/*
 * Shows a checkbox list of options under sticky group headers, beside a vertical index of "123"
 * and A to Z that scrolls the list to a group. Options are grouped by their uppercased first
 * character, with names not starting with a letter grouped under "123", and groups keep the order
 * in which they first appear. The list and createLetterMap group options the same way, so the map
 * from group key to header position matches the list. The list and the index share one
 * LazyListState. Checkbox changes go out through onChanged, and the chosen state comes back in
 * through options.
 */
package com.galvitor.ui.listings.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvitor.ui.compose.rippleClickable
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.listings.viewmodel.SelectionViewModel
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.informationBackground
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.launch

/**
 * Clicking the row passes the negated current state, while the checkbox passes its new state
 * directly, so onClick gets the value to set on both paths.
 */
@Composable
private fun CheckboxItem(text: String, checked: Boolean, onClick: (Boolean) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable {
                onClick(!checked)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked,
            onCheckedChange = onClick,
            modifier = Modifier.padding(start = Dimensions.LARGE)
        )
        Text(
            text = text,
            style = MaterialTheme.typography.body1.normal()
        )
    }
}

@Composable
fun DesignerSelectionScreen(
    options: List<SelectionViewModel.Option>,
    onChanged: (SelectionViewModel.Option, Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // remember has no key, so the map is computed from the options passed on the first composition
    // and then reused.
    val letterMap = remember { createLetterMap(options) }
    Row(Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.weight(1F)) {
            Designers(
                listState,
                options,
                onChanged
            )
        }
        Divider(modifier = Modifier
            .fillMaxHeight()
            .width(1.dp))
        // The index gives a Char, the map gives that group's header position, and scrollToItem is
        // a suspend call, so it runs in the composition's coroutine scope; for "Ann", "Ben", "Bo",
        // pressing B scrolls to item 2, the B header.
        Index(letterMap) { letter ->
            coroutineScope.launch {
                letterMap[letter]?.let { listState.scrollToItem(it) }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Designers(
    listState: LazyListState,
    list: List<SelectionViewModel.Option>,
    onChanged: (SelectionViewModel.Option, Boolean) -> Unit
) {
    // The groups are rebuilt on each recomposition; keys here are Strings, with "123" matching the
    // '1' key used by createLetterMap.
    val groups = LinkedHashMap<String, ArrayList<SelectionViewModel.Option>>()
    list.forEach {
        val letter = if(it.name[0].isLetter()) {
            it.name[0].toString().uppercase()
        } else {
            "123"
        }
        groups.getOrPut(letter) { arrayListOf() }.add(it)
    }
    LazyColumn(state = listState) {
        for (group in groups) {
            // Each group emits one header item followed by its options, which is the layout that
            // the positions from createLetterMap count on.
            stickyHeader {
                Header(group.key)
            }
            items(group.value) { item ->
                CheckboxItem(item.name, item.chosen, { onChanged(item, it) })
            }
        }
    }
}

@Composable
internal fun Header(title: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.informationBackground)
    ) {
        Text(
            title, modifier = Modifier.padding(
                start = Dimensions.LARGE,
                top = Dimensions.NORMAL,
                bottom = Dimensions.NORMAL
            ),
            style = MaterialTheme.typography.body1.bold(),
        )
    }
}

@Composable
private fun Index(letterMap: Map<Char, Int>, onClick: (Char) -> Unit) {
    Column(
        Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The map stores the non-letter group under '1', and IndexEntry passes title[0], which is
        // '1' for "123", so the click lookup finds that group.
        IndexEntry("123", onClick, letterMap.containsKey('1'))
        for (c in 'A'..'Z') {
            IndexEntry(c.toString(), onClick, letterMap.containsKey(c))
        }
    }
}

@Composable
private fun IndexEntry(title: String, onClick: (Char) -> Unit, enabled: Boolean) {
    // An entry whose group is absent gets no click handler and is drawn at disabled alpha.
    val modifier = if (enabled) {
        Modifier.rippleClickable { onClick(title[0]) }
    } else {
        Modifier
    }
    Box(
        modifier
            .padding(
                horizontal = Dimensions.LARGE,
                vertical = Dimensions.SMALL
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        CompositionLocalProvider(LocalContentAlpha provides if (enabled) ContentAlpha.high else ContentAlpha.disabled) {
            Text(
                text = title,
                style = MaterialTheme.typography.body1.bold()
            )
        }
    }
}

/**
 * Maps each group key to the position of its header in the list; for "1st", "Ann", "Amy", "Bob"
 * the groups are '1' with one option, 'A' with two and 'B' with one, giving '1' to 0, 'A' to 2 and
 * 'B' to 5.
 */
private fun createLetterMap(options: List<SelectionViewModel.Option>): Map<Char, Int> {
    var current = 0
    val result = LinkedHashMap<Char, Int>()
    val groups = LinkedHashMap<Char, ArrayList<SelectionViewModel.Option>>()
    options.forEach {
        val letter = if(it.name[0].isLetter()) {
            it.name[0].uppercaseChar()
        } else {
            '1'
        }
        groups.getOrPut(letter) { arrayListOf() }.add(it)
    }
    for (group in groups) {
        result[group.key] = current
        // Each group also occupies one list slot for its sticky header.
        current += group.value.size + 1
    }
    return result
}
