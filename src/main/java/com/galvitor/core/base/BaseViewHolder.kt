package com.galvitor.core.base

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

/**
 * Base list view holder; subclasses that override bind must call it through super.
 */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @CallSuper
    @Suppress("EmptyFunctionBlock")
    open fun bind(item: T) {

    }
}
