/*
 * Builds a callback for a finished batch of API tasks. On success it refreshes all children. On
 * failure with no known children, it toasts the first failing response. It then passes the result
 * on to an aggregator. The view and the aggregator are both held weakly, so once either is
 * collected, the callback skips its part. childProfiles must be set before the callback fires, in
 * the same order as the batch's responses.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddFamilyMemberInteractorImpl implements AddFamilyMemberInteractor {
    /**
     * Held weakly so a pending callback does not keep the view alive; onSuccess returns at once
     * when it has been collected.
     */
    WeakReference<AddFamilyMemberInteractor.AddFamilyMemberView> view;
    WeakReference<ApiTaskAggregator> aggregator;
    List<ChildProfile> childProfiles;

    /**
     * Each call builds a new callback, which reads view, aggregator and childProfiles when it
     * fires, not when it is created.
     */
    public final Callback<ApiTaskAggregate> getCallback() {
        return new Callback<ApiTaskAggregate>() {
            @Override
            public void onSuccess(ApiTaskAggregate result) {
                AddFamilyMemberInteractor.AddFamilyMemberView v = view != null ? view.get() : null;
                if (v == null) {
                    return;
                }
                if (result.resultCode == ResultCode.RESULT_OK) {
                    ChildStateController.fetchAllChildren(view != null ? view.get().getContext() : null);
                } else {
                    // If the controller already knows of any child, a failed batch ends here: no
                    // toast is shown and, because this returns, the aggregator below is not told
                    // either.
                    if (ChildStateController.getChildIds().size() != 0) {
                        return;
                    }
                    if (childProfiles != null) {
                        // Responses are read by the same index as childProfiles, so the aggregate
                        // must hold one response per profile in that order. Only the first failing
                        // response is shown, as a toast.
                        for (int i = 0; i < childProfiles.size(); i++) {
                            ApiTaskResponse response = result.getResponse(i);
                            if (response.resultCode != ResultCode.RESULT_OK) {
                                Toaster.show(v.getContext(), v.getContext().getString(ResultConverter.getErrorId(response.resultCode)));
                                break;
                            }
                        }
                    }
                }
                // Reached after a success or after a failure toast; the same aggregate is handed
                // on unchanged.
                if (aggregator != null && aggregator.get() != null)
                    aggregator.get().getCallback().onSuccess(result);
            }

            @Override
            public void onError(Exception error) {
                // Errors get no toast here; they are only forwarded, and are dropped if the
                // aggregator has been collected.
                if (aggregator != null && aggregator.get() != null)
                    aggregator.get().getCallback().onError(error);
            }
        };
    }
}
