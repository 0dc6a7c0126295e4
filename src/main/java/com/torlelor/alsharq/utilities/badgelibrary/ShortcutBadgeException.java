/*
 * Checked exception for badge failures, carrying a message and optionally the underlying exception
 * as cause.
 */
package com.torlelor.alsharq.utilities.badgelibrary;

public class ShortcutBadgeException extends Exception{

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }
}
