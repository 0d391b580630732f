/*
 * Holds an installation id and an auth token, both nullable, and treats two instances as equal
 * when both fields are equal, nulls included.
 */
package firebase

class FirebaseInstallationId(
    private val fid: String?,
    private val authToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, and the two field hashes are combined with the multiplier 31
        // to match equals.
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }

    fun getFid(): String? {
        return fid
    }

    fun getAuthToken(): String? {
        return authToken
    }
}
