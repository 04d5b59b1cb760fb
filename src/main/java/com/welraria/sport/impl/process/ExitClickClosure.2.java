package com.welraria.sport.impl.process;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitClickClosure extends AroundClosure {
  public ExitClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = getState();
    {
      DemoProcess.onExitClickedAroundBody((DemoProcess) state[0], (View) state[1], (JoinPoint) state[2]);
    }

    return null;
  }

}
