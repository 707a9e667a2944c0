package com.bravevex.History.view;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Puts each entry's value into the credit-or-debit set or into the set of
 * other transaction types; the key is not used.
 */
public final class TransactionTypeCollector implements BiConsumer<String, String> {
  public final Set<String> creditOrDebitTypes;

  public final Set<String> otherTypes;

  public TransactionTypeCollector(HashSet<String> creditOrDebitTypes, HashSet<String> otherTypes) {
    this.creditOrDebitTypes = creditOrDebitTypes;
    this.otherTypes = otherTypes;
  }

  @Override
  public final void accept(String type, String value) {
    // Only the exact uppercase "CREDIT" and "DEBIT" count as credit or debit; "credit" lands in
    // the other set. A null value throws. Duplicates collapse because both targets are sets.
    if (value.equals("CREDIT") || value.equals("DEBIT")) {
      creditOrDebitTypes.add(value);
    } else {
      otherTypes.add(value);
    }
  }
}
