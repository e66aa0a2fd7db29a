/*
 * Holds one fixed text, set at construction and exposed read-only as LiveData; the mutable holder
 * stays private so only this class can change the value.
 */
package com.meltavia.radioapp.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> _text;
    private final LiveData<String> text;

    public DashboardViewModel() {
        _text = new MutableLiveData<>();
        _text.setValue("This is dashboard Fragment");
        text = _text;
    }

    public LiveData<String> getText() {
        return text;
    }
}
