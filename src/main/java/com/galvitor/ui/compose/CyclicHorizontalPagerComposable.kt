/*
 * Shows itemCount items as a repeating carousel on a fixed 100-page pager that starts mid-way, so
 * swiping works in both directions until an end is reached; each page maps to its item index by
 * floor modulo of its distance from the start page.
 */
package com.galvitor.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

private const val COUNT = 100
private const val START_INDEX = 50

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CyclicHorizontalPagerComposable(
    itemCount: Int,
    modifier: Modifier = Modifier,
    onImageSwiped: () -> Unit = {},
    content: @Composable (pageIndex: Int, PagerState) -> Unit
) {
    val pagerState = rememberPagerState(initialPage = START_INDEX)

    // snapshotFlow also emits the first page, so onImageSwiped runs once on launch.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect {
            onImageSwiped()
        }
    }

    HorizontalPager(
        modifier = modifier,
        count = COUNT,
        state = pagerState,
    ) { page ->
        val pageIndex = remember(page, itemCount) {
            // Page 48 with three items gives -2 floorMod 3 = 1.
            mutableStateOf((page - START_INDEX).floorMod(itemCount))
        }

        content.invoke(pageIndex.value, pagerState)
    }
}

// Floor-based modulo; returns the value unchanged when other is zero.
private fun Int.floorMod(other: Int): Int {
    if (other == 0) return this
    var quotient = this / other
    // Division truncates toward zero, so for -7 and 3 the quotient -2 drops to -3, giving
    // remainder 2.
    if ((this xor other) < 0 && quotient * other != this) quotient--
    return this - quotient * other
}
