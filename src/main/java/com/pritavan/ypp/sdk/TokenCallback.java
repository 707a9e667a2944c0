/*
 * Handles the response to the deregistration call from SendOutwardSMSActivity.deactivateDevice.
 * onResponse turns the body into JSON and parses it without acting on it, and onResult and
 * onFailure do nothing.
 */
package com.pritavan.ypp.sdk;

import com.google.gson.Gson;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;

import app.net.ResultCallback2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class TokenCallback implements ResultCallback2<GetTokenModule> {

    public final Call call;

    public TokenCallback(Call call) {
        this.call = call;
    }

    @Override
    public final void onResponse(Call<GetTokenModule> responseCall, Response<GetTokenModule> response) {
        try {
            // A null body becomes "null", which JSONObject rejects with an exception that is
            // caught below.
            String json = new Gson().toJson(response.body());
            new JSONObject(json);
            GetTokenModule getTokenModelResponse = response.body();
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    @Override
    public final void onResult(String message, String code) {
    }

    @Override
    public final void onFailure(Call<GetTokenModule> responseCall, Throwable throwable) {
    }

}
