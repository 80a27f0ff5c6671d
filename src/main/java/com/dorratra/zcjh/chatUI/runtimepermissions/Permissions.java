package com.dorratra.zcjh.chatUI.runtimepermissions;

/**
 * Stores the permission state for a single permission.
 */
enum Permissions {
    /**
     * These three states are the only values, so a switch over them needs three cases.
     */
    GRANTED,            // Permission has already been granted
    DENIED,             // Permission has been denied.
    NOT_FOUND;          // Permission missing from manifest
}
