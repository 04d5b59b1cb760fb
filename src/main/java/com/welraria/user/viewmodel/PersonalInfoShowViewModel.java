/*
 * Reuses the account view model as it is, except that its model field is set to a new
 * NorberioRepository after the parent constructor has run.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welraria.data.viewModel.AccountViewModel;

import app.norberio.repo.NorberioRepository;

public class PersonalInfoShowViewModel extends AccountViewModel {

    public PersonalInfoShowViewModel(@NonNull Application application) {
        super(application);
        model = new NorberioRepository();
    }


}
