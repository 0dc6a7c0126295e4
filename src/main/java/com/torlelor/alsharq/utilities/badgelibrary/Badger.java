/*
 * Contract for badge setters: executeBadge applies a count to a component, and getSupportLaunchers
 * names the launchers served.
 */
package com.torlelor.alsharq.utilities.badgelibrary;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {

    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();

}
