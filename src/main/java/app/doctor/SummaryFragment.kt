/*
 * Builds the summary list screen from the shared container's summary config and test mode. One
 * SummaryDataSource feeds both the adapter and the click listener, so a clicked position indexes
 * the same list the adapter draws.
 */
package app.doctor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.perimeterx.mobile_sdk.doctor_app.ui.PXDoctorActivity
import core.AppContainer
import settings.TestMode
import datasource.SummaryDataSource
import model.SummaryConfig

class SummaryFragment : Fragment() {

    companion object {
        /**
         * Shared across fragment instances; the click listener scrolls to a clicked row only when
         * its position is in here.
         */
        val scrollPositions = hashSetOf<Int>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_summary, container, false)
        val listView = view.findViewById<ListView>(R.id.sdk_summary_list_view)
        // The !! throws on a null test mode; a null summary config is passed through.
        val summaryDataSource = SummaryDataSource((AppContainer.instance!!.summaryConfig as SummaryConfig?), (AppContainer.instance!!.testMode as TestMode?)!!)
        listView.adapter = SummaryAdapter(PXDoctorActivity.instance!!, summaryDataSource.dataSource, listView)
        listView.onItemClickListener = SummaryItemClickListener(summaryDataSource, listView)
        val caseSelectorBackground = view.findViewById<ImageView>(R.id.sdk_case_selector_background)
        caseSelectorBackground.setImageBitmap(AppContainer.instance!!.imageLoader.loadImage("table_background_bottom"))
        return view
    }
}
