/*
 * Holds the player, the clicked view and the join point in its state array; run unpacks them in
 * that order, calls the player's click body and returns null.
 */
package com.welraria.sport.view;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class SmallCardPlayer$AjcClosure1 extends AroundClosure {

    public SmallCardPlayer$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SmallCardPlayer._lambda$init$0_aroundBody0((SmallCardPlayer) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }

}
