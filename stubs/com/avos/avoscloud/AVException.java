// Stand-in for LeanCloud's AVException (com.avos.avoscloud, no registry serves it): the error a
// LeanCloud call hands to its callback. This stand-in never produces one.
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(String message) {
        super(message);
    }
}
