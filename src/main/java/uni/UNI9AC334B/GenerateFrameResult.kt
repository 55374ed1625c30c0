/*
 * Holds a generated frame's byte buffer and its width, both required, non-null for JSON and set
 * once from the constructor.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array

/**
 * 生成帧的结果
 */
open class GenerateFrameResult(
    frameBuffer: Uint8Array,
    width: Number
) : UTSObject() {
    @JsonNotNull
    open var frameBuffer: Uint8Array = frameBuffer
    @JsonNotNull
    open var width: Number = width
    init
    {
        this.frameBuffer = frameBuffer
        this.width = width
    }
}
