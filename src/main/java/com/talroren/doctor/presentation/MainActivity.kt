/*
 * Hosts the navigation container and sends the user to the intro, home, email verification or
 * sign-up screen based on the view model's intro state. In onCreate it starts enabled analytics
 * trackers, logs app start, registers Merlin connectivity listeners and shows a snackbar for each
 * connection status the view model emits. handleIntent decodes push extras from launch and new
 * intents: data-update types set dataLoaded and broadcast DataUpdateEvent through EventPipe, and a
 * report-ready push posts a patient direction into secondaryEvents, which its observer turns into
 * navigation. onStart measures the screen, merges it with saved values and writes the result to
 * ScreenStorage preferences, then binds Merlin until onStop.
 */
package com.talroren.doctor.presentation

import app.analytics.Event
import android.content.Intent
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.talroren.doctor.R
import com.talroren.doctor.ShowPatientDirections
import com.talroren.networking.domain.model.User
import com.talroren.networking.domain.model.push.PushType
import com.raldavo.app.util.ScreenParams
import com.raldavo.libeventpipe.EventPipe
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.novoda.merlin.Merlin
import app.binding.FragmentContainerBinding
import app.message.NavEvent
import app.navigation.NavAction
import events.DataUpdateEvent
import extensions.getStatusBarHeight
import extensions.getScreenSize
import extensions.isNetworkConnected
import extensions.requireValue
import flowutils.collectFlow
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.ScreenStorage
import ui.setBackgroundColorRes

class MainActivity : AppCompatActivity() {

	val viewModel by viewModel<MainViewModel>()
	/**
	 * Built lazily on first use in onCreate, where the listeners are registered; bind and unbind
	 * are paired with onStart and onStop.
	 */
	private val merlin: Merlin by lazy {
		Merlin.Builder()
			.withConnectableCallbacks()
			.withDisconnectableCallbacks()
			.build(this)
	}

	/**
	 * Stays true until onCreate replaces it with the live connectivity check.
	 */
	var isConnected: Boolean = true
	lateinit var binding: FragmentContainerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		isConnected = isNetworkConnected(this)

		binding = FragmentContainerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Lets content draw behind the status bar with stable insets, so the window insets read in
		// onStart reflect the system bars.
		window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
		window.navigationBarColor = ContextCompat.getColor(this, R.color.appBlack)

		val analyticsTrackers = viewModel.analyticsManager.trackers
		// Only enabled trackers are initialized; disabled ones are logged by class name and
		// skipped.
		analyticsTrackers.forEach { tracker ->
			if (tracker.isEnabled) tracker.initialize()
			else {
				Logger.warn("Analytics ${tracker.javaClass.canonicalName} is DISABLED")
			}
		}

		viewModel.logEvent(Event.AppStartEvent)

		// Reapplied in onConfigurationChanged because resources can resolve app_lang differently
		// after a configuration change.
		viewModel.appConfigManager.setLanguage(resources.getString(R.string.app_lang))

		merlin.registerConnectable(ConnectedListener(this))
		merlin.registerDisconnectable(DisconnectedListener(this))

		// launchWhenStarted suspends collection while the activity is below STARTED, so snackbars
		// appear only when it is visible.
		lifecycleScope.launchWhenStarted {
			collectFlow(viewModel.connectionStatus) {
				// True shows a green network available bar with black text, false a red no
				// connection bar with white text; both are long, slide in and are raised to
				// elevation 100.
				if (it) {
					Snackbar.make(binding.root, binding.root.resources.getString(R.string.network_available), Snackbar.LENGTH_LONG).apply {
						view.setBackgroundColorRes(R.color.lightGreen)
						view.elevation = 100f
						setTextColor(ContextCompat.getColor(binding.root.context, R.color.black))
						animationMode = Snackbar.ANIMATION_MODE_SLIDE
						show()
					}
				} else {
					Snackbar.make(binding.root, binding.root.resources.getString(R.string.no_connection), Snackbar.LENGTH_LONG).apply {
						view.setBackgroundColorRes(R.color.appRed)
						view.elevation = 100f
						setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
						animationMode = Snackbar.ANIMATION_MODE_SLIDE
						show()
					}
				}
			}
		}

		window.setBackgroundDrawable(ColorDrawable(Color.WHITE))

		viewModel.uriEvent.observe(this, NavigateUriObserver(this))

