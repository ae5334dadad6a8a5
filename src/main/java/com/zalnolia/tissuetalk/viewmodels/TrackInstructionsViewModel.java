/*
 * Fetches track information through the repository and exposes it as LiveData that re-queries
 * whenever the options map changes. switchMap links the options to the repository result. Clearing
 * the ViewModel cancels the repository's job.
 */
package com.zalnolia.tissuetalk.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalnolia.tissuetalk.api.APIRepository;
import com.zalnolia.tissuetalk.data.ApiPayload;
import com.zalnolia.tissuetalk.data.TrackInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TrackInstructionsViewModel extends ViewModel {

    private final APIRepository apiRepository = new APIRepository();
    private final MutableLiveData<Map<String, String>> mutableOptions = new MutableLiveData<>();
    private final LiveData<ApiPayload<List<TrackInfo>>> trackInfoLiveData;

    public TrackInstructionsViewModel() {
        // Starts with an empty ordered map, so the first active observer triggers one fetch with
        // no options.
        mutableOptions.setValue(new LinkedHashMap<>());

        // Re-fetch the track info whenever the request options change
        trackInfoLiveData = Transformations.switchMap(mutableOptions, new Function1<Map<String, String>, LiveData<ApiPayload<List<TrackInfo>>>>() {
            @Override
            public LiveData<ApiPayload<List<TrackInfo>>> invoke(Map<String, String> input) {
                // Each call yields a new LiveData; switchMap drops the previous source, so
                // observers see only results for the latest options.
                return apiRepository.fetchTrackInfo(input);
            }
        });
    }

    public LiveData<ApiPayload<List<TrackInfo>>> getTrackInfoLiveData() { return trackInfoLiveData; }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels the repository's job once the ViewModel is cleared, so no work tied to that job
        // outlives this ViewModel.
        apiRepository.getCompletableJob().cancel(null);
    }

}
