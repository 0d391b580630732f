/*
 * Job state with no listener list, reporting New or Active depending on the given flag.
 */
package app.continuation

internal class EmptyState(private val active: Boolean): JobState {
    override val isActive: Boolean
        get() = active
    override val list: NodeList?
        get() = null

    override fun toString(): String = "Empty{" + (if (isActive) "Active" else "New") + "}"
}
