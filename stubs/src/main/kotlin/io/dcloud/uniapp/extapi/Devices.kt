// Stand-in runtime: the factories of the device stand-ins (audio player, video context, canvas
// context) and the soft keyboard's listeners; see their modules for what each records and fires.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.EventLoop
import stubs.host.Device
import uts.sdk.modules.DCloudUniCanvas.CanvasContext
import uts.sdk.modules.DCloudUniCanvas.CreateCanvasContextAsyncOptions
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContext
import uts.sdk.modules.DCloudUniKeyboard.Keyboard
import uts.sdk.modules.DCloudUniKeyboard.OnKeyboardHeightChangeCallback
import uts.sdk.modules.DCloudUniVideo.VideoContext

fun createInnerAudioContext(): InnerAudioContext = InnerAudioContext()

fun createVideoContext(videoId: String, component: Any? = null): VideoContext? = VideoContext(videoId)

fun createCanvasContextAsync(options: CreateCanvasContextAsyncOptions) {
    EventLoop.post {
        val c = CanvasContext(options.id)
        try { options.success?.invoke(c) } finally { Device.record(c.summary()) }
        options.complete?.invoke(c)
    }
}

fun onKeyboardHeightChange(callback: OnKeyboardHeightChangeCallback) { Keyboard.listeners.add(callback) }

fun offKeyboardHeightChange(callback: OnKeyboardHeightChangeCallback) { Keyboard.listeners.remove(callback) }
