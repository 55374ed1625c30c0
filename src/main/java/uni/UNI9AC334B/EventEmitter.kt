/*
 * Keeps a map from event name to a list of Listener entries; on and once append to that list, emit
 * calls every entry for a name, and off, remove and removeAll take entries away. Entries flagged
 * once are dropped after their first call, and a name whose list becomes empty is deleted from the
 * map.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals

open class EventEmitter {
	private var listeners: Map<String, UTSArray<Listener<*>>>
	constructor() {
		this.listeners = Map()
	}
	
	open fun <T> on(event: String, handler: (T) -> Any) {
		var eventListeners: UTSArray<Listener<*>>? = this.listeners.get(event)
		if (eventListeners === null) {
			eventListeners = UTSArray<Listener<*>>()
		}
		eventListeners.push(Listener<T>(handler = handler, once = false))
		this.listeners.set(event, eventListeners)
	}
	
	open fun <T> once(event: String, handler: (T) -> Any) {
		var eventListeners: UTSArray<Listener<*>>? = this.listeners.get(event)
		if (eventListeners === null) {
			eventListeners = UTSArray<Listener<*>>()
		}
		eventListeners.push(Listener<T>(handler = handler, once = true))
		this.listeners.set(event, eventListeners)
	}
	
	open fun off(event: String, handler: (Any) -> Any) {
		val eventListeners = this.listeners.get(event)
		if (eventListeners !== null) {
			val index = eventListeners.findIndex(fun(listener: Listener<*>): Boolean {
				return listener.handler == handler
			}
			)
			// Only the first matching entry is removed, so a handler registered twice needs two
			// calls to off.
			if (index > -1) {
				eventListeners.splice(index, 1)
			}
			if (numberEquals(eventListeners.length, 0)) {
				this.listeners.delete(event)
			}
		}
	}
	
	@Suppress("UNCHECKED_CAST")
	open fun <T> emit(event: String, data: T) {
		val eventListeners = this.listeners.get(event)
		if (eventListeners !== null) {
			// Walks from the end so that splicing out a once listener does not shift entries not
			// yet visited.
			var i: Number = eventListeners.length - 1
			while(i >= 0){
				val listener = eventListeners[i]
				// Cast the stored handler to this event's data type
				val handler = listener.handler as (d: T) -> Any
				handler(data)
				if (listener.once) {
					eventListeners.splice(i, 1)
				}
				i--
			}
			if (numberEquals(eventListeners.length, 0)) {
				this.listeners.delete(event)
			}
		}
	}
	open fun remove(event: String) {
		this.listeners.delete(event)
	}
	open fun removeAll() {
		this.listeners.clear()
	}
}
