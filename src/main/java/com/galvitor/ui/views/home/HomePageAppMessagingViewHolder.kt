/*
 * Wraps one RecyclerView item view, adding nothing beyond the base ViewHolder.
 */
package com.galvitor.ui.views.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HomePageAppMessagingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
