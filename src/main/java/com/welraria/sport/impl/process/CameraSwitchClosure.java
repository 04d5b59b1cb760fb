/*
 * Lets the single-click aspect run the camera-switch action: run unpacks the saved state as
 * process, view and join point, calls DemoProcess.onCameraSwitchClickedAroundBody, and returns
 * null.
 */
package com.welraria.sport.impl.process;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSwitchClosure extends AroundClosure {
  public CameraSwitchClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = getState();
    {
      DemoProcess.onCameraSwitchClickedAroundBody((DemoProcess) state[0], (View) state[1], (JoinPoint) state[2]);
    }

    return null;
  }

}
