/*
 * Holds one flat, mutable record made of 150 fields, mostly Strings, with a few booleans and four
 * nested objects, each read and written through its own accessor or, for the public ones,
 * directly. Nothing validates, converts or links the fields, so setting one never changes another,
 * and every setter accepts null. Several getters turn a null field into an empty string, while
 * toString reads the fields raw. The one computed method reads the two masked account number
 * fields to build a short display suffix, so those fields must be set before it is called if a
 * real value is wanted.
 */
package com.bravevex.SendMoney.UpiPayAmount.model;

import com.bravevex.SendMoney.TransactionDetails.model.BillerResponseData;
import com.bravevex.TeldaVo.model.JpResponse;
import com.bravevex.giftcard.model.BillerData;
import com.bravevex.dorvoZo.model.PayloadLite;

import java.io.Serializable;

/**
 * Because the class implements Serializable, Java serialization writes every non-transient field.
 * The nested PayloadLite, BillerData, BillerResponseData and JpResponse values held here must
 * therefore be serializable whenever they are non-null, or writing the object fails with
 * NotSerializableException. Fields are a mix of public and private; public ones can be assigned
 * from anywhere without passing through a setter.
 */
public class ResponseSendMoney implements Serializable {
    /**
     * Public fields such as this one can be read directly, and a direct read skips the
     * null-to-empty defaulting that getters such as getAmount, getPayeeName and getPayeeVpa apply.
     */
    public String payeeId;
    public String payerId;
    public String payeeName;
    public String payeeVpa;
    public String payeeBankCode;
    public String payeeBank;
    public String payeeMaskedAccountNumber;
    public String payerBank;
    public String payerBankCode;
    public String payerMaskedAccountNumber;
    /**
     * Amounts here and in the other amount fields are kept as text and never parsed or checked, so
     * any arithmetic or comparison needs the caller to parse them. An unset amount reads as ""
     * through getAmount but as null through the field.
     */
    public String amount;
    public String transactionTimestamp;
    public String createdDate;
    public String gatewayTransactionId;
    public String gatewayReferenceId;
    public String gatewayResponseStatus;
    public String field1;
    public String field2;
    /**
     * This field is reached only through getBlockStatus and setBlockStatus, so a bean-style
     * property lookup sees "blockStatus", not "blocked". Renaming the field does not rename the
     * accessors, and renaming the accessors does not rename the field.
     */
    public String blocked;
    public String pinStatus;
    /**
     * This field is reached through getProfilePhoto and setProfilePhoto, so the bean property name
     * is "profilePhoto" rather than the field name profilePhotoUrl.
     */
    public String profilePhotoUrl;
    public String time;
    public String refId;
    /**
     * thresholdValue and autoLoadAmount have getters but no setters, and so do splitDetails,
     * payeeBankAccountUniqueId and arpc. Their values come only from direct assignment to these
     * public fields.
     */
    public String thresholdValue;
    public String autoLoadAmount;
    public String lastExecutionAmt;
    public String lastPaid;
    public String tips;
    public String convenienceFee;
    public String splitDetails;
    public String channelType;
    /**
     * This field is independent of the private bankAccountUniqueId further down, which has both
     * accessors; neither value is ever copied into the other.
     */
    public String payeeBankAccountUniqueId;
    public String gatewayResponseCode;
    public String remarks;
    public String transactionType;
    public String transferMode;
    /**
     * The capitalised field name is matched by getResponseSendMoneyubType and
     * setResponseSendMoneyubType. The setter can assign without a this qualifier because its
     * parameter name differs in case.
     */
    public String ResponseSendMoneyubType;
    public String payeeUserId;
    public String gatewayResponseMessage;
    public String utilizedAmount;
    public String transactionSubType;
    public String ypnxtUserId;
    /**
     * From here on most fields are private and reachable only through accessors. The exceptions,
     * interleaved below, are payload, lrn, walletTxnType, payeeType, expiryTimestamp,
     * transactionCategory and arpc, which stay public.
     */
    private String adjFlag;
    private String adjCode;
    /**
     * transactionId is separate from gatewayTransactionId, gatewayReferenceId and requestId. Each
     * is set on its own, and none is derived from another.
     */
    private String transactionId;
    private String reqAdjAmount;
    private String type;
    private String complaintTimestamp;
    private String crn;
    private String umn;
    /**
     * payerVpa, payeeVpa and vpa are three separate fields. Only payeeVpa has a getter that turns
     * null into "".
     */
    private String payerVpa;
    /**
     * validityStart and validityEnd are plain text, and nothing here compares them or checks their
     * order.
     */
    private String validityStart;
    private String validityEnd;
    private String role;
    /**
     * recurrencePattern, recurrenceRule and recurrenceValue are stored independently, and no code
     * here combines them into a schedule.
     */
    private String recurrencePattern;
    private String recurrenceRule;
    private String recurrenceValue;
    private String mandateStatus;
    private String failureCode;
    private String initiatedBy;
    private String payeeMcc;
    private String amountRule;
    private String shareToPayee;
    private String expiry;
    private String blockFund;
    private String payeeVerifiedName;
    private String bankAccountUniqueId;
    /**
     * isVerifiedPayee and isRevokable are Strings, not booleans. Their getters are
     * getIsVerifiedPayee and getIsRevokable, so any flag test is a string comparison and must
     * allow for null.
     */
    private String isVerifiedPayee;
    private String isRevokable;
    private String mandateName;
    private String refUrl;
    private String mandateType;
    private String mandateApprovedAt;
    private String mandateId;
    private String orgMandateId;
    private String reason;
    private String purpose;
    private String frequency;
    private String transactionDate;
    private String monthChange;
    private String layoutChange;
    private String partnerReferenceNumber;
    private String actionName;
    /**
     * setPayload stores the caller's PayloadLite reference without copying it, so changes made
     * later through that reference show up here. toString includes whatever that object's own
     * toString returns.
     */
    public PayloadLite payload ;
    public String lrn ;
    public String walletTxnType ;
    public String payeeType;
    private String requestId;
    private String description;
    private String blrCategoryName;
    private String blrId;
    private String brandName;
    private String serviceProviderDiscount;
    private String iconLink;
    private String validity;
    private String txnProcessed;
    /**
     * The explicit false matches Java's default. The accessors isSendMoneyRes and setSendMoneyRes
     * make the bean property name "sendMoneyRes".
     */
    private boolean isSendMoneyRes=false;
    private String transactionAmount;
    private String responseCode;
    private String yppCallbackReferenceNo;
    private String yppCallbackResponseStatus;
    private String yppCallbackResponseCode;
    private String billerRequestData;
    private BillerData bbpsBiller;
    /**
     * billerResponseModelData holds a structured BillerResponseData, while billerResponseData two
     * fields below holds text. Setting either one leaves the other untouched.
     */
    private BillerResponseData billerResponseModelData;
    private String billerResponseStatus;
    private String billerResponseData;
    private String nickName;
    /**
     * Like isRefunded, this flag is a String, so its getter is getIsUpiInternationalTransaction
     * and it can be null, unlike the boolean fields.
     */
    private String isUpiInternationalTransaction;
    /**
     * baseCurrency and baseAmount sit beside amount with no conversion between them; each must be
     * set explicitly.
     */
    private String baseCurrency;
    private String baseAmount;
    /**
     * This field is read through getTransactorId, which returns "" when it is null.
     */
    private String transactorId;
    private String registeredBankName;
    private String vpa;
    private String bankName;
    private String accountNumber;
    /**
     * getAccountNumberForDisplayinCompaint tries this field first and falls back to
     * payerMaskedAccountNumber only when this one is null.
     */
    private String maskedAccountNumber;
    private String mobileNumber;
    /**
     * The count is stored as text, and getCount returns "" when it is unset, so a caller that
     * parses it gets "" rather than null.
     */
    private String count;
    private String expiryDate;
    /**
     * The flag defaults to false. Its accessors are isGiftCardFromChatView and
     * setGiftCardFromChatView, so the bean property drops the "is" prefix.
     */
    private boolean isGiftCardFromChatView = false;
    private String isRefunded;
    /**
     * The refund fields from refundStatus to refundTimestamp are independent text values. Only
     * refundStatus, together with isRefunded just above, reads back as "" when unset.
     */
    private String refundStatus;
    private String refundAmount;
    private String refundReason;
    private String refundUtr;
    private String refundRemarks;
    private String refundTimestamp;
    private String coinsReversed;
    /**
     * The flag stays at Java's default false until setComplaintRaised is called, and the bean
     * property name is "complaintRaised".
     */
    private boolean isComplaintRaised;
    /**
     * responseMessage is separate from gatewayResponseMessage, and neither is filled from the
     * other.
     */
    private String responseMessage;
    private String complaintId;
    private String rechargeMobileNumber;
    private String bankCode;
    private String pdfLink;
    private String complaintDate;
    private String reasonId;
    private String complaintReason;
    private String originalUpiRequestId;
    public String expiryTimestamp;
    public String transactionCategory;
    private String payerName;
    private String blrIconURL;
    private String voucherType;
    public String arpc;
    private String accountEntryType;
    private String beneficiaryName;
    private String businessId;
    private String mcc;
    /**
     * The value is stored by reference like the other nested objects. Nothing here creates one, so
     * getJpResponse returns null until it is set.
     */
    private JpResponse jpResponse;

