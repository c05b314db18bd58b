/*
 * Draws a two-option women's/men's switch as a 40dp row of two equal tabs with a thin divider
 * between them. The caller owns the state: it passes active in and gets the tapped value through
 * onChosen, so the highlight moves only when the caller recomposes with a new value. Each tab and
 * the divider paint their own 1dp bottom line, so together they form one continuous underline,
 * which the selected tab thickens to 2dp black.
 */
package com.galvitor.ui.drawer.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.theme.dropdownBorder
import com.galvitor.ui.theme.menuGender

@Composable
fun Gender(active: Gender, onChosen: (Gender) -> Unit) {
    Row(
        Modifier
            .height(40.dp)
    ) {
        GenderChoice(
            modifier = Modifier
                .weight(1f)
                .clickable { onChosen(com.galvitor.data.models.Gender.WOMENS) },
            selected = active == com.galvitor.data.models.Gender.WOMENS,
            text = R.string.core_ui_menu_womens,
        )
        VerticalSeparator()
        GenderChoice(
            modifier = Modifier
                .weight(1f)
                .clickable { onChosen(com.galvitor.data.models.Gender.MENS) },
            selected = active == com.galvitor.data.models.Gender.MENS,
            text = R.string.core_ui_menu_mens,
        )
    }
}

@Composable
private fun GenderChoice(
    modifier: Modifier = Modifier,
    selected: Boolean,
    text: Int
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                localisedStringResource(text),
                color = if (selected) Color.Black else MaterialTheme.colors.menuGender,
                style = MaterialTheme.typography.h1.copy(fontSize = 12.sp)
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom
        ) {
            // An empty Row serves as the bar, black and 2dp when selected, otherwise 1dp in the
            // border colour.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(if (selected) 2.dp else 1.dp)
                    .background(color = if (selected) Color.Black else MaterialTheme.colors.dropdownBorder)
            ) {
            }
        }
    }
}

@Composable
private fun VerticalSeparator() {
    Box(
        modifier = Modifier.width(1.dp).fillMaxHeight(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Half-height line, centred vertically
        Column(
            modifier = Modifier.width(1.dp).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceAround,
        ) {
            // SpaceAround with a single child leaves equal space above and below, so in the 40dp
            // row the line is 20dp tall with 10dp gaps.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .background(MaterialTheme.colors.dropdownBorder)
            )
        }
        // This 1dp bottom segment keeps the underline unbroken beneath the divider.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.dropdownBorder)
            ) {}
        }
    }
}
