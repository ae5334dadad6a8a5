/*
 * Holds two independent observable slots of type Object so screens sharing this ViewModel can
 * exchange any content. Each slot is written only through its setter and read through its getter.
 */
package com.zalnolia.tissuetalk.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ContentViewModel extends ViewModel {

    private final MutableLiveData<Object> mContent, mContent2;

    public ContentViewModel() {
        mContent = new MutableLiveData<>();
        mContent2 = new MutableLiveData<>();
    }

    public MutableLiveData<Object> getMContent() { return mContent; }

    public MutableLiveData<Object> getMContent2() { return mContent2; }

    /**
     * LiveData.setValue must run on the main thread and notifies active observers right away.
     */
    public void setContent(Object content) {
        mContent.setValue(content);
    }

    public void setContent2(Object content2) {
        mContent2.setValue(content2);
    }

}
