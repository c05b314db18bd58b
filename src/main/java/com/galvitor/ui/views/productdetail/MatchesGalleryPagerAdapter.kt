/*
 * Pages a list of recommended products two per page in a ViewPager. Each page inflates its own
 * gallery binding and wraps it in a view holder. The holder fills in the image, designer and name
 * for one or two products, and tapping a product passes that product's code to the click listener.
 * The view returned by instantiateItem is also the page key, so isViewFromObject compares the view
 * with that key, and destroyItem casts the key back to a View to remove it.
 */
package com.galvitor.ui.views.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.galvitor.android.databinding.ItemMatchesGalleryBinding
import com.galvitor.data.models.RecommendedProduct
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.LocalizableTextView
import com.galvitor.ui.config.Fonts
import com.squareup.picasso.Picasso
import java.util.Locale

class MatchesGalleryPagerAdapter(private val products: List<RecommendedProduct>,
                                 private val productClickListener: (String) -> Unit) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // Rounds up so that an odd leftover gets its own page: 5 products give ceil(2.5) = 3
        // pages, and an empty list gives 0.
        return Math.ceil(products.size.toDouble() / 2).toInt()

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val holder = ProductViewHolder(
                container.context,
                ItemMatchesGalleryBinding.inflate(LayoutInflater.from(container.context), container, false),
                productClickListener)

        // Each page shows two products side by side
        holder.bind(products[position * 2], products.getOrNull(position * 2 + 1))
        container.addView(holder.itemView)

        return holder.itemView
    }

    inner class ProductViewHolder(private val context: Context,
                                  private val binding: ItemMatchesGalleryBinding,
                                  private val productClickListener: (String) -> Unit) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(product1: RecommendedProduct, product2: RecommendedProduct?) {
            bindProduct(product1, binding.matchesGalleryImage1, binding.matchesGalleryDesigner1,
                    binding.matchesGalleryProduct1, binding.matchesGalleryItem1)

            // With no second product, the second slot's views keep whatever the inflated layout
            // gives them.
            if (product2 != null) {
                bindProduct(product2, binding.matchesGalleryImage2, binding.matchesGalleryDesigner2,
                        binding.matchesGalleryProduct2, binding.matchesGalleryItem2)
            }
        }

        private fun bindProduct(product: RecommendedProduct,
                                imageView: ImageView,
                                designer: LocalizableTextView,
                                productName: LocalizableTextView,
                                productItem: LinearLayout) {
            // An image load failure is logged instead of thrown, so the text and the click
            // listener below are still bound.
            try {
                Picasso.get().load(product.imageUrl).into(imageView, null)
            } catch (e: Exception) {
                MLog.log(e, "Unable to load image for recommended product " + product)
            }

            designer.text = product.designer.uppercase(Locale.ROOT)
            designer.typeface = Fonts.getFont(context, "ChronicleDisp-Black.otf")

            productName.text = product.name
            productName.typeface = Fonts.getFont(context, "chronicle_disp_roman")

            // The listener is given the product code, not the page or slot position.
            productItem.setOnClickListener { productClickListener.invoke(product.code) }
        }
    }

}
