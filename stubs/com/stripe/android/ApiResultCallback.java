// Stand-in for stripe-android (a billing service that can't run here): the result callback.
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<ResultType> {

    void onSuccess(@NonNull ResultType result);

    void onError(@NonNull Exception e);
}