		// Only a logged-in user can leave intro: verified and registered goes home with the back
		// stack cleared, unverified and unregistered goes to phone login with the email bundle and
		// keeps the stack, and verified but unregistered resumes sign-up at state.step. Example:
		// logged in, registered, unverified matches no branch and lands on intro.
		viewModel.introState.observe(this) { state ->
			val isLoggedIn = state.isLoggedIn
			when {
				isLoggedIn && state.isCompletedRegistration && state.isVerifiedEmail -> {
					navigateTo(MainNavEvent.NavEventProceed, true)
				}
				isLoggedIn && !state.isCompletedRegistration && !state.isVerifiedEmail -> {
					navigateTo(MainNavEvent.VerifyEmail(state.emailBundle), false)
				}
				isLoggedIn && !state.isCompletedRegistration && state.isVerifiedEmail -> {
					navigateTo(MainNavEvent.CompleteRegistration(state.step), true)
				}
				else -> {
					navigateTo(MainNavEvent.NavEventNone, true)
				}
			}
		}

		// Null values are ignored, DirectionEvent navigates with its directions, and any other
		// type yields null and no navigation.
		viewModel.secondaryEvents.observe(this) {
			if (it != null) {
				val navAction =
					when (it) {
						is NavEvent.DirectionEvent -> it.navDirections
						is NavEvent.DestinationEvent -> NavAction(0, bundleOf())
						else -> null
					}
				navAction?.let { directions ->
					Navigation.findNavController(this, binding.fragmentContainer.id).navigate(directions)
				}
			}
		}

