/*
 * Callback that passes one currency value, as a string, to its implementer.
 */
package com.torlelor.alsharq.interfaces;

public interface SetCurrency {
    void setCurreny(String v);
}
