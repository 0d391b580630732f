package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * The constructor is private; instances are created with [SavedStateRestarter.create].
 */
class SavedStateRestarter private constructor(private val owner: SavedStateRegistryOwner) {

  private var restored = false
  val savedStateRegistry = SavedStateRegistry()

  /**
   * Attaches the registry to the owner's lifecycle.
   * Must be called while the owner is still in its initialization stage.
   */
  fun performAttach() {
    val lifecycle = owner.lifecycle
    // Throws IllegalStateException unless the lifecycle is still INITIALIZED, so attaching must
    // come before any lifecycle move.
    check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
      "Restarter must be created only during owner's initialization stage"
    }
    lifecycle.addObserver(Recreator(owner))
    savedStateRegistry.performAttach(lifecycle)
    // Set by attach so that performRestore does not attach a second time.
    restored = true
  }

  /**
   * Restores the state of the registry from the given bundle,
   * calling [performAttach] first if it has not been called yet.
   * Must be called before the owner is started.
   */
  fun performRestore(bundle: Bundle?) {
    if (!restored) {
      performAttach()
    }

    val lifecycle = owner.lifecycle
    // Restoring is allowed only in INITIALIZED or CREATED; STARTED or RESUMED throws.
    check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      "performRestore cannot be called when owner is ${lifecycle.currentState}"
    }

    savedStateRegistry.performRestore(bundle)
  }

  /**
   * Stores the state of the registry in the given outBundle.
   */
  fun performSave(outBundle: Bundle) {
    savedStateRegistry.performSave(outBundle)
  }

  companion object {

    /**
     * Creates an instance of SavedStateRestarter.
     */
    @JvmStatic
    fun create(owner: SavedStateRegistryOwner) = SavedStateRestarter(owner)
  }
}
