package referraldata;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.referral.model.MyReferralResponse;
import com.bravevex.referral.model.ReferralInviteResponse;

/**
 * Listener types the referral requests report to: a server reply with a body, or a failure
 * (transport error, non-2xx status or no body).
 */
public class ReferralRepository {

    public interface ReferralInviteCallback {
        void onResponse(ResponseModel<ReferralInviteResponse> response);

        void onFailure();
    }

    public interface ReferralInviteListener {
        void onResponse(ResponseModel<ReferralInviteResponse> response);

        void onFailure();
    }

    public interface MyReferralCallback {
        void onResponse(ResponseModel<MyReferralResponse> response);

        void onFailure();
    }
}
