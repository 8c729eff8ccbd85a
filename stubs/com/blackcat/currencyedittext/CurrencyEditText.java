/*
 * Stand-in for the CurrencyEditText library, which no registry here serves: written from this
 * app's use of it (a field whose digits show as an amount in the default locale's currency).
 */
package com.blackcat.currencyedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.NumberFormat;

/** Shows the typed digits as a whole amount, e.g. 100000 as $100,000 in the US locale. */
public class CurrencyEditText extends EditText {

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll("[^0-9]", "");
                if (digits.isEmpty()) {
                    return;
                }
                NumberFormat format = NumberFormat.getCurrencyInstance();
                format.setMaximumFractionDigits(0);
                String amount = format.format(new BigInteger(digits));
                // Setting the formatted text calls this again, which then finds nothing to change.
                if (!amount.equals(s.toString())) {
                    setText(amount);
                    setSelection(amount.length());
                }
            }
        });
    }
}
