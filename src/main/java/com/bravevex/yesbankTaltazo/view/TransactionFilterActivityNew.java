/*
 * Shows the period choices and pre-checks the one that matches the incoming monthsRange extra.
 * When apply is pressed, it returns that month count, plus the incoming startDate and endDate
 * strings, as a RESULT_OK result and then finishes. Leaving without pressing apply sets no result
 * here.
 */
package com.bravevex.yesbankTaltazo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.yesbank.yespaynext.R;

/**
 * The FASTag history filter: the period (all, last 1, 3 or 6 months). It opens on the range it is
 * given and returns the chosen one (with the custom dates it was given) as RESULT_OK.
 */
public class TransactionFilterActivityNew extends Activity {
    /**
     * Request code for callers that start this screen for a result; nothing in this class reads
     * it.
     */
    public static final int FILTER_REQUEST_CODE = 1201;
    public static final String MONTHS_RANGE = "monthsRange";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_filter);
        RadioGroup group = findViewById(R.id.filter_range_group);
        // options and months are parallel arrays: options[i] is the button for months[i], and 0
        // stands for all.
        int[] options = {R.id.filter_range_all, R.id.filter_range_1, R.id.filter_range_3, R.id.filter_range_6};
        int[] months = {0, 1, 3, 6};
        // A missing extra defaults to 0, which checks "all". A value outside months, such as 2,
        // leaves every button unchecked.
        int current = getIntent().getIntExtra(MONTHS_RANGE, 0);
        for (int i = 0; i < months.length; i++) {
            if (months[i] == current) {
                group.check(options[i]);
            }
        }
        findViewById(R.id.filter_apply).setOnClickListener(v -> {
            // If no button is checked, range stays 0, the same as all.
            int range = 0;
            for (int i = 0; i < options.length; i++) {
                if (group.getCheckedRadioButtonId() == options[i]) {
                    range = months[i];
                }
            }
            Intent result = new Intent();
            result.putExtra(MONTHS_RANGE, range);
            // The dates are passed back as they came in, or as null if they were absent.
            result.putExtra(START_DATE, getIntent().getStringExtra(START_DATE));
            result.putExtra(END_DATE, getIntent().getStringExtra(END_DATE));
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
