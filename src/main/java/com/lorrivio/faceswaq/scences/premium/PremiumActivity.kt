/*
 * Shows a subscription screen with three plans and a carousel of banner slides, backed by a Play
 * Billing client. onCreate builds the client and connects. Once setup succeeds, the three
 * subscription products are queried, and their details and first prices are stored and shown.
 * Tapping a plan selects it and starts its purchase flow, and the subscribe button restarts the
 * flow for the selected plan. Purchases from the listener, and unacknowledged ones found on
 * resume, are acknowledged; then the shared premium flag is set and the screen closes.
 */
package com.lorrivio.faceswaq.scences.premium

import android.os.Bundle

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.premium.adapter.SlideAdapter
import com.lorrivio.faceswaq.scences.premium.adapter.SlideItem
import com.lorrivio.faceswaq.utils.Constants
import kotlinx.android.synthetic.main.activity_premium.*

class PremiumActivity : BaseActivity() {
    // Created in initData; the click handlers, onResume and onDestroy all use it, so initData must
    // run before any of them, which onCreate ensures.
    private lateinit var billingClient: BillingClient

    // Product details are queried only when setup reports OK; on any other result the prices stay
    // blank and plan taps do nothing.
    private fun establishConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    showSubProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Starts a new connection each time the service drops; once setup succeeds again,
                // the product query runs again.
                establishConnection()
            }
        })
    }

    // Only purchases not yet acknowledged are sent for acknowledgement, so purchaseSuccess runs
    // only right after a fresh acknowledgement succeeds.
    private fun handleBuyCodePurchase(purchases: Purchase) {
        if (!purchases.isAcknowledged) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
                .build()) { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only the first product id of the purchase is checked; a purchase with any id
                    // outside the three plan ids is acknowledged but does not unlock premium.
                    when (purchases.products[0].toString()) {
                        "lorrivio_weekly", "lorrivio_monthly", "lorrivio_yearly" -> {
                            purchaseSuccess()
                        }
                    }
                }
            }
        }
    }

    private fun handleEvents() {
        btnClose.setOnClickListener {
            finish()
        }

        // Sets mIndex to 1, highlights the weekly card and check mark, resets the other two, and
        // starts the weekly purchase flow at once if its details have loaded.
        btnWeekly.setOnClickListener {
            mIndex = 1
            btnWeekly.setBackgroundResource(R.drawable.bg_item_premium_selected)
            btnMonthly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            btnYearly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            // The best-price label is highlighted only while the monthly plan is selected.
            txtBestPrice.setBackgroundResource(R.drawable.bg_text_best_price_regular)

            imgCheckWeekly.setImageResource(R.drawable.ic_checked)
            imgCheckMonthly.setImageResource(R.drawable.ic_unchecked)
            imgCheckYearly.setImageResource(R.drawable.ic_unchecked)
            mSubProductDetails1?.let { launchPurchaseFlowSub(it) }
            imgCheckWeekly.setImageResource(R.drawable.ic_checked)
        }

        // Same steps as weekly, for the monthly plan at index 2.
        btnMonthly.setOnClickListener {
            mIndex = 2
            btnMonthly.setBackgroundResource(R.drawable.bg_item_premium_selected)
            btnWeekly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            btnYearly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            txtBestPrice.setBackgroundResource(R.drawable.bg_text_best_price)

            imgCheckMonthly.setImageResource(R.drawable.ic_checked)
            imgCheckWeekly.setImageResource(R.drawable.ic_unchecked)
            imgCheckYearly.setImageResource(R.drawable.ic_unchecked)
            mSubProductDetails2?.let { launchPurchaseFlowSub(it) }
        }
        // Same steps as weekly, for the yearly plan at index 3.
        btnYearly.setOnClickListener {
            mIndex = 3
            btnYearly.setBackgroundResource(R.drawable.bg_item_premium_selected)
            btnMonthly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            btnWeekly.setBackgroundResource(R.drawable.bg_item_premium_regular)
            txtBestPrice.setBackgroundResource(R.drawable.bg_text_best_price_regular)

            imgCheckYearly.setImageResource(R.drawable.ic_checked)
            imgCheckMonthly.setImageResource(R.drawable.ic_unchecked)
            imgCheckWeekly.setImageResource(R.drawable.ic_unchecked)
            mSubProductDetails3?.let { launchPurchaseFlowSub(it) }
        }

        // Index 1 maps to weekly and 2 to monthly; any other value, including 3, falls through to
        // yearly.
        btnSub.setOnClickListener {
            when (mIndex) {
                1 -> {
                    mSubProductDetails1?.let { launchPurchaseFlowSub(it) }
                }

                2 -> {
                    mSubProductDetails2?.let { launchPurchaseFlowSub(it) }
                }

                else -> {
                    mSubProductDetails3?.let { launchPurchaseFlowSub(it) }
                }
            }
        }
    }
    // Starts at 2, so before any plan is tapped the subscribe button targets the monthly plan.
    private var mIndex = 2
    // Filled by showSubProducts for the weekly, monthly and yearly plans, in that order. They stay
    // null until the query returns, and every purchase launch is skipped while they are null.
    private var mSubProductDetails1: ProductDetails? = null
    private var mSubProductDetails2: ProductDetails? = null
    private var mSubProductDetails3: ProductDetails? = null

    private fun initData() {
        // The listener gets purchase updates from launched flows and sends every returned purchase
        // to acknowledgement; non-OK results and null lists are ignored.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    for (purchase in list) {
                        handleBuyCodePurchase(purchase)
                    }
                }
            }
            .build()
        establishConnection()

        // Seven banner slides, each an image under the shared media URL with two caption lines.
        viewPager.adapter = SlideAdapter(listOf(
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_1.webp",
                "Swap Your Own", "Photos & Videos"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_2.webp",
                "Turn Your Photos",
                "Into Fun Singing Videos"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_3.webp",
                "Imagine Your",
                "Future Baby"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_4.webp",
                "Turn Your Photo",
                "Into Cartoon Style"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_5.webp",
                "Enhance Image Quality",
                "With AI"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_6.webp",
                "Restore Old Photos",
                "With AI"
            ),
            SlideItem(
                "${Constants.MEDIA_URL}data/app/banner/premium/p_7.webp",
                "Pros Mean",
                "No Interruptions"
            ),
        ))

        // When premium is already unlocked, the purchase controls are hidden and the pro layout is
        // shown instead.
        if (Constants.isPremium){
            layoutBottom.gone()
            layoutPro.visible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // Must come before handleEvents, because it creates the billingClient that the click
        // handlers use.
        initData()
        handleEvents()
    }

    // Builds a billing flow for a single product without setting an offer token.
    private fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    // A subscription flow needs an offer token, so the product's first offer is used. If the
    // product has no offer details, an exception is thrown and only printed, and no flow starts.
    private fun launchPurchaseFlowSub(productDetails: ProductDetails) {
        try {
            productDetails.subscriptionOfferDetails

            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient.launchBillingFlow(this, billingFlowParams)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Wrapped in try so that a failure while closing the connection does not escape
            // onDestroy.
            billingClient.endConnection()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from the billing flow. It acknowledges
        // any subscription that is purchased but not yet acknowledged, and skips pending ones.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (o in list) {
                    when (o) {
                        is Purchase -> {
                            if (o.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!o.isAcknowledged) {
                                    handleBuyCodePurchase(o)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Requests all three plans in one query and matches each result by product id, so the order of
    // the returned list does not matter.
    fun showSubProducts() {
        val skuListToQuery = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lorrivio_weekly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lorrivio_monthly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lorrivio_yearly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val buildQuery = QueryProductDetailsParams.newBuilder().setProductList(skuListToQuery).build()
        billingClient.queryProductDetailsAsync(buildQuery) { _, prodDetailsList ->
            for (productDetails in prodDetailsList) {
                when (productDetails.productId) {
                    "lorrivio_weekly" -> {
                        mSubProductDetails1 = null
                        mSubProductDetails1 = productDetails
                        // post queues the label update on the view's UI thread; the label shows
                        // the formatted price of the first pricing phase of the first offer.
                        txtWeeklyPrice.post {
                            txtWeeklyPrice.text = mSubProductDetails1!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        }
                    }

                    "lorrivio_monthly" -> {
                        mSubProductDetails2 = null
                        mSubProductDetails2 = productDetails
                        txtMonthlyPrice.post {
                            txtMonthlyPrice.text = mSubProductDetails2!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        }
                    }

                    "lorrivio_yearly" -> {
                        mSubProductDetails3 = null
                        mSubProductDetails3 = productDetails
                        txtYearlyPrice.post {
                            txtYearlyPrice.text = mSubProductDetails3!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
                        }
                    }
                }
            }
        }
    }

    private fun purchaseSuccess() {
        // initData reads this shared flag the next time the screen opens, to show the pro layout
        // instead of the plans.
        Constants.isPremium = true
        finish()
    }

}
