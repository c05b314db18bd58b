/*
 * Draws one vector path. The nodes are turned into path through the collector, path is trimmed
 * into renderPath, and renderPath is filled with fillBrush and then stroked with strokeBrush.
 * Three flags keep the work small: pathDirty rebuilds path and trims it again, renderDirty only
 * trims again, and dashDirty rebuilds the cached StrokeDash. draw clears the first two flags after
 * using them.
 */
package app.vector.path

import android.graphics.PathMeasure
import drawscope.DrawScope
import drawscope.StrokeDash
import graphics.Brush
import graphics.PathMeasureWrapper
import graphics.PathUtils
import util.PathNodeCollector

class PathNode: RenderNode() {
    /**
     * path holds the full outline built from nodes; renderPath is the trimmed copy that draw
     * actually paints.
     */
    val path = androidx.compose.ui.graphics.a_2.e()
    val renderPath = androidx.compose.ui.graphics.a_2.e()

    var nodes: List<Any> = emptyList()

    var fillAlpha = 1f

    var strokeAlpha = 1f

    var strokeWidth = 0f

    var strokeLineCap: Int = 0

    var strokeLineJoin:Int = 0

    var strokeMiter: Float = 4f

    var trimPathStart: Float = 0f

    /**
     * Trim values are fractions of the path length, from 0 to 1.
     */
    var trimPathEnd: Float = 1f

    var trimPathOffset: Float = 0f

    var strokeBrush:Brush? = null

    var fillBrush:Brush? = null

    var clipPath: StrokeDash? = null

    /**
     * When set, the next stroked draw builds a new StrokeDash from width, miter, cap and join.
     */
    var dashDirty = true

    var pathDirty = true

    var renderDirty = true

    override fun draw(drawScope: DrawScope) {
        if (pathDirty) {
            (collector.nodes as MutableList<Any?>).clear()
            path.reset()
            (collector.nodes as MutableList<Any?>).addAll(nodes)
            collector.toPath(path)
            updateRenderPath()
        } else if (renderDirty) updateRenderPath()
        pathDirty = false
        renderDirty = false
        // The fill is painted before the stroke, so the stroke lies on top; a null brush skips
        // that pass.
        fillBrush?.let { drawScope.drawPath(renderPath,it,fillAlpha) }
        strokeBrush?.also {
            // The stroke is rebuilt only when one of its parameters changed
            val miterValue = clipPath.let {
                if (dashDirty || it == null){
                    StrokeDash(strokeWidth,strokeMiter,strokeLineCap,strokeLineJoin).also {
                        clipPath = it
                        dashDirty = false
                    }
                } else it
            }
            drawScope.drawPath(renderPath,it,strokeAlpha,miterValue)
        }
    }

    /**
     * Created on the first trimmed update; NONE mode does no locking.
     */
    val measureWrapper by lazy(LazyThreadSafetyMode.NONE) { PathMeasureWrapper(PathMeasure()) }

    val collector = PathNodeCollector(1)

    // Copies path into renderPath, cut to the trim start, end and offset
    fun updateRenderPath() {
        renderPath.reset()
        // With no trimming the whole path is copied, and trimPathOffset has no effect.
        if (trimPathStart == 0f && trimPathEnd == 1f) {
            PathUtils.copy(renderPath,path)
            return
        }
        measureWrapper.pathMeasure.setPath(path.androidPath,false)
        val len = measureWrapper.pathMeasure.length
        // The offset shifts both ends and % 1 wraps them. For example, start 0.5, end 1, offset
        // 0.25 and length 100 give a start of 75 and an end of 25.
        val start = ((trimPathStart + trimPathOffset) % 1) * len
        val end = ((trimPathEnd + trimPathOffset) % 1) * len
        // When start is past end, the visible part wraps around the path's beginning and is drawn
        // as two segments: 75 to 100, then 0 to 25 in the example.
        if (start > end) {
            measureWrapper.getSegment(start,len,renderPath)
            measureWrapper.getSegment(0F,end,renderPath)
        } else {
            measureWrapper.getSegment(start,end,renderPath)
        }
    }

    override fun toString(): String {
        return path.toString()
    }
}
