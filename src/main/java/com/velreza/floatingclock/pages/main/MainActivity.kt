/*
 * Hosts the main screen: a view pager backed by one ListPagesAdapter, a row of image tabs, and add
 * and settings buttons. Each of the view model's clocks, stopwatches and timers lists is collected
 * in its own coroutine and passed to the adapter's matching refresh method. Three more coroutines
 * listen for events and hand them to ReloadListContinuation. The interstitial loader is created
 * lazily and starts loading in setupContent, which also fetches the pro product once so that later
 * callers of loadProProduct can get it from the cache.
 */
package com.velreza.floatingclock.pages.main

import app.ads.InterstitialAdLoader
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseActivity
import clicks.ClickListenerWrapper
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.StoreProduct
import com.velreza.floatingclock.R
import app.binding.MainBinding
import screen.ScreenUtils
import kotlinx.coroutines.launch
import app.ui.listeners.collectEvents
import app.ui.listeners.filteredCollector
import app.ui.lists.ClockSavedCollector
import app.ui.lists.ListPagesAdapter
import app.ui.lists.ReloadListContinuation
import kotlinx.coroutines.CoroutineScope
import app.ui.lists.ImageViewFilter
import app.ui.lists.MainViewModel
import app.ui.lists.TabSelectionCallback
import app.ui.lists.InterstitialAdLoaderFactory
import app.ui.lists.TabClickListener
import scope.LifecycleScopeHolder
import tabs.AddClickListener

class MainActivity : BaseActivity() {

    companion object {
        const val defaultTab = 0
    }

    /**
     * Cached pro product, null until a fetch returns at least one product; this class only ever
     * replaces it with a newly loaded one.
     */
    var product: StoreProduct? = null
    val pagerAdapter = ListPagesAdapter()

    val viewModel: MainViewModel by viewModels()

    @JvmField
    val lazyInitializer: Lazy<InterstitialAdLoader> = lazy(InterstitialAdLoaderFactory)

    val interstitialAd: InterstitialAdLoader by lazyInitializer

    override fun createBinding(): ViewBinding =
        MainBinding.inflate(layoutInflater)

    override fun setupContent() {
        interstitialAd.loadAd(this)
        loadProProduct(false, null)
    }

    override fun setupListeners() {
        (binding as MainBinding).ivSettings.setOnClickListener(ClickListenerWrapper(this, 5))

        // Each list gets its own coroutine so that a collect which keeps suspending for updates
        // cannot hold back the next one.
        LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY).launch {
            viewModel.clocks.collect { clocks -> pagerAdapter.refreshClocks(clocks) }
        }

        LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY).launch {
            viewModel.stopwatches.collect { stopwatches -> pagerAdapter.refreshStopwatches(stopwatches) }
        }

        LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY).launch {
            viewModel.timers.collect { timers -> pagerAdapter.refreshTimers(timers) }
        }

        // An editor's save sends its event: that list reloads and the interstitial is offered.
        val events = LifecycleScopeHolder(this, Lifecycle.Event.ON_DESTROY)
        // The three collectors differ only in the integer passed to ReloadListContinuation (0, 1,
        // 2); the casts give each continuation the function type its collector takes.
        events.launch { ClockSavedCollector(arrayOf(), ReloadListContinuation(this@MainActivity, null, 0) as suspend (CoroutineScope, Any) -> Unit).collect(this) }
        events.launch { filteredCollector(this, arrayOf(), ReloadListContinuation(this@MainActivity, null, 1) as suspend (CoroutineScope, Any) -> Unit) }
        events.launch { collectEvents(arrayOf(), ReloadListContinuation(this@MainActivity, null, 2) as suspend CoroutineScope.(Any?) -> Unit) }
    }

    override fun initViews() {
        (binding as MainBinding).run {
            ScreenUtils.applyInsets(root)

            viewPager.adapter = pagerAdapter
            // Only ImageView children of llTab pass ImageViewFilter, so a tab's index below is its
            // position among those views in layout order.
            val tabs = llTab.children
                .filter(ImageViewFilter)
                .toList()

            // The tab styling is resolved once here and given to the page-change callback with the
            // tab list, rather than looked up on each page change.
            val selectedDrawable = ContextCompat.getDrawable(this@MainActivity, R.drawable.bg_rounded)
            val selectedColor = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.fgSelectedTabs))
            val defaultColor = ColorStateList.valueOf(ContextCompat.getColor(this@MainActivity, R.color.fgTabs))

            viewPager.registerOnPageChangeCallback(
                TabSelectionCallback(tabs, selectedDrawable, selectedColor, defaultColor, this, this@MainActivity)
            )

            // Each listener gets the binding and its tab's index.
            tabs.forEachIndexed { index, view ->
                view.setOnClickListener(TabClickListener(this, index))
            }

            ivAdd.setOnClickListener(AddClickListener(this, this@MainActivity, 3))
        }
    }

    /**
     * Returns the cached product directly only when a product is cached and onLoad is given; a
     * null onLoad always fetches again, which is how setupContent fills the cache. Example: a
     * first call (false, null) stores the product with no dialog, and a later call (true,
     * callback) finds it and calls back without showing the dialog.
     */
    fun loadProProduct(showLoading: Boolean, onLoad: ((StoreProduct) -> Unit)?) {
        val prod = product
        if (prod != null && onLoad != null)
            onLoad(prod)
        else {
            if (showLoading) {
                loadingDialog.show()
            }
            // The first lambda handles failure and only dismisses the dialog, so onLoad is not
            // called when the fetch fails.
            Purchases.sharedInstance.getProductsWith(
                listOf("forever_pro"),
                { _ ->
                    if (showLoading) {
                        loadingDialog.dismiss()
                    }
                },
                { prods ->
                    if (showLoading) {
                        loadingDialog.dismiss()
                    }
                    // Only the first returned product is kept; an empty result leaves product
                    // unchanged and onLoad uncalled, though the dialog is still dismissed.
                    prods.firstOrNull()?.let { loaded ->
                        product = loaded
                        onLoad?.invoke(loaded)
                    }
                }
            )
        }
    }
}

/** Collects a view model's list as a flow. */
private suspend fun <T> LiveData<T>.collect(action: suspend (T) -> Unit) = asFlow().collect { action(it) }
