/*
 * Opens an authenticated server-sent-event stream for one trip's chat, saves each event id so a
 * later connection can resume from it, and passes messages on to listeners through a paced queue.
 * connect builds the headers and registers the open, message and error handlers. An error emits
 * "error" and schedules a call to connect after a fixed delay. Incoming events go onto
 * messageQueue: the first is emitted at once and a 100 ms interval drains the rest. abort sets a
 * flag that nothing resets, so the instance never connects again; destroy also clears the stored
 * id and all listeners.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.connectEventSource
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniSse.ConnectEventSourceOptions
import uts.sdk.modules.DCloudUniSse.UniEventSource
import uts.sdk.modules.DCloudUniSse.UniMessageEvent

/**
 * ChatSync 连接类
 *
 * 使用 uni 的 EventSource 接收 SSE 流，并使用消息队列平滑化处理
 * 使用事件发射器模式
 */
open class ChatSyncConnection: EventEmitter() {
  // SSE 连接实例（使用 uni 的 EventSource，保证带 header）
  private var eventSource: UniEventSource? = null

  // 连接状态
  private var isConnected: Boolean = false
  /**
   * Becomes true only in the open handler, and false on error, abort or close, so it can be false
   * while isActive is already true.
   */
  open val connected: Boolean
    get() {
      return isConnected
    }

  // 是否已中断
  private var isAborted: Boolean = false
  open val aborted: Boolean
    get() {
      return isAborted
    }

  // 行程 ID
  var tripId: String = ""
    /**
     * Set by connect, then reused by scheduled reconnects and by destroy to build the storage key.
     */
    private set

  // 最后事件 ID（用于断点续传）
  var lastEventId: String = ""
    /**
     * Updated from each message that carries an event id, and sent by connect as Last-Event-ID.
     */
    private set

  // 重连相关
  private var reconnectCount: Number = 0
  /**
   * Never changed here, so every retry waits 3000 ms; reconnectCount only feeds the log lines.
   */
  private var reconnectInterval: Number = 3000 // 重连间隔 3秒
  private var reconnectTimer: Number? = null

  // 消息队列
  private var messageQueue: UTSArray<UniMessageEvent> = UTSArray()

  // 是否正在处理队列
  private var isProcessing: Boolean = false

  // 队列处理定时器
  private var queueTimer: Number? = null

  // 发射消息的间隔（毫秒）
  private val EMIT_INTERVAL: Number = 100

