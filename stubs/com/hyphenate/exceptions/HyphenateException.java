/*
 * Stand-in for the Hyphenate (Easemob) chat SDK (not served by any registry): a refused request.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
