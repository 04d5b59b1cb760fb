/*
 * Part of the RxPermissions 3 stand-in (see RxPermissions): the answer for a set of permissions,
 * as emitted by RxPermissions.requestEachCombined.
 */
package com.tbruyelle.rxpermissions3;

public class Permission {

    /**
     * The permission names, joined with ", ".
     */
    public final String name;

    /**
     * True when every permission is granted.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
