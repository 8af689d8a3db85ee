package unnamed

import androidx.compose.ui.layout.MeasurePolicy

/** A real MeasurePolicy that is also the policy types the lowered files name. */
data class PolicyBox(private val policy: MeasurePolicy) : MeasurePolicy by policy, ColumnPolicy, RowPolicy, LayoutPolicy, BoxState, ComposeLayoutNode
