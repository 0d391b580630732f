package app.savedstate

import android.view.View

/**
 * Stores the given owner as the saved state registry owner of this [View] in a view tag.
 */
fun View.setViewTreeOwner(owner: SavedStateRegistryOwner?) {
  // Passing null clears the tag, removing any owner set before.
  setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
