/*
 * Tests items for a search. With matchType 0 it checks whether the query contains the item string,
 * so the query "registered mobile no" matches the item "mobile". Any other type casts the item to
 * a saved payee and checks whether its mobile number, reduced to digits, equals the query.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.Utility;

import java.util.function.Predicate;

public final class SearchPredicate implements Predicate {
   public final int matchType;
   public final String query;

   public SearchPredicate(String query, int matchType) {
      this.matchType = matchType;
      this.query = query;
   }

   @Override
   public final boolean test(Object item) {
      switch (this.matchType) {
         case 0:
            return this.query.contains((String) item);
         default:
            return Utility.digitsOnly(((ResponseSavePayee) item).getMobileNumber()).equals(this.query);
      }
   }
}
