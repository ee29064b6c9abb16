/*
 * Posted by register, login, author and forgetPwd, with code 500 on failure.
 */
package com.dranerex.admin.station.event;

public class LoginEvent extends BaseEvent {
    public LoginEvent(int code, String message) {
        super(code, message);
    }

}
