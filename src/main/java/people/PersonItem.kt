package people

/**
 * One row of people.list: the user id, name and location name.
 */
class PersonItem {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var locationName: String? = null
}
