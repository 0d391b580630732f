/*
 * Sign-in providers; displayName covers four of them and throws IllegalArgumentException for
 * native_ and fb_trainer.
 */
package app.enums

enum class LoginProvider {
	native_,
	google,
	vk,
	facebook,
	apple,
	fb_trainer,
	;

	val displayName get() = when (this) {
		google -> "Google"
		vk -> "Vk"
		facebook -> "Facebook"
		apple -> "Apple"
		else -> throw IllegalArgumentException()
	}
}
