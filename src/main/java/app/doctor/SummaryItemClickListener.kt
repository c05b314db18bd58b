/*
 * Reacts to row taps by toggling the tapped row in the list's SummaryAdapter, expanding it only
 * for depth-2 items whose type has children.
 */
package app.doctor

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import datasource.SummaryDataSource
import model.ItemType
import model.SummaryItem

class SummaryItemClickListener(private val dataSource: SummaryDataSource, private val listView: ListView) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapterView: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val scrollPositions = SummaryFragment.scrollPositions

        // Casts the data source entry at the tapped position, so the list must match the adapter's
        // rows; other types throw ClassCastException.
        val summaryItem = dataSource.dataSource[position] as SummaryItem
        when (summaryItem.type){
            ItemType.HEADER ->{
                return
            }
            else ->{
                // Headers and disabled items stop here without toggling or scrolling.
                if(summaryItem.isDisabled){
                    return
                }
            }
        }

        // Only items that have children and sit at depth 2 expand
        val expand = summaryItem.type.children.isNotEmpty() && summaryItem.depth == 2;
        (listView.adapter as SummaryAdapter).toggle(view, position, true, expand, true)
        if(scrollPositions.contains(position)){
            listView.smoothScrollToPosition(position)
        }
    }
}
