/*
 * AspectJ around-closure: when the click aspect calls run, it unpacks its state array (the
 * process, the clicked View and the JoinPoint) and passes them to MovementProcess.handleClick,
 * then returns null.
 */
package com.welraria.sport.impl.process.normal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MovementProcess$ClickClosure extends AroundClosure {
  public MovementProcess$ClickClosure(Object[] paramArrayOfObject) {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] arrayOfObject = this.state;
    // The run arguments are ignored. The state order must match what onClick builds.
    MovementProcess.handleClick((MovementProcess)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
