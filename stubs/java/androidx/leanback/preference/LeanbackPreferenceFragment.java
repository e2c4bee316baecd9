/*
 * Stand-in for androidx.leanback:leanback-preference's LeanbackPreferenceFragment, which the
 * registry does not serve: it hands on to androidx.preference's PreferenceFragment (served at
 * 1.1.1). Two things are its own: findPreference returns a plain Preference, as it did on the
 * preference release that leanback-preference was built on (the callers take it untyped), and
 * preference clicks that open a screen or a fragment go to the LeanbackSettingsFragment that holds
 * it.
 */
package androidx.leanback.preference;

import android.app.Fragment;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragment;

@SuppressWarnings("deprecation")
public abstract class LeanbackPreferenceFragment extends PreferenceFragment {

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Preference findPreference(CharSequence key) {
        return super.findPreference(key);
    }

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
