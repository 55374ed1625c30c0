/*
 * Serializable description of a media effect: mime and action are required and non-null, while the
 * resource URLs, description and the numeric repeat, volume, direction and auto settings are
 * optional and default to null, so callers pass only what an effect needs.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 效果类型定义
 */
open class EffectType: UTSObject {
	// 效果类型
	@JsonNotNull
	open var mime: String
	// 操作类型
	@JsonNotNull
	open var action: String
	// 资源URL
	open var url: String? = null
	// 额外资源URL
	open var url2nd: String? = null
	// 效果描述
	open var deed: String? = null
	// 重复次数
	open var repeat: Number? = null
	// 音量
	open var volume: Number? = null
	// 方向
	open var direction: Number? = null
	// 是否自动播放
	open var auto: Number? = null
	constructor(mime: String, action: String, url: String? = null, url2nd: String? = null, deed: String? = null, repeat: Number? = null, volume: Number? = null, direction: Number? = null, auto: Number? = null) : super() {
		this.mime = mime
		this.action = action
		this.url = url
		this.url2nd = url2nd
		this.deed = deed
		this.repeat = repeat
		this.volume = volume
		this.direction = direction
		this.auto = auto
	}
}
