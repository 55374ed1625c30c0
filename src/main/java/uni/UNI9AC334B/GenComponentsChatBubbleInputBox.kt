/*
 * Renders a chat input bar: a pen icon, a one-line text field and a send button, with two shadow
 * components layered inside a colored rounded background. The text lives in one reactive ref that
 * the field's input handler writes, the render function reads back as the field's value, and the
 * send handler empties. When the send button raises its own "onSend", the handler emits the text
 * to the parent as "send" and clears the ref, which re-renders the field as empty. Inline sizes
 * are reactive style objects built from shared numeric constants, and class styles come from a
 * lazily normalized style map.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.console

/**
 * Instances are created by the runtime with their internal instance, and the companion object
 * holds the component options that the runtime reads.
 */
open class GenComponentsChatBubbleInputBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        // Runs once per component instance to build its state and handlers, then returns a render
        // closure that is called again on every re-render.
        var setup: (__props: GenComponentsChatBubbleInputBox) -> Any? = fun(__props: GenComponentsChatBubbleInputBox): Any? {
            // The non-null assertion throws if setup is called outside an active component setup.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsChatBubbleInputBox
            val __cache = __ins.renderCache

            // Starts as an empty string and is shared by the input handler, the send handler and
            // the render function.
            val text = ref("")

            // Emits the current text and clears the field; empty input is ignored
            val send = fun () {
                // Logs before the emptiness check, so an empty send still produces a log line.
                console.log(text.value)
                // Only the exact empty string is skipped, so whitespace-only text is still
                // emitted.
                if (text.value != "") {
                    __ins.emit("send", text.value)
                    // Reset happens after the emit, so listeners receive the text before it is
                    // cleared; the next render then passes an empty modelValue to the field.
                    text.value = ""
                }
            }

            // The radius value is reused outside the outer box: as the input's height and as the
            // pen's width, so changing it resizes both.
            val inputBoxBorderRadius = 30
            val inputBoxHeight = 60
            val whiteBoxPaddingTB = 5
            val whiteBoxPaddingLR = 12.5
            val whiteBoxMarginTB = 6.67
            val whiteButBorderRadius = 28.33

            // The radius of 30 is half the height of 60, so the outer box has fully rounded ends.
            val inputBoxLayoutStyle = reactive(_uO(
                "borderRadius" to px(inputBoxBorderRadius),
                "height" to px(inputBoxHeight)
            ))

            // The padding string lists the vertical value first, then the horizontal one, giving 5
            // on top and bottom and 12.5 on the sides.
            val whiteBoxLayoutStyle = reactive(_uO(
                "borderRadius" to px(20),
                "padding" to "${px(whiteBoxPaddingTB)} ${px(whiteBoxPaddingLR)}"
            ))

            val inputboxWrapperStyle = reactive(_uO(
                "borderRadius" to px(whiteButBorderRadius)
            ))

            // Shared by the pen column and the send-button column, so both side columns keep the
            // same width of 50.
            val sendBtnOrPenWH = reactive(_uO(
                "width" to px(50)
            ))

            val penWH = reactive(_uO(
                "width" to px(inputBoxBorderRadius),
                "height" to px(38.33)
            ))

            val inputBorderWidth = 0.83

            // The height reuses inputBoxBorderRadius (30), and the top margin reuses
            // whiteBoxMarginTB, which is used only here.
            val inputLayoutStyle = reactive(_uO(
                "height" to px(inputBoxBorderRadius),
                "marginTop" to px(whiteBoxMarginTB),
                "borderBottom" to "solid ${px(inputBorderWidth)} #B280FF"
            ))
            // Rebuilds the whole element tree on each render and reads text.value directly, so
            // every change to the ref shows up in the field.
            return fun(): Any? {
                // Nesting from the outside in: the background view with the two shadow components,
                // the inner wrapper, the input-box wrapper, then a row holding the pen column, the
                // text column and the send column.
                return _cE(
                    "view",
                    _uM(
                        "class" to "input-box-bg",
                        "style" to _nS(unref(inputBoxLayoutStyle))
                    ),
                    _uA(
                        _cV(unref(GenComponentsInsideShadowTopClass)),
                        _cV(unref(GenComponentsInsideShadowBottomClass)),
                        _cE(
                            "view",
                            _uM(
                                "class" to "inner-wrapper",
                                "style" to _nS(unref(whiteBoxLayoutStyle))
                            ),
                            _uA(
                                _cE(
                                    "view",
                                    _uM(
                                        "class" to "input-box-wrapper",
                                        "style" to _nS(unref(inputboxWrapperStyle))
                                    ),
                                    _uA(
                                        _cE(
                                            "view",
                                            _uM(
                                                "class" to "input-box",

                                                ),
                                            _uA(
                                                _cE(
                                                    "view",
                                                    _uM("class" to "inner-wrapper"),
                                                    _uA(
                                                        _cE(
                                                            "view",
                                                            _uM(
                                                                "class" to "input-box-icon",
                                                                "style" to _nS(unref(sendBtnOrPenWH))
                                                            ),
                                                            _uA(
                                                                _cE("image", _uM(
                                                                    "class" to "input-box-pen",
                                                                    "style" to _nS(unref(penWH)),
                                                                    "src" to "/static/images/chat-bubble/pen.png"
                                                                ), null, 4 /* STYLE */)
                                                        ), 4 /* STYLE */),
                                                        _cE(
                                                            "view",
                                                            _uM("class" to "input-box"),
                                                            _uA(
                                                                _cE("input", _uM(
                                                                    "modelValue" to text.value,
                                                                    "onInput" to fun(event: UniInputEvent){
                                                                        // Paired with "modelValue" this gives two-way
                                                                        // binding, and each keystroke replaces the ref with
                                                                        // the field's full current value.
                                                                        text.value = event.detail.value
                                                                    },
                                                                    "class" to "input-text",
                                                                    "style" to _nS(unref(inputLayoutStyle)),
                                                                    "type" to "text",
                                                                    "adjust-position" to false
                                                                ), null, 44 /* STYLE, PROPS, NEED_HYDRATION */, _uA(
                                                                    "modelValue",
                                                                    "onInput"
                                                                ))
                                                            )
                                                        ),
                                                        _cE(
                                                            "view",
                                                            _uM(
                                                                "class" to "input-box-send-btn",
                                                                "style" to _nS(unref(sendBtnOrPenWH))
                                                            ),
                                                            _uA(
                                                                _cV(unref(GenComponentsChatBubbleSendBtnClass), _uM("onSend" to send), null, 8 /* PROPS */, _uA(
                                                                    "onSend"
                                                                ))
                                                            ),
                                                            4 /* STYLE */
                                                        )

                                                    ),

                                                    )

                                            )
                                        )
                                    ),
                                    4 /* STYLE */
                                )
                            ),
                            4 /* STYLE */
                        )
                    ),
                    4 /* STYLE */
                )
            }
        }
        // Computed once on first access by normalizing an array that holds only styles0; later
        // reads reuse the cached result.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // A getter, so each read builds a fresh map; through the lazy styles property it is
        // normally read only once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Declared as Number and not left as Int literals, and used as the flex shrink and
                // grow values below.
                val zero: Number = 0
                val one: Number = 1
                // The two side columns have flexShrink 0 and a fixed inline width, while
                // "input-box" grows with a zero basis, so the text column takes whatever row width
                // remains.
                return _uM(
                    "input-box-bg" to _pS(_uM(
                        "position" to "relative",
                        "backgroundColor" to "#B280FF"
                    )),
                    "inner-wrapper" to _pS(_uM(
                        "width" to "100%",
                        "height" to "100%",
                        "flexDirection" to "row"
                    )),
                    "input-box-wrapper" to _pS(_uM(
                        "height" to "100%",
                        "width" to "100%",
                        "backgroundColor" to "#FFF7D4",
                        "display" to "flex",
                        "flexDirection" to "row"
                    )),
                    "input-box-icon" to _pS(_uM(
                        "height" to "100%",

                        "flexShrink" to zero,
                        "display" to "flex",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "input-box-send-btn" to _pS(_uM(
                        "height" to "100%",

                        "flexShrink" to zero,
                        "display" to "flex",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "input-box" to _pS(_uM(
                        "width" to "100%", "height" to "100%",
                        "flexGrow" to one,
                        "flexShrink" to one,
                        "flexBasis" to "0%"
                    )),
                    "input-text" to _pS(_uM(
                        "fontFamily" to "GenSenRounded"

                    ))
                )
            }

        // Attributes the parent passes that are not declared as props fall through to the root
        // background view.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        // Declares the one event this component raises, matching the name passed to __ins.emit in
        // send.
        var emits: Map<String, Any?> = _uM("send" to null)
        // The component declares no props, and all its sizing comes from the constants inside
        // setup.
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        // Left empty because the render function references the child component classes directly
        // instead of by registered name.
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
