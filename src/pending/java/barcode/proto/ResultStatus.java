/*
 * Defines a protobuf-lite status message with a numeric result code and three text fields, read
 * through getters, with the code translated by getStatus. Its field table pairs the code field
 * with ProtoEnumVerifier, which accepts only 0, 1 and 2, and the static block registers the
 * default instance.
 */
package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ResultStatus extends zzec implements zzfm {
   private static final ResultStatus DEFAULT_INSTANCE = new ResultStatus();
   private int bitField0;
   private int resultCode;
   private String message = "";
   private String errorText = "";
   private String details = "";

   public ResultStatus() {
   }

   public static ResultStatus getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   // Protobuf-lite runtime hook; the index selects the requested operation.
   @Override
   public final Object zzg(int method, Object arg0, Object arg1) {
      // Unlike BarcodeResult, this keeps no cached initialization state. Method 1 always answers
      // 1, and method 2 or any unlisted value returns null without storing anything.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fieldInfo = new Object[]{"", "", ProtoEnumVerifier.INSTANCE, "", "", ""};
            return zzR(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new ResultStatus();
         case 4:
            return new ResultStatusBuilder(2);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   // Maps the stored code 0/1/2 to 1/2/3; unknown codes fall back to 1.
   public int getStatus() {
      // Example: a stored code of 7 hits the default branch and reports 1, the same as code 0.
      int code = resultCode;
      byte fallback = 1;
      byte status = fallback;
      switch (code) {
         case 0:
         default:
            break;
         case 1:
            status = 2;
            break;
         case 2:
            status = 3;
      }

      int result = status;
      if (status == 0) {
         result = fallback;
      }

      return result;
   }

   public String getMessage() {
      return message;
   }

   public String getDetails() {
      return details;
   }

   public String getErrorText() {
      return errorText;
   }

   public static ResultStatus getInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in source
      // order.
      zzS(ResultStatus.class, DEFAULT_INSTANCE);
   }
}
