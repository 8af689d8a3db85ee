package unnamed

import com.jalvaza.tv.data.CatGroup
import com.jalvaza.tv.data.Category
import com.jalvaza.tv.data.Repo

/**
 * The browser's pick callbacks (TaskDispatcher2 kinds 8 and 9). 8: a version picked in the picker
 * (by index) closes it and selects that version. 9: a group tab picked (by id) selects the group,
 * saves it for the section, and moves a category selection to the group's first category.
 */
class SelectionCallback(
    private val section: SectionConfig, private val arg2: Any?, private val arg3: Any?, private val arg4: Any?, private val kind: Byte,
) : Fn1 {
    override fun invoke(input: Any?): Any? {
        if (kind.toInt() == 8) {
            val picked = arg3 as List<*>
            // The picker is closed before the selection runs.
            (arg4 as MutableBox).value = null
            section.onSelect.call(arg2, picked[input as Int])
            return kotlin.Unit
        }
        val groups = arg2 as List<*>
        val selectedGroup = arg3 as MutableBox
        val selection = arg4 as MutableBox
        val groupId = input as String
        // Picking the group already selected changes nothing and saves nothing.
        if (groupId != selectedGroup.value) {
            selectedGroup.value = groupId
            // Saved under the section's kind, the key CatGroups.initial reads it back by.
            Repo.prefs.setGroupFor(section.kind, groupId)
            val current = selection.value as String?
            // A fixed entry ("__…") stays selected; a category gives way to the group's first, or null.
            if (current == null || !current.startsWith("__")) {
                val entry = groups.firstOrNull { ((it as Couple).first as CatGroup).id == groupId } as Couple?
                selection.value = ((entry?.second as List<*>?)?.firstOrNull() as Category?)?.id
            }
        }
        return kotlin.Unit
    }
}
