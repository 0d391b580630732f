/*
 * Lets a container ask a fragment to refresh its shown data.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

public interface Reloadable {

    public void reload();

}
