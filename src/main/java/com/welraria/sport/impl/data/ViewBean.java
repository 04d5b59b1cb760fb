/*
 * Pairs a View with the FrameLayout layout params used to place it; IProcess.onViewCreate returns
 * one of these.
 */
package com.welraria.sport.impl.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewBean {

  private View view;
  private FrameLayout.LayoutParams layoutParams;

  public ViewBean(View view, FrameLayout.LayoutParams layoutParams) {
    this.view = view;
    this.layoutParams = layoutParams;
  }

  /**
   * Hands the params back typed as ViewGroup.LayoutParams, while the setter and constructor take
   * FrameLayout ones.
   */
  public ViewGroup.LayoutParams getLayoutParams() {
    return layoutParams;
  }

  public View getView() {
    return view;
  }

  public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
    this.layoutParams = layoutParams;
  }

  public void setView(View view) {
    this.view = view;
  }
}
