// Stand-in for FloatingX 2.x (not served): the control of a floating view inside one screen.
package com.petterp.floatingx.listener.control;

public interface IFxScopeControl extends IFxControl {
}
