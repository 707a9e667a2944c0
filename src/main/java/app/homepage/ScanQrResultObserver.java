/*
 * Observes scan-related LiveData for the home page. Type 0 passes Integer values to the progress
 * dialog. Every other type routes a decoded QR scan in a fixed order of checks: UPI ATM, then
 * mandate, then international (a scan carrying an FX list), then a digital-rupee deep link, and
 * finally a plain scan or intent payment. Each case sets the payee type on the scanned payee
 * before handing off to the fragment or navigating. After handling, on both success and failure,
 * the shared scanResultLive is reset to null.
 */
package app.homepage;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class ScanQrResultObserver implements Observer {
    public final HomePageFragment fragment;
    /**
     * 0 selects the progress-dialog path; every other value is treated as a scan result.
     */
    public final int type;

    public ScanQrResultObserver(HomePageFragment homePageFragment, int i) {
        this.type = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HomePageFragment homePageFragment = this.fragment;
                Utility.toggleProgressDialog(homePageFragment.dialogManager, homePageFragment.requireActivity(), (Integer) obj);
                return;
            }
            default: {
                HomePageFragment homePageFragment = this.fragment;
                ResponseScanQr responseScanQr = (ResponseScanQr) obj;
                int initialPage = HomePageFragment.INITIAL_PAGE;
                // A null scan response is ignored, and scanResultLive is left untouched.
                if (responseScanQr != null) {
                    try {
                        ResponseSavePayee vpa = responseScanQr.getVpa();
                        ScanResult scanResult = responseScanQr.getScanResult();
                        // UPI ATM QR: MCC 6013, initiation mode 18, purpose 12 or 13
                        if (!(scanResult.getMcc() == null || !scanResult.getMcc().equalsIgnoreCase("6013") || scanResult.getInitiationMode() == null || !scanResult.getInitiationMode().equalsIgnoreCase("18") || scanResult.getPurpose() == null || !(scanResult.getPurpose().equalsIgnoreCase("12") || scanResult.getPurpose().equalsIgnoreCase("13")))) {
                            String lastMessage = ConstantMethods.lastMessage;
                            vpa.setPayeeType("UPI_ATM");
                            homePageFragment.navigateToPayment(scanResult, vpa);
                        } else if (scanResult.getUrlType().equals("mandate")) {
                            // Purpose "76" marks the payee as "mandateSBMD", and any other purpose
                            // as "mandate". The dialog receives the scanned amount and remark.
                            if (scanResult.getPurpose().equals("76")) {
                                String lastMessage = ConstantMethods.lastMessage;
                                vpa.setPayeeType("mandateSBMD");
                            } else {
                                vpa.setPayeeType("mandate");
                            }
                            homePageFragment.showMandateDetailsDialog(vpa, null, scanResult.getAmount(), scanResult.getRemark(), scanResult);
                        } else if (scanResult.getFxList() != null) {
                            vpa.setPayeeType("UPI_INTERNATIONAL");
                            // Consent is set on the scan result before the accounts are inspected,
                            // so it is set even when the account checks block the payment.
                            scanResult.setIntlTxnConsent("true");
                            boolean internationalEnabled = false;
                            boolean supportsVersion25 = false;
                            // supportsVersion25 is set by any account listing 2.5. internationalEnabled
                            // is set only by an account that both lists 2.5 and has international set
                            // to "true", so a single account must satisfy both to proceed.
                            for (VpaBankAccount account : MainActivity.vpaBankAccounts) {
                                if (account.getAccount().getVersionsSupportedCSV() != null && account.getAccount().getVersionsSupportedCSV().contains("2.5")) {
                                    supportsVersion25 = true;
                                    if (account.getAccount().getUpiInternational() != null && account.getAccount().getUpiInternational().equals("true")) {
                                        internationalEnabled = true;
                                    }
                                }
                            }
                            // An empty or missing payee VPA is checked before the account flags,
                            // so it shows the error toast whatever the accounts support.
                            if (vpa.getVpa() == null || vpa.getVpa().equals("")) {
                                Toast.makeText(homePageFragment.getContext(), homePageFragment.getResources().getString(R.string.something_went_wrong_title), Toast.LENGTH_SHORT).show();
                            } else if (supportsVersion25 && internationalEnabled) {
                                UpiPayAmountArgs upiPayAmountArgs = new UpiPayAmountArgs(vpa, null, "scanInternational", scanResult);
                                NavHostFragment.Companion.findNavController(homePageFragment).navigate(upiPayAmountArgs);
                            } else if (supportsVersion25) {
                                homePageFragment.showServiceInactiveDialog(homePageFragment.getResources().getString(R.string.upi_international_service_is_inactive), homePageFragment.getResources().getString(R.string.kindly_activate_your_bank_account_for_international_transactions), homePageFragment.getResources().getString(R.string.activate));
                            } else {
                                homePageFragment.showServiceInactiveDialog(homePageFragment.getResources().getString(R.string.failed), homePageFragment.getString(R.string.to_complete_the_transaction_kindly_add_new_bank_account_which_supports_upi_international_transactions), homePageFragment.getResources().getString(R.string.add_bank));
                            }
                        } else if (homePageFragment.deepLinkUri.toLowerCase().startsWith("digitalrupee")) {
                            homePageFragment.showFinishDialog(homePageFragment.requireActivity(), homePageFragment.getString(R.string.please_scan_this_qr_code_using_the_digital_rupee_app), homePageFragment.getString(R.string.digital_rupee_qr));
                        } else {
                            // isIntent true gives payee type "intent" and mode "scanIntent". Null
                            // or false gives "scan" and "scanQr".
                            vpa.setPayeeType((scanResult.getIsIntent() == null || !scanResult.getIsIntent().booleanValue()) ? "scan" : "intent");
                            UpiPayAmountArgs upiPayAmountArgs = new UpiPayAmountArgs(vpa, null, (scanResult.getIsIntent() == null || !scanResult.getIsIntent().booleanValue()) ? "scanQr" : "scanIntent", scanResult);
                            NavHostFragment.Companion.findNavController(homePageFragment).navigate(upiPayAmountArgs);
                        }
                        // Cleared after every branch above, including those that only show a
                        // dialog or toast.
                        homePageFragment.sharedViewModel.scanResultLive.setValue(null);
                    } catch (Exception e) {
                        // The failure path clears the value too, so a scan that fails is not kept
                        // in scanResultLive.
                        homePageFragment.sharedViewModel.scanResultLive.setValue(null);
                        e.getMessage();
                        Toast.makeText(homePageFragment.getContext(), homePageFragment.getResources().getString(R.string.something_went_wrong_title), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
