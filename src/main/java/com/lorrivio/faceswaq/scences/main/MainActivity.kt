/*
 * Runs the start screen. The premium and user icons start PremiumActivity and SettingsActivity.
 * The bottom bar swaps the tab shown in frameMain. Every selection builds a new fragment through
 * that tab's newInstance and replaces whatever frameMain holds. The photo tab is both the first
 * tab and the fallback for any item the when does not name.
 */
package com.lorrivio.faceswaq.scences.main

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.GalleryAnimatorFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.GalleryPhotoFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.ToolsFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.GalleryVideoFragment
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.scences.setting.SettingsActivity

/**
 * The start screen: hosts the photo, video, animator and tools tabs, switched by the bottom bar.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ImageView>(R.id.btnPremium).setOnClickListener {
            startActivity(Intent(this, PremiumActivity::class.java))
        }
        findViewById<ImageView>(R.id.imgUser).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottomNavigation)
        bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.btnVideo -> showTab(GalleryVideoFragment.newInstance())
                R.id.btnAnimator -> showTab(GalleryAnimatorFragment.newInstance())
                R.id.btnTool -> showTab(ToolsFragment.newInstance())
                else -> showTab(GalleryPhotoFragment.newInstance())
            }
            // Returning true lets the bar mark the tapped item as selected.
            true
        }
        // After recreation the fragment manager restores the fragment that was showing, so the
        // photo tab is only added on a fresh start.
        if (savedInstanceState == null) {
            showTab(GalleryPhotoFragment.newInstance())
        }
    }

    private fun showTab(fragment: Fragment) {
        // commit() is asynchronous, so the new tab appears once the main looper runs the
        // transaction, not on return.
        supportFragmentManager.beginTransaction().replace(R.id.frameMain, fragment).commit()
    }
}
