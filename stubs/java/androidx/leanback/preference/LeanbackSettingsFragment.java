/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackSettingsFragment, which the registry
 * does not serve: a framework fragment that shows preference fragments (androidx.preference, served
 * at 1.1.1) one at a time in its own container. Written from its callers: it asks for the first
 * screen (onPreferenceStartInitialScreen) when its view is first made, startPreferenceFragment
 * shows a screen, each screen after the first going on the back stack, and Back returns to the
 * screen before.
 */
package androidx.leanback.preference;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragment;

import com.belvofen.webtv.client.R;

/**
 * Unlike the library class, this stub does not implement the callback for preference dialogs.
 */
@SuppressWarnings("deprecation")
public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragment.OnPreferenceStartScreenCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The library inflates its own settings layout here; this stub builds a bare container in
        // code with the same id.
        FrameLayout root = new Container(inflater.getContext());
        root.setId(R.id.settings_preference_fragment_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    public abstract void onPreferenceStartInitialScreen();

    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentById(R.id.settings_preference_fragment_container) != null) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.settings_preference_fragment_container, fragment).commit();
    }

    /** Back pops the screen shown last, while there is one to go back to. */
    private class Container extends FrameLayout {
        Container(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            FragmentManager manager = getChildFragmentManager();
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && manager.getBackStackEntryCount() > 0) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    manager.popBackStack();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
