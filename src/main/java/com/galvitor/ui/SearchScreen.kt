/*
 * Renders a search page that forwards the typed term, a gender choice and taps on suggested
 * prompts to SearchViewModel. The query text lives in local Compose state, and every edit, clear
 * and IME search action is passed on to the view model. Gender and the prompt list are read back
 * from the view model, so it owns everything except the raw text. Each prompt highlights the first
 * case-insensitive match of the term through splitByTerm, and prompts marked removable can be
 * swiped away. On each resume the field takes focus and raises the keyboard after a short delay.
 */
package com.galvitor.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.galvitor.android.R
import com.galvitor.data.models.Gender
import com.galvitor.data.models.Search
import com.galvitor.data.models.SearchType
import com.galvitor.ui.compose.MatchesTopAppBarComposable
import com.galvitor.ui.compose.OnLifecycleEvent
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.darkGreyText
import com.galvitor.ui.theme.lightGreyText
import com.galvitor.ui.theme.search
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The viewModel parameter defaults to one supplied by Koin, so callers normally pass nothing.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchScreen(
  viewModel: SearchViewModel = koinViewModel(),
) {
  // The text is held here rather than read back from the view model, so the field shows keystrokes
  // at once; because it uses remember, not rememberSaveable, it is lost on configuration changes.
  var term by remember { mutableStateOf("") }
  // Bound to the TextField through its modifier below; requestFocus only works while that modifier
  // is in the composition.
  val focusRequester = remember { FocusRequester() }
  val context = LocalContext.current
  val keyboard = LocalSoftwareKeyboardController.current
  // This scope is tied to the composition, so a pending focus job is cancelled if the screen
  // leaves it.
  val scope = rememberCoroutineScope()

  OnLifecycleEvent(onEvent = { _, event ->
    when (event) {
      // This runs on every resume, not just the first, so coming back from another screen
      // refocuses the field as well.
      Lifecycle.Event.ON_RESUME -> {
        scope.launch {
          delay(200)
          focusRequester.requestFocus()
          // The keyboard controller can be null; the safe call then skips showing the keyboard,
          // but focus is still requested.
          keyboard?.show()
        }
      }
      else -> {
        // Do Nothing
      }
    }
  })

  BaseScreen {
    Column {
      MatchesTopAppBarComposable(
        titleText = localisedStringResource(id = R.string.search_results_title),
        isSearchIconShown = false,
        onNavIconClicked = viewModel::onNavIconClicked,
      )

      // Search bar
      TextField(
        value = term,
        onValueChange = {
          term = it
          viewModel.onChange(it)
        },
        textStyle = MaterialTheme.typography.search(),
        placeholder = {
          Text(
            text = localisedStringResource(R.string.search_feature_search_hint),
            color = MaterialTheme.colors.lightGreyText,
            style = MaterialTheme.typography.search()
          )
        },
        leadingIcon = {
          Icon(imageVector = Icons.Filled.Search, contentDescription = null, tint = MaterialTheme.colors.lightGreyText)
        },
        trailingIcon = {
          Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier =
              Modifier.clickable {
                // Local state is cleared first, so onChange receives the new empty string rather
                // than the old text.
                term = ""
                viewModel.onChange(term)
              },
            tint = MaterialTheme.colors.lightGreyText
          )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { viewModel.onSearch(context, term) }),
        modifier =
          Modifier.focusRequester(focusRequester)
            .fillMaxWidth()
            .padding(
              start = Dimensions.LARGE,
              top = Dimensions.LARGE,
              end = Dimensions.LARGE,
              bottom = Dimensions.NORMAL
            )
      )

      // The selection shown comes only from viewModel.gender; a radio click reports to the view
      // model and shows as selected only once that value changes.
      Gender(
        current = viewModel.gender,
        onClick = { gender ->
          viewModel.onGenderClicked(gender)
        }
      )

      Divider(color = MaterialTheme.colors.darkGreyText)

      // The local term is passed in so each prompt can bold the part that matches what is being
      // typed.
      Prompts(
        term = term,
        prompts = viewModel.prompts,
        onClick = { context, search ->
          viewModel.onPromptClicked(context, search)
        },
        onRemove = { search ->
          viewModel.onRemovePrompt(search)
        }
      )
    }
  }
}

/**
 * Holds no state of its own and shows the womens option first, then mens; if current matches
 * neither, both radios are unselected.
 */
