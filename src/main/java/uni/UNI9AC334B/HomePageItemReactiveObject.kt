/*
 * Reactive view over one HomePageItem: it stores no field values itself but forwards each of its
 * ten properties to the wrapped __v_raw object. Reads call _tRG with the raw object, the property
 * name, the current raw value and the readonly and shallow flags, and return whatever it gives
 * back. Writes first ask __v_canSet; if allowed, they remember the old raw value, store the new
 * one in __v_raw and then pass both to _tRS. Because every path ends at __v_raw, changes made
 * through any wrapper or clone of the same item are seen by all of them.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class HomePageItemReactiveObject : HomePageItem, IUTSReactive<HomePageItem> {
    /**
     * The object all accessors read from and write to; clones of this wrapper share it.
     */
    override var __v_raw: HomePageItem
    /**
     * This flag and __v_isShallow are handed to _tRG on every read; the setters do not use them
     * directly.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Returns a fresh wrapper over the same raw item with the given flags; no field is copied, so
     * the two stay in step.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HomePageItemReactiveObject {
        return HomePageItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    /**
     * Copies the raw item's current values into the superclass only because its constructor
     * requires them; the overrides below bypass those copies, so later changes to the raw item
     * show through.
     */
    constructor(__v_raw: HomePageItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, display_position = __v_raw.display_position, cover_image_url = __v_raw.cover_image_url, content_link = __v_raw.content_link, tag_link = __v_raw.tag_link, is_enabled = __v_raw.is_enabled, created_at = __v_raw.created_at, updated_at = __v_raw.updated_at, cover_image_url_local = __v_raw.cover_image_url_local, tag_link_local = __v_raw.tag_link_local) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var id: Number
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // If __v_canSet returns false the setter exits: __v_raw does not change and _tRS does
            // not run, so the write is dropped without an error.
            if (!this.__v_canSet("id")) {
                return
            }
            // The old value has to be read before the assignment, since afterwards __v_raw.id
            // already holds the new value and _tRS could not be given both.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            _tRS(this.__v_raw, "id", oldValue, value)
        }
    override var display_position: Number
        get() {
            return _tRG(this.__v_raw, "display_position", this.__v_raw.display_position, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("display_position")) {
                return
            }
            val oldValue = this.__v_raw.display_position
            this.__v_raw.display_position = value
            _tRS(this.__v_raw, "display_position", oldValue, value)
        }
    override var cover_image_url: String
        get() {
            return _tRG(this.__v_raw, "cover_image_url", this.__v_raw.cover_image_url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("cover_image_url")) {
                return
            }
            val oldValue = this.__v_raw.cover_image_url
            this.__v_raw.cover_image_url = value
            _tRS(this.__v_raw, "cover_image_url", oldValue, value)
        }
    override var content_link: String
        get() {
            return _tRG(this.__v_raw, "content_link", this.__v_raw.content_link, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("content_link")) {
                return
            }
            val oldValue = this.__v_raw.content_link
            this.__v_raw.content_link = value
            _tRS(this.__v_raw, "content_link", oldValue, value)
        }
    override var tag_link: String
        get() {
            return _tRG(this.__v_raw, "tag_link", this.__v_raw.tag_link, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tag_link")) {
                return
            }
            val oldValue = this.__v_raw.tag_link
            this.__v_raw.tag_link = value
            _tRS(this.__v_raw, "tag_link", oldValue, value)
        }
    override var is_enabled: Boolean
        get() {
            return _tRG(this.__v_raw, "is_enabled", this.__v_raw.is_enabled, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("is_enabled")) {
                return
            }
            val oldValue = this.__v_raw.is_enabled
            this.__v_raw.is_enabled = value
            _tRS(this.__v_raw, "is_enabled", oldValue, value)
        }
    override var created_at: String
        get() {
            return _tRG(this.__v_raw, "created_at", this.__v_raw.created_at, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("created_at")) {
                return
            }
            val oldValue = this.__v_raw.created_at
            this.__v_raw.created_at = value
            _tRS(this.__v_raw, "created_at", oldValue, value)
        }
    override var updated_at: String
        get() {
            return _tRG(this.__v_raw, "updated_at", this.__v_raw.updated_at, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("updated_at")) {
                return
            }
            val oldValue = this.__v_raw.updated_at
            this.__v_raw.updated_at = value
            _tRS(this.__v_raw, "updated_at", oldValue, value)
        }
    /**
     * Nullable, like tag_link_local: _tRG and _tRS receive null as a value here when the field
     * holds null.
     */
    override var cover_image_url_local: String?
        get() {
            return _tRG(this.__v_raw, "cover_image_url_local", this.__v_raw.cover_image_url_local, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("cover_image_url_local")) {
                return
            }
            val oldValue = this.__v_raw.cover_image_url_local
            this.__v_raw.cover_image_url_local = value
            _tRS(this.__v_raw, "cover_image_url_local", oldValue, value)
        }
    override var tag_link_local: String?
        get() {
            return _tRG(this.__v_raw, "tag_link_local", this.__v_raw.tag_link_local, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tag_link_local")) {
                return
            }
            val oldValue = this.__v_raw.tag_link_local
            this.__v_raw.tag_link_local = value
            _tRS(this.__v_raw, "tag_link_local", oldValue, value)
        }
}
