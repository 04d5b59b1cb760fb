/*
 * AspectJ around-closure for taps on the root view: when the click aspect calls run, it unpacks
 * the process, View and JoinPoint from state and calls MovementProcess.showStateController.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovementProcess$ShowClosure extends AroundClosure {
  public MovementProcess$ShowClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // Index order must match the array built in onRootClick.
    MovementProcess.showStateController((MovementProcess)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