  /**
   * 连接 SSE
   * @param tripId 行程 ID
   * @param initialLastEventId 最后事件 ID（用于断点续传，如果提供则优先使用，否则从存储中读取）
   */
  open fun connect(tripId: String, initialLastEventId: String = ""): UTSPromise<Unit> {
    // The suspend block lets connect await the storage read. The promise resolves once the
    // handlers are registered, not when the stream opens.
    return wrapUTSPromise(suspend w@{
      // 检查是否已中断，如果中断则不再连接
      if (this.isAborted) {
        console.log("[ChatSync] 连接已被中断，请创建新的 ChatSyncConnection 实例")
        return@w
      }

      // 断开现有连接
      if (this.eventSource != null) {
        console.log("[ChatSync] 关闭已有连接")
        // Closing first keeps at most one source per instance. close also cancels a pending
        // reconnect timer and emits "close".
        this.close()
      }

      // 获取 token
      val token = state.token
      // With no token the call returns before tripId changes, so no source is opened and no
      // reconnect is scheduled.
      if (token == "") {
        console.log("[ChatSync] Token为空，无法连接")
        return@w
      }

      this.tripId = tripId

      // 优先使用传入的 lastEventId，否则从存储中读取
      if (initialLastEventId != "") {
        this.lastEventId = initialLastEventId
        console.log("[ChatSync] 使用传入的 lastEventId:", this.lastEventId)
      } else {
        // 从存储中读取 lastEventId
        val storedLastEventId = await(getStorageWithPrefix("L_", tripId))
        // Reconnects pass no id, so this branch runs for them. If storage holds nothing, the
        // in-memory lastEventId from the previous stream is kept, because it is only overwritten
        // with a non-empty value.
        if (storedLastEventId != null && storedLastEventId != "") {
          this.lastEventId = storedLastEventId
          console.log("[ChatSync] 从存储恢复 lastEventId:", this.lastEventId)
        }
        // abort() or destroy() while the stored id was read: no source is opened
        if (this.isAborted) {
          return@w
        }
      }

      // 构建请求 URL
      val chatSyncUrl = config.BOWU_BASE_URL + "/tutor/trips/" + tripId + "/chat"

      console.log("[ChatSync] 连接 SSE:", chatSyncUrl)
      console.log("[ChatSync] 设备信息:", deviceInfo.deviceType, deviceInfo.deviceId)
      // Only the first 20 characters of the token reach the log.
      console.log("[ChatSync] Token:", token.substring(0 as Number, 20 as Number) + "...")

      // 创建 EventSource 并设置事件处理器（顺序：onOpen -> onMessage -> onError）
      // 构建请求头
      val headers = UTSJSONObject()
      headers.set("Authorization", "Bearer " + token)
      headers.set("Accept", "text/event-stream")
      // Joins type and id, e.g. type "ios" and id "abc" give "ios;id=abc".
      headers.set("X-Device", deviceInfo.deviceType + ";id=" + deviceInfo.deviceId)
      headers.set("Accept-Language", "zh-CN")

      // 如果存在 lastEventId，添加到请求头（支持断点续传）
      if (this.lastEventId != "") {
        // Sent only when an id is known, so a trip with no saved id connects without the header.
        headers.set("Last-Event-ID", this.lastEventId)
        console.log("[ChatSync] 使用 lastEventId 断点续传:", this.lastEventId)
      }

      this.eventSource = connectEventSource(ConnectEventSourceOptions(chatSyncUrl, headers))

      this.eventSource?.onOpen { event ->
        console.log("[ChatSync] 连接打开:", event)
        this.isConnected = true
        // A successful open resets the retry counter, so the next failure is logged as attempt 1.
        this.reconnectCount = 0
        this.emit("open", event)
      }

      this.eventSource?.onMessage { event ->
        val data = event.data as String
        // Events without an id leave lastEventId and storage unchanged.
        val eventId = event.lastEventId ?: ""

        // 存储 lastEventId（用于断点续传）
        if (eventId != "") {
          // Saved under the "L_" prefix and tripId, the same key that connect reads and destroy
          // removes.
          this.lastEventId = eventId
          // 存储到本地
          setStorageWithPrefix("L_", this.tripId, eventId)
        }

        // 1: 添加消息到队列
        this.messageQueue.push(event)

        // 2: 如果还没开始处理，开始处理队列
        this.processMessageQueue()
      }

      this.eventSource?.onError { error ->
        console.error("[ChatSync] 连接错误:", error)
        this.isConnected = false
        this.emit("error", error)

        // 如果未中断，安排重连
        if (!this.isAborted) {
          // connect closes the old source before opening a new one, so a retry never leaves two
          // streams open.
          this.scheduleReconnect()
        }
      }
    })
  }

  /**
   * 安排重连
   */
  private fun scheduleReconnect() {
    // 检查是否已中断
    if (this.isAborted) {
      console.log("[ChatSync] 连接已中断，取消重连")
      return
    }

    // 如果已经有重连定时器，先清除
    if (this.reconnectTimer != null) {
      // Clearing the old timer means several errors within one delay still leave a single pending
      // reconnect.
      clearTimeout(this.reconnectTimer)
      this.reconnectTimer = null
    }

    // 递增重连次数
    this.reconnectCount++

    console.log("[ChatSync] " + this.reconnectInterval.toString(10) + "ms 后开始第 " + this.reconnectCount.toString(10) + " 次重连...")

    // 设置重连定时器
    this.reconnectTimer = setTimeout(fun () {
      // 再次检查是否已中断
      if (this.isAborted) {
        console.log("[ChatSync] 连接已中断，取消执行重连")
        return
      }
      // connect is called without an id here, so it resumes from storage or from the last
      // in-memory id.
      console.log("[ChatSync] 执行第 " + this.reconnectCount.toString(10) + " 次重连")
      // 重新连接
      this.connect(this.tripId)
    }, this.reconnectInterval)
  }

  /**
   * 重置重连计数
   */
  open fun resetReconnectCount() {
    // Also cancels a reconnect that is already scheduled, not just the counter.
    this.reconnectCount = 0
    // 清除可能存在的重连定时器
    if (this.reconnectTimer != null) {
      clearTimeout(this.reconnectTimer)
      this.reconnectTimer = null
    }
  }

