/*
 * Registers this device's messaging token with the server. saveFcmToken reads the token through
 * FirebaseMessageReceiver and places it in a RequestSaveFcmToken. It then builds a Retrofit client
 * for the given context, creates the YesPayApi proxy and enqueues the save call. The method
 * returns without waiting, and no result or error is passed back to the caller.
 */
package com.bravevex.firebase.repository;

import android.content.Context;

import com.bravevex.commonmodel.BasicResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.firebase.FirebaseMessageReceiver;
import com.bravevex.firebase.model.RequestSaveFcmToken;
import com.bravevex.utils.ConstantMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import network3.RetrofitFactory;
import network3.YesPayApi;

public class fcmRepository {

    public void saveFcmToken(Context context){
        RequestSaveFcmToken requestSaveFcmToken = new RequestSaveFcmToken();
        requestSaveFcmToken.setFcmToken(FirebaseMessageReceiver.Companion.getToken(context));
        // A new Retrofit instance and API proxy are built on every call; nothing is kept between
        // calls.
        final Retrofit retrofit = RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage);
        final YesPayApi yesPayApiService = retrofit.create(YesPayApi.class);
        // enqueue sends the request asynchronously, so saveFcmToken returns before the server
        // answers.
        yesPayApiService.saveFcmToken(requestSaveFcmToken).enqueue(new Callback<ResponseModel<BasicResponse>>() {
            @Override
            public void onResponse(Call<ResponseModel<BasicResponse>> call, Response<ResponseModel<BasicResponse>> response) {

            }

            @Override
            public void onFailure(Call<ResponseModel<BasicResponse>> call, Throwable t) {

            }
        });
    }
}
