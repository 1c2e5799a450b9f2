/*
 * Singleton observer that copies each non-null Profile it receives into HistoryFragment.profile,
 * so null emissions keep the previous value.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.fragment.history

import androidx.lifecycle.Observer
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Profile

/**
 * Profile的Observer
 */
internal object HistoryProfileObserver : Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        if (null != profile) {
            HistoryFragment.profile = profile
        }
    }
}
