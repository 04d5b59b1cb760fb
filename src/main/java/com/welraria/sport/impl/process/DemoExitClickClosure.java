/*
 * Holds the arguments of an intercepted exit click; run() hands them to
 * DemoProcess.onExitClickedAroundBody and returns null.
 */
package com.welraria.sport.impl.process;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The closure for DemoProcess.onExitClicked; BaseProcess keeps ExitClickClosure for its interrupt
 * dialog.
 */
public class DemoExitClickClosure extends AroundClosure {
  public DemoExitClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = getState();
    {
      // state must hold the DemoProcess, the clicked View and the JoinPoint in that order, or
      // these casts fail.
      DemoProcess.onExitClickedAroundBody((DemoProcess) state[0], (View) state[1], (JoinPoint) state[2]);
    }

    return null;
  }

}
