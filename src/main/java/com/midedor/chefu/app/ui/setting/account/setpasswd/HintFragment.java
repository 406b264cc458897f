/*
 * The hint travels in the fragment's arguments under KEY_HINT rather than in a field, so the
 * system can recreate the fragment with its text intact. onCreateView reads the hint back from
 * there.
 */
package com.midedor.chefu.app.ui.setting.account.setpasswd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.common.base.BaseFragment;

/**
 * Shows one line of text instead of a password form, e.g. that no oil card is bound.
 */
public class HintFragment extends BaseFragment {

    static final String KEY_HINT = "HintFragment.hint";

    public static HintFragment newInstance(String hint) {
        HintFragment fragment = new HintFragment();
        Bundle args = new Bundle();
        args.putString(KEY_HINT, hint);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint, container, false);
        ((TextView) view.findViewById(R.id.hint)).setText(getArguments().getString(KEY_HINT));
        return view;
    }
}
