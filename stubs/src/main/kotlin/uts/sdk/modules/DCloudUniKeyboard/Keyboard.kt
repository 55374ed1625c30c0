// Stand-in module: the soft keyboard, a device piece. The host's `keyboard <px>` command shows it
// at that height (0 hides it) and tells each listener the app added.
package uts.sdk.modules.DCloudUniKeyboard

import io.dcloud.uts.UTSObject

open class OnKeyboardHeightChangeResult(var height: Number = 0) : UTSObject()
typealias OnKeyboardHeightChangeCallback = (res: OnKeyboardHeightChangeResult) -> Unit

object Keyboard {
    val listeners = ArrayList<OnKeyboardHeightChangeCallback>()

    fun show(height: Number) {
        listeners.toList().forEach { it(OnKeyboardHeightChangeResult(height)) }
    }
}
