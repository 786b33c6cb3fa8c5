package com.zendetra.authy.api.callbacks;

import com.zendetra.authy.models.exceptions.ExceptionHelper;
import com.zendetra.authy.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Result of a BackgroundTask or of an enqueued Retrofit call. A reply outside 2xx and a failed call
 * reach onFail as the exception that ExceptionHelper makes of them.
 */
public abstract class DefaultCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result);

    public void onFail(Throwable ex) {
        Log.logException(ex);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFail(ExceptionHelper.INSTANCE.create(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(ExceptionHelper.INSTANCE.create(t));
    }
}
