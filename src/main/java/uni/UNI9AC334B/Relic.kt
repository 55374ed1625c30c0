/*
 * Holds one relic record with required identity, text, roadmap and location fields, plus optional
 * map, star, goods and npc entries that default to null. __v_create is the hook that produces a
 * RelicReactiveObject around this instance with the given readonly, shallow and skip flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class Relic: UTSReactiveObject {
	@JsonNotNull
	open var id: String
	@JsonNotNull
	open var name: String
	@JsonNotNull
	open var desc: String
	@JsonNotNull
	open var icon: String
	open var map: String? = null
	open var star: String? = null
	@JsonNotNull
	open var roadmap: String
	@JsonNotNull
	open var location: Location
	open var goods: UTSArray<Goods>? = null
	open var npc: UTSArray<Npc>? = null
	constructor(id: String, name: String, desc: String, icon: String, map: String? = null, star: String? = null, roadmap: String, location: Location, goods: UTSArray<Goods>? = null, npc: UTSArray<Npc>? = null): super() {
		this.id = id
		this.name = name
		this.desc = desc
		this.icon = icon
		this.map = map
		this.star = star
		this.roadmap = roadmap
		this.location = location
		this.goods = goods
		this.npc = npc
	}
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		// The wrapper keeps a reference to this same object, so writes made through the wrapper
		// change this instance.
		return RelicReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
