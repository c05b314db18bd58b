/*
 * Calls host.renderVector again with the captured arguments, setting the low bit of changed first;
 * p2 is ignored.
 */
package app.vector.path

import runtime.Composer
import recompose.updateChangedFlags

class PathComposableWrapper(val host: PathComposableHost, val name:String, val width:Float, val height:Float, val content: (Float, Float, Composer, Int) -> Unit, val changed:Int):(Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        host.renderVector(name,width,height,content,p1,updateChangedFlags(changed or 1))
    }

}
