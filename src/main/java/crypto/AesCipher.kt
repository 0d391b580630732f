/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding under a 16-character key, and decrypts
 * them. encrypt uses the given IV or a new random 16-byte one and stores it in the iv field. It
 * returns "ciphertext:iv", both parts Base64-encoded through AppSettings.base64Codec. decrypt
 * splits on ':' and reverses this. Both go through doCipher, which builds a new Cipher on each
 * call. Key and message text are turned into bytes with ISO-8859-1, one byte per character.
 */
package crypto

import settings.AppSettings
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher(key: String) {
    private val algorithm = "AES"
    private val transformation = "AES/CBC/PKCS5Padding"
    /**
     * Holds the IV of the latest encrypt call; each call overwrites it.
     */
    private var iv: ByteArray? = null
    private val ivLength = 16
    private val keyLength = 16

    private var keyBytes: ByteArray? = null

    init {
        // Sixteen one-byte ISO-8859-1 characters give a 128-bit AES key.
        require(key.length == keyLength)
        try {
            keyBytes = key.toByteArray(charset("ISO-8859-1"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun doCipher(mode: Int, key: ByteArray?, iv: ByteArray, data: ByteArray): ByteArray {
        // A new Cipher on each call means no cipher state is carried between encrypt and decrypt
        // calls.
        val cipher = Cipher.getInstance(transformation)
        val secretKey: SecretKey = SecretKeySpec(key, algorithm)
        val ivp = IvParameterSpec(iv)
        cipher.init(mode, secretKey, ivp)
        return cipher.doFinal(data)
    }

    private fun randomIv(): ByteArray {
        val random = SecureRandom()
        val iv = ByteArray(ivLength)
        random.nextBytes(iv)
        return iv
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(message: String, iv: ByteArray?): String {
        this.iv = iv ?: randomIv()
        val messageBytes = message.toByteArray(charset("ISO-8859-1"))
        val encrypted = doCipher(Cipher.ENCRYPT_MODE, keyBytes, this.iv!!, messageBytes)
        return "${AppSettings.base64Codec.encodeBase64Trimmed(encrypted)}:${AppSettings.base64Codec.encodeBase64Trimmed(this.iv!!)}"
    }

    // Returns the message bytes, decrypted with the IV of the second ":"-separated part.
    fun decrypt(messageWithIv: String): ByteArray {
        // Trailing empty parts are dropped, e.g. "c:i:" gives ["c", "i"]; part 0 is the ciphertext
        // and part 1 the IV.
        val parts = messageWithIv.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return doCipher(Cipher.DECRYPT_MODE, keyBytes, AppSettings.base64Codec.decodeBase64(parts[1]), AppSettings.base64Codec.decodeBase64(parts[0]))
    }
}
