/*
 * Defines a protobuf-lite transaction result with receiver and sender party details and five text
 * fields, all read through getters. The string fields start empty. The two PartyDetails getters
 * substitute the PartyDetails default instance when a field is unset. zzg gives the runtime the
 * field table, fresh instances, a builder and the default instance, and the static block registers
 * that instance.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class TransactionResult extends zzec implements zzfm {
   private static final TransactionResult DEFAULT_INSTANCE = new TransactionResult();
   private int bitField0;
   /**
    * Both PartyDetails fields stay null until set; the getters below hide that by returning the
    * default instance.
    */
   private PartyDetails receiverDetails;
   private PartyDetails senderDetails;
   private String transactionId = "";
   private String buyerName = "";
   private String sellerName = "";
   private String merchantCode = "";
   private String statusMessage = "";

   public TransactionResult() {
   }

   public static TransactionResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Protobuf-lite runtime hook; the index selects the requested operation.
   @Override
   public final Object zzg(int method, Object arg0, Object arg1) {
      // Method 1 always answers 1, with no cached initialization state; method 2 and unlisted
      // values return null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fieldInfo = new Object[]{"", "", "", "", "", "", "", ""};
            return zzR(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new TransactionResult();
         case 4:
            return new TransactionResultBuilder(1);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   static {
      // DEFAULT_INSTANCE is assigned before this block runs, because static initializers execute
      // in source order.
      zzS(TransactionResult.class, DEFAULT_INSTANCE);
   }

   public String getTransactionId() {
      return transactionId;
   }

   public String getBuyerName() {
      return buyerName;
   }

   public String getSellerName() {
      return sellerName;
   }

   public String getMerchantCode() {
      return merchantCode;
   }

   public String getStatusMessage() {
      return statusMessage;
   }

   public PartyDetails getReceiverDetails() {
      PartyDetails details = receiverDetails;
      return details == null ? PartyDetails.getDefaultInstance() : details;
   }

   public PartyDetails getSenderDetails() {
      PartyDetails details = senderDetails;
      return details == null ? PartyDetails.getDefaultInstance() : details;
   }

   /**
    * Returns the same shared object as getDefaultInstance.
    */
   public static TransactionResult getInstance() {
      return DEFAULT_INSTANCE;
   }
}
