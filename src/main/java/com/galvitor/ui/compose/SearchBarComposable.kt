/*
 * Draws a search field and a gender choice that both take their state from SearchBarViewModel and
 * send every user action back to it. The text shown and the selected radio button are read from
 * the view model, so the screen changes only when the view model updates those values. Typing, the
 * keyboard Search key, the clear icon and the two gender options each call their own view model
 * method.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.searchBarBackground
import com.galvitor.ui.viewmodels.SearchBarViewModel

import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to a Koin-provided instance, but a caller can pass its own.
 */
@Composable
fun SearchBarComposable(viewModel: SearchBarViewModel = koinViewModel()) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Padding is applied before background, so the coloured area sits inside the start, top
        // and end insets. There is no bottom inset.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = Dimensions.NORMAL, top = Dimensions.NORMAL, end = Dimensions.NORMAL)
                .background(MaterialTheme.colors.searchBarBackground),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has a null content description. Because size comes
            // before padding, the glyph is the icon size minus 2×SMALL.
            Icon(
                painter = painterResource(id = R.drawable.searchbar_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.core_ui_search_icons_size))
                    .padding(Dimensions.SMALL)
            )

            // weight(1f) gives the field all the width left between the two icons. Each edit goes
            // to onSearchQueryChanged, and the IME Search key calls onSearchClicked.
            EditTextComposable(
                text = viewModel.searchQuery,
                onValueChange = { viewModel.onSearchQueryChanged(it) },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Dimensions.NORMAL),
                hint = stringResource(R.string.core_ui_search),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    viewModel.onSearchClicked()
                })
            )

            // clickable is applied after padding, so only the inner area, without the SMALL ring,
            // responds to taps. A tap calls onSearchQueryCleared.
            Icon(
                painter = painterResource(id = R.drawable.btn_close),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.core_ui_search_icons_size))
                    .padding(Dimensions.SMALL)
                    .clickable { viewModel.onSearchQueryCleared() }
            )
        }

        // Each option is selected only when selectedGender equals its enum value. If the value is
        // any other Gender, neither button shows as selected.
        Row {
            GenderRadioButton(
                text = localisedStringResource(id = R.string.core_res_women),
                isSelected = viewModel.selectedGender == Gender.WOMENS,
                onGenderSelected = { viewModel.onWomensClicked() }
            )

            GenderRadioButton(
                text = localisedStringResource(id = R.string.core_res_men),
                isSelected = viewModel.selectedGender == Gender.MENS,
                onGenderSelected = { viewModel.onMensClicked() }
            )
        }
    }
}

/**
 * Both the row and the radio button call the same callback, so tapping the label or the button has
 * the same effect. The button never toggles itself and only reflects isSelected.
 */
@Composable
private fun GenderRadioButton(
    text: String,
    isSelected: Boolean,
    onGenderSelected: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable(onClick = onGenderSelected),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = onGenderSelected
        )

        // The end padding of LARGE keeps this label apart from the next option in the row.
        Text(
            text = text,
            modifier = Modifier.padding(end = Dimensions.LARGE),
            style = MaterialTheme.typography.body1.normal()
        )
    }
}
