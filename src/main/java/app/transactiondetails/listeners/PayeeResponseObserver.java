/*
 * Handles the save-payee step on the transaction details screen: caseId 0 toggles the progress
 * dialog, and any other value handles a ResponseModel whose body is a ResponseSavePayee. On
 * YPNXT000 the body is stored in transactionViewModel.savePayeeResponse, payee types are
 * normalised on both transDetails and that response, and navigateToPay is called with the chosen
 * type. Any other code shows the server message as a long toast. For retry-enabled transactions
 * with gateway code SA or JPCC, a separate branch adds a linked-account check, clears allowedCc
 * for UPI_CC and may record an account id in MainActivity.stringList.
 */
package app.transactiondetails.listeners;

import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.transaction.detail.TransactionDetailsViewModel;

import com.bravevex.MainActivity;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import java.util.Collection;

public final class PayeeResponseObserver implements Observer {
    // Selects which callback body runs.
    public final int caseId;
    public final TransactionDetailsFragment fragment;

    public PayeeResponseObserver(TransactionDetailsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                TransactionDetailsFragment fragment = this.fragment;
                Integer progressState = (Integer) obj;
                // The toggle is skipped when the fragment has no activity or is not added, so
                // requireActivity cannot throw here.
                if (fragment.getActivity() != null && fragment.isAdded()) {
                    Utility.toggleProgressDialog(fragment.utilsHelper, fragment.requireActivity(), progressState);
                }
                return;
            default:
                TransactionDetailsFragment detailsFragment = this.fragment;
                ResponseModel responseModel = (ResponseModel) obj;
                detailsFragment.getClass();
                String responseCode = responseModel.getResponseCode();
                String responseMessage = responseModel.getResponseMessage();
                if (responseCode.equals("YPNXT000")) {
                    // The body is stored first, so every later step below reads savePayeeResponse
                    // from the view model rather than from responseModel.
                    detailsFragment.transactionViewModel.savePayeeResponse = (ResponseSavePayee) responseModel.getResponseBody();
                    // The retry path needs isRetryEnabled to be true and a gateway response code
                    // of SA or JPCC, ignoring case; a null code goes to the else branch. Example:
                    // code jpcc with retry enabled takes this branch, while code SA with retry
                    // disabled does not.
                    if (detailsFragment.transactionViewModel.isRetryEnabled() && detailsFragment.transactionViewModel.transDetails.getGatewayResponseCode() != null
                            && (detailsFragment.transactionViewModel.transDetails.getGatewayResponseCode().equalsIgnoreCase("SA")
                            || detailsFragment.transactionViewModel.transDetails.getGatewayResponseCode().equalsIgnoreCase("JPCC"))) {
                        // An empty filtered account list sets allowedCc to false on the stored
                        // response and navigates to NoLinkedAccountDirections, so navigateToPay is
                        // not called.
                        if (Utility.getFilteredVpaAccounts().isEmpty()) {
                            detailsFragment.transactionViewModel.savePayeeResponse.setAllowedCc(Boolean.FALSE);
                            NavHostFragment.Companion.findNavController(detailsFragment).navigate(new NoLinkedAccountDirections());
                        } else {
                            // The payload's transaction type is read only after
                            // Utility.hasJpTransactionType returns true, and only SELF_PAY
                            // rewrites the payee type.
                            if (Utility.hasJpTransactionType(detailsFragment.transactionViewModel.transDetails)
                                    && detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getTransactionType().equals("SELF_PAY")) {
                                // The payee type is chosen in this order. It is selfTransfer when
                                // the fragment's transferType is selfTransfer and the response
                                // marks an overdraft self transfer. It is UPI_OD when the
                                // payload's payee account type is exactly SOD or UOD. Otherwise it
                                // is selfTransfer. Example: transferType upi with payee account
                                // type UOD gives UPI_OD.
                                if (detailsFragment.transferType.equals("selfTransfer") && detailsFragment.transactionViewModel.savePayeeResponse.isOverdraftSelfTransfer()) {
                                    detailsFragment.transactionViewModel.transDetails.setPayeeType("selfTransfer");
                                } else if (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType() != null
                                        && (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("SOD")
                                        || detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("UOD"))) {
                                    detailsFragment.transactionViewModel.transDetails.setPayeeType("UPI_OD");
                                } else {
                                    detailsFragment.transactionViewModel.transDetails.setPayeeType("selfTransfer");
                                }
                                // The same three-way choice is mirrored onto savePayeeResponse, so
                                // the stored response agrees with transDetails.
                                if (detailsFragment.transactionViewModel.savePayeeResponse != null) {
                                    if (detailsFragment.transferType.equals("selfTransfer") && detailsFragment.transactionViewModel.savePayeeResponse.isOverdraftSelfTransfer()) {
                                        detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("selfTransfer");
                                    } else if (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType() != null
                                            && (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("SOD")
                                            || detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("UOD"))) {
                                        detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("UPI_OD");
                                    } else {
                                        detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("selfTransfer");
                                    }
                                }
                            }
                            // payeeType is captured before the scan rewrite below. A transaction
                            // saved as scan therefore has transDetails switched to upi, while
                            // navigateToPay still receives scan. A null payee type defaults to
                            // upi.
                            String payeeType;
                            if (detailsFragment.transactionViewModel.transDetails.getPayeeType() != null) {
                                payeeType = detailsFragment.transactionViewModel.transDetails.getPayeeType();
                            } else {
                                payeeType = "upi";
                            }
                            TransactionDetailsViewModel viewModel = detailsFragment.transactionViewModel;
                            // setPayAgainAmt records the view model's current amount text on the
                            // stored response ahead of navigateToPay.
                            viewModel.savePayeeResponse.setPayAgainAmt(viewModel.getAmountText());
                            if (payeeType.equalsIgnoreCase("scan")) {
                                detailsFragment.transactionViewModel.transDetails.setPayeeType("upi");
                            }
                            // A UPI_CC transfer mode, ignoring case, turns off allowedCc on the
                            // response; other modes leave the value the server sent.
                            if (detailsFragment.transactionViewModel.transDetails.getTransferMode() != null
                                    && detailsFragment.transactionViewModel.transDetails.getTransferMode().equalsIgnoreCase("UPI_CC")) {
                                detailsFragment.transactionViewModel.savePayeeResponse.setAllowedCc(Boolean.FALSE);
                            }
                            // For SA with UPI_BANK or UPI_OD, the first account whose unique id
                            // matches the payload's is added to stringList. A null list or
                            // no match adds nothing.
                            if (detailsFragment.transactionViewModel.transDetails.getGatewayResponseCode() != null
                                    && detailsFragment.transactionViewModel.transDetails.getGatewayResponseCode().equalsIgnoreCase("SA")
                                    && detailsFragment.transactionViewModel.transDetails.getTransferMode() != null
                                    && (detailsFragment.transactionViewModel.transDetails.getTransferMode().equalsIgnoreCase("UPI_BANK")
                                    || detailsFragment.transactionViewModel.transDetails.getTransferMode().equalsIgnoreCase("UPI_OD"))) {
                                Collection accounts = MainActivity.vpaBankAccounts;
                                if (accounts != null) {
                                    VpaBankAccount account = (VpaBankAccount) accounts.stream().filter(new VpaAccountPredicate(detailsFragment, 1))
                                            .findFirst().orElse(null);
                                    if (account != null) {
                                        MainActivity.stringList.add(account.getAccount().getBankAccountUniqueId());
                                    }
                                }
                            }
                            // In the retry path, navigateToPay runs only when at least one
                            // filtered account exists; the empty case has already navigated
                            // elsewhere.
                            detailsFragment.navigateToPay(payeeType);
                        }
                    } else {
                        // The non-retry path applies the same SELF_PAY payee-type rules, but with
                        // no account check, no UPI_CC handling and no stringList update.
                        if (Utility.hasJpTransactionType(detailsFragment.transactionViewModel.transDetails)
                                && detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getTransactionType().equals("SELF_PAY")) {
                            if (detailsFragment.transferType.equals("selfTransfer") && detailsFragment.transactionViewModel.savePayeeResponse.isOverdraftSelfTransfer()) {
                                detailsFragment.transactionViewModel.transDetails.setPayeeType("selfTransfer");
                            } else if (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType() != null
                                    && (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("SOD")
                                    || detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("UOD"))) {
                                // Example: transferType selfTransfer with isOverdraftSelfTransfer
                                // false and payee account type SOD gives UPI_OD.
                                detailsFragment.transactionViewModel.transDetails.setPayeeType("UPI_OD");
                            } else {
                                detailsFragment.transactionViewModel.transDetails.setPayeeType("selfTransfer");
                            }
                            if (detailsFragment.transactionViewModel.savePayeeResponse != null) {
                                if (detailsFragment.transferType.equals("selfTransfer") && detailsFragment.transactionViewModel.savePayeeResponse.isOverdraftSelfTransfer()) {
                                    detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("selfTransfer");
                                } else if (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType() != null
                                        && (detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("SOD")
                                        || detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getPayeeAcType().equals("UOD"))) {
                                    detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("UPI_OD");
                                } else {
                                    detailsFragment.transactionViewModel.savePayeeResponse.setPayeeType("selfTransfer");
                                }
                            }
                        }
                        // The same null-to-upi default and scan-to-upi rewrite apply as in the
                        // retry path; navigateToPay again receives the type captured before the
                        // rewrite.
                        String payeeType;
                        if (detailsFragment.transactionViewModel.transDetails.getPayeeType() != null) {
                            payeeType = detailsFragment.transactionViewModel.transDetails.getPayeeType();
                        } else {
                            payeeType = "upi";
                        }
                        if (payeeType.equalsIgnoreCase("scan")) {
                            detailsFragment.transactionViewModel.transDetails.setPayeeType("upi");
                        }
                        detailsFragment.transactionViewModel.transDetails.getPayeeType();
                        TransactionDetailsViewModel viewModel = detailsFragment.transactionViewModel;
                        viewModel.savePayeeResponse.setPayAgainAmt(viewModel.getAmountText());
                        detailsFragment.navigateToPay(payeeType);
                    }
                } else {
                    // Any response code other than YPNXT000 leaves the view model untouched and
                    // only shows the server message.
                    Toast.makeText(detailsFragment.getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
