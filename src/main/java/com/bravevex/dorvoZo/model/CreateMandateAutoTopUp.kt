/*
 * Groups the fifteen values for setting up an auto top-up mandate into one object: amounts,
 * payeeVpa and payerVpa, names, amount rule, recurrence, validity window, purpose, transaction
 * type, initiation mode, threshold and top-up amount. Every field is a required non-null string
 * except executionAmount. Explicit equals and hashCode compare and hash all fifteen fields, so
 * instances work as keys or in sets by value.
 */
package com.bravevex.dorvoZo.model

data class CreateMandateAutoTopUp(var amount: String,
                                  var payeeVpa: String,
                                  var recipientName: String,
                                  var amountRule: String,
                                  var mandateName: String,
                                  var recurrencePattern: String,
                                  var payerVpa: String,
                                  var validityStart: String,
                                  var validityEnd: String,
                                  var purpose: String,
                                  var transactionType: String,
                                  var initiationMode: String,
                                  var threshold: String,
                                  var autoTopUpAmount:String,
                                  var executionAmount: String?
) {

    /**
     * The reference check returns early for the same object. After that, each field is compared in
     * declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateMandateAutoTopUp) return false

        if (amount != other.amount) return false
        if (payeeVpa != other.payeeVpa) return false
        if (recipientName != other.recipientName) return false
        if (amountRule != other.amountRule) return false
        if (mandateName != other.mandateName) return false
        if (recurrencePattern != other.recurrencePattern) return false
        if (payerVpa != other.payerVpa) return false
        if (validityStart != other.validityStart) return false
        if (validityEnd != other.validityEnd) return false
        if (purpose != other.purpose) return false
        if (transactionType != other.transactionType) return false
        if (initiationMode != other.initiationMode) return false
        if (threshold != other.threshold) return false
        if (autoTopUpAmount != other.autoTopUpAmount) return false
        if (executionAmount != other.executionAmount) return false

        return true
    }

    /**
     * Folds each field's hash into result with the multiplier 31, in the order equals checks them.
     * For example, if amount hashed to 2 and payeeVpa to 5, the result after two steps is 31 × 2 +
     * 5 = 67. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + payeeVpa.hashCode()
        result = 31 * result + recipientName.hashCode()
        result = 31 * result + amountRule.hashCode()
        result = 31 * result + mandateName.hashCode()
        result = 31 * result + recurrencePattern.hashCode()
        result = 31 * result + payerVpa.hashCode()
        result = 31 * result + validityStart.hashCode()
        result = 31 * result + validityEnd.hashCode()
        result = 31 * result + purpose.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + initiationMode.hashCode()
        result = 31 * result + threshold.hashCode()
        result = 31 * result + autoTopUpAmount.hashCode()
        // executionAmount is the only nullable field, so a null value contributes 0 through the
        // elvis operator.
        result = 31 * result + (executionAmount?.hashCode() ?: 0)
        return result
    }
}
