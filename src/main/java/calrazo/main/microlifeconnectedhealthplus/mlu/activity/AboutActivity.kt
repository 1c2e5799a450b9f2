/*
 * Shows the About page. It inflates activity_about through data binding and keeps the navigation
 * bar hidden. It writes the installed version name into the version text and calls sendAbout on
 * the base screen's member-action request. The toolbar's clear icon closes the page.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.activity

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.R
import calrazo.main.microlifeconnectedhealthplus.mlu.databinding.ActivityAboutBinding

/**
 * The About page: the app's name and version.
 */
class AboutActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)
        binding.lifecycleOwner = this
        hideNavigationBar(binding.root)
        // initParam has to run after the binding is set, because it writes into the binding's
        // views.
        initParam()
    }

    override fun initParam() {
        binding.aboutToolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_clear, null)
        binding.aboutToolbar.setNavigationOnClickListener { finish() }
        binding.aboutVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        addMemberActionRequest.sendAbout()
    }
}
