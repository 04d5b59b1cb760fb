/*
 * Fixed integer ids for data-binding variable names, running from 0 for _all to 19 for vm, each
 * name mapped to one int. DataBinderMapperImpl keeps its own id-to-name table for turning ids back
 * into names.
 */
package com.welraria.sport;

public class BR {
  /**
   * Id 0 is the data binding library's id for all properties at once, as opposed to any single
   * named variable.
   */
  public static final int _all = 0;

  public static final int mainModel = 1;

  public static final int playerControllerViewModel = 2;

  public static final int userModel = 3;

  public static final int viewModel = 4;

  public static final int PROJECT_LIST = 5;

  public static final int QUESTION_DETAIL = 6;

  public static final int classesVm = 7;

  public static final int defaultValue = 8;

  public static final int loginVM = 9;

  public static final int mainContainerViewModel = 10;

  public static final int model = 11;

  public static final int selfSelect = 12;

  public static final int specialTrainDetailViewModel = 13;

  public static final int sportSettingViewModel = 14;

  public static final int taskCommonViewModel = 15;

  public static final int timeListViewModel = 16;

  public static final int userFragmentViewModel = 17;

  public static final int variableId = 18;

  public static final int vm = 19;
}
