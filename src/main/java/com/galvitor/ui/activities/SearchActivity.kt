package com.galvitor.ui.activities

import android.os.Bundle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.galvitor.android.R
import com.galvitor.android.databinding.SearchActivityBinding
import com.galvitor.data.models.events.OverlayRequestEvent

/**
 * Placeholder screen that shows only a coming-soon search message.
 */
class SearchActivity : ComposeActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val binding = SearchActivityBinding.inflate(layoutInflater)
        binding.composeView.setScreen {
            Surface(color = MaterialTheme.colors.background) {
                Text(stringResource(id = R.string.coming_soon_search))
            }
        }
        // Set right away, with no title update to wait for as in ListingsActivity.
        setContentView(binding.root)
    }

    /**
     * Behaviour is the superclass's; the override only adds the annotation.
     */
    @lh.j_2
    override fun onOverlayRequest(event: OverlayRequestEvent) {
        super.onOverlayRequest(event)
    }

}
