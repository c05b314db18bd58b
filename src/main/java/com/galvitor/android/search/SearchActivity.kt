/*
 * Hosts the search screen: it inflates the activity layout, then sets the search navigation graph
 * on its nav host, whose start destination supplies the visible content.
 */
package com.galvitor.android.search

import android.os.Bundle
import androidx.navigation.findNavController
import com.galvitor.android.R
import com.galvitor.android.activities.MFAbstractActivity

class SearchActivity : MFAbstractActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val navController = findNavController(R.id.nav_host)
        navController.setGraph(R.navigation.search_graph)
    }
}
