/*
 * Restart lambda for PathComposableGroup: it passes the captured transform, list and content, sets
 * the low bit of changed before updateChangedFlags, and ignores p2.
 */
package app.vector.path

import runtime.Composer
import composables.PathComposableGroup
import recompose.updateChangedFlags

class PathDataComposable(val name:String,val translateX:Float,val translateY:Float,val scaleX:Float,val scaleY:Float,val pivotX:Float,val pivotY:Float,val rotation:Float,val list:List<Any>,val content:(Composer, Int) -> Unit,val changed:Int,val defaultFlags:Int):(Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        PathComposableGroup(name,translateX,translateY,scaleX,scaleY,pivotX,pivotY,rotation,list,content,p1,updateChangedFlags(changed or 1),defaultFlags)
    }

}
