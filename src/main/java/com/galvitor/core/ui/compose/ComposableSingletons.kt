/*
 * Holds preset composable lambdas as properties of nested objects, so each lambda is created once
 * and the same instance is reused wherever it is referenced. Each lambda draws one fixed widget: a
 * sized text field, an input row with a button, an empty app bar slot, a pull-to-refresh
 * indicator, and a full-screen tinted overlay. None of the lambdas reads or writes shared state.
 */
package com.galvitor.core.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.galvitor.core.ui.theme.contentFade

public object ComposableSingletons {

    public object EditTextLambdas {
        /**
         * The field is sized to exactly 240 by 64 dp, and onValueChange discards each new value.
         */
        internal val editTextLambda: @Composable () -> Unit = {
            EditTextComposable(
                modifier = Modifier
                    .width(240.dp)
                    .height(64.dp),
                placeholder = "Enter something",
                onValueChange = {
                }
            )
        }
    }

    public object InputSubmitLambdas {
        /**
         * height(56.dp) fixes the height, and the wrapContentHeight that follows lifts the minimum
         * height, so content shorter than 56 dp is centred vertically inside that height.
         */
        internal val inputSubmitLambda: @Composable () -> Unit = {
            InputSubmitComposable(
                buttonText = "Submit",
                modifier = Modifier
                    .height(56.dp)
                    .width(320.dp)
                    .wrapContentHeight(),
                placeholder = "Enter something",
                onValueChange = {
                },
                onButtonPressed = {
                }
            )
        }
    }

    public object TopAppBarLambdas {
        /**
         * Adds no children to the row it runs in.
         */
        internal val topAppBarLambda: @Composable RowScope.() -> Unit = {
        }
    }

    public object PullToRefreshLambdas {
        /**
         * Passes the state and trigger distance through unchanged, with the arrow turned off.
         */
        internal val pullToRefreshIndicatorLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { indicatorState, refreshTriggerDistance ->
            SwipeRefreshIndicator(
                state = indicatorState,
                refreshTriggerDistance = refreshTriggerDistance,
                arrowEnabled = false
            )
        }

        /**
         * The AnimatedVisibilityScope receiver lets this lambda serve as AnimatedVisibility
         * content, but the lambda body never uses it; the box fills all available space, has an
         * empty click handler and is tinted with the theme's contentFade colour.
         */
        internal val pullToRefreshBoxLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable { }
                    .background(color = MaterialTheme.colors.contentFade)
            )
        }
    }
}
