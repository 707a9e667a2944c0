/*
 * Backs the UPI ID screens: each request method sets progressState to VISIBLE and enqueues one
 * asynchronous YesPayApi call, wrapping a listener in one of the teldavo callback classes. Results
 * never come back as return values; instead, the listeners write into this view model's LiveData
 * fields, which the screen observes. Each handler keeps the view model as outer, so it stays
 * referenced until its request completes. The methods call setValue directly, so they must run on
 * the main thread.
 */
package app.upi;

import androidx.camera.camera2.internal.DialogTextHelpers;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import network3.RetrofitFactory;
import network3.YesPayApi;

import teldavo.callback.SimpleUpiCallback;
import teldavo.callback.UpiCallbackContracts;
import teldavo.callback.UpiFetchCallback;
import teldavo.callback.UpiSettingCallback;
import teldavo.callback.UpiStatusCallback;
import teldavo.callback.UpiToastCallback;
import teldavo.callback.UpiUpdateCallback;

import java.util.ArrayList;

public final class UpiViewModel extends ViewModel {
  public ArrayList<UpiModel> primaryUpiItems;
  public ArrayList<UpiModel> secondaryUpiItems;
  public MutableLiveData<ArrayList<UpiModel>> primaryUpiList;
  public MutableLiveData<ArrayList<UpiModel>> secondaryUpiList;
  public MutableLiveData<ResponseModel<UpiModel>> addResult;
  public MutableLiveData<ResponseModel<UpiModel>> checkResult;
  public MutableLiveData<ResponseModel<UpiModel>> deleteResult;
  public MutableLiveData<ResponseModel<UpiModel>> saveResult;
  public MutableLiveData<ResponseModel<UpiModel>> statusResult;
  public MutableLiveData<ResponseModel<UpiModel>> updateResult;
  public MutableLiveData<ResponseModel<UpiModel>> verifyResult;
  /**
   * Holds View visibility constants, and the inline check listener below resets it to INVISIBLE.
   */
  public MutableLiveData<Integer> progressState;
  public UpiCallbackContracts repository;
  /**
   * GatewayResponseCallback writes 1 here for success, -2 for a rejected reply and 0 for an error.
   */
  public MutableLiveData<Integer> errorCode;



  /**
   * Creates every LiveData and the repository so observers can attach before any request.
   * primaryUpiItems and secondaryUpiItems are left null.
   */
  public UpiViewModel() {
      primaryUpiList = new MutableLiveData();
      secondaryUpiList = new MutableLiveData();
      progressState = new MutableLiveData();
      saveResult = new MutableLiveData();
      verifyResult = new MutableLiveData();
      repository = new UpiCallbackContracts();
      checkResult = new MutableLiveData();
      deleteResult = new MutableLiveData();
      addResult = new MutableLiveData();
      statusResult = new MutableLiveData();
      updateResult = new MutableLiveData();
      errorCode = new MutableLiveData();
  }


  public final void addNewUpiItem(FragmentActivity activity, String upiId) {
      progressState.setValue(View.VISIBLE);

      // upiId and the "@yespay" literal are passed to DialogTextHelpers.concat, and the result is used to build the
      // model that is sent.
      UpiModel upi = new UpiModel(DialogTextHelpers.concat(upiId, "@yespay"));

      // UpdateHandler receives the reply through UpiUpdateCallback and keeps this view model as
      // outer.
      UpdateHandler listener = new UpdateHandler(this);

      // The client comes from RetrofitFactory with the calling activity and
      // ConstantMethods.lastMessage on every request. The call is asynchronous, so results arrive
      // through the listener after this method returns.
      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).addVPA(upi).enqueue(new UpiUpdateCallback(listener));
  }

  public final void checkPayee(FragmentActivity activity, UpiModel upiItem) {
      progressState.setValue(View.VISIBLE);

      // Success posts the whole ResponseModel to checkResult and failure posts null, so observers
      // must read null as the error case. Both paths hide progress.
      UpiCallbackContracts.UpiResultListener listener = new UpiCallbackContracts.UpiResultListener() {
          @Override
          public void onSuccess(ResponseModel<UpiModel> data) {
              checkResult.setValue(data);
              progressState.setValue(View.INVISIBLE);
          }

          @Override
          public void onError() {
              checkResult.setValue(null);
              progressState.setValue(View.INVISIBLE);
          }
      };

      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).upiNumberAvailble2(upiItem).enqueue(new SimpleUpiCallback(listener));
  }

  public final void removeUpi(FragmentActivity activity, UpiModel upiItem) {
      progressState.setValue(View.VISIBLE);

      // ToastHandler keeps the activity as its Context as well as this view model, so both stay
      // referenced until the reply arrives.
      ToastHandler listener = new ToastHandler(this, activity);

      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).createUpiNumber(upiItem).enqueue(new UpiToastCallback(listener));
  }

  public final void fetchUpiIds(FragmentActivity activity) {
      progressState.setValue(View.VISIBLE);

      // The teldaVo call takes no body, and its reply reaches a FetchHandler through
      // UpiFetchCallback.
      FetchHandler listener = new FetchHandler(this);

      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).teldaVo().enqueue(new UpiFetchCallback(listener));
  }

  public final void setDefaultUpi(FragmentActivity activity, UpiModel upiModel) {
      progressState.setValue(View.VISIBLE);

      // The model goes to updateVPA as given. updateUpi delegates here, so both share this
      // progress setting and the StatusHandler reply path.
      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).updateVPA(upiModel).enqueue(new UpiStatusCallback(new StatusHandler(this)));
  }

  /** Status or primary change of a UPI ID (update-vpa); the reply goes to statusResult. */
  public final void updateUpi(FragmentActivity activity, UpiModel upiModel) {
      setDefaultUpi(activity, upiModel);
  }

  /** Creates again the UPI ID the user enables (add-vpa, with the handle, as addNewUpiItem sends it); the reply goes to updateResult. */
  public final void createVpa(FragmentActivity activity, String vpa) {
      progressState.setValue(View.VISIBLE);
      // Sends the same concatenation of vpa and "@yespay" as addNewUpiItem; only the callback
      // differs, here UpiSettingCallback with a SettingHandler.
      RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).addVPA(new UpiModel(DialogTextHelpers.concat(vpa, "@yespay"))).enqueue(new UpiSettingCallback(new SettingHandler(this)));
  }

  /** The listeners the teldavo callbacks report to; each fills a result of the owning view model (outer). */
  public static final class FetchHandler implements UpiCallbackContracts.UpiDefaultListener {
      /**
       * Like the other handlers here, it stores the owning view model as outer and declares no
       * methods.
       */
      public final UpiViewModel outer;

      public FetchHandler(UpiViewModel outer) {
          this.outer = outer;
      }
  }

  public static final class StatusHandler implements UpiCallbackContracts.UpiStatusListener {
      public final UpiViewModel outer;

      public StatusHandler(UpiViewModel outer) {
          this.outer = outer;
      }
  }

  public static final class ToastHandler implements UpiCallbackContracts.UpiToastListener {
      public final UpiViewModel outer;
      // shows the failure toast
      public final Context context;

      /**
       * Takes the activity from removeUpi as its Context.
       */
      public ToastHandler(UpiViewModel outer, Context context) {
          this.outer = outer;
          this.context = context;
      }
  }

  public static final class UpdateHandler implements UpiCallbackContracts.UpiUpdateListener {
      public final UpiViewModel outer;

      public UpdateHandler(UpiViewModel outer) {
          this.outer = outer;
      }
  }
}
