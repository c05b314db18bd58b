/*
 * Sets up the filters screen. It inflates the layout, wraps it through ComposeInterop, starts the
 * filters navigation graph with a localised title argument and binds the toolbar to that graph.
 * Koin dependencies come from the global context.
 */
package com.galvitor.ui.activities

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvitor.android.R
import com.galvitor.android.databinding.ActivityFiltersBinding
import com.galvitor.ui.ComposeInterop
import com.galvitor.ui.base.BaseActivity
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class FiltersActivity : BaseActivity(), KoinComponent {

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    companion object {
        const val IS_FROM_SEARCH_EXTRA = "is_from_search"
    }

    private val localisationHelper: LocalisationHelper by inject()
    private lateinit var binding: ActivityFiltersBinding

    /**
     * Looked up from the nav_host view on every access, so it is only usable after onCreate
     * assigns binding.
     */
    override val navController: NavController
        get() {
            val navHostFragment =
                (binding.root).findViewById<View>(R.id.nav_host)
            return navHostFragment.findNavController()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)
        ComposeInterop.wrapBaseScreen(this, binding.root)

        val title = localisationHelper.localise(this, R.string.filter_title)
        // Must come before AppBarConfiguration reads navController.graph, which throws if no graph
        // has been set.
        navController.setGraph(R.navigation.filters_graph, Bundle().apply { putString("title", title) })

        val appBarConfig = AppBarConfiguration(navController.graph)

        // The graph's start destination counts as top level, so the toolbar shows no up arrow
        // there and takes titles from destination labels.
        with(binding) {
            toolbar.setupWithNavController(navController, appBarConfig)
        }
    }
}
