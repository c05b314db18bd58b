/*
 * Restart lambda that calls PathGroup again with the captured path arguments and the given
 * composer. It sets the low bit of changed before passing it through updateChangedFlags, passes
 * changed1 through unchanged, and ignores p2.
 */
package app.vector.path

import graphics.Brush
import runtime.Composer
import composables.PathGroup
import recompose.updateChangedFlags

class PathComposable(val nodes: List<Any>,val fillType: Int,val name: String,val fill:Brush?,val fillAlpha: Float,val strokeBrush:Brush?,val strokeAlpha: Float,val strokeWidth: Float,val strokeCap: Int,val strokeJoin: Int,val miter: Float,val trimStart: Float,val trimEnd: Float,val trimOffset: Float,val changed:Int,val changed1:Int,val defaultFlags:Int):(Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        PathGroup(nodes,fillType,name,fill,fillAlpha,strokeBrush,strokeAlpha,strokeWidth,strokeCap,strokeJoin,miter,trimStart,trimEnd,trimOffset,p1,updateChangedFlags(changed or 1),updateChangedFlags(changed1),defaultFlags)
    }

}
