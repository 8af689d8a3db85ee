package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester



// The merged lambdas of LanguageOptions: restart blocks that run a function again with the
// caller's flags, the back action, and the picker's list content.

/** Restart block of LanguageOptions.drawLanguagePreferences. */
class PreferencesRestart(private val changed: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        LanguageOptions.drawLanguagePreferences(Utils.updateFlags(changed or 1), composer as Composer)
    }
}

/** Restart block of LanguageOptions.drawLanguagePicker. */
class LanguagePickerRestart(
    private val codes: List<*>, private val labels: List<*>, private val isSelected: Function1<*, Any?>, private val onPick: Function1<*, Any?>,
    private val onBack: Function0<Any?>, private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        LanguageOptions.drawLanguagePicker(codes, labels, isSelected, onPick, onBack, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of LanguageOptions.drawLabel. */
class LabelRestart(private val text: String, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        LanguageOptions.drawLabel(Utils.updateFlags(changed or 1), composer as Composer, text)
    }
}

/** Restart block of LanguageOptions.drawSwitchRow. */
class SwitchRowRestart(
    private val option: ToggleOption, private val focus: FocusRequester?, private val onClick: Function0<Any?>, private val changed: Int,
    private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        LanguageOptions.drawSwitchRow(option, focus, onClick, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** The picker's Back key: runs the caller's close action. */
class BackAction(private val onBack: Function0<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = onBack.invoke()
}

/** One choice of a picker: its label and whether it is the current one. */
class ToggleOption(@JvmField val label: String, @JvmField val selected: Boolean)

/** A picker row's content: the option's label. */
class ToggleOptionContent(private val option: ToggleOption, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        LanguageOptions.drawLabel(0, composer as Composer, option.label)
        return kotlin.Unit
    }
}

/**
 * The picker list: one row per code with its label; the current choice ([isSelected]) holds the
 * focus requester, and a click hands the code to [onPick].
 */
class LanguagePickerContent(
    private val codes: List<*>, private val labels: List<*>, private val focus: FocusRequester,
    private val isSelected: Function1<Any?, Any?>, private val onPick: Function1<Any?, Any?>, private val kind: Byte,
) : Function1<LazyListScope, Any?> {
    override fun invoke(scope: LazyListScope): Any? {
        val selectedIndex = codes.indexOfFirst { isSelected.invoke(it) == true }.coerceAtLeast(0)
        scope.items(codes.size) { i ->
            val code = codes[i]
            val option = ToggleOption(labels.getOrNull(i)?.toString() ?: code.toString(), i == selectedIndex)
            LanguageOptions.drawSwitchRow(option, if (i == selectedIndex) focus else null,
                BackAction({ onPick.invoke(code) }, kind), androidx.compose.runtime.currentComposer, 0)
        }
        return kotlin.Unit
    }
}
