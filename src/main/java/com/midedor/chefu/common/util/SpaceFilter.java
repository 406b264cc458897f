package com.midedor.chefu.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops spaces (and other whitespace) from typed or pasted text.
 */
public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c) || Character.isSpaceChar(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the new text as it is typed.
        return kept == null ? null : kept.toString();
    }
}