		// Runs after the observers are attached, so a secondaryEvents value set here is delivered
		// once the activity reaches STARTED.
		handleIntent(intent)
	}

	override fun onDestroy() {
		// Logged before super.onDestroy so the view model is still usable.
		viewModel.logEvent(Event.AppStopEvent)
		super.onDestroy()
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		viewModel.appConfigManager.setLanguage(resources.getString(R.string.app_lang))
	}

	override fun onNavigateUp(): Boolean {
		return Navigation.findNavController(this, binding.fragmentContainer.id).navigateUp()
	}

	/**
	 * An instance that is already running gets later pushes here rather than through onCreate.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}

	private fun handleIntent(intent: Intent?) {
		Logger.tag("TEST").log("handleIntent: $intent, extras=${intent?.extras}")
		Logger.tag("TEST").log("handleIntent: extras=${intent?.extras}")
		Logger.tag("TEST").log("handleIntent: data=${intent?.data}")
		// Intents without extras are ignored; the push kind comes from the type string and the
		// payload from the data string.
		intent?.extras?.let { bundle ->
			val type = bundle.getString("type")
			val data = bundle.getString("data")

			when (PushType.from(type)) {
				PushType.UNKNOWN -> Logger.error("Unknown push message received: $type")
				// WB_UPDATE and COMPLAINT both mark data as loaded and broadcast an update, while
				// PROGRAM_NEW and PROGRAM_UPDATE are only logged.
				PushType.WB_UPDATE -> {
					Logger.debug("Weight bearing update push received!")
					viewModel.dataLoaded = true
					EventPipe.send(DataUpdateEvent())
				}
				PushType.PROGRAM_NEW -> Logger.debug("New program push received!")
				PushType.PROGRAM_UPDATE -> Logger.debug("Program update push received!")
				PushType.COMPLAINT -> {
					Logger.debug("Complain push received!")
					viewModel.dataLoaded = true
					EventPipe.send(DataUpdateEvent())
				}
				PushType.REPORT_READY -> {
					Logger.debug("New report available push received!")
					// runCatching absorbs JSON parse errors, so a malformed payload neither
					// crashes nor navigates.
					runCatching {
						val receiver = if (data.isNullOrEmpty().not())
							Gson().fromJson(data, User::class.java)
						else null

						// A null receiver or id 0 skips navigation; a receiver with id 42 posts
						// ShowPatientDirections(42).
						if ((receiver?.id ?: 0L) != 0L)
							viewModel.secondaryEvents.value =
								NavEvent.DirectionEvent(ShowPatientDirections((receiver?.id).requireValue()))
					}
				}
			}
		}
	}

	fun navigateTo(navEvent: MainNavEvent, clearBackStack: Boolean) {
		val navController = Navigation.findNavController(this, binding.fragmentContainer.id)
		// With clearBackStack set, the back stack is popped up to and including navigation_doc_app, so Back
		// cannot return to earlier screens. Otherwise no options are passed.
		val navOptions = if (clearBackStack) NavOptions.Builder().setPopUpTo(R.id.navigation_doc_app, true) else null

		when (navEvent) {
			is MainNavEvent.NavEventNone -> {
				navController.navigate(R.id.introFragment, null, navOptions?.build())
			}
			is MainNavEvent.NavEventProceed -> {
				navController.navigate(R.id.homeHolderFragment, null, navOptions?.build())
			}
			is MainNavEvent.CompleteRegistration -> {
				// Registration always pops the intro screen, whatever the clearBackStack flag, so Back does
				// not return to it.
				val navParams = NavOptions.Builder()
					.setPopUpTo(R.id.introFragment, true)
					.build()

				navController.navigate(R.id.signUpHolderFragment, bundleOf(), navParams)
			}
			is MainNavEvent.VerifyEmail -> {
				navController.navigate(R.id.phoneLoginFragment, navEvent.emailBundle, navOptions?.build())
			}
		}
		navController.addOnDestinationChangedListener(DestinationLogger)
	}

	override fun onResume() {
		super.onResume()
		Logger.tag("TEST").log("onResume: ")

		// Tracker user ids are set on every resume, but only with a logged-in state and a stored
		// current user; refreshData runs on every resume regardless.
		if (viewModel.sharedPrefs.loginState().isLoggedIn && viewModel.sharedPrefs.currentUser() != null) {
			val userId = viewModel.sharedPrefs.userId()
			viewModel.analyticsManager.trackers.forEach { tracker ->
				if (tracker.isEnabled) tracker.setUserId(userId)
				else {
					Logger.warn("Analytics ${tracker.javaClass.canonicalName} is DISABLED")
				}
			}
		}

		viewModel.refreshData()
	}

	override fun onStart() {
		super.onStart()
		val savedParams = ScreenStorage.instance.loadScreenParams()
		// A saved value of 0 counts as unmeasured, so height, navigation bar and status bar fall
		// back to live values, while width and isLong are always measured and keyboard height is
		// carried over unchanged.
		val screenHeight = if (savedParams.screenHeight == 0) getScreenSize(this).height else savedParams.screenHeight
		val screenWidth = getScreenSize(this).width
		// Example: 2340 by 1080 gives 2.17, so isLong is true; 1920 by 1080 gives 1.78, so it is
		// false.
		val isLong = getScreenSize(this).height.toFloat() / getScreenSize(this).width > 1.8f
		val displayMetrics = resources.displayMetrics
		val contentRoot = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
		// heuristic for a display cutout
		val hasBangs = (displayMetrics.heightPixels - contentRoot.height) < 0 && getStatusBarHeight(this) / displayMetrics.density != 24f ||
				getStatusBarHeight(this) / displayMetrics.density > 28f
		val navBarHeight = if (savedParams.navigationHeight == 0) {
			// When the platform flag says a navigation bar is shown, the bottom window inset is
			// used; otherwise the platform dimen, or 0 if it does not exist.
			if (resources.getBoolean(resources.getIdentifier("config_showNavigationBar", "bool", "android"))) {
				window?.decorView?.rootWindowInsets?.systemWindowInsetBottom.requireValue()
			} else {
				//Old school way
				val id: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
				if (id > 0) {
					resources.getDimensionPixelSize(id)
				} else {
					0
				}
			}
		} else {
			savedParams.navigationHeight
		}
		// Reads the theme's action bar size, -1 if the attribute is missing; the TypedArray is
		// recycled right after.
		val tb: TypedArray = obtainStyledAttributes(intArrayOf(R.attr.actionBarSize))
		val toolbarHeight = tb.getDimensionPixelSize(0, -1)
		tb.recycle()
		val statusBarH = if (savedParams.statusBarHeight == 0) {
			window?.decorView?.rootWindowInsets?.systemWindowInsetTop.requireValue()
		} else {
			savedParams.statusBarHeight
		}
		val screenParams = ScreenParams(screenHeight,
			screenWidth,
			isLong,
			hasBangs,
			navBarHeight,
			toolbarHeight,
			statusBarH,
			savedParams.keyboardHeight)

		val screenStorage = ScreenStorage.instance
		// Each value is committed in its own edit block under its own key.
		screenStorage.preferences.edit { putInt("screen_height", screenParams.screenHeight) }
		screenStorage.preferences.edit { putInt("screen_width", screenParams.screenWidth) }
		screenStorage.preferences.edit { putBoolean("is_long", screenParams.isLong) }
		screenStorage.preferences.edit { putBoolean("has_bangs", screenParams.hasBangs) }
		screenStorage.preferences.edit { putInt("navigation_height", screenParams.navigationHeight) }
		screenStorage.preferences.edit { putInt("toolbar_height", screenParams.toolbarHeight) }
		screenStorage.preferences.edit { putInt("statusbar_height", screenParams.statusBarHeight) }
		screenStorage.preferences.edit { putInt("keyboard_height", screenParams.keyboardHeight) }

		// Connectivity callbacks are active only between onStart and onStop.
		merlin.bind()
	}

	override fun onStop() {
		merlin.unbind()
		super.onStop()
	}
}
