package com.welraria.sport;

/**
 * Integer ids for data binding variables. The value 0 (_all) stands for every variable when a
 * change is reported.
 */
public class BR {
  public static final int _all = 0;

  public static final int mainModel = 1;

  public static final int playerControllerViewModel = 2;

  public static final int userModel = 3;

  public static final int viewModel = 4;
}
