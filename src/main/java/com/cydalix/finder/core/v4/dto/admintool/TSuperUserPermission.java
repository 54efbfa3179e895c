/*
 * Permissions a super user can hold over other super users and over user accounts.
 */
package com.cydalix.finder.core.v4.dto.admintool;

public enum TSuperUserPermission {
    MODIFY_SUPER_USER,
    VIEW_USER_ACCOUNT,
    CHANGE_USER_ACCOUNT
}
