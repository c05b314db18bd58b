/*
 * Hosts the filters navigation graph in a view-bound layout and ties the toolbar to that graph's
 * navigation. onCreate inflates the binding first. It then sets the graph with the localised title
 * as start arguments. Last, it builds the app bar configuration from that graph and attaches it to
 * the toolbar. Every step after inflation calls getNavController, which needs the binding assigned
 * and the nav host view present in its layout.
 */
package com.galvitor.filters.feature.activity

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvitor.core.base.BaseActivity
import com.galvitor.core.resources.helper.LocalisationHelper
import com.galvitor.core.ui.ComposeInterop
import com.galvitor.filters.feature.R
import com.galvitor.filters.feature.databinding.ActivityFiltersBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FiltersActivity : BaseActivity(), KoinComponent {

    /**
     * getNavController reads binding.root, so calling it before onCreate assigns this lateinit
     * field throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFiltersBinding

    private val localisationHelper: LocalisationHelper by inject()

    companion object {
        const val IS_FROM_SEARCH_EXTRA = "is_from_search"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFiltersBinding.inflate(layoutInflater)

        ComposeInterop.wrapBaseScreen(this, binding.root)

        val title = localisationHelper.localise(this, R.string.filter_title)

        // The localised title is handed to the graph's start destination
        getNavController().setGraph(R.navigation.filters_graph, Bundle().apply {
            putString("title", title)
        })

        // This must run after setGraph because it reads the graph just set; a configuration built
        // from a graph treats that graph's start destination as top-level, so the toolbar shows no
        // up arrow there.
        val appBarConfiguration = AppBarConfiguration.Builder(getNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(getNavController(), appBarConfiguration)
    }

    /**
     * The controller is looked up from the nav host view on every call rather than cached.
     */
    override fun getNavController(): NavController =
        binding.root.findViewById<View>(R.id.nav_host).findNavController()
}
