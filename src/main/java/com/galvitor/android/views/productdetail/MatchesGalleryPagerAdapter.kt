/*
 * Splits a list of recommended products into ViewPager pages that hold two products each. getCount
 * rounds half the list size up. instantiateItem inflates a page, binds the pair at that page's
 * offset through ProductViewHolder, and adds the page to the container. The page view itself is
 * the key object, so destroyItem removes it and isViewFromObject matches it by equality. A click
 * on a product cell passes that product's code to the supplied listener.
 */
package com.galvitor.android.views.productdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.android.databinding.ItemMatchesGalleryBinding
import com.galvitor.core.config.Fonts
import com.galvitor.core.ui.LocalizableTextView
import com.squareup.picasso.Picasso
import java.util.Locale

class MatchesGalleryPagerAdapter(
    private val products: List<RecommendedProduct>,
    private val productClickListener: (productCode: String) -> Unit
) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val ctx = container.context
        val binding = ItemMatchesGalleryBinding.inflate(LayoutInflater.from(container.context), container, false)
        val viewHolder = ProductViewHolder(ctx, binding, productClickListener)
        // Each page shows two products side by side
        val firstIndex = position * 2
        val firstProduct = products[firstIndex]
        // For an odd-sized list the last page has one product. For example, with 5 products page 2
        // starts at index 4, index 5 is out of range, and the second slot gets null.
        val secondProduct = if (firstIndex + 1 < products.size) products[firstIndex + 1] else null

        viewHolder.bind(firstProduct, secondProduct)

        container.addView(viewHolder.itemView)
        return viewHolder.itemView
    }

    /**
     * obj is the page view that instantiateItem returned for this position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * For example, 5 products give ceil(2.5) = 3 pages and 4 give 2; an empty list gives 0 pages.
     */
    override fun getCount() = Math.ceil(products.size.toDouble() / 2).toInt()

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    /**
     * This uses RecyclerView.ViewHolder only to hold the inflated root as itemView. A new holder
     * is created for every page.
     */
    inner class ProductViewHolder(
        private val context: Context,
        private val binding: ItemMatchesGalleryBinding,
        private val productClickListener: (productCode: String) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            firstProduct: RecommendedProduct,
            secondProduct: RecommendedProduct?
        ) {
            binding.apply {
                bindProduct(
                    firstProduct,
                    matchesGalleryImage1,
                    matchesGalleryDesigner1,
                    matchesGalleryProduct1,
                    matchesGalleryItem1
                )

                // With no second product, the second cell's views are left as inflated, with no
                // image, text or click listener.
                if (secondProduct != null) {
                    bindProduct(
                        secondProduct,
                        matchesGalleryImage2,
                        matchesGalleryDesigner2,
                        matchesGalleryProduct2,
                        matchesGalleryItem2
                    )
                }
            }

        }

        /**
         * Loads the image with Picasso, sets the upper-cased designer and the name with their
         * fonts, and makes the whole cell report the product code.
         */
        private fun bindProduct(
            product: RecommendedProduct,
            imageBinding: ImageView,
            designerBinding: LocalizableTextView,
            nameBinding: LocalizableTextView,
            itemBinding: LinearLayout
        ) {

            Picasso.with(context).load(product.imageUrl).into(imageBinding)

            // Locale.ROOT keeps the upper-casing the same whatever the device language is.
            designerBinding.text = product.designer.toUpperCase(Locale.ROOT)
            designerBinding.typeface = Fonts.getFont(context, "ChronicleDisp-Black.otf")

            nameBinding.text = product.name
            nameBinding.typeface = Fonts.getFont(context, "chronicle_disp_roman")

            itemBinding.setOnClickListener {
                productClickListener(product.code)
            }
        }
    }
}
