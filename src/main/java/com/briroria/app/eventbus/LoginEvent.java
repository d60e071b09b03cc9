/*
 * Event object carrying an int state; the no-argument constructor leaves state at 0.
 */
package com.briroria.app.eventbus;

public class LoginEvent {
    public int state;
    public LoginEvent(){}
    public LoginEvent(int entity){
        this.state=entity;
    }
}