    /**
     * Sets only these six fields; every other field stays null or false. Because getAmount and
     * getPayeeVpa default null to "", passing null for amount or payeeVpa still reads back as "",
     * while a null mandateStatus reads back as null.
     */
    public ResponseSendMoney(String payeeVerifiedName,String payeeVpa,String mandateStatus,String amount,String mandateApprovedAt,String mandateType) {
        this.payeeVerifiedName = payeeVerifiedName;
        this.payeeVpa = payeeVpa;
        this.mandateStatus = mandateStatus;
        this.amount = amount;
        this.mandateApprovedAt = mandateApprovedAt;
        this.mandateType = mandateType;
    }
    /**
     * Sets only payeeVerifiedName, expiry and amount. The expiry written here is the expiry field,
     * so expiryDate and expiryTimestamp stay unset.
     */
    public ResponseSendMoney(String payeeVerifiedName,String expiry,String amount) {
        this.payeeVerifiedName = payeeVerifiedName;
        this.expiry = expiry;
        this.amount = amount;
    }
    /**
     * Sets only payeeName; getPayeeName returns "" if this argument was null.
     */
    public ResponseSendMoney(String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * The bean property derived from this getter and setter pair is "responseSendMoneyubType",
     * which follows the field's own spelling.
     */
    public String getResponseSendMoneyubType() {
        return ResponseSendMoneyubType;
    }

    public void setResponseSendMoneyubType(String responseSendMoneyubType) {
        ResponseSendMoneyubType = responseSendMoneyubType;
    }

    /**
     * Leaves every reference field null and every boolean false, so each value must be filled
     * afterwards through setters or the public fields.
     */
    public ResponseSendMoney() {
    }

    public boolean isSendMoneyRes() {
        return isSendMoneyRes;
    }

    public void setSendMoneyRes(boolean sendMoneyRes) {
        isSendMoneyRes = sendMoneyRes;
    }

    public String getCoinsReversed() {
        return coinsReversed;
    }

    public void setCoinsReversed(String coinsReversed) {
        this.coinsReversed = coinsReversed;
    }

    public String getYppCallbackReferenceNo() {
        return yppCallbackReferenceNo;
    }

    public void setYppCallbackReferenceNo(String yppCallbackReferenceNo) {
        this.yppCallbackReferenceNo = yppCallbackReferenceNo;
    }

    public String getYppCallbackResponseStatus() {
        return yppCallbackResponseStatus;
    }

    public void setYppCallbackResponseStatus(String yppCallbackResponseStatus) {
        this.yppCallbackResponseStatus = yppCallbackResponseStatus;
    }

    public String getYppCallbackResponseCode() {
        return yppCallbackResponseCode;
    }

    public void setYppCallbackResponseCode(String yppCallbackResponseCode) {
        this.yppCallbackResponseCode = yppCallbackResponseCode;
    }

    public String getBillerRequestData() {
        return billerRequestData;
    }

    public void setBillerRequestData(String billerRequestData) {
        this.billerRequestData = billerRequestData;
    }

    public BillerData getBbpsBiller() {
        return bbpsBiller;
    }

    public void setBbpsBiller(BillerData bbpsBiller) {
        // The BillerData reference is stored as given, so the caller and this object share the
        // same instance afterwards.
        this.bbpsBiller = bbpsBiller;
    }

    public BillerResponseData getBillerResponseModelData() {
        return billerResponseModelData;
    }

    public void setBillerResponseModelData(BillerResponseData billerResponseModelData) {
        // The structured biller response is stored by reference and is independent of the textual
        // billerResponseData.
        this.billerResponseModelData = billerResponseModelData;
    }

    public String getBillerResponseStatus() {
        return billerResponseStatus;
    }

    public void setBillerResponseStatus(String billerResponseStatus) {
        this.billerResponseStatus = billerResponseStatus;
    }

    public String getBillerResponseData() {
        return billerResponseData;
    }

    public void setBillerResponseData(String billerResponseData) {
        this.billerResponseData = billerResponseData;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIsUpiInternationalTransaction() {
        return isUpiInternationalTransaction;
    }

    public void setIsUpiInternationalTransaction(String isUpiInternationalTransaction) {
        this.isUpiInternationalTransaction = isUpiInternationalTransaction;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(String baseAmount) {
        this.baseAmount = baseAmount;
    }

    public String getTransactorId() {
        // Returns "" instead of null when the field is unset; for example, a new instance gives ""
        // here. toString still prints transactorId='null' because it reads the field directly.
        return transactorId==null? "":transactorId;
    }

    public void setTransactorId(String transactorId) {
        this.transactorId = transactorId;
    }

    public String getRegisteredBankName() {
        return registeredBankName;
    }

    public void setRegisteredBankName(String registeredBankName) {
        this.registeredBankName = registeredBankName;
    }

    public String getVpa() {
        return vpa;
    }

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCount() {
        // Follows the same null-to-empty rule as getTransactorId, so an unset count gives "".
        return count==null ? "":count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * The getter is named getDorvoZoLrn while the setter is setLrn. Both act on the public lrn
     * field, so renaming one does not rename the other.
     */
    public String getDorvoZoLrn() {
        return lrn;
    }

    public void setLrn(String lrn) {
        this.lrn = lrn;
    }

    public PayloadLite getPayload() {
        return payload;
    }

    public void setPayload(PayloadLite payload) {
        // The reference is stored without a copy; passing null clears the payload, and toString
        // then prints payload=null.
        this.payload = payload;
    }

    public String getWalletTxnType() {
        return walletTxnType;
    }

    public void setWalletTxnType(String walletTxnType) {
        this.walletTxnType = walletTxnType;
    }

    /**
     * No setter exists for this field, so arpc is written only by assigning the public field.
     */
    public String getArpc() {
        return arpc;
    }

    public String getBlrIconURL() {
        return blrIconURL;
    }

    public void setBlrIconURL(String blrIconURL) {
        this.blrIconURL = blrIconURL;
    }

    public String getTxnProcessed() {
        return txnProcessed;
    }

    public void setTxnProcessed(String txnProcessed) {
        this.txnProcessed = txnProcessed;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public  String getIconLink(){
        return iconLink;
    }
    public void setIconLink(String iconLink){
        this.iconLink = iconLink;
    }
    public String getServiceProviderDiscount(){
        return serviceProviderDiscount;
    }
    public void setServiceProviderDiscount(String serviceProviderDiscount){
        this.serviceProviderDiscount = serviceProviderDiscount;
    }
    public String getBrandName(){
        return brandName;
    }
    public void setBrandName(String brandName){
        this.brandName = brandName;
    }
    public String getBlrId(){
        return blrId;
    }
    public void setBlrId(String blrId){
        this.blrId = blrId;
    }
    public String getRefId(){
        return refId;
    }
    public String getBlrCategoryName() {
        return blrCategoryName;
    }

    public void setBlrCategoryName(String blrCategoryName) {
        this.blrCategoryName = blrCategoryName;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPartnerReferenceNumber() {
        return partnerReferenceNumber;
    }

    public void setPartnerReferenceNumber(String partnerReferenceNumber) {
        this.partnerReferenceNumber = partnerReferenceNumber;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getLayoutChange() {
        return layoutChange;
    }

    public void setLayoutChange(String layoutChange) {
        this.layoutChange = layoutChange;
    }

    public String getMonthChange() {
        return monthChange;
    }

    public void setMonthChange(String monthChange) {
        this.monthChange = monthChange;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getPurpose() {
        // An unset purpose reads as "" here, whereas getReason and getFrequency return null when
        // unset.
        return purpose==null?"":purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOrgMandateId() {
        return orgMandateId;
    }

    public void setOrgMandateId(String orgMandateId) {
        this.orgMandateId = orgMandateId;
    }

    public String getMandateId() {
        return mandateId;
    }

    public void setMandateId(String mandateId) {
        this.mandateId = mandateId;
    }

    public String getMandateApprovedAt() {
        return mandateApprovedAt;
    }

    public void setMandateApprovedAt(String mandateApprovedAt) {
        this.mandateApprovedAt = mandateApprovedAt;
    }

    public String getMandateType() {
        return mandateType;
    }

    public void setMandateType(String mandateType) {
        this.mandateType = mandateType;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public String getMandateName() {
        return mandateName;
    }

    public void setMandateName(String mandateName) {
        this.mandateName = mandateName;
    }

    public String getPayeeVerifiedName() {
        return payeeVerifiedName;
    }

    public void setPayeeVerifiedName(String payeeVerifiedName) {
        this.payeeVerifiedName = payeeVerifiedName;
    }

    public String getBankAccountUniqueId() {
        return bankAccountUniqueId;
    }

    public void setBankAccountUniqueId(String bankAccountUniqueId) {
        this.bankAccountUniqueId = bankAccountUniqueId;
    }

    public String getIsVerifiedPayee() {
        return isVerifiedPayee;
    }

    public void setIsVerifiedPayee(String isVerifiedPayee) {
        this.isVerifiedPayee = isVerifiedPayee;
    }

    public String getIsRevokable() {
        return isRevokable;
    }

    public void setIsRevokable(String isRevokable) {
        this.isRevokable = isRevokable;
    }

    public String getBlockFund() {
        return blockFund;
    }

    public void setBlockFund(String blockFund) {
        this.blockFund = blockFund;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getShareToPayee() {
        return shareToPayee;
    }

    public void setShareToPayee(String shareToPayee) {
        this.shareToPayee = shareToPayee;
    }
    public String getAmountRule() {
        return amountRule;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    public String getPayeeMcc() {
        return payeeMcc;
    }

    public void setPayeeMcc(String payeeMcc) {
        this.payeeMcc = payeeMcc;
    }

    public String getInitiatedBy() {
        return initiatedBy;
    }

    public void setInitiatedBy(String initiatedBy) {
        this.initiatedBy = initiatedBy;
    }

    public String getFailureCode() {
        return failureCode;
    }

    public void setFailureCode(String failureCode) {
        this.failureCode = failureCode;
    }

    public String getMandateStatus() {
        return mandateStatus;
    }

    public void setMandateStatus(String mandateStatus) {
        this.mandateStatus = mandateStatus;
    }

    public String getRecurrenceValue() {
        return recurrenceValue;
    }

    public void setRecurrenceValue(String recurrenceValue) {
        this.recurrenceValue = recurrenceValue;
    }

    public String getRecurrenceRule() {
        return recurrenceRule;
    }

    public void setRecurrenceRule(String recurrenceRule) {
        this.recurrenceRule = recurrenceRule;
    }

    public String getRecurrencePattern() {
        return recurrencePattern;
    }

    public void setRecurrencePattern(String recurrencePattern) {
        this.recurrencePattern = recurrencePattern;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public String getPayerVpa() {
        return payerVpa;
    }

    public void setPayerVpa(String payerVpa) {
        this.payerVpa = payerVpa;
    }

    public String getUmn() {
        return umn;
    }

    public void setUmn(String umn) {
        this.umn = umn;
    }

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public String getComplaintTimestamp() {
        return complaintTimestamp;
    }

    public void setComplaintTimestamp(String complaintTimestamp) {
        this.complaintTimestamp = complaintTimestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReqAdjAmount() {
        return reqAdjAmount;
    }

    public void setReqAdjAmount(String reqAdjAmount) {
        this.reqAdjAmount = reqAdjAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAdjCode() {
        return adjCode;
    }

    public void setAdjCode(String adjCode) {
        this.adjCode = adjCode;
    }

    public String getAdjFlag() {
        return adjFlag;
    }

    public void setAdjFlag(String adjFlag) {
        this.adjFlag = adjFlag;
    }

    public String getYpnxtUserId() {
        return ypnxtUserId;
    }

    public void setYpnxtUserId(String ypnxtUserId) {
        this.ypnxtUserId = ypnxtUserId;
    }

    public String getTransactionSubType() {
        return transactionSubType;
    }

    public void setTransactionSubType(String transactionSubType) {
        this.transactionSubType = transactionSubType;
    }

    public String getUtilizedAmount() {
        return utilizedAmount;
    }

    public void setUtilizedAmount(String utilizedAmount) {
        this.utilizedAmount = utilizedAmount;
    }

    public String getGatewayResponseMessage() {
        return gatewayResponseMessage;
    }

    public void setGatewayResponseMessage(String gatewayResponseMessage) {
        this.gatewayResponseMessage = gatewayResponseMessage;
    }

    public String getPayeeUserId() {
        return payeeUserId;
    }

    public void setPayeeUserId(String payeeUserId) {
        this.payeeUserId = payeeUserId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransferMode() {
        return transferMode;
    }

    public void setTransferMode(String transferMode) {
        this.transferMode = transferMode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGatewayResponseCode() {
        return gatewayResponseCode;
    }

    public void setGatewayResponseCode(String gatewayResponseCode) {
        this.gatewayResponseCode = gatewayResponseCode;
    }

    /**
     * This is a getter only; the value is set by assigning the public field
     * payeeBankAccountUniqueId.
     */
    public String getPayeeBankAccountUniqueId() {
        return payeeBankAccountUniqueId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * This is a getter only; splitDetails is populated solely by direct field assignment.
     */
    public String getSplitDetails() {
        return splitDetails;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLastExecutionAmt() {
        return lastExecutionAmt;
    }

    public void setLastExecutionAmt(String lastExecutionAmt) {
        this.lastExecutionAmt = lastExecutionAmt;
    }

    public String getLastPaid() {
        return lastPaid;
    }

    public void setLastPaid(String lastPaid) {
        this.lastPaid = lastPaid;
    }

    /**
     * This is a getter only; autoLoadAmount has no setter.
     */
    public String getAutoLoadAmount() {
        return autoLoadAmount;
    }

    /**
     * This is a getter only; thresholdValue has no setter.
     */
    public String getThresholdValue() {
        return thresholdValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Reads profilePhotoUrl, so the property name and the field name differ.
     */
    public String getProfilePhoto() {
        return profilePhotoUrl;
    }

    /**
     * Writes the profilePhotoUrl field; there is no setter named after the field itself.
     */
    public void setProfilePhoto(String profilePhoto) {
        this.profilePhotoUrl = profilePhoto;
    }

    public String getPinStatus() {
        return pinStatus;
    }

    public void setPinStatus(String pinStatus) {
        this.pinStatus = pinStatus;
    }

    /**
     * Reads the blocked field under the property name blockStatus.
     */
    public String getBlockStatus() {
        return blocked;
    }

    public void setBlockStatus(String blocked) {
        this.blocked = blocked;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getGatewayResponseStatus() {
        return gatewayResponseStatus;
    }

    public void setGatewayResponseStatus(String gatewayResponseStatus) {
        this.gatewayResponseStatus = gatewayResponseStatus;
    }

    public String getGatewayReferenceId() {
        return gatewayReferenceId;
    }

    public void setGatewayReferenceId(String gatewayReferenceId) {
        this.gatewayReferenceId = gatewayReferenceId;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getAmount() {
        // Returns "" rather than null, so a null check never detects an unset amount, but isEmpty
        // does. For example, new ResponseSendMoney("x").getAmount() gives "".
        return amount == null ? "" : amount;
    }

    /**
     * Accepts any text, including null, with no format check; getAmount hides a stored null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getPayeeName() {
        // An unset payeeName reads as "", which also covers the one-argument constructor called
        // with null.
        return payeeName==null ? "": payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeVpa() {
        // Applies the same null-to-empty rule; getPayerVpa and getVpa do not.
        return payeeVpa==null ? "" : payeeVpa;
    }

    public void setPayeeVpa(String payeeVpa) {
        this.payeeVpa = payeeVpa;
    }

    public String getPayeeBankCode() {
        return payeeBankCode;
    }

    public void setPayeeBankCode(String payeeBankCode) {
        this.payeeBankCode = payeeBankCode;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayeeMaskedAccountNumber() {
        return payeeMaskedAccountNumber;
    }

    public void setPayeeMaskedAccountNumber(String payeeMaskedAccountNumber) {
        this.payeeMaskedAccountNumber = payeeMaskedAccountNumber;
    }

    public String getPayerBank() {
        return payerBank;
    }

    public void setPayerBank(String payerBank) {
        this.payerBank = payerBank;
    }

    public String getPayerBankCode() {
        return payerBankCode;
    }

    public void setPayerBankCode(String payerBankCode) {
        this.payerBankCode = payerBankCode;
    }

    public String getPayerMaskedAccountNumber() {
        return payerMaskedAccountNumber;
    }

    /**
     * Changing this value affects getAccountNumberForDisplayinCompaint only while
     * maskedAccountNumber is null.
     */
    public void setPayerMaskedAccountNumber(String payerMaskedAccountNumber) {
        this.payerMaskedAccountNumber = payerMaskedAccountNumber;
    }

    public boolean isGiftCardFromChatView() {
        return isGiftCardFromChatView;
    }

    public void setGiftCardFromChatView(boolean giftCardFromChatView) {
        isGiftCardFromChatView = giftCardFromChatView;
    }

    public String getIsRefunded() {
        // Returns "" for null; the setter's parameter is named refunded, without the "is" prefix.
        return isRefunded==null?"":isRefunded;
    }

    public void setIsRefunded(String refunded) {
        isRefunded = refunded;
    }

    public String getRefundStatus() {
        // refundStatus defaults to "" on read, but getRefundAmount, getRefundReason and the other
        // refund getters below return null when unset, so callers must null-check those.
        return refundStatus==null?"":refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundUtr() {
        return refundUtr;
    }

    public void setRefundUtr(String refundUtr) {
        this.refundUtr = refundUtr;
    }

    public String getRefundRemarks() {
        return refundRemarks;
    }

    public void setRefundRemarks(String refundRemarks) {
        this.refundRemarks = refundRemarks;
    }

    public String getRefundTimestamp() {
        return refundTimestamp;
    }

    public void setRefundTimestamp(String refundTimestamp) {
        this.refundTimestamp = refundTimestamp;
    }

    public boolean isComplaintRaised() {
        return isComplaintRaised;
    }

    public void setComplaintRaised(boolean complaintRaised) {
        isComplaintRaised = complaintRaised;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getRechargeMobileNumber() {
        return rechargeMobileNumber;
    }

    public void setRechargeMobileNumber(String rechargeMobileNumber) {
        this.rechargeMobileNumber = rechargeMobileNumber;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getComplaintDate() {
        return complaintDate;
    }

    public void setComplaintDate(String complaintDate) {
        this.complaintDate = complaintDate;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getComplaintReason() {
        return complaintReason;
    }

    public void setComplaintReason(String complaintReason) {
        this.complaintReason = complaintReason;
    }

    public String getOriginalUpiRequestId() {
        return originalUpiRequestId;
    }

    public void setOriginalUpiRequestId(String originalUpiRequestId) {
        this.originalUpiRequestId = originalUpiRequestId;
    }

    public String getExpiryDate() {
        // expiryDate reads as "" when unset, while getExpiry and getExpiryTimestamp return null.
        return expiryDate == null ? "" : expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public String getTransactionCategory() {
        return transactionCategory;
    }

    public void setTransactionCategory(String transactionCategory) {
        this.transactionCategory = transactionCategory;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(String payeeType) {
        this.payeeType = payeeType;
    }

    // Returns the last digits of the masked account number, falling back to the payer's, or "XXXX" when neither is set
    public String getAccountNumberForDisplayinCompaint(Integer accountLengthToDisplay) {
        // maskedAccountNumber takes priority even when payerMaskedAccountNumber is also set, and
        // the method never returns null: each path returns a non-null string or throws.
        if (maskedAccountNumber != null) {
            // accountLengthToDisplay is unboxed through intValue, so a null argument throws
            // NullPointerException here. That happens only when a masked number is present; with
            // both fields null the argument is never read.
            Integer accountLength = maskedAccountNumber.length();
            // For example, "XXXXXX1234" has length 10. With 4 requested, 10 > 4, so substring(6)
            // returns "1234".
            if (accountLength.intValue() > accountLengthToDisplay.intValue()) {
                // A negative count makes the start index larger than the length, and substring
                // throws StringIndexOutOfBoundsException. A count of zero returns an empty suffix.
                return maskedAccountNumber.substring(accountLength.intValue()-accountLengthToDisplay.intValue());
            } else {
                // When the number is no longer than the requested count it is returned whole; for
                // example, "1234" with 6 requested returns "1234".
                return maskedAccountNumber;
            }
        } else if (payerMaskedAccountNumber != null) {
            // The same suffix computation runs on payerMaskedAccountNumber, reached only when
            // maskedAccountNumber is null; the same null and negative-count behaviour applies.
            Integer accountLength = payerMaskedAccountNumber.length();
            if (accountLength.intValue() > accountLengthToDisplay.intValue()) {
                return payerMaskedAccountNumber.substring(accountLength.intValue()-accountLengthToDisplay.intValue());
            } else {
                return payerMaskedAccountNumber;
            }
        } else {
            // The fixed placeholder is returned whatever accountLengthToDisplay is, so its length
            // does not follow the requested count.
            return "XXXX";
        }
    }


    /**
     * Returns the raw field, which may be null, unlike the display method that falls back to the
     * payer number or the placeholder.
     */
    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    /**
     * Setting a non-null value here makes the display method ignore payerMaskedAccountNumber
     * entirely.
     */
    public void setMaskedAccountNumber(String maskedAccountNumber) {
        this.maskedAccountNumber = maskedAccountNumber;
    }

    public String getAccountEntryType() {
        return accountEntryType;
    }

    public void setAccountEntryType(String accountEntryType) {
        this.accountEntryType = accountEntryType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public JpResponse getJpResponse() {
        return jpResponse;
    }

    public void setJpResponse(JpResponse jpResponse) {
        // The JpResponse is stored by reference, and toString prints it through its own toString.
        this.jpResponse = jpResponse;
    }

    /**
     * Concatenates each listed field as name='value', reading the fields directly rather than
     * through getters, so null values print as 'null' even where the getter would return "".
     * Booleans and the nested objects bbpsBiller, billerResponseModelData, payload and jpResponse
     * appear unquoted through their own string form. Values such as accountNumber and mobileNumber
     * appear exactly as stored.
     */
    @Override
    public String toString() {
        return "ResponseSendMoney{" +
                "payeeId='" + payeeId + '\'' +
                ", payerId='" + payerId + '\'' +
                ", payeeName='" + payeeName + '\'' +
                ", payeeVpa='" + payeeVpa + '\'' +
                ", payeeBankCode='" + payeeBankCode + '\'' +
                ", payeeBank='" + payeeBank + '\'' +
                ", payeeMaskedAccountNumber='" + payeeMaskedAccountNumber + '\'' +
                ", payerBank='" + payerBank + '\'' +
                ", payerBankCode='" + payerBankCode + '\'' +
                ", payerMaskedAccountNumber='" + payerMaskedAccountNumber + '\'' +
                ", amount='" + amount + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", gatewayTransactionId='" + gatewayTransactionId + '\'' +
                ", gatewayReferenceId='" + gatewayReferenceId + '\'' +
                ", gatewayResponseStatus='" + gatewayResponseStatus + '\'' +
                ", field1='" + field1 + '\'' +
                ", field2='" + field2 + '\'' +
                ", blocked='" + blocked + '\'' +
                ", pinStatus='" + pinStatus + '\'' +
                ", profilePhotoUrl='" + profilePhotoUrl + '\'' +
                ", time='" + time + '\'' +
                ", refId='" + refId + '\'' +
                ", thresholdValue='" + thresholdValue + '\'' +
                ", autoLoadAmount='" + autoLoadAmount + '\'' +
                ", lastExecutionAmt='" + lastExecutionAmt + '\'' +
                ", tips='" + tips + '\'' +
                ", convenienceFee='" + convenienceFee + '\'' +
                ", splitDetails='" + splitDetails + '\'' +
                ", channelType='" + channelType + '\'' +
                ", payeeBankAccountUniqueId='" + payeeBankAccountUniqueId + '\'' +
                ", gatewayResponseCode='" + gatewayResponseCode + '\'' +
                ", remarks='" + remarks + '\'' +
                ", transactionType='" + transactionType + '\'' +
                ", transferMode='" + transferMode + '\'' +
                ", ResponseSendMoneyubType='" + ResponseSendMoneyubType + '\'' +
                ", payeeUserId='" + payeeUserId + '\'' +
                ", gatewayResponseMessage='" + gatewayResponseMessage + '\'' +
                ", utilizedAmount='" + utilizedAmount + '\'' +
                ", transactionSubType='" + transactionSubType + '\'' +
                ", ypnxtUserId='" + ypnxtUserId + '\'' +
                ", adjFlag='" + adjFlag + '\'' +
                ", adjCode='" + adjCode + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", reqAdjAmount='" + reqAdjAmount + '\'' +
                ", type='" + type + '\'' +
                ", complaintTimestamp='" + complaintTimestamp + '\'' +
                ", crn='" + crn + '\'' +
                ", umn='" + umn + '\'' +
                ", payerVpa='" + payerVpa + '\'' +
                ", validityStart='" + validityStart + '\'' +
                ", validityEnd='" + validityEnd + '\'' +
                ", role='" + role + '\'' +
                ", recurrencePattern='" + recurrencePattern + '\'' +
                ", recurrenceRule='" + recurrenceRule + '\'' +
                ", recurrenceValue='" + recurrenceValue + '\'' +
                ", mandateStatus='" + mandateStatus + '\'' +
                ", failureCode='" + failureCode + '\'' +
                ", initiatedBy='" + initiatedBy + '\'' +
                ", payeeMcc='" + payeeMcc + '\'' +
                ", amountRule='" + amountRule + '\'' +
                ", shareToPayee='" + shareToPayee + '\'' +
                ", expiry='" + expiry + '\'' +
                ", blockFund='" + blockFund + '\'' +
                ", payeeVerifiedName='" + payeeVerifiedName + '\'' +
                ", bankAccountUniqueId='" + bankAccountUniqueId + '\'' +
                ", isVerifiedPayee='" + isVerifiedPayee + '\'' +
                ", isRevokable='" + isRevokable + '\'' +
                ", mandateName='" + mandateName + '\'' +
                ", refUrl='" + refUrl + '\'' +
                ", mandateType='" + mandateType + '\'' +
                ", mandateApprovedAt='" + mandateApprovedAt + '\'' +
                ", mandateId='" + mandateId + '\'' +
                ", orgMandateId='" + orgMandateId + '\'' +
                ", reason='" + reason + '\'' +
                ", purpose='" + purpose + '\'' +
                ", frequency='" + frequency + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", monthChange='" + monthChange + '\'' +
                ", layoutChange='" + layoutChange + '\'' +
                ", partnerReferenceNumber='" + partnerReferenceNumber + '\'' +
                ", actionName='" + actionName + '\'' +
                ", requestId='" + requestId + '\'' +
                ", description='" + description + '\'' +
                ", blrCategoryName='" + blrCategoryName + '\'' +
                ", blrId='" + blrId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", serviceProviderDiscount='" + serviceProviderDiscount + '\'' +
                ", iconLink='" + iconLink + '\'' +
                ", validity='" + validity + '\'' +
                ", txnProcessed='" + txnProcessed + '\'' +
                ", isSendMoneyRes=" + isSendMoneyRes +
                ", transactionAmount='" + transactionAmount + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", yppCallbackReferenceNo='" + yppCallbackReferenceNo + '\'' +
                ", yppCallbackResponseStatus='" + yppCallbackResponseStatus + '\'' +
                ", yppCallbackResponseCode='" + yppCallbackResponseCode + '\'' +
                ", billerRequestData='" + billerRequestData + '\'' +
                ", bbpsBiller=" + bbpsBiller +
                ", billerResponseModelData=" + billerResponseModelData +
                ", billerResponseStatus='" + billerResponseStatus + '\'' +
                ", billerResponseData='" + billerResponseData + '\'' +
                ", nickName='" + nickName + '\'' +
                ", isUpiInternationalTransaction='" + isUpiInternationalTransaction + '\'' +
                ", baseCurrency='" + baseCurrency + '\'' +
                ", baseAmount='" + baseAmount + '\'' +
                ", transactorId='" + transactorId + '\'' +
                ", registeredBankName='" + registeredBankName + '\'' +
                ", vpa='" + vpa + '\'' +
                ", bankName='" + bankName + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", count='" + count + '\'' +
                ", lrn='" + lrn + '\'' +
                ", payload=" + payload +
                ", walletTxnType='" + walletTxnType + '\'' +
                ", arpc='" + arpc + '\'' +
                ", voucherType='" + voucherType + '\'' +
                ", blrIconURL='" + blrIconURL + '\'' +
                ", accountEntryType='" + accountEntryType + '\'' +
                ", beneficiaryName='" + beneficiaryName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", mcc='" + mcc + '\'' +
                ", jpResponse=" + jpResponse +
                ", expiryDate='" + expiryDate + '\'' +
                ", isGiftCardFromChatView=" + isGiftCardFromChatView +
                ", isRefunded='" + isRefunded + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", refundReason='" + refundReason + '\'' +
                ", refundUtr='" + refundUtr + '\'' +
                ", refundRemarks='" + refundRemarks + '\'' +
                ", refundTimestamp='" + refundTimestamp + '\'' +
                ", coinsReversed='" + coinsReversed + '\'' +
                ", isComplaintRaised=" + isComplaintRaised +
                ", responseMessage='" + responseMessage + '\'' +
                ", complaintId='" + complaintId + '\'' +
                ", rechargeMobileNumber='" + rechargeMobileNumber + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", pdfLink='" + pdfLink + '\'' +
                ", complaintDate='" + complaintDate + '\'' +
                ", reasonId='" + reasonId + '\'' +
                ", complaintReason='" + complaintReason + '\'' +
                ", originalUpiRequestId='" + originalUpiRequestId + '\'' +
                ", expiryTimestamp='" + expiryTimestamp + '\'' +
                ", transactionCategory='" + transactionCategory + '\'' +
                ", payerName='" + payerName + '\'' +
                ", maskedAccountNumber='" + maskedAccountNumber + '\'' +
                ", payeeType='" + payeeType + '\'' +
                '}';
    }
}
