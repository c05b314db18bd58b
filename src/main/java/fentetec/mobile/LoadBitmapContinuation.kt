/*
 * Loads the url with the view's placeholder into avatar, then shows the view.
 */
package fentetec.mobile

import android.graphics.Bitmap
import fentetec.http.ImageRequest
import fentetec.util.getClient

internal suspend fun loadBitmap(view: MessageView, url: String) {
    view.avatar = getClient().imageLoader.loadBitmap(ImageRequest(url, view.placeholderBitmap)) as Bitmap?
    view.visible = true
}
