/*
 * Lets SingleClickAspect's around advice run a deferred root-view click. run ignores its argument
 * and passes the stored process, view and join point to showStateControllerBody, which shows the
 * control bar.
 */
package com.welraria.sport.impl.process.game;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class GamePointProcess$ViewCreateClosure extends AroundClosure {
    public GamePointProcess$ViewCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GamePointProcess.showStateControllerBody((GamePointProcess)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
