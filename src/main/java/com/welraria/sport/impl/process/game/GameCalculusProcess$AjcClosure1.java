/*
 * Wraps GameCalculusProcess.onClickAroundBody in an AspectJ around closure so SingleClickAspect
 * can run the click body. The state array holds the process, the clicked view and the join point,
 * in that order.
 */
package com.welraria.sport.impl.process.game;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class GameCalculusProcess$AjcClosure1 extends AroundClosure {
    public GameCalculusProcess$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GameCalculusProcess.onClickAroundBody((GameCalculusProcess) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
