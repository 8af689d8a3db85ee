package unnamed

/**
 * The browser's pick callbacks are TaskDispatcher2 kinds 8 (a version picked) and 9 (a group tab
 * picked); the section reaches them as a GroupHolder: the kind its group tab is saved under and
 * its onSelect.
 */
fun SelectionCallback(section: SectionConfig, arg2: Any?, arg3: Any?, arg4: Any?, kind: Byte) =
    TaskDispatcher2(GroupHolder(section.kind) { nav, item -> section.onSelect.call(nav, item) }, arg2, arg3, arg4, kind)
