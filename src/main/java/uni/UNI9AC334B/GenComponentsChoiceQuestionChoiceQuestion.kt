/*
 * Renders a multiple-choice question inside a purple-background card, reports the tapped option to
 * the parent, and shows the answered state once the question carries a user answer. The reactive
 * `question` prop drives everything: a deep, immediate watcher resets `selectedIndex` and
 * `hasAnswered` on every change and reloads up to four choice images into fixed slots. The render
 * function lays out a two-by-two image grid when any choice has an image, or a single list of text
 * options when none do. Clicking only emits a `choice` event with the index and a correctness
 * flag. The selection is restored by the watcher after the parent records `user_answer` on the
 * question, never by the click itself.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

/**
 * Vue component whose state lives entirely in the `setup` closure below; the class itself only
 * exposes the `question` prop through the `$props` delegate.
 */
open class GenComponentsChoiceQuestionChoiceQuestion : VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {}
    /**
     * Read-only view of the `question` prop, delegated to `$props`, so reads always reflect the
     * latest value the parent passed in.
     */
    open var question: QuestionType by `$props`
    companion object {
        var inheritAttrs = true
        /**
         * Declares `question` as a required object prop; the default is an empty question with no
         * choices, so `hasChoices` is false and nothing is rendered.
         */
        var props = _nP(_uM("question" to _uM("type" to "Object", "required" to true, "default" to QuestionType("0", "single", "", UTSArray(), UTSArray(), UTSArray()))))
        /**
         * Lists `question` as a prop whose raw value must be cast to `QuestionType` before `setup`
         * reads it.
         */
        var propsNeedCastKeys = _uA("question")
        /**
         * The single `choice` event carries two arguments, the option index and 1 or 0 for correct
         * or not, built in `handleOptionClick`.
         */
        var emits: Map<String, Any?> = _uM(
            "choice" to null
        )
        var components: Map<String, CreateVueComponent> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Runs once per component instance; the refs, computeds and the watcher created here
         * persist for the instance's life, and the returned function is the render function that
         * is re-run on every reactive change.
         */
        var setup: (`__props`: GenComponentsChoiceQuestionChoiceQuestion) -> Any? = fun(`__props`: GenComponentsChoiceQuestionChoiceQuestion): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChoiceQuestionChoiceQuestion
            val _cache = __ins.renderCache
            val getUrl = fun(url: String?): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    if (url == "") {
                        return@w "/static/images/chat-bubble/lltx.png"
                    }
                    if (url != null) {
                        return@w await(getFilefromUrlAddCache(url))
                    }
                    return@w "/static/images/chat-bubble/lltx.png"
                })
            }
            val _px = fun(num: Number): String {
                return px(num)
            }
            val _pxNumber = fun(num: Number): Number {
                return pxNumber(num)
            }
            // Single accessor used by every other function, so a null question or null choice list
            // reads as an empty array and callers only need length checks.
            val getChoices = fun(): UTSArray<ChoiceType> {
                run {
                    if (`__props`.question != null && `__props`.question.choices != null) {
                        return `__props`.question.choices
                    }
                    return UTSArray<ChoiceType>()
                }
            }
            // Gates the whole render; with zero choices only an empty placeholder is produced.
            val hasChoices = computed(fun(): Boolean {
                return getChoices().length > 0
            })
            // True when there are no choices or none of them has an image.
            val allImagesEmpty = computed(fun(): Boolean {
                run {
                    val choices = getChoices()
                    if (choices.length <= 0) {
                        return true
                    }
                    for(i in choices){
                        if (i != null && i.image != null) {
                            return false
                        }
                    }
                    return true
                }
            })
            // Index of the option matching the recorded user answer, or -1 when none is recorded
            // or no choice text matched; written only by the watcher.
            val selectedIndex = ref<Number>(-1)
            // True only after the watcher finds a non-empty `user_answer`; it stays true even if
            // no choice text matched, leaving `selectedIndex` at -1.
            val hasAnswered = ref<Boolean>(false)
            val getChoiceText = fun(choice: ChoiceType?): String {
                run {
                    if (choice == null) {
                        return ""
                    }
                    if (choice.text != null) {
                        return choice.text
                    }
                    return ""
                }
            }
            // Decides correctness by checking whether the `answer` list contains the choice's
            // text. For example, with answer ["B"] and choice texts "A", "B", index 1 finds "B"
            // and returns true, while index 0 returns false.
            val isCorrectAnswer = fun(index: Number): Boolean {
                run {
                    if (`__props`.question == null) {
                        return false
                    }
                    // Only a non-empty answer list is checked; a choice with null text is counted
                    // wrong in that case.
                    if (`__props`.question.answer != null && `__props`.question.answer!!.length > 0) {
                        val currentChoices = getChoices()
                        val currentChoice = currentChoices[index]
                        if (currentChoice != null && currentChoice.text != null) {
                            if (`__props`.question.answer!!.indexOf(currentChoice.text) >= 0) {
                                return true
                            }
                        }
                        return false
                    }
                    // With no answer list, or an empty one, every choice is treated as correct, so
                    // any tap emits effect 1.
                    return true
                }
            }
            // Ignores taps once the question already has a non-empty `user_answer`, so each
            // question is answered at most once from this component's side. It does not change
            // local state; the parent is expected to update the question, which re-runs the
            // watcher.
            val handleOptionClick = fun(index: Number) {
                if (`__props`.question == null) {
                    return
                }
                if (`__props`.question.user_answer != null && `__props`.question.user_answer!!.length > 0) {
                    return
                }
                // The emitted effect is 1 for a correct choice and 0 otherwise, using the same
                // rule as `isCorrectAnswer`.
                val effect = if (isCorrectAnswer(index)) {
                    1
                } else {
                    0
                }
                __ins.emit("choice", index, effect)
            }
            // Adds the `correct` or `wrong` style class to the selected option only, after an
            // answer exists; all other options keep the base `option-item` look.
            val getOptionClass = fun(index: Number): String {
                run {
                    if (!hasAnswered.value) {
                        return ""
                    }
                    val isCorrect = isCorrectAnswer(index)
                    if (numberEquals(index, selectedIndex.value)) {
                        if (isCorrect) {
                            return "correct"
                        }
                        return "wrong"
                    }
                    return ""
                }
            }
            // Decides where the check-mark image appears after answering; it is suppressed
            // entirely when the question's `effect` is 0.
            val showCorrectIcon = fun(index: Number): Boolean {
                run {
                    if (`__props`.question == null || numberEquals(`__props`.question.effect, 0)) {
                        return false
                    }
                    if (!hasAnswered.value) {
                        return false
                    }
                    val isCorrect = isCorrectAnswer(index)
                    // A correct option gets the icon when it is the selected one or when the
                    // selection was wrong. For example, with answer ["B"] and the user on "A"
                    // (index 0), index 1 is correct and the selection is wrong, so index 1 shows
                    // the icon.
                    if (isCorrect) {
                        if (!isCorrectAnswer(selectedIndex.value)) {
                            return true
                        }
                        if (numberEquals(index, selectedIndex.value)) {
                            return true
                        }
                        return false
                    }
                    if (isCorrect && numberEquals(index, selectedIndex.value)) {
                        return true
                    }
                    return false
                }
            }
            // Four image URL slots, one per grid cell; null means the cell renders its
            // aspect-ratio box empty.
            val firstChoiceImageSrc = ref<String?>(null)
            val secondChoiceImageSrc = ref<String?>(null)
            val thirdChoiceImageSrc = ref<String?>(null)
            val fourthChoiceImageSrc = ref<String?>(null)
            // Counts the watcher's runs, so a run still awaiting images can tell a newer one began.
            var imageRun = 0
            // Watching the whole question deeply means a change to any nested field, such as
            // `user_answer` being filled in after a click, resets and recomputes the selection and
            // reloads the images. The `immediate` option makes it also run once at setup with the
            // initial prop.
            watch({
                `__props`.question
            }, fun(newQuestion: QuestionType): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The state is reset first so that a question without a user answer always
                    // starts unanswered, even if the previous question had been answered.
                    selectedIndex.value = -1
                    hasAnswered.value = false
                    val choices = getChoices()
                    // Restore the answered state from the recorded user answer.
                    val userAnswer = newQuestion.user_answer
                    // The first choice whose text `userAnswer.indexOf` finds becomes the
                    // selection; later matches are ignored because of the break.
                    if (userAnswer != null && userAnswer.length > 0) {
                        var i: Number = 0
                        while (i < choices.length) {
                            val text = choices[i]?.text
                            if (text != null && userAnswer.indexOf(text) >= 0) {
                                selectedIndex.value = i
                                break
                            }
                            i++
                        }
                        // Set even when no choice matched, so the result text and classes still
                        // switch to the answered state.
                        hasAnswered.value = true
                    }
                    // Load the images of the first four choices.
                    val thisRun = ++imageRun
                    val imageSrcs = _uA(firstChoiceImageSrc, secondChoiceImageSrc, thirdChoiceImageSrc, fourthChoiceImageSrc)
                    // Slot order matters here: each slot holds the image of the choice in the
                    // same place, from the first to the fourth. A fifth or later choice never
                    // gets an image.
                    var index: Number = 0
                    while (index < imageSrcs.length) {
                        val image = if (index < choices.length) choices[index]?.image else null
                        // A null or empty image writes null, so a previous question's picture does
                        // not linger in that slot. Images are fetched one after another, and each
                        // await finishes before the next slot starts. A run overtaken by a newer
                        // one while it awaited stops, so it cannot overwrite the newer question's
                        // slots.
                        val src = if (image != null && image != "") await(getFilefromUrlAddCache(image)) else null
                        if (thisRun != imageRun) {
                            break
                        }
                        imageSrcs[index].value = src
                        index++
                    }
                })
            }, WatchOptions(immediate = true, deep = true))
            // Evaluates correctness of the selected index and returns one of two fixed strings. It
            // is empty before an answer exists, and it is only shown in the footer when the
            // question's `effect` is non-zero.
            val resultText = computed(fun(): String {
                run {
                    if (!hasAnswered.value) {
                        return ""
                    }
                    val isCorrect = isCorrectAnswer(selectedIndex.value)
                    if (isCorrect) {
                        return "回答正确"
                    }
                    return "继续努力"
                }
            })
            // Style objects are built once during setup from `px` values and passed to `_nS` in
            // the render function; `px` is not called again afterwards.
            val footerContainerStyle = reactive(_uO("height" to px(40)))
            val resultTextStyle = reactive(_uO("fontSize" to px(18)))
            val choiceQuestionStyle = reactive(_uO("padding" to px(30), "top" to px(30)))
            val titleContainerStyle = reactive(_uO("minHeight" to px(80)))
            val questionTitleStyle = reactive(_uO("fontSize" to px(20), "paddingLeft" to "15%", "paddingRight" to "10%"))
            val optionsAreaStyle = reactive(_uO("padding" to ("0 " + px(20) + " " + px(20) + " " + px(20))))
            val optionsContainerStyle = reactive(_uO("borderRadius" to px(48), "padding" to (px(25) + " " + px(25) + " 0 " + px(25))))
            val optionItemStyle = reactive(_uO("borderRadius" to px(40)))
            val optionItemTextStyle = reactive(_uO("paddingLeft" to px(20), "paddingRight" to px(20), "marginBottom" to px(10), "fontSize" to px(16)))
            // Render function; each `_cC("v-if", true)` is the empty comment node Vue places where
            // a conditional branch renders nothing, keeping sibling positions stable.
            return fun(): Any? {
                // No choices means only a placeholder node, so none of the option layout or footer
                // is created.
                return if (isTrue(unref(hasChoices))) {
                    _cE("view", _uM("key" to 0, "class" to "choice-question", "style" to _nS(unref(choiceQuestionStyle))), _uA(
                        _cV(unref(GenComponentsSquarePurpleBgClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "title-container", "style" to _nS(unref(titleContainerStyle))), _uA(
                                    _cE("text", _uM("class" to "question-title", "style" to _nS(unref(questionTitleStyle))), _tD(`__props`.question?.question ?: ""), 5)
                                ), 4),
                                _cE("view", _uM("class" to "options-area", "style" to _nS(unref(optionsAreaStyle))), _uA(
                                    _cE("view", _uM("class" to "options-container", "style" to _nS(unref(optionsContainerStyle))), _uA(
                                        if (isTrue(!unref(allImagesEmpty) && getChoices().length >= 2)) {
                                            _cE("view", _uM("key" to 0, "class" to "option-row"), _uA(
                                                _cE("view", _uM("style" to _nS("padding-right:" + _px(10) + ";padding-bottom:" + _px(10) + ";flex:1;")), _uA(
                                                    if (getChoices().length > 0) {
                                                        _cE("view", _uM("key" to 0, "class" to _nC(_uA("option-item", getOptionClass(0))), "style" to _nS(unref(optionItemStyle)), "onClick" to fun(){
                                                            handleOptionClick(0)
                                                        }), _uA(
                                                            if (isTrue(getChoices()[0] != null && getChoices()[0].text != "")) {
                                                                _cE("text", _uM("key" to 0, "class" to "option-item-text", "style" to _nS(unref(optionItemTextStyle))), _tD(getChoices()[0].text), 5)
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "option-image-wrapper"), _uA(
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to 1), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    // The image appears only once its slot has been
                                                                    // filled by the watcher; until the fetch finishes
                                                                    // the square box stays empty.
                                                                    return _uA(if (isTrue(unref(firstChoiceImageSrc))) {
                                                                        _cE("image", _uM("key" to 0, "class" to "option-item-image", "src" to unref(firstChoiceImageSrc), "mode" to "aspectFill"), null, 8, _uA(
                                                                            "src"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    })
                                                                }), "_" to 1))
                                                            )),
                                                            if (isTrue(numberEquals(unref(selectedIndex), 0) && showCorrectIcon(0))) {
                                                                _cE("image", _uM("key" to 1, "class" to "option-item-right", "src" to "/static/images/square-purple-bg/right.png", "mode" to "widthFix"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ), 4),
                                                _cE("view", _uM("style" to _nS("padding-left:" + _px(10) + ";padding-bottom:" + _px(10) + ";flex:1;")), _uA(
                                                    if (getChoices().length > 1) {
                                                        _cE("view", _uM("key" to 0, "class" to _nC(_uA("option-item", getOptionClass(1))), "style" to _nS(unref(optionItemStyle)), "onClick" to fun(){
                                                            handleOptionClick(1)
                                                        }), _uA(
                                                            if (isTrue(getChoices()[1] != null && getChoices()[1].text != "")) {
                                                                _cE("text", _uM("key" to 0, "class" to "option-item-text", "style" to _nS(unref(optionItemTextStyle))), _tD(getChoices()[1].text), 5)
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "option-image-wrapper"), _uA(
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to 1), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(if (isTrue(unref(secondChoiceImageSrc))) {
                                                                        _cE("image", _uM("key" to 0, "class" to "option-item-image", "src" to unref(secondChoiceImageSrc), "mode" to "aspectFill"), null, 8, _uA(
                                                                            "src"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    })
                                                                }), "_" to 1))
                                                            )),
                                                            if (isTrue(numberEquals(unref(selectedIndex), 1) && showCorrectIcon(1))) {
                                                                _cE("image", _uM("key" to 1, "class" to "option-item-right", "src" to "/static/images/square-purple-bg/right.png", "mode" to "widthFix"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ), 4)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (isTrue(!unref(allImagesEmpty) && getChoices().length >= 3)) {
                                            _cE("view", _uM("key" to 1, "class" to "option-row"), _uA(
                                                _cE("view", _uM("style" to _nS("padding-right:" + _px(10) + ";padding-top:" + _px(10) + ";flex:1;")), _uA(
                                                    if (getChoices().length > 2) {
                                                        _cE("view", _uM("key" to 0, "class" to _nC(_uA("option-item", getOptionClass(2))), "style" to _nS(unref(optionItemStyle)), "onClick" to fun(){
                                                            handleOptionClick(2)
                                                        }), _uA(
                                                            if (isTrue(getChoices()[2] != null && getChoices()[2].text != "")) {
                                                                _cE("text", _uM("key" to 0, "class" to "option-item-text", "style" to _nS(unref(optionItemTextStyle))), _tD(getChoices()[2].text), 5)
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "option-image-wrapper"), _uA(
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to 1), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(if (isTrue(unref(thirdChoiceImageSrc))) {
                                                                        _cE("image", _uM("key" to 0, "class" to "option-item-image", "src" to unref(thirdChoiceImageSrc), "mode" to "aspectFill"), null, 8, _uA(
                                                                            "src"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    })
                                                                }), "_" to 1))
                                                            )),
                                                            if (isTrue(numberEquals(unref(selectedIndex), 2) && showCorrectIcon(2))) {
                                                                _cE("image", _uM("key" to 1, "class" to "option-item-right", "src" to "/static/images/square-purple-bg/right.png", "mode" to "widthFix"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ), 4),
                                                _cE("view", _uM("style" to _nS("padding-left:" + _px(10) + ";padding-top:" + _px(10) + ";flex:1;")), _uA(
                                                    if (getChoices().length > 3) {
                                                        _cE("view", _uM("key" to 0, "class" to _nC(_uA("option-item", getOptionClass(3))), "style" to _nS(unref(optionItemStyle)), "onClick" to fun(){
                                                            handleOptionClick(3)
                                                        }), _uA(
                                                            if (isTrue(getChoices()[3] != null && getChoices()[3].text != "")) {
                                                                _cE("text", _uM("key" to 0, "class" to "option-item-text", "style" to _nS(unref(optionItemTextStyle))), _tD(getChoices()[3].text), 5)
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            _cE("view", _uM("class" to "option-image-wrapper"), _uA(
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to 1), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(if (isTrue(unref(fourthChoiceImageSrc))) {
                                                                        _cE("image", _uM("key" to 0, "class" to "option-item-image", "src" to unref(fourthChoiceImageSrc), "mode" to "aspectFill"), null, 8, _uA(
                                                                            "src"
                                                                        ))
                                                                    } else {
                                                                        _cC("v-if", true)
                                                                    })
                                                                }), "_" to 1))
                                                            )),
                                                            if (isTrue(numberEquals(unref(selectedIndex), 3) && showCorrectIcon(3))) {
                                                                _cE("image", _uM("key" to 1, "class" to "option-item-right", "src" to "/static/images/square-purple-bg/right.png", "mode" to "widthFix"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ), 4)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (isTrue(unref(allImagesEmpty))) {
                                            _cE("view", _uM("key" to 2, "class" to "option-row-no-image"), _uA(
                                                _cE(Fragment, null, RenderHelpers.renderList(getChoices(), fun(choice: ChoiceType, index: Number, index2: Number, _cached: Any?): Any {
                                                    return _cE("view", _uM("key" to index, "style" to _nS("height: 25%; display: flex; align-items: center; justify-content: center; padding: " + _px(6) + " 0; width: 100%;position: relative;")), _uA(
                                                        _cE("view", _uM("class" to _nC(_uA("option-item", getOptionClass(index))), "style" to _nS(_uM("border-radius" to "100px", "width" to "100%", "height" to "100%", "display" to "flex", "align-items" to "center", "justify-content" to "center", "position" to "relative")), "onClick" to fun(){
                                                            handleOptionClick(index)
                                                        }), _uA(
                                                            _cE("text", _uM("class" to "option-item-text", "style" to _nS(_uM("padding-left" to "20px", "padding-right" to "20px"))), _tD(choice.text), 5),
                                                            if (isTrue(showCorrectIcon(index))) {
                                                                _cE("image", _uM("key" to 0, "class" to "option-item-right-no-image", "src" to "/static/images/square-purple-bg/right.png", "mode" to "widthFix"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 14, _uA(
                                                            "onClick"
                                                        ))
                                                    ), 4)
                                                }), 128)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        _cE("view", _uM("class" to "footer-container", "style" to _nS(unref(footerContainerStyle))), _uA(
                                            if (isTrue(`__props`.question != null && !numberEquals(`__props`.question.effect, 0))) {
                                                _cE("text", _uM("key" to 0, "class" to "result-text", "style" to _nS(unref(resultTextStyle))), _tD(unref(resultText)), 5)
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 4)
                                    ), 4)
                                ), 4)
                            )
                        }), "_" to 1))
                    ), 4)
                } else {
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Normalised once, on first access, from `styles0`; these class rules pair with the class
         * names used in the render function.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Builds a fresh map on each read, which is why `styles` caches the normalised result
         * rather than reading this getter repeatedly.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("footer-container" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "result-text" to _pS(_uM("color" to "#ffffff", "fontWeight" to "700", "lineHeight" to 1.2, "fontFamily" to "GenSenRounded")), "choice-question" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "height" to "100%")), "title-container" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "question-title" to _pS(_uM("color" to "#C0FFBF", "paddingLeft" to "15%", "paddingRight" to "10%", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "options-area" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "options-container" to _pS(_uM("backgroundColor" to "#525086", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")), "option-item" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "#F3FEF6", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%")), "option-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "option-item-text" to _pS(_uM("color" to "#6A689C", "textAlign" to "center", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "option-item-image" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "absolute", "left" to 0, "top" to 0)), "option-item-right" to _pS(_uM("position" to "absolute", "right" to "10%", "bottom" to "10%", "width" to "30%")), "wrong" to _pS(_uM("backgroundColor" to "#EC8764")), "correct" to _pS(_uM("backgroundColor" to "#BDE88C")), "option-row-no-image" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexWrap" to "wrap", "justifyContent" to "space-between", "alignItems" to "center")), "option-item-right-no-image" to _pS(_uM("position" to "absolute", "right" to 20, "width" to 60)), "option-image-wrapper" to _pS(_uM("width" to "50%", "position" to "relative")))
            }
    }
}
