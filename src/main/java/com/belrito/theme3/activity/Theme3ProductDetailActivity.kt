/*
 * Builds a product detail screen: onCreate looks up the product named by the "productId" extra and
 * closes the screen when none is found. It then binds the image pager, prices, variant selectors,
 * stock and size chart rows, optional page tabs, recommendations, recently viewed items, ratings
 * and the customize button. Much of the content is filled in later by callback objects (page and
 * tab queries, size chart, recommendation and review requests), which are handed this activity and
 * the views they fill. The product, the selected variant and the CommonVariant helper are shared
 * state: EventBus variant events set selectedVariant, and the customize click handler reads it.
 * onResume reports a product view to each active analytics integration, while onPause, onStop and
 * onDestroy pause or release the info web view and the pager's media players.
 */
package com.belrito.theme3.activity

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.w_2
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.activity.BackClickListener
import com.belrito.base.activity.AddToCartClickListener
import com.belrito.base.activity.FeedbackClickListener
import com.belrito.base.activity.TolstoyStoriesCallback
import com.belrito.base.activity.PageLoadCallback
import com.belrito.base.activity.TabLoadCallback
import com.belrito.base.activity.PageServicesOnComplete
import com.belrito.base.activity.TolstoyUrlBuilder
import com.belrito.base.activity.TolstoyWebViewClient
import com.belrito.base.activity.ShareClickListener
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.Integration
import com.belrito.base.model.ProductVariant
import com.belrito.base.model.TextStyle
import com.belrito.base.model.CartState
import com.belrito.base.model.VariantStockInfo
import com.belrito.base.model.Product
import com.belrito.base.service.PageService
import com.belrito.base.service.ScrollRunnable
import com.belrito.base.service.DataCallback
import com.belrito.base.service.ProductRequestCallback
import com.belrito.base.service.ReviewCallback
import com.belrito.base.service.PageQueryCallback
import com.belrito.base.service.RecommendedProductService
import com.belrito.base.util.ActivityFunction
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.AnimationListener
import com.belrito.base.util.AnalyticsTracker
import com.belrito.base.util.DataManager
import com.belrito.base.util.SizeChartClickListener
import com.belrito.base.util.ProductLabels
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.base.view.TouchyWebView
import com.belrito.theme3.R

import events.VideoFullscreenEvent
import events.HideProgressEvent
import events.MediaSelectEvent
import events.VariantSelectEvent
import events.VariantDeselectEvent

import callbacks.SharedCallback
import callbacks.RebuyResponseListener
import callbacks.ProductRecommendationsQuery

import tracking.RequestTags
import tracking.TrackingStatus

import errors.KiwiErrorListener

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.realm.m0_2
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO

import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import listeners.KiwiCallback
import listeners.ErrorListener

import me.zhanghai.android.materialratingbar.MaterialRatingBar

import productdetail.FontHelper
import productdetail.PlusClickListener
import productdetail.MinusClickListener
import productdetail.OpeningAnimationEnd
import productdetail.SummaryLayoutListener
import productdetail.RatingCallback

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

import variants.VariantTypeRunnable

import sizechart.SizeChart

import klaviyo.KlaviyoEvents
import klaviyo.KlaviyoPayloads
import klaviyo.ProductViewedProperties

import imageloader.ImageLoader
import imagecache.CacheStrategy
import imagetransition.ImageTransitions

import tracker.TrackerProvider

import branchevents.CurrencyCode
import branchevents.StandardEvent
import branchevents.StandardEventType

import graph.QueryRoot

import graphcall.RequestTask

import graphql.ShopifyId

import refs.BooleanHolder
import refs.ObjectHolder

import strings.StringBuilders

import favorite.FavoriteClickListener

@ActivityFunction()
open class Theme3ProductDetailActivity : BaseProductDetailActivity() {

    /**
     * Set in onCreate from DataManager using the "productId" extra and read again there after the
     * web view setup; when the first lookup gives null, onCreate calls finish() and returns before
     * any view is bound.
     */
    @JvmField
    var product: Product? = null
    lateinit var productInfoTabs: LinearLayout
    /**
     * Set by VariantSelectEvent and cleared by VariantDeselectEvent; the customize button opens
     * the customization screen only while this is non-null.
     */
    @JvmField
    var selectedVariant: ProductVariant? = null
    lateinit var relatedProductsRecycler: RecyclerView
    lateinit var addToCartRoot: ViewGroup
    lateinit var customizeTv: BelritoTextView
    lateinit var customizeIv: ImageView
    lateinit var customizeLayout: LinearLayout
    /**
     * Read once, when the activity object is constructed, so a theme config change after that
     * moment does not reach this screen; when true, onCreate hides the quantity row and its
     * divider.
     */
    @JvmField
    var hideQuantity =
        DataManager.getThemeConfig(m0_2.U()).isQuantityHidden()
    /**
     * Starting quantity of 1, matching the "1" that onCreate puts into amountTv.
     */
    @JvmField
    var quantity: Int = 1
    lateinit var detailScroll: NestedScrollView
    lateinit var variantBackground: ViewGroup
    lateinit var variantLayout: FrameLayout
    lateinit var imageRootLayout: FrameLayout

