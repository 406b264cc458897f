/*
 * Base fragment that shows messages as short toasts and fetches a dependency-injection component
 * from its host activity.
 */
package com.midedor.chefu.common.base;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.midedor.chefu.common.inject.HasComponent;

public abstract class BaseFragment extends Fragment implements MvpView {

    /**
     * Casts the host's component to the requested type. Returns null when the fragment has no
     * activity or the host does not implement HasComponent, and throws ClassCastException when the
     * type does not match.
     */
    protected <Component> Component getComponent(Class<Component> componentType) {
        if (getActivity() instanceof HasComponent) {
            return componentType.cast(((HasComponent) getActivity()).getComponent());
        }
        return null;
    }

    protected void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

    }

    protected void showToast(@StringRes int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * By default no edit views are listed.
     */
    public int[] hideSoftByEditViewIds() {
        return new int[0];
    }
}