@Composable
private fun Gender(
  current: Gender,
  onClick: (Gender) -> Unit
) {
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .padding(bottom = Dimensions.NORMAL),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    RadioButton(
      selected = current == Gender.WOMENS,
      onClick = { onClick(Gender.WOMENS) },
    )
    Text(
      text = localisedStringResource(id = R.string.search_feature_search_womens),
      style = MaterialTheme.typography.search().copy(fontSize = 14.sp)
    )

    RadioButton(
      selected = current == Gender.MENS,
      onClick = { onClick(Gender.MENS) },
    )
    Text(
      text = localisedStringResource(id = R.string.search_feature_search_mens),
      style = MaterialTheme.typography.search().copy(fontSize = 14.sp)
    )
  }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Prompts(
  term: String,
  prompts: List<SearchViewModel.Prompt>,
  onClick: (Context, Search) -> Unit,
  onRemove: (Search) -> Unit
) {
  // The context is read once here and handed to onClick with the tapped search.
  val context = LocalContext.current

  LazyColumn {
    items(prompts) { prompt ->
      Column {
        // Any target other than Default is reported as a removal, and returning true lets the
        // swipe complete.
        val dismissState =
          DismissState(
            DismissValue.Default,
            confirmStateChange = {
              if (it != DismissValue.Default) {
                onRemove(prompt.search)
              }
              true
            }
          )

        // Prompts that are not removable get an empty direction set, so they cannot be swiped at
        // all.
        SwipeToDismiss(
          state = dismissState,
          directions = if (prompt.removable) setOf(DismissDirection.EndToStart) else emptySet(),
          background = {},
          dismissContent = {
            Row(
              modifier =
                Modifier.fillMaxWidth()
                  .clickable { onClick(context, prompt.search) }
                  .padding(Dimensions.LARGE),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically
            ) {
              Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Center
              ) {
                // Only non-text prompts get the typed term highlighted
                val parts =
                  if (prompt.search.type != SearchType.TEXT) splitByTerm(prompt.search.term, term)
                  else listOf(prompt.search.term)

                Text(
                  text =
                    buildAnnotatedString {
                      // splitByTerm yields one part or three, with the match in the middle; for
                      // example, target "Blue Jeans" with term "jeans" gives ["Blue ", "Jeans",
                      // ""], and "Jeans" is bolded in the target's own casing.
                      when (parts.size) {
                        // With two parts, whichever part equals the term, ignoring case, is the
                        // one shown in bold.
                        2 -> {
                          if (parts[0].equals(term, ignoreCase = true)) {
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(parts[0]) }
                            append(parts[1])
                          } else {
                            append(parts[0])
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(parts[1]) }
                          }
                        }
                        3 -> {
                          append(parts[0])
                          withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(parts[1]) }
                          append(parts[2])
                        }
                        else -> append(parts[0])
                      }
                    },
                  style = MaterialTheme.typography.search()
                )
                // A grey second line labels the kind of prompt; for types without a label it is an
                // empty string.
                Text(
                  text = getTypeText(search = prompt.search),
                  color = MaterialTheme.colors.lightGreyText,
                  style = MaterialTheme.typography.search().copy(fontSize = 14.sp)
                )
              }
            }
          }
        )

        Divider(color = MaterialTheme.colors.lightGreyText)
      }
    }
  }
}

/**
 * TEXT searches are labelled by gender: MENS gets the mens label, and any other gender gets the
 * womens label. DESIGNER and CATEGORY have their own labels, and every other type maps to an empty
 * string.
 */
@Composable
private fun getTypeText(search: Search): String {
  return when (search.type) {
    SearchType.TEXT -> {
        when (search.gender) {
          Gender.MENS -> localisedStringResource(id = R.string.search_feature_type_mens)
          else -> localisedStringResource(id = R.string.search_feature_type_womens)
        }
    }
    SearchType.DESIGNER -> localisedStringResource(id = R.string.search_feature_type_designer)
    SearchType.CATEGORY -> localisedStringResource(id = R.string.search_feature_type_category)
    else -> ""
  }
}

/**
 * Splits target around the first case-insensitive occurrence of term; later occurrences stay
 * inside the last part.
 */
private fun splitByTerm(target: String, term: String): List<String> {
  // A term that is empty or only whitespace has nothing to highlight, so target comes back whole.
  if (term.isBlank()) return listOf(target)

  // Passing true for ignoreCase lets "jeans" match "Jeans"; -1 means there is no match, and target
  // is returned whole.
  val first = target.indexOf(term, 0, true)
  return if (first == -1) listOf(target)
  else {
    // stop is the exclusive end of the match; with first at 5 and a five-letter term, stop is 10.
    val stop = first + term.length
    // On a match there are always three elements, and the first or last may be empty when the term
    // sits at either end of target.
    mutableListOf(target.substring(0, first), target.substring(first, stop), target.substring(stop))
  }
}
