/*
 * Holds the current city in LiveData, so the activity and the fragments sharing this ViewModel
 * observe one value. Observers that subscribe later still receive the last city set.
 */
package com.briroria.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.briroria.app.bean.MyCityBean;

/**
 * State shared by MainActivity and its tabs: the current city (located or picked).
 */
public class MainViewModel extends ViewModel {

    private final MutableLiveData<MyCityBean> locationInfo = new MutableLiveData<>();

    public LiveData<MyCityBean> getLocationInfo() {
        return locationInfo;
    }

    /**
     * Sets the current city; call on the main thread.
     */
    public void setLocationInfo(MyCityBean city) {
        locationInfo.setValue(city);
    }
}
