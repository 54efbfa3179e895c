/*
 * The three outcomes of a permission check, each carrying whether the permission was explicitly
 * asked, as PermissionService reads it.
 */
package com.fenlazo.parent.contacts.sync.permissions

sealed class PermissionStatus(val explicitlyAsked: Boolean) {
    class Granted(explicitlyAsked: Boolean) : PermissionStatus(explicitlyAsked)
    class Denied(explicitlyAsked: Boolean) : PermissionStatus(explicitlyAsked)
    class Blocked(explicitlyAsked: Boolean) : PermissionStatus(explicitlyAsked)
}