    /**
     * Shows the customize button only when the zakeke integration is active and the product has
     * the product tag, lacks the design tag and is customizable; in every other case it hides the
     * button and forces Add To Cart visible. It must run after onCreate has assigned
     * addToCartRoot, detailScroll and variantBackground, which is why onCreate calls it near its
     * end.
     */
    fun setupCustomizeButton() {
        customizeLayout = findViewById<LinearLayout>(R.id.customizeLy)
        customizeTv = findViewById(R.id.customizeTv)
        customizeIv = findViewById(R.id.customizeIv)
        FontHelper.applyFont(TextStyle.MEDIUM, this, customizeTv, this)
        customizeTv.setTextColor(CommonFunctions.getThemeColor())
        customizeIv.setColorFilter(CommonFunctions.getThemeColor(), PorterDuff.Mode.SRC_IN)
        // Precondition: a product was found. The same zakeke test is repeated in both variant
        // event handlers, so all three places must be changed together.
        val currentProduct = product!!
        if (Integration.isZakekeActive() && currentProduct.getTagsText().contains("zakeke-product-tag") && !currentProduct.getTagsText()
                .contains("zakeke-design-tag") && currentProduct.isCustomizable()
        ) {
            // hide Add To Cart if it is hidden in the Zakeke settings
            if ("true" == Integration.getConfigValue("zakeke", "hideAddToCart")) {
                addToCartRoot.visibility = View.GONE
            }
            // Numeric product id taken from the ShopifyId, worked out once and captured by the
            // click listener below.
            val productId = CommonFunctions.extractProductId(ShopifyId(currentProduct.getShopifyId())).toString()
            // With an id and a selected variant, the tap opens CustomizeProductDetailActivity with
            // both numeric ids as string extras. Without a selected variant, it scrolls to 100 dp
            // above variantBackground's top and highlights that block, so the user is led to pick
            // a variant first.
            customizeLayout.setOnClickListener {
                if (!TextUtils.isEmpty(productId) && selectedVariant != null) {
                    val intent = Intent(this, CustomizeProductDetailActivity::class.java)
                    intent.putExtra("productId", productId)
                    intent.putExtra(
                        "chooseVariant",
                        CommonFunctions.extractVariantId(ShopifyId(selectedVariant!!.getShopifyId())).toString()
                    )
                    startActivity(intent)
                } else {
                    detailScroll.smoothScrollTo(
                        0,
                        variantBackground.top - CommonFunctions.dpToPx(getActivityContext(), 100)
                    )
                    CommonFunctions.highlightView(variantBackground)
                }
            }
        } else {
            // Only the customizable branch can hide Add To Cart, so here it is made visible
            // explicitly.
            customizeLayout.visibility = View.GONE
            addToCartRoot.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the size chart row inside group. The chart image loads when it has a URL, and
     * otherwise the icon is hidden. The label keeps its layout text unless the chart has a
     * non-empty title. The row is made visible and given a SizeChartClickListener for this chart.
     * onCreate calls this directly when the kiwi integration is off.
     */
    fun setupSizeChart(group: ViewGroup, sizeChart: SizeChart) {
        val sizeChartTv = findViewById<BelritoTextView>(R.id.sizeChartTv)
        val sizeChartIv = findViewById<ImageView>(R.id.sizeChartIv)
        if (!TextUtils.isEmpty(sizeChart.getImageUrl())) {
            ImageLoader.with(this)
                .load(sizeChart.getImageUrl())
                .into(sizeChartIv)
        } else {
            sizeChartIv.visibility = View.GONE
        }

        sizeChartTv.applyTypeface(
            this,
            CommonFunctions.getTypefaceByStyle(this, TextStyle.DEFAULT.toString())
        )
        // OR keeps the paint flags already set and adds underlining on top of them.
        sizeChartTv.paintFlags = sizeChartTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        group.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartTv.text = sizeChart.getTitle()
        }
        group.setOnClickListener(SizeChartClickListener(this, sizeChart, 1))
    }


    // recommended products list
    lateinit var relatedLayoutManager: LinearLayoutManager
    /**
     * Horizontal adapter built in onCreate over relatedProducts; the recommendation requests
     * report to DataCallback(this, 1).
     */
    lateinit var relatedAdapter: RecommendedProductsAdapter

    @JvmField
    var isBusy = false
    @JvmField
    var cartState: CartState? = null
    lateinit var recommendedTitle: BelritoTextView
    /**
     * The list handed to relatedAdapter when onCreate creates it.
     */
    @JvmField
    var relatedProducts = ArrayList<Product>()
    lateinit var noRecommendedView: View
    lateinit var instalmentLayout: LinearLayout
    lateinit var instalmentTitle: BelritoTextView
    lateinit var instalmentImage: ImageView
    lateinit var plusButton: ImageView
    lateinit var minusButton: ImageView
    lateinit var chatButton: FrameLayout
    /**
     * WebView created in onCreate for the product info tabs. onPause and onResume pause and resume
     * it, and onDestroy destroys it and sets this back to null, so later calls through ?. skip it.
     */
    @JvmField
    var webView: WebView? = null
    lateinit var variantQuantityTv: BelritoTextView
    lateinit var variantQuantityIv: ImageView
    /**
     * Every use in this class checks it for null first, so the pause, release and media jump steps
     * do nothing while it is unset.
     */
    @JvmField
    var imagePagerAdapter: ProductDetailImagePagerAdapter? = null
    /**
     * Registered in onCreate; launched by the VideoFullscreenEvent handler, and its callback seeks
     * the inline player when the full-screen video returns.
     */
    lateinit var videoLauncher: ActivityResultLauncher<Intent>
    lateinit var quantityTv: BelritoTextView
    lateinit var priceTv: BelritoTextView
    lateinit var salePriceTv: BelritoTextView
    lateinit var unitPriceTv: BelritoTextView
    lateinit var productNameTv: BelritoTextView
    lateinit var addToCartTv: BelritoTextView
    lateinit var amountTv: BelritoTextView
    lateinit var viewPager: ViewPager
    /**
     * Variant helper built in onCreate for the current product; it is given the add-to-cart,
     * price, sale price, unit price, stock and vendor views, the stock layout and the stock
     * message flag.
     */
    lateinit var commonVariant: CommonVariant
    @JvmField
    var cartAnimation: LottieAnimationView? = null
    lateinit var pagerIndicator: ScrollingPagerIndicator
    lateinit var vendorTv: BelritoTextView
    lateinit var summaryLy: ViewGroup
    lateinit var animationImage: ImageView
    lateinit var favoriteView: ShopneyFavoriteView
    /**
     * Its hasStockMessage is true when at least one variant of the product has non-empty stock
     * text.
     */
    lateinit var variantStockInfo: VariantStockInfo
    /**
     * Raw "productId" extra; it is also passed to the Tolstoy setup and the review request.
     */
    @JvmField
    var productId: String? = null

    /**
     * Handles two request codes with an OK result. Code 1 reads "lastPosition" and scrolls to it
     * through ScrollRunnable; code 700 resets the shown amount to "1". Every other code or result
     * is left to the base class.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // For an OK result data must be non-null. A missing "lastPosition" extra gives 0.
            val position = data!!.getIntExtra("lastPosition", 0)
            // Handler() with no argument binds to the calling thread's looper, which is the main
            // thread here; the scroll runs 100 ms after this call.
            Handler().postDelayed(
                ScrollRunnable(this, position),
                100
            )
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            amountTv.text = "1"
        }
    }

    /**
     * Builds the whole screen in one pass. In order: look up the product, record it as recently
     * viewed, bind views and fonts, start the optional Tolstoy web view, load tabs, prices,
     * variant selectors and the size chart, then start recommendations, recently viewed items,
     * ratings, the customize button and the opening animation. It ends by registering the video
     * result launcher.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the slide-in enter transition; onPause sets the mirrored exit transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail_theme3)
        setupActivity()
        productId = intent.getStringExtra("productId")

        // find the product
        product = DataManager.getProduct(m0_2.U(), productId)
        val foundProduct = product
        // Nothing on the screen can be filled without a product, so the activity closes and
        // onCreate stops here.
        if (foundProduct == null) {
            finish()
            return
        }

        // move the product to the end of the recently viewed list
        val application = BelritoApplication.instance
        // Viewing B when the list is [A, B, C] gives [A, C, B], so the newest view is always last.
        // If reading or changing the list throws, it is replaced by a new list that holds only
        // this product.
        try {
            val recentlyViewedProducts = application.recentlyViewedProducts
            // contains and remove match by equals, so an equal product already in the list is the
            // one taken out.
            if (recentlyViewedProducts != null) {
                if (recentlyViewedProducts.contains(foundProduct)) {
                    application.recentlyViewedProducts.remove(foundProduct)
                }
                application.recentlyViewedProducts.add(foundProduct)
            }
        } catch (e: Exception) {
            val newList = ArrayList<Product>()
            application.recentlyViewedProducts = newList
            newList.add(foundProduct)
        }
        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle)

        FontHelper.applyFont(TextStyle.DEFAULT, this, recommendedTitle, this)
        recommendedTitle.setText(
            CommonFunctions.formatTitle(
                resources.getString(R.string.recommended_products_title)
            )
        )

        // Recommendations scroll sideways; the same horizontal setup is used for recently viewed
        // items below.
        relatedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        relatedAdapter = RecommendedProductsAdapter(this, relatedProducts)
        relatedProductsRecycler.layoutManager = relatedLayoutManager
        relatedProductsRecycler.adapter = relatedAdapter
        noRecommendedView = findViewById(R.id.noRecommendedView)
        vendorTv = findViewById(R.id.vendorTv)

        FontHelper.applyFont(TextStyle.DEFAULT, this, vendorTv, this)
        addToCartRoot = findViewById(R.id.addToCartRootLy)
        cartAnimation = findViewById(R.id.addToCartAnimation)
        summaryLy = findViewById(R.id.summaryLy)
        val quantityRoot = findViewById<ViewGroup>(R.id.quantityRoot)
        if (hideQuantity) {
            quantityRoot.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }
        priceTv = findViewById(R.id.price)
        instalmentLayout = findViewById<LinearLayout>(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)
        salePriceTv = findViewById(R.id.salePrice)
        unitPriceTv = findViewById(R.id.unitPrice)
        productNameTv = findViewById(R.id.product_name)
        val share = findViewById<ImageView>(R.id.share)
        animationImage = findViewById(R.id.animationImage)
        val backBtn = findViewById<FrameLayout>(R.id.backBtn)
        val menuBtn = findViewById<FrameLayout>(R.id.menu_button)

        viewPager = findViewById<ViewPager>(R.id.image_pager)
        pagerIndicator = findViewById(R.id.titles)
        addToCartTv = findViewById<BelritoTextView>(R.id.addtoCart)
        val rewardsNotification = findViewById<ImageView>(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, rewardsNotification)
        quantityTv = findViewById(R.id.quantity_tv)
        amountTv = findViewById<BelritoTextView>(R.id.amount)
        // Matches the quantity field's default of 1.
        amountTv.text = "1"

        FontHelper.applyFont(TextStyle.MEDIUM, this, amountTv, this)

        plusButton = findViewById(R.id.plus)
        minusButton = findViewById(R.id.minus)
        chatButton = findViewById<FrameLayout>(R.id.chat_button)
        productInfoTabs = findViewById(R.id.product_info_tabs)
        variantLayout = findViewById(R.id.variant_layout)
        imageRootLayout = findViewById(R.id.imageRootLy)
        detailScroll = findViewById(R.id.detail_scroll)
        variantBackground = findViewById(R.id.variant_bg)

        // text style
        FontHelper.applyFont(TextStyle.MEDIUM, this, productNameTv, this)
        FontHelper.applyFont(TextStyle.DEFAULT, this, quantityTv, this)
        FontHelper.applyFont(TextStyle.DEFAULT, this, salePriceTv, this)
        FontHelper.applyFont(TextStyle.DEFAULT, this, unitPriceTv, this)
        FontHelper.applyFont(TextStyle.DEFAULT, this, priceTv, this)

        addToCartTv.setTextColor(CommonFunctions.getButtonTextColor())
        addToCartTv.applyTypeface(
            this,
            CommonFunctions.getTypefaceByStyle(this, TextStyle.DEFAULT.toString())
        )
        addToCartTv.setSpacing(0.125f)
        // The theme color tint is applied after the drawable is set, so it colors this background.
        addToCartTv.setBackgroundDrawable(resources.getDrawable(R.drawable.login_button_bg))
        CommonFunctions.setBackgroundTint(addToCartTv, CommonFunctions.getThemeColor())
        share.setOnClickListener(ShareClickListener(this, 1))
        backBtn.visibility = View.VISIBLE
        menuBtn.visibility = View.GONE

        // The feedback button shows only when the app config enables feedback, but its click
        // listener is attached either way.
        if (DataManager.getAppConfig(m0_2.U()).isFeedbackEnabled()) {
            rewardsNotification.visibility = View.VISIBLE
        } else {
            rewardsNotification.visibility = View.GONE
        }
        rewardsNotification.setOnClickListener(FeedbackClickListener(this, 2))
        chatButton.visibility = View.GONE
        backBtn.setOnClickListener(BackClickListener(this, 2))

        // set up the Tolstoy web view
        val tolstoyWebView = findViewById<TouchyWebView>(R.id.tolstoyWebview)
        val tolstoyProductId = this.productId
        // The web view is used only when the Tolstoy integration is active and its "enableOnPdp"
        // setting is exactly the string "true"; any other value, including a missing one, hides
        // it.
        if (Integration.isTolstoyActive() && "true" == Integration.getConfigValue("tolstoy",
                "enableOnPdp")
        ) {
            // JavaScript and DOM storage are switched on before any content is requested for this
            // view.
            tolstoyWebView.settings.javaScriptEnabled = true
            tolstoyWebView.settings.domStorageEnabled = true
            tolstoyWebView.webViewClient = TolstoyWebViewClient()
            // When a stories URL is configured, the page is fetched from it, and
            // TolstoyStoriesCallback gets the product id and this web view. Otherwise, HTML from
            // getTolstoyHtml is loaded straight into the view as UTF-8, with a base URL from
            // TolstoyUrlBuilder.
            if (!TextUtils.isEmpty(
                    Integration.getConfigValue(
                        "tolstoy",
                        "androidStoriesUrl"
                    )
                )
            ) {
                CommonFunctions.fetchUrl(
                    Integration.getConfigValue(
                        "tolstoy",
                        "androidStoriesUrl"
                    ),
                    TolstoyStoriesCallback(this, tolstoyProductId, tolstoyWebView)
                )
            } else {
                val tolstoyUrl =
                    CommonFunctions.getTolstoyHtml(getActivityContext(), null, tolstoyProductId)
                tolstoyWebView.loadDataWithBaseURL(
                    TolstoyUrlBuilder.build(StringBuilders.create("https://")),
                    tolstoyUrl,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }
            // Exposes a TolstoyJsInterface for this activity to the page's scripts under the name
            // "Android".
            tolstoyWebView.addJavascriptInterface(BaseProductDetailActivity.TolstoyJsInterface(this), "Android")
        } else {
            tolstoyWebView.visibility = View.GONE
        }

        // reload the product
        product = DataManager.getProduct(m0_2.U(), productId)
        val currentProduct = product
        if (currentProduct == null) {
            // finish() here does not return, so onCreate carries on; the null check before the
            // recommendations calls finish() again in that case.
            finish()
        } else {
            val tabsRoot = productInfoTabs
            // A new WebView for the tabs' HTML is kept in webView, so the lifecycle methods can
            // pause, resume and destroy it.
            val infoWebView = WebView(this)
            webView = infoWebView
            // With page tabs, two loads must both end before the tabs are built: section pages set
            // pagesLoaded, and tab pages named in tags set tabsLoaded. In each branch shown here,
            // a side sets its own flag and calls onComplete(true) only if the other flag is
            // already set. When nothing needs fetching, the pages side sets its flag while tabs is
            // still false, then the tabs side sets its flag, sees pages done and calls onComplete
            // once.
            if (DataManager.getThemeConfig(m0_2.U()).isPageTabsEnabled()) {
                // 8 dp of bottom padding under the tab area, applied only in this page tabs mode.
                tabsRoot.setPadding(0, 0, 0, CommonFunctions.dpToPx(this, 8))
                val pageServicesOnComplete = PageServicesOnComplete(this, currentProduct, infoWebView, tabsRoot)
                val pagesLoaded = BooleanHolder()
                val tabsLoaded = BooleanHolder()
                // pages referenced by the product detail sections that are not stored yet
                val pageIds = ArrayList<String>()
                val shopInfo = DataManager.getThemeConfig(m0_2.U()).getShopInfo()
                // Only PAGEID and PAGEREF_METAFIELD entries add ids, and both read the entry's
                // metafield with !!, so those entries must carry one. Other entry types are
                // ignored here.
                if (shopInfo?.getProductDetailSections() != null) {
                    val sections = shopInfo.getProductDetailSections()
                    if (!sections!!.isEmpty()) {
                        val currentShopInfo = DataManager.getThemeConfig(m0_2.U()).getShopInfo()
                        if (currentShopInfo != null) {
                            val entries = currentShopInfo.getProductDetailSections()
                            if (entries != null) {
                                for (entry in entries) {
                                    if ("PAGEID" == entry.getType()) {
                                        val metafield = entry.getMetafield()!!
                                        val pageId = "gid://shopify/Page/" + metafield.getId()
                                        if (DataManager.getPageById(pageId) == null) {
                                            pageIds.add(pageId)
                                        }
                                        continue
                                    }
                                    // The product's own metafield under this namespace and key
                                    // holds the page id. Empty values are skipped, and the same id
                                    // is queued twice if two sections point to it.
                                    if ("PAGEREF_METAFIELD" == entry.getType()) {
                                        val namespace = entry.getMetafield()!!.getNamespace()!!
                                        val key = entry.getMetafield()!!.getKey()!!
                                        val pageRef = getMetafieldValue(currentProduct, namespace, key)
                                        if (!TextUtils.isEmpty(pageRef) && DataManager.getPageById(pageRef) == null) {
                                            pageIds.add(pageRef)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // PageLoadCallback gets both flags and the completion object, so it can finish the
                // handshake once the fetched pages arrive.
                if (!pageIds.isEmpty()) {
                    PageService.fetchPages(pageIds, PageLoadCallback(this, pagesLoaded, tabsLoaded, pageServicesOnComplete))
                } else {
                    pagesLoaded.value = true
                    if (tabsLoaded.value) {
                        pageServicesOnComplete.onComplete(true)
                    }
                }
                // page handles taken from "__tab...:handle" tags that are not stored yet
                val tabHandles = ArrayList<String>()
                // Only the text between the first and second colon is kept: "__tab1:shipping"
                // gives "shipping" and "__tab:a:b" gives "a". Handles whose page is already stored
                // are not fetched again.
                for (tag in currentProduct.getTags()) {
                    if (tag!!.contains("__tab") && tag.contains(":")) {
                        val handle = tag.split(":")[1]
                        if (DataManager.getPageByHandle(handle) == null) {
                            tabHandles.add(handle)
                        }
                    }
                }
                if (!tabHandles.isEmpty()) {
                    // A shared countdown that starts at the number of handles. It sits in one
                    // ObjectHolder, so every TabLoadCallback created below holds the same counter
                    // along with both flags.
                    val remaining = ObjectHolder<AtomicInteger>()
                    remaining.value = AtomicInteger(tabHandles.size)
                    for (handle in tabHandles) {
                        val tabLoadCallback = TabLoadCallback(this, remaining, tabsLoaded, pagesLoaded, pageServicesOnComplete)
                        // One GraphQL query per handle is built around SharedCallback(handle) and
                        // sent through the app's graph client; its result goes to a
                        // PageQueryCallback that wraps this handle's tab callback.
                        val pageQuery = QueryRoot.build(CommonFunctions.getQueryDirectives(), SharedCallback(handle))
                        val call = BelritoApplication.instance.getGraphClient().queryGraph(pageQuery)
                        (call as RequestTask).enqueue(PageQueryCallback(tabLoadCallback))
                    }
                } else {
                    tabsLoaded.value = true
                    if (pagesLoaded.value) {
                        pageServicesOnComplete.onComplete(true)
                    }
                }
            } else {
                // Without page tabs, the tabs are set up at once from the product alone.
                setupProductInfoTabs(currentProduct, infoWebView, tabsRoot)
            }
            // Instalment info starts from the product price; onVariantSelectEvent sets it up again
            // with the chosen variant's price and currency.
            setupInstalment(instalmentLayout, currentProduct.getPriceAmount(), currentProduct.getCurrencyCode(), instalmentTitle, instalmentImage)
            val stockInfo = VariantStockInfo()
            val useStockList = DataManager.getThemeConfig(m0_2.U()).isStockListEnabled()
            // The flag ends true if any variant has stock text; for example, variant stock texts
            // "", "Only 2 left" and "" give true.
            for (variant in currentProduct.getVariants()) {
                if (!TextUtils.isEmpty(variant.getStockText())) {
                    stockInfo.hasStockMessage = true
                }
            }
            variantStockInfo = stockInfo
            // A product counts as having no options when it has exactly one variant whose first
            // selected option value is empty, or when isDefaultVariantOnly says so. For example, a
            // single variant with one option whose value is empty counts. The same test chooses
            // commonVariant's stock layout below and, further down, hides the variant block and
            // size chart.
            val variantQuantityLayout = findViewById<ViewGroup>(R.id.variant_quantity_layout)
            val noVariantLayout = findViewById<ViewGroup>(R.id.no_variant_stock_layout)
            // stock info layout for products without or with variant options
            if ((currentProduct.getVariants().size == 1 && currentProduct.getVariants()[0].getSelectedOptions() != null && currentProduct.getVariants()[0].getSelectedOptions().size > 0
                        && TextUtils.isEmpty(currentProduct.getVariants()[0].getSelectedOptions()[0].getValue())) || CommonFunctions.isDefaultVariantOnly(
                    currentProduct
                )
            ) {
                // The chosen layout is made visible here, and quantity text and icon are looked up
                // inside it, so both fields always point into the layout in use.
                noVariantLayout.visibility = View.VISIBLE
                variantQuantityTv = noVariantLayout.findViewById(R.id.variantQuantityTv)
                variantQuantityIv = noVariantLayout.findViewById(R.id.variantQuantityIv)
            } else {
                variantQuantityLayout.visibility = View.VISIBLE
                variantQuantityTv = variantQuantityLayout.findViewById(R.id.variantQuantityTv)
                variantQuantityIv = variantQuantityLayout.findViewById(R.id.variantQuantityIv)
            }
            FontHelper.applyFont(
                TextStyle.DEFAULT,
                this,
                variantQuantityTv,
                this
            )
            // An empty title leaves whatever text the layout already holds.
            if (!TextUtils.isEmpty(currentProduct.getTitle())) {
                productNameTv.text = currentProduct.getTitle()
            }
            // A compare-at price is shown struck through, with the sale price in base_dark_pink.
            // For example, a compare-at "$50" and a price "$40" show "$50" crossed out next to
            // "$40". Without it, the old price is hidden and the sale price moves to the start in
            // color_69.
            if (!TextUtils.isEmpty(currentProduct.getFormattedCompareAtPrice())) {
                priceTv.visibility = View.VISIBLE
                priceTv.text = currentProduct.getFormattedCompareAtPrice()
                priceTv.paintFlags = priceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePriceTv.setTextColor(resources.getColor(R.color.base_dark_pink))
            } else {
                priceTv.visibility = View.GONE
                salePriceTv.gravity = Gravity.START
                salePriceTv.setTextColor(resources.getColor(R.color.color_69))
            }
            // The sale price view is hidden when the product has no formatted price.
            if (!TextUtils.isEmpty(currentProduct.getFormattedPrice())) {
                salePriceTv.visibility = View.VISIBLE
                salePriceTv.text = currentProduct.getFormattedPrice()
            } else {
                salePriceTv.visibility = View.GONE
            }

            commonVariant = CommonVariant(getActivityContext(), currentProduct)

            commonVariant.addToCartView = addToCartTv
            commonVariant.salePriceView = salePriceTv
            commonVariant.unitPriceView = unitPriceTv
            commonVariant.priceView = priceTv
            commonVariant.quantityView = variantQuantityTv
            commonVariant.quantityIcon = variantQuantityIv
            commonVariant.vendorView = vendorTv
            commonVariant.hasStockMessage = variantStockInfo.hasStockMessage

            // Same no-options test as the stock layout choice above; the single-variant layout
            // becomes commonVariant's stock layout, and otherwise the variant quantity layout
            // does.
            if (currentProduct.getVariants().size == 1 && currentProduct.getVariants()[0].getSelectedOptions() != null && currentProduct.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(currentProduct.getVariants()[0].getSelectedOptions()[0].getValue()) || CommonFunctions.isDefaultVariantOnly(
                    currentProduct
                )
            ) {
                //Product Single Variant
                commonVariant.stockLayout = noVariantLayout
            } else {
                //Product has more than one Variant
                commonVariant.stockLayout = variantQuantityLayout
            }

            val rootVariantLayout = variantLayout
            // The selector type from the theme config must be present (!!). BLOCK builds the
            // selectors right here; every other value hands the layout to setupVariantSelectors.
            val selectorType = DataManager.getThemeConfig(m0_2.U()).getVariantSelectorType()!!
            if (selectorType == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.value) {
                // block selectors: one horizontal list per variant type
                commonVariant.selectorType = "type1"
                // A vertical container is added to the variant layout, topped by a divider, with
                // one inflated row per variant type under it.
                val variantRoot = LinearLayout(commonVariant.context)
                variantRoot.orientation = LinearLayout.VERTICAL
                variantRoot.gravity = Gravity.CENTER
                val divider = LayoutInflater.from(commonVariant.context).inflate(R.layout.layout_divider, variantRoot, false)
                rootVariantLayout.addView(variantRoot)
                variantRoot.addView(divider)
                for (variantType in commonVariant.product.getVariantTypes()) {
                    val typeLayout = LayoutInflater.from(commonVariant.context)
                        .inflate(R.layout.item_variant_type_1, variantRoot, false) as LinearLayout
                    val variantTypeTv = typeLayout.findViewById<BelritoTextView>(R.id.variantTypeTv)
                    variantTypeTv.applyTypeface(
                        commonVariant.context,
                        CommonFunctions.getTypefaceByStyle(commonVariant.context, TextStyle.DEFAULT.toString())
                    )
                    variantTypeTv.text = variantType.getName()
                    val variantInfoRv = typeLayout.findViewById<RecyclerView>(R.id.variantInfoRv)
                    variantInfoRv.layoutManager =
                        LinearLayoutManager(commonVariant.context, LinearLayoutManager.HORIZONTAL, false)
                    // Each type's list is filled by VariantTypeRunnable 200 ms later on the main
                    // looper. So the rows fill after onCreate returns, and after refreshSelection
                    // below has already run.
                    Handler(Looper.getMainLooper()).postDelayed(
                        VariantTypeRunnable(variantInfoRv, commonVariant, variantType, variantRoot, typeLayout),
                        200
                    )
                }
                commonVariant.refreshSelection()
                val stockLayout = commonVariant.stockLayout
                // Spacing comes from one side only: a hidden stock layout gives the variant block
                // 20 dp of bottom padding, and a visible one gets 20 dp of top padding itself. A
                // null stock layout gets neither.
                if (stockLayout != null && stockLayout.visibility != View.VISIBLE) {
                    rootVariantLayout.setPadding(
                        rootVariantLayout.paddingLeft,
                        rootVariantLayout.paddingTop,
                        rootVariantLayout.paddingRight,
                        CommonFunctions.dpToPx(commonVariant.context, 20)
                    )
                } else if (stockLayout != null && stockLayout.visibility == View.VISIBLE) {
                    val stockGroup = stockLayout as ViewGroup
                    stockGroup.setPadding(
                        stockGroup.paddingLeft,
                        CommonFunctions.dpToPx(commonVariant.context, 20),
                        stockGroup.paddingRight,
                        stockGroup.paddingBottom
                    )
                }
            } else {
                commonVariant.setupVariantSelectors(rootVariantLayout)
            }

            // Plus and minus each get a listener holding this activity, which can use the quantity
            // field and views.
            plusButton.setOnClickListener(PlusClickListener(this))
            minusButton.setOnClickListener(MinusClickListener(this))
            //For Size Chart
            if ((currentProduct.getVariants().size == 1 && currentProduct.getVariants()[0].getSelectedOptions() != null && currentProduct.getVariants()[0].getSelectedOptions().size > 0
                        && TextUtils.isEmpty(currentProduct.getVariants()[0].getSelectedOptions()[0].getValue())) || CommonFunctions.isDefaultVariantOnly(
                    currentProduct
                )
            ) {
                // No options: the variant block and the size chart row are both hidden, whatever
                // the size chart settings say.
                variantLayout.visibility = View.GONE
                val sizeChartLayout = findViewById<ViewGroup>(R.id.sizeChartLy)
                sizeChartLayout.visibility = View.GONE
            } else {
                variantLayout.visibility = View.VISIBLE
                val sizeChartLy = findViewById<ViewGroup>(R.id.sizeChartLy)
                // If the sizechart feature is off, or the product has no chart, the row is hidden;
                // in the no-chart case its click listener is also cleared.
                if (Integration.isFeatureEnabled("sizechart")) {
                    val sizeChart = Integration.getSizeChart(currentProduct)
                    if (sizeChart == null) {
                        sizeChartLy.visibility = View.GONE
                        sizeChartLy.setOnClickListener(null)
                    } else {
                        // With kiwi, the chart URL is rebuilt from the shop domain, the joined
                        // collections and tags, the numeric product id, the vendor, the product
                        // type and a fixed source. It is stored on the chart and fetched with GET.
                        // KiwiCallback handles the response and KiwiErrorListener handles failure;
                        // both get the same row and chart.
                        if (Integration.isIntegrationEnabled("kiwi")) {
                            val shop = DataManager.getShop(m0_2.U()).getDomain()
                            val builder = Uri.Builder()
                                .scheme("https")
                                .authority("app.kiwisizing.com")
                                .appendPath("size")
                                .appendQueryParameter("shop", shop)
                                .appendQueryParameter("collections", joinToQuery(currentProduct.getCollections()))
                                .appendQueryParameter("tags", joinToQuery(currentProduct.getTags()))
                                .appendQueryParameter(
                                    "product",
                                    CommonFunctions.extractProductId(ShopifyId(currentProduct.getShopifyId()))
                                        .toString()
                                )
                                .appendQueryParameter("vendor", currentProduct.getVendor())
                                .appendQueryParameter("type", currentProduct.getProductType())
                                .appendQueryParameter("source", "storeapp")
                            val url = builder.build().toString()
                            sizeChart.setUrl(url)
                            val queryRequest = KiwiCallback(this@Theme3ProductDetailActivity, sizeChartLy, sizeChart)
                            val request: Request<String> = StringRequest(
                                Request.Method.GET,
                                sizeChart.getUrl(),
                                SharedCallback(queryRequest),
                                KiwiErrorListener(queryRequest)
                            )
                            // 30000 ms timeout, one retry and a backoff multiplier of 1. Volley
                            // adds timeout × multiplier before a retry, so the retry waits up to
                            // 60000 ms.
                            request.setRetryPolicy(
                                DefaultRetryPolicy(
                                    30000,
                                    1,
                                    1f
                                )
                            )
                            // The queue is created on first use and kept in mRequestQueue for
                            // later requests from this activity.
                            if (mRequestQueue == null) {
                                mRequestQueue = Volley.newRequestQueue(getActivityContext())
                            }
                            mRequestQueue?.add(request)
                        } else {
                            setupSizeChart(sizeChartLy, sizeChart)
                        }
                    }
                } else {
                    sizeChartLy.visibility = View.GONE
                }
            }

            val animationView = cartAnimation
            if (animationView != null) {
                animationView.setAnimation("addtocart.json")
                val listener = AnimationListener(animationView)
                // AnimationListener is built for this same view and added to it before any
                // animation plays.
                animationView.i.i.h.add(listener)
            }
            addToCartTv.setOnClickListener(AddToCartClickListener(this, 2))
            favoriteView = findViewById(R.id.favoriteLv)
            // The favorite animation is set before the stored favorite state of the product is
            // applied.
            favoriteView.setAnimation("favorite.json")
            favoriteView.setOnClickListener(FavoriteClickListener(this, 4))
            favoriteView.setFavorite(currentProduct.isFavorite())
            // Shows the product's labels over the image area.
            ProductLabels.Companion.show(currentProduct, imageRootLayout, false, 1f)
        }

        // Added whether or not the product reload above succeeded; SummaryLayoutListener gets this
        // activity and is called on layout passes of the summary view.
        summaryLy.viewTreeObserver.addOnGlobalLayoutListener(SummaryLayoutListener(this))

        //get recommended products
        if (product == null) {
            finish()
        } else {
            if (DataManager.getThemeConfig(m0_2.U()).isRecommendedProductsEnabled()) {
                val tempProduct = product
                // One DataCallback(this, 1) takes the result from whichever source runs; it
                // completes with false when rebuy is active but gives no config.
                val cb = DataCallback(this, 1)
                if (Integration.isRebuyActive() && Integration.getRebuyConfig() != null) {
                    val rebuyConfig = Integration.getRebuyConfig()
                    if (rebuyConfig == null) {
                        cb.onComplete(false)
                    } else {
                        // The URL sits in an ObjectHolder, and the same holder goes to both the
                        // response and the error listener.
                        val path = ObjectHolder<String>()
                        // The widget type picks the path: similar, topseller and trending each
                        // replace the default recommended path, and custom does too when it has a
                        // non-empty custom id. Every other type keeps the default. Parameters are
                        // then appended in this order: key, limit, the numeric product id when
                        // there is a product, time, and the customer id when a stored customer has
                        // one. For example, "similar" with limit 6 ends in
                        // "?key=…&limit=6&shopify_product_ids=…&time=…".
                        path.value = "https://rebuyengine.com/api/v1/products/recommended"
                        if (rebuyConfig.getWidgetType() == "similar") {
                            path.value = "https://rebuyengine.com/api/v1/products/similar_products"
                        } else if (rebuyConfig.getWidgetType() == "topseller") {
                            path.value = "https://rebuyengine.com/api/v1/products/top_sellers"
                        } else if (rebuyConfig.getWidgetType() == "trending") {
                            path.value = "https://rebuyengine.com/api/v1/products/trending_products"
                        } else if (rebuyConfig.getWidgetType() == "custom" && !TextUtils.isEmpty(rebuyConfig.getCustomId())) {
                            path.value =
                                "https://rebuyengine.com/api/v1/custom/id/" + rebuyConfig.getCustomId()
                        }
                        path.value = path.value + "?key=" + Integration.getConfigValue(
                            "rebuy",
                            "apiKey"
                        )
                        path.value = path.value + "&limit=" + rebuyConfig.getLimit()
                        if (tempProduct != null) {
                            path.value = path.value + ("&shopify_product_ids=" + CommonFunctions.toNumericId(
                                tempProduct.getShopifyId()
                            ))
                        }
                        // The current time in milliseconds makes the URL change from call to call.
                        path.value = path.value + "&time=" + System.currentTimeMillis()
                        if (DataManager.getCustomer(m0_2.U()) != null && !TextUtils.isEmpty(
                                DataManager.getCustomer(m0_2.U()).getShopifyCustomerId()
                            )
                        ) {
                            path.value = path.value + ("&shopify_customer_id=" + DataManager.getCustomer(m0_2.U()).getShopifyCustomerId())
                        }
                        val jsonRequest = JsonObjectRequest(
                            Request.Method.GET, path.value, null,
                            RebuyResponseListener(cb, path), ErrorListener(path, cb)
                        )
                        // A static queue shared across screens, created once with the application
                        // context, so the queue does not keep this activity alive.
                        if (RecommendedProductService.requestQueue == null) {
                            RecommendedProductService.requestQueue = Volley.newRequestQueue(BelritoApplication.instance.applicationContext)
                        }
                        // Pending requests tagged RequestTags.REBUY in the shared queue are
                        // cancelled before this one is added.
                        RecommendedProductService.requestQueue?.cancelAll(RequestTags.REBUY)
                        RecommendedProductService.requestQueue?.add(jsonRequest)
                    }
                } else {
                    // Without rebuy, a GraphQL ProductRecommendationsQuery is sent for this
                    // product's id with 4 as its second argument. ProductRequestCallback gets both
                    // the query and cb.
                    val request =
                        ProductRecommendationsQuery(
                            ShopifyId(
                                tempProduct!!.getShopifyId()
                            ), 4
                        )
                    val productRequestUnit =
                        QueryRoot.build(
                            CommonFunctions.getQueryDirectives(),
                            request
                        )
                    val task =
                        BelritoApplication.instance.getGraphClient().queryGraph(productRequestUnit)
                    val callback =
                        ProductRequestCallback(
                            productRequestUnit, cb
                        )
                    (task as RequestTask).enqueue(callback)
                }
            } else {
                findViewById<View>(R.id.recommendedLy).visibility = View.GONE
            }
        }

        //recently viewed
        if (DataManager.getAppConfig(m0_2.U()).isRecentlyViewedEnabled()) {
            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recentlyViewedRecycler: RecyclerView = findViewById(R.id.recentlyViewedRecycler)
                recentlyViewedRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                val recentlyViewedRecyclerTitle: BelritoTextView =
                    findViewById(R.id.recentlyViewedRecyclerTitle)
                FontHelper.applyFont(
                    TextStyle.DEFAULT,
                    this,
                    recentlyViewedRecyclerTitle,
                    this
                )
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE
                findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE
                // ArrayList(...) takes a copy, so removing the current product leaves the
                // application's list as it is. The title shows only when other products remain.
                var recentlyViewed = ArrayList(BelritoApplication.instance.getRecentlyViewedProducts())
                recentlyViewed.remove(product)
                if (recentlyViewed.size > 0) {
                    recentlyViewedRecyclerTitle.visibility = View.VISIBLE
                } else {
                    recentlyViewedRecyclerTitle.visibility = View.GONE
                }
                // Only the 20 most recent stay: with 25 items, subList(5, 25) keeps indices 5 to
                // 24, still oldest first.
                if (recentlyViewed.size > 20) {
                    val lastItems = recentlyViewed.subList(recentlyViewed.size - 20, recentlyViewed.size)
                    recentlyViewed = ArrayList(lastItems)
                }
                recentlyViewedRecycler.adapter =
                    RecommendedProductsAdapter(this, recentlyViewed)
            } else {
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        //Rating
        val numComment = findViewById<TextView>(R.id.comment_number)
        val ratingLayout = findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        val ratingBar = findViewById<MaterialRatingBar>(R.id.rating)
        // Defaults before the async review fetch: a hidden layout, a read-only bar in 0.1 steps,
        // "(0)" and zero stars. RatingCallback gets all three views to fill in.
        ratingLayout.setVisibility(View.GONE)
        ratingBar.setIsIndicator(true)
        ratingBar.setActivated(false)
        ratingBar.setStepSize(0.1f)
        numComment.setText("(0)")
        ratingBar.setRating(0.0f)
        if (Integration.isFeatureEnabled("review")) {
            val reviewProductId = productId
            val ratingCallback = RatingCallback(this, ratingLayout, numComment, ratingBar)
            // Any exception while setting up or sending the request is caught and ignored, so the
            // rating layout stays hidden in that case.
            try {
                val app = BelritoApplication.instance
                val apiClient = app.apiClient
                val endpoint = IntegrationEndpointsApi(apiClient)
                apiClient.setBasePath(app.apiBasePath)
                // A random request id goes into the shared API client's default headers as
                // x-shopney-request-id, and the same id is given to ReviewCallback with the
                // product id.
                val reqId = UUID.randomUUID().toString()
                endpoint.apiClient.defaultHeaderMap.put("x-shopney-request-id", reqId)
                endpoint.getProductReviewsAsync(reviewProductId, ReviewCallback(reviewProductId, reqId, ratingCallback))
            } catch (e: Exception) {
            }
        }

        setupCustomizeButton()
        // When the caller asks for the opening animation, the product image loads into
        // animationImage with source disk caching and the pager is dimmed to 0.1 alpha.
        // OpeningAnimationEnd then runs 800 ms later; without the flag, the overlay image is
        // hidden.
        val animation: Boolean = intent.getBooleanExtra("animation", false)
        if (animation) {
            val image = product!!.getImageUrl()
            val thumbnailSourceRequest =
                ImageLoader.with(this).load(image)
            thumbnailSourceRequest.diskCacheStrategy = CacheStrategy.SOURCE
            thumbnailSourceRequest.transition(ImageTransitions.DEFAULT)
            thumbnailSourceRequest.into(animationImage)
            viewPager.alpha = .1F
            getMainHandler().postDelayed(OpeningAnimationEnd(this, 3), 800)
        } else {
            animationImage.visibility = View.GONE
        }
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity reaches STARTED.
        videoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    // On return from the full-screen player, it finds the pager child that shows
                    // the current item and hands the returned "media_position" (0 when absent) to
                    // that child's player.
                    if (result.data != null) {
                        // find the page view that shows the current item
                        var view: View? = null
                        try {
                            val pager = viewPager
                            val position = pager.currentItem
                            val childCount = pager.childCount
                            for (i in 0 until childCount) {
                                val child = pager.getChildAt(i)
                                // ViewPager.LayoutParams keeps the item position in a non-public
                                // field, so it is read by reflection; decor children are skipped.
                                // A reflection failure leaves view null.
                                val lp = child.layoutParams as ViewPager.LayoutParams
                                val clazz = lp.javaClass
                                val field = clazz.getDeclaredField("position")
                                field.isAccessible = true
                                val itemPos = field[lp] as Int
                                if (!lp.isDecor && position == itemPos) {
                                    view = child
                                    break
                                }
                            }
                        } catch (e: NoSuchFieldException) {
                            view = null
                        } catch (e: IllegalArgumentException) {
                            view = null
                        } catch (e: IllegalAccessException) {
                            view = null
                        }
                        // The page view is cast to RelativeLayout to reach its PlayerView; the
                        // player is cast to w_2, and when it is non-null, Y is called with the
                        // returned position.
                        val videoPlayer: PlayerView =
                            (view as RelativeLayout?)!!.findViewById(R.id.video_player)
                        val player: com.google.android.exoplayer2.d_2? = videoPlayer.player as w_2?
                        player?.Y(result.data!!.getLongExtra("media_position", 0L))
                    }
                }
            })
    }

    /**
     * Frees what this screen holds before super.onDestroy. The info WebView is destroyed and
     * cleared, so the ?. calls elsewhere skip it, and each non-null player in the pager adapter is
     * released.
     */
    public override fun onDestroy() {
        val view = webView
        if (view != null) {
            view.destroy()
            webView = null
        }
        val adapter = imagePagerAdapter
        if (adapter != null) {
            val players = adapter.players
            if (players != null && players.size > 0) {
                for (player in adapter.players) {
                    player?.release()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Pauses the info web view and all pager media before the base class pauses, then sets the
     * reverse slide transition for leaving the screen.
     */
    public override fun onPause() {
        webView?.onPause()
        imagePagerAdapter?.pauseAll()
        super.onPause()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

    }

    /**
     * Runs on every resume, so coming back from another screen reports the product view again.
     * Screen tracking always runs, and each integration block runs only when its integration is
     * active. Nothing is reported when the product is null.
     */
    public override fun onResume() {
        super.onResume()
        val viewedProduct = product
        if (viewedProduct != null) {
            // The screen name is PRODUCT_DETAIL's string, then "/", then the product title; the
            // current screen object is then renamed to the bare title and sent.
            AnalyticsTracker.getInstance()
                .trackScreen(AnalyticsTracker.Screen.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getTitle())
            val screenTracker = AnalyticsTracker.getInstance()
            val title = viewedProduct.getTitle()
            val screen = screenTracker.currentScreen
            screen.setScreenName(title)
            screenTracker.sendScreen(screen)

            // Facebook
            val facebookTracker = AnalyticsTracker.getInstance()
            val shopifyId = viewedProduct.getShopifyId()
            val currency = viewedProduct.getCurrencyCode()
            val price: Double? = viewedProduct.getPriceValue()
            // Logged only with an app id, a Shopify id and a currency; a missing price is sent as
            // 0.0.
            if (Integration.isFacebookActive() && !TextUtils.isEmpty(Integration.getFacebookAppId()) && shopifyId != null && currency != null) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", shopifyId)
                bundle.putString("fb_currency", currency)
                val value: Double = price ?: 0.0
                val logger = facebookTracker.getFacebookLogger()
                logger.loggerImpl.logEvent("fb_mobile_content_view", value, bundle)
            }

            // Klaviyo
            if (Integration.isKlaviyoActive()) {
                KlaviyoEvents.send(
                    "Product Viewed",
                    KlaviyoPayloads.build(ProductViewedProperties(viewedProduct)),
                    "https://a.klaviyo.com/client/events/?company_id=YOUR_KLAVIYO_COMPANY_ID"
                )
            }

            if (TrackingStatus.isEnabled()) {
                // A discount means a non-null, non-zero compare-at price. With one, price is the
                // compare-at value and discountedPrice is the current price: compare-at 50.0 and
                // price 40.0 send 50.0 and 40.0. Without one, price is 40.0 and discountedPrice is
                // null.
                val hasDiscount: Boolean =
                    viewedProduct.getCompareAtPriceValue() != null && viewedProduct.getCompareAtPriceValue().toDouble() != 0.0
                val tracker = TrackerProvider.get()
                val trackedId = viewedProduct.getShopifyId()
                val trackedPrice: Double =
                    if (hasDiscount) viewedProduct.getCompareAtPriceValue() else viewedProduct.getPriceValue()
                val discountedPrice: Double? = if (hasDiscount) viewedProduct.getPriceValue() else null
                val trackedCurrency = viewedProduct.getCurrencyCode()
                // variant, supplierId and path are always sent as explicit null values, under the
                // fixed entity "products".
                val map = HashMap<String, Any?>()
                map.put("entity", "products")
                map.put("id", trackedId)
                map.put("variant", null)
                map.put("price", trackedPrice)
                map.put("discountedPrice", discountedPrice)
                map.put("currency", trackedCurrency)
                map.put("supplierId", null)
                map.put("path", null)
                tracker.client.track("productDetail", map)
            }

            // Adjust
            val adjustTracker = AnalyticsTracker.getInstance()
            if (Integration.isAdjustActive()) {
                // Same discount rule as above, but the values go as strings to both the callback
                // and partner parameters, and a missing discount is sent as "" instead of null.
                // Nothing is tracked unless the tracker has event tokens; the token comes from
                // "product_view".
                val hasDiscount: Boolean =
                    viewedProduct.getCompareAtPriceValue() != null && viewedProduct.getCompareAtPriceValue().toDouble() != 0.0
                if (adjustTracker.adjustEventTokens != null) {
                    val event = AdjustEvent(adjustTracker.adjustEventTokens.get("product_view"))
                    val eventProductId = viewedProduct.getShopifyId()
                    event.addCallbackParameter("productId", eventProductId)
                    event.addPartnerParameter("productId", eventProductId)
                    val eventPrice =
                        "${if (hasDiscount) viewedProduct.getCompareAtPriceValue() else viewedProduct.getPriceValue()}"
                    event.addCallbackParameter("price", eventPrice)
                    event.addPartnerParameter("price", eventPrice)
                    val eventDiscountedPrice = if (hasDiscount) {
                        "${viewedProduct.getPriceValue()}"
                    } else {
                        ""
                    }
                    event.addCallbackParameter("discountedPrice", eventDiscountedPrice)
                    event.addPartnerParameter("discountedPrice", eventDiscountedPrice)
                    val eventCurrency = viewedProduct.getCurrencyCode()
                    event.addCallbackParameter("currency", eventCurrency)
                    event.addPartnerParameter("currency", eventCurrency)
                    Adjust.trackEvent(event)
                }
            }

            // Branch
            if (Integration.isBranchActive()) {
                // Same discount rule; one BranchUniversalObject carries productId, price,
                // discountedPrice and currency as string metadata. It is added as the only content
                // item of a VIEW_ITEM standard event, which is logged with the application
                // context.
                val hasDiscount: Boolean =
                    viewedProduct.getCompareAtPriceValue() != null && viewedProduct.getCompareAtPriceValue().toDouble() != 0.0
                val branchObject = BranchUniversalObject()
                branchObject.i = "PRODUCT VIEW"
                branchObject.a = viewedProduct.getShopifyId()
                branchObject.m = BranchUniversalObject.b_2.PUBLIC
                branchObject.p = branchObject.m
                val metadata = ContentMetadata()
                metadata.C.put("productId", viewedProduct.getShopifyId())
                metadata.C.put(
                    "price",
                    "${if (hasDiscount) viewedProduct.getCompareAtPriceValue() else viewedProduct.getPriceValue()}"
                )
                metadata.C.put("discountedPrice", if (hasDiscount) "${viewedProduct.getPriceValue()}" else "")
                metadata.C.put("currency", viewedProduct.getCurrencyCode())
                branchObject.l = metadata
                (if (hasDiscount) viewedProduct.getCompareAtPriceValue() else viewedProduct.getPriceValue()).toDouble()
                CurrencyCode.valueOf(viewedProduct.getCurrencyCode())
                val branchEvent = StandardEvent(StandardEventType.VIEW_ITEM)
                Collections.addAll(branchEvent.contentItems, branchObject)
                branchEvent.setEventDescription("PRODUCT VIEW")
                branchEvent.logEvent(BelritoApplication.instance.applicationContext)
            }

            // AppsFlyer
            if (Integration.isAppsFlyerActive()) {
                // Only non-null values are put, so a missing field is left out of the map rather
                // than sent as null.
                val map = HashMap<String, Any>()
                if (viewedProduct.getShopifyId() != null) {
                    map.put("af_content_id", viewedProduct.getShopifyId())
                }
                if (viewedProduct.getTitle() != null) {
                    map.put("af_content", viewedProduct.getTitle())
                }
                if (viewedProduct.getPriceValue() != null) {
                    map.put("af_price", viewedProduct.getPriceValue())
                }
                if (viewedProduct.getCurrencyCode() != null) {
                    map.put("af_currency", viewedProduct.getCurrencyCode())
                }
                if (viewedProduct.getProductType() != null) {
                    map.put("af_content_type", viewedProduct.getProductType())
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_content_view", map)
            }

            // Firebase
            val firebaseTracker = AnalyticsTracker.getInstance()
            if (Integration.isFirebaseActive()) {
                // The value and the single item both use getPriceAmount, with quantity 1 for the
                // item built by buildItems.
                val bundle = Bundle()
                bundle.putString("currency", viewedProduct.getCurrencyCode())
                bundle.putDouble("value", viewedProduct.getPriceAmount())
                bundle.putParcelable(
                    "items",
                    firebaseTracker.buildItems(viewedProduct.getShopifyId(), viewedProduct.getTitle(), 1, viewedProduct.getPriceAmount())
                )
                firebaseTracker.firebaseAnalytics.a.zza("view_item", bundle)
            }
        }
        // The info web view resumes after all tracking calls, and only while it still exists.
        webView?.onResume()
    }

    public override fun onStop() {
        // Pager media are paused again when the screen stops, on top of the pause in onPause.
        imagePagerAdapter?.pauseAll()
        super.onStop()
    }

    /**
     * Delivered on the main thread; it hides the pager indicator, and the event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideProgressEvent?) {
        pagerIndicator.visibility = View.GONE
    }

    /**
     * Opens the full-screen video with the event's media and position; the result returns to the
     * videoLauncher callback, which seeks the inline player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoFullscreenEvent) {
        val intent = Intent(getActivityContext(), VideoFullscreenActivity::class.java)
        intent.putExtra("media", event.media)
        intent.putExtra("media_position", event.mediaPosition)
        videoLauncher.launch(intent)
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event. It sets
     * up instalment info again for the variant's price and currency. A non-customizable variant
     * hides the customize button, while a customizable one shows it only under the same zakeke
     * conditions as setupCustomizeButton.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        // a screen in the background leaves the choice to the one in front
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        selectedVariant = event.variant
        val variant = selectedVariant!!
        setupInstalment(instalmentLayout, variant.getPriceAmount(), variant.getCurrencyCode(), instalmentTitle, instalmentImage)
        if (!variant.isCustomizable()) {
            customizeLayout.visibility = View.GONE
        } else {
            val currentProduct = product!!
            if (Integration.isZakekeActive() && currentProduct.getTagsText().contains("zakeke-product-tag") && !currentProduct.getTagsText()
                    .contains("zakeke-design-tag") && currentProduct.isCustomizable()
            ) {
                customizeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clearing the variant shows the customize button again under the zakeke conditions. A tap
     * then scrolls to the variant block instead of opening customization, because selectedVariant
     * is null. Like the select handler, it has no thread mode and ignores events while not
     * started.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent?) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        selectedVariant = null
        val currentProduct = product!!
        if (Integration.isZakekeActive() && currentProduct.getTagsText().contains("zakeke-product-tag") && !currentProduct.getTagsText()
                .contains("zakeke-design-tag") && currentProduct.isCustomizable()
        ) {
            customizeLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Moves the pager to the media whose URL matches up to the first "?": "a.jpg?v=2" matches a
     * list entry "a.jpg?v=1". An empty URL, an unset adapter or no match leave the pager where it
     * is; with several matches, the first in the list wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MediaSelectEvent) {
        if (TextUtils.isEmpty(event.mediaUrl)) {
            return
        }
        val adapter = imagePagerAdapter ?: return
        // find the pager item whose media url matches, ignoring query parameters
        var position: Int? = null
        val mediaList = adapter.mediaList
        val mediaSrc: String? = event.mediaUrl
        if (mediaList != null && mediaSrc != null) {
            val mediaBase = mediaSrc.split("?")[0]
            for (media in mediaList) {
                if (media.getUrl() != null) {
                    val mediaSrcBase = media.getUrl().split("?")[0]
                    if (mediaBase == mediaSrcBase) {
                        position = mediaList.indexOf(media)
                        break
                    }
                }
            }
        }
        if (position != null) {
            viewPager.currentItem = position
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
