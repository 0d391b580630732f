/*
 * Declares an empty final class with no members.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

public final class UserMenuHelper {}
