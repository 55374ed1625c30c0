package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Every option is required except pdColor, which may be omitted and stays null. size, padding and
 * logoSize are in px, and pdRadius is a percentage.
 */
@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
/**
 * 二维码选项
 */
open class QrcodeOptions (
    /**
     * 校验等级
     */
    @JsonNotNull
    open var ecc: String,
    /**
     * 要编码的文本
     */
    @JsonNotNull
    open var text: String,
    /**
     * 二维码的大小 px
     */
    @JsonNotNull
    open var size: Number,
    /**
     * 二维码颜色 hex
     */
    @JsonNotNull
    open var foreground: String,
    /**
     * 底色 hex
     */
    @JsonNotNull
    open var background: String,
    /**
     * 二维码内容到边框的距离 px
     */
    @JsonNotNull
    open var padding: Number,
    /**
     * base64 logo
     */
    @JsonNotNull
    open var logo: String,
    /**
     * logo 的 size px
     */
    @JsonNotNull
    open var logoSize: Number,
/**
 * 展现样式
 */
@JsonNotNull
open var mode: String,
/**
 * 定位点样式颜色
 */
open var pdColor: String? = null,
/**
 * 样式圆角比例 %
 */
@JsonNotNull
open var pdRadius: Number
) : UTSObject()
