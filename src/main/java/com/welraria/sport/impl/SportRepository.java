/*
 * Declares an empty ViewModel type that adds nothing to ClearableViewModel.
 */
package com.welraria.sport.impl;

import app.livedata.ClearableViewModel;

public class SportRepository extends ClearableViewModel {
}
