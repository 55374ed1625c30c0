/*
 * Keeps query parameters as an ordered map from each name to the list of its values. The
 * constructor fills it from a query string, another instance, an array of name/value pairs or a
 * JSON object. Changes go through append, set, delete and sort, and each of these then calls
 * _onChange if one is set. keys, values, entries, forEach and toString all walk keys() and then
 * each name's list, so their output follows the map's key order and then the order of insertion
 * within a name.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.substring

open class URLSearchParams {
	/**
	 * Optional listener run after each change; it is still null while the constructor body runs,
	 * so the appends made there fire nothing.
	 */
	open var _onChange: (() -> Unit)? = null;
	/**
	 * append, set and sort only ever store lists holding at least one value, kept in the order
	 * they were added.
	 */
	open var _entries: Map<String, UTSArray<String>>;

	constructor(_init: Any) {
		this._entries = Map();
		if (UTSAndroid.`typeof`(_init) == "string") {
			var init: String = _init as String;
			// A single leading question mark is dropped, so "?a=1" and "a=1" parse alike.
			if (init.charAt(0) == "?") {
				init = init.substring(1);
			}
			var pairs: UTSArray<String> = init.split("&");
			for (i in pairs.indices) {
				var pair: String = pairs[i];
				// Empty segments from doubled or trailing ampersands are skipped, so "a=1&&b"
				// yields a -> ["1"] and b -> [""].
				if (pair == "") {
					continue;
				}
				// Only the first equals sign splits, so "a=b=c" gives name "a" and value "b=c"; a
				// segment with no equals sign becomes a name with an empty value.
				var idx: Number = pair.indexOf("=");
				if (numberEquals(idx, -1)) {
					var key: String = decodeURIComponent(pair)!!;
					this.append(key, "");
				} else {
					var key: String = decodeURIComponent(pair.substring(0, idx))!!;
					var value: String = decodeURIComponent(pair.substring(idx + 1))!!;
					this.append(key, value);
				}
			};
		} else if (_init is URLSearchParams) {
			// Copies value by value through append, so the new instance builds its own lists
			// instead of sharing the source's.
			var map: Map<String, UTSArray<String>> = _init._entries;
			var keys: UTSArray<String> = _init.keys();
			for (i in keys.indices) {
				var key: String = keys[i];
				var e: UTSArray<String>? = map.get(key);
				if (e !== null) {
					for (j in e.indices) {
						this.append(key, e[j]);
					};
				}
			};
		} else if (UTSArray.isArray(_init)) {
			for (i in (_init as UTSArray<Any?>).indices) {
				var param: UTSArray<Any?> = _init[i] as UTSArray<Any?>;
				// Each entry must be an array of at least two items; items after the second are
				// ignored, and a shorter entry throws.
				if (UTSArray.isArray(param) && param.length >= 2) {
					this.append(param[0] as String, param[1] as String);
				} else {
					throw UTSError("Invalid tuple entry");
				}
			};
		} else {
			// Any other input is cast to a JSON object whose values must all be strings, giving
			// one value per key.
			var keys: UTSArray<String> = UTSJSONObject.keys(_init as UTSJSONObject);
			for (i in keys.indices) {
				var key: String = keys[i];
				var value: String = _init.get(key) as String;
				this.append(key, value);
			};
		}
	}
	/**
	 * Names in the map's iteration order, one per name however many values it has.
	 */
	open fun keys(): UTSArray<String> {
		var ret: UTSArray<String> = UTSArray<String>();
		this._entries.forEach(fun(v: UTSArray<String>, k: String){
			ret.push(k);
		});
		return ret;
	}
	/**
	 * Adds the value after any existing ones for the name, creating the list on first use.
	 */
	public open fun append(name: String, value: String): Unit {
		var pam: UTSArray<String>? = this._entries.get(name);
		if (pam !== null) {
			pam.push(value);
		} else {
			this._entries.set(name, _uA<String>(
				value
			));
		}
		this._onChange?.invoke();
	}
	public open fun delete(name: String): Unit {
		this._entries.delete(name);
		this._onChange?.invoke();
	}
	/**
	 * Returns the first value for the name, or null when the name is absent.
	 */
	public open fun get(name: String): String? {
		var pam: UTSArray<String>? = this._entries.get(name);
		if (pam !== null && pam.length > 0) {
			return pam[0];
		}
		return null;
	}
	public open fun getAll(name: String): UTSArray<String> {
		var pam: UTSArray<String>? = this._entries.get(name);
		if (pam !== null) {
			// Returns a copy, so changes to the result leave the stored values untouched.
			return pam.slice(0);
		}
		return UTSArray<String>();
	}
	public open fun has(name: String): Boolean {
		return this._entries.has(name);
	}
	/**
	 * Replaces every value for the name with the single given one.
	 */
	public open fun set(name: String, value: String): Unit {
		this._entries.set(name, _uA<String>(
			value
		));
		this._onChange?.invoke();
	}
	public open fun sort(): Unit {
		var list = UTSArray<UTSArray<String>>();
		var keys: UTSArray<String> = this.keys();
		for (i in keys.indices) {
			var key: String = keys[i];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				for (j in pam.indices) {
					var param: UTSArray<String> = _uA<String>(
						key,
						pam[j]
					);
					list.push(param);
				};
			}
		};
		// Orders the flattened pairs by name only; pairs with equal names compare as 0.
		list.sort(fun(a: UTSArray<String>, b: UTSArray<String>): Number {
			if (a[0] < b[0]) {
				return -1;
			} else if (a[0] > b[0]) {
				return 1;
			}
			return 0;
		});
		// Clearing and re-adding in sorted order makes later iteration follow name order, since
		// the map keeps insertion order.
		this._entries.clear();
		for (i in list.indices) {
			var key: String = list[i][0];
			var value: String = list[i][1];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				pam.push(value);
			} else {
				this._entries.set(key, _uA<String>(
					value
				));
			}
		};
		this._onChange?.invoke();
	}
	open fun forEach(callback: (value: String, key: String, parent: URLSearchParams) -> Unit): Unit {
		var keys: UTSArray<String> = this.keys();
		for (i in keys.indices) {
			var key: String = keys[i];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				for (j in pam.indices) {
					var value = pam[j];
					callback(value, key, this);
				};
			}
		};
	}
	override fun toString(): String {
		var list = UTSArray<String>();
		var keys: UTSArray<String> = this.keys();
		for (i in keys.indices) {
			var key: String = keys[i];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				for (j in pam.indices) {
					// Both sides are percent-encoded, so a -> ["1", "x y"] gives "a=1&a=x%20y".
					var str: String = encodeURIComponent(key) + "=" + encodeURIComponent(pam[j]);
					list.push(str);
				};
			}
		};
		return list.join("&");
	}
	open val size: Number
		get() {
			// Counts distinct names, not pairs, so "a=1&a=2" gives 1.
			return this._entries.size;
		}
	open fun values(): UTSArray<String> {
		var list = UTSArray<String>();
		var keys: UTSArray<String> = this.keys();
		for (i in keys.indices) {
			var key: String = keys[i];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				for (j in pam.indices) {
					list.push(pam[j]);
				};
			}
		};
		return list;
	}
	open fun entries(): UTSArray<UTSArray<String>> {
		var list = UTSArray<UTSArray<String>>();
		var keys: UTSArray<String> = this.keys();
		for (i in keys.indices) {
			var key: String = keys[i];
			var pam: UTSArray<String>? = this._entries.get(key);
			if (pam !== null) {
				for (j in pam.indices) {
					var param: UTSArray<String> = _uA<String>(
						key,
						pam[j]
					);
					list.push(param);
				};
			}
		};
		return list;
	}
}
