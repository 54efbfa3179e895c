/*
 * Maps the app's permission names to Android manifest permission strings.
 */
package com.fenlazo.parent.contacts.sync.permissions

enum class Permission(val androidPermission: String) {
    READ_CONTACTS(android.Manifest.permission.READ_CONTACTS)
}
