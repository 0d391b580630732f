/*
 * Contract for a name string, which SyncEntity constants satisfy through Enum.name.
 */
package app.constants

interface NamedSyncEntity {
    val name: String
}
