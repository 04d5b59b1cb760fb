/*
 * Lets SingleClickAspect's around advice run a deferred click on GamePointProcess. run ignores its
 * argument and passes the stored process, view and join point to handleClick.
 */
package com.welraria.sport.impl.process.game;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class GamePointProcess$ClickClosure extends AroundClosure {
    public GamePointProcess$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GamePointProcess.handleClick((GamePointProcess)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