  /**
   * 取消连接（但不销毁事件发射器）
   */
  open fun abort() {
    console.log("[ChatSync] 中断连接")
    // Set first so that handlers and timers checking it stop at once; nothing clears it, so this
    // instance cannot connect again.
    this.isAborted = true
    // 关闭 EventSource
    if (this.eventSource != null) {
      this.eventSource!!.close()
      this.eventSource = null
    }
    this.isConnected = false
    // 清除重连定时器
    if (this.reconnectTimer != null) {
      clearTimeout(this.reconnectTimer)
      this.reconnectTimer = null
    }
    // 触发 abort 事件
    this.emit("abort", null)
  }

  /**
   * 关闭连接
   */
  open fun close() {
    // Does nothing and emits nothing when no source exists. Unlike abort, it leaves isAborted
    // false, so connect may be called again.
    if (this.eventSource != null) {
      console.log("[ChatSync] 关闭连接")
      this.eventSource?.close()
      this.eventSource = null
      this.isConnected = false
      // 清除定时器
      if (this.reconnectTimer != null) {
        clearTimeout(this.reconnectTimer)
        this.reconnectTimer = null
      }

      // 触发 close 事件
      this.emit("close", null)
    }
  }

  /**
   * 销毁连接
   * @param clearLastEventId 是否清除 lastEventId 存储（默认 true，离开页面时应该为 true）
   */
  open fun destroy(clearLastEventId: Boolean = true) {
    // 清除 lastEventId 存储（离开页面时应该清除，这样下次进入时不会使用旧的 lastEventId）
    if (clearLastEventId && this.tripId != "") {
      // Runs before abort while tripId is still set. abort then emits "abort" before removeAll, so
      // listeners still receive that event.
      removeWithPrefix("L_", this.tripId)
      console.log("[ChatSync] 清除 lastEventId 存储")
    }

    // 中断连接
    this.abort()
    // 移除所有事件监听器
    this.removeAll()
  }

  /**
   * 获取是否有活动连接
   */
  open fun isActive(): Boolean {
    // True from the moment the source is created until close or abort, even before the open
    // handler runs.
    return this.eventSource != null
  }

  /**
   * 处理消息队列（平滑处理）
   * @private
   */
  private fun processMessageQueue() {
    // The isProcessing guard stops later messages from starting a second interval while one is
    // already draining.
    if (this.isProcessing || numberEquals(this.messageQueue.length, 0)) {
      return
    }

    // The first message is emitted synchronously inside the onMessage callback; only later ones
    // wait for ticks.
    this.isProcessing = true

    // 处理第一条消息
    this.processQueueStep()

    // 设置定时器继续处理
    this.startQueueTimer()
  }

  /**
   * 处理队列中的一个事件
   * @private
   */
  private fun processQueueStep() {
    if (numberEquals(this.messageQueue.length, 0)) {
      this.isProcessing = false
      return
    }

    // shift takes the oldest event, so listeners see events in arrival order.
    val event = this.messageQueue.shift()
    if (event == null) {
      this.isProcessing = false
      return
    }

    // 直接发射消息事件
    console.log("[ChatSync] 收到消息:", _uO("type" to event.type, "data" to event.data, "lastEventId" to event.lastEventId))
    this.emit("message", event)
  }

  /**
   * 启动队列处理定时器
   * @private
   */
  private fun startQueueTimer() {
    // 清除现有定时器
    if (this.queueTimer != null) {
      // Clearing first keeps only one interval alive.
      clearInterval(this.queueTimer)
    }

    // 设置新定时器
    this.queueTimer = setInterval(fun () {
      // An empty queue stops the interval and clears isProcessing, so the next message restarts
      // through processMessageQueue. For example, a lone message is emitted at once and the first
      // tick, 100 ms later, finds the queue empty and stops.
      if (numberEquals(this.messageQueue.length, 0)) {
        // 队列为空，停止定时器
        if (this.queueTimer != null) {
          clearInterval(this.queueTimer)
          this.queueTimer = null
        }
        this.isProcessing = false
        return
      }

      // 处理一条消息
      this.processQueueStep()

      // 如果队列中还有消息，继续处理
      var processed = true // 已处理第一条
      // Each tick emits one event, then any run of text chunks (type "", as the page reads them)
      // behind it. Example: [text, text, x, text] emits both texts, then x and the last text 100 ms
      // later.
      while (processed && this.messageQueue.length > 0) {
        // Peeks without removing, so an event that is not text stays at the head for the next
        // tick.
        val nextEvent = this.messageQueue[0]
        // 连续处理文本分片（无事件名，type 为 ""）
        if (nextEvent.type == "") {
          this.processQueueStep()
        } else {
          // 非消息事件，让出控制权
          processed = false
        }
      }
    }, this.EMIT_INTERVAL)
  }
}
