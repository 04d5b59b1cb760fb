/*
 * Adapts a right-result tap to the AroundClosure form that SingleClickAspect runs, calling
 * ArithmeticLayout.rightResultClickBody with the layout, tapped view and join point held in its
 * state.
 */
package com.welraria.sport.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArithmeticLayoutRightClosure extends AroundClosure {
    public ArithmeticLayoutRightClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ArithmeticLayout.rightResultClickBody((ArithmeticLayout)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
