package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Specific custom view used to extend the base EditText
 *
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installFilters();
    }

    private void installFilters() {
        setFilters(new InputFilter[] { new CharacterFilter() });
    }

    private class CharacterFilter implements InputFilter {
        /**
         * Rejects input that contains surrogate characters or other symbols (such as emoji).
         * @return Returns null if the replacement can be made, empty String otherwise
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL){
                    return "";
                }
            }
            return null;
        }
    }
}
