package com.fenlazo.android_location

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.fenlazo.ring.common.locator.rx2.DataOrError
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsAtLeastFirstOrErrorOnObservable
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOnFlowable
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOnObservable
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOrErrorOnFlowable
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOrErrorOnFlowableError
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOrErrorOnObservable
import com.fenlazo.ring.common.locator.rx2.DataOrErrorsToDataOrErrorOnObservableError
import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.common.logging.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toMaybe
import io.reactivex.rxkotlin.toSingle
import io.reactivex.rxkotlin.zipWith
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The merged static helpers that the Ring code calls through one name. The Dagger checks, the
 * collection, view and Rx helpers hand on to the library calls of the same name; the rest is the
 * app's own small glue.
 */
object WhereUtil {

    // region Dagger preconditions (as dagger.internal.Preconditions does them)

    /** The link of the SurveyMonkey survey [surveyId], with [params] (URL-encoded values) as its query. */
    @JvmStatic fun buildSurveyUrl(surveyId: String?, params: org.json.JSONObject?): String =
            "https://www.surveymonkey.com/r/$surveyId" + (params?.keys()?.asSequence()?.joinToString("&") { "$it=${params.get(it)}" }
                    ?.takeIf { it.isNotEmpty() }?.let { "?$it" } ?: "")

    /** The time of [timestamp] (ms) in the device's 12/24-hour form, with its date unless it is today. */
    @JvmStatic fun formatTime(timestamp: Long, context: Context): String =
            android.text.format.DateUtils.formatDateTime(context, timestamp, android.text.format.DateUtils.FORMAT_SHOW_TIME or
                    (if (android.text.format.DateUtils.isToday(timestamp)) 0 else android.text.format.DateUtils.FORMAT_SHOW_DATE))

    @JvmStatic fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
    @JvmStatic fun <T> checkNotNull(reference: T?, errorMessage: String): T = reference ?: throw NullPointerException(errorMessage)
    @JvmStatic fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
        if (requirement == null) throw IllegalStateException(clazz.canonicalName + " must be set")
    }
    @JvmStatic fun <T> checkBuilderRequirements(requirement: T?, clazz: Class<T>) = checkBuilderRequirement(requirement, clazz)
    @JvmStatic fun <T> checkRequired(requirement: T?, clazz: Class<T>) = checkBuilderRequirement(requirement, clazz)
    @JvmStatic fun <T> checkRequirement(requirement: T?, clazz: Class<T>) = checkBuilderRequirement(requirement, clazz)

    /** The screen is done with its input: the soft keyboard its fields asked for goes away. */
    @JvmStatic fun cancelEnhanceRequest(controller: Controller) {
        controller.view?.let { view ->
            view.clearFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Whether the trimmed text of [input] is [min] to [max] characters long, now and after each
     * change (only changes of validity are emitted); [button] is enabled while it is.
     */
    @JvmStatic fun observeInputLengthValidity(input: TextView, min: Int, max: Int, button: View): Observable<Boolean> =
            Observable.create<Boolean> { emitter ->
                val check = { emitter.onNext(input.text.toString().trim().length in min..max) }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) = check()
                }
                input.addTextChangedListener(watcher)
                emitter.setCancellable { input.removeTextChangedListener(watcher) }
                check()
            }.distinctUntilChanged().doOnNext { button.isEnabled = it }

    // endregion

    // region Kotlin collections

    @JvmStatic fun <T> setOf(vararg elements: T): MutableSet<T> = linkedSetOf(*elements)
    @JvmStatic fun <T> setOfClasses(vararg elements: T): Set<T> = kotlin.collections.setOf(*elements)
    @JvmStatic fun <T> singleton(element: T): Set<T> = kotlin.collections.setOf(element)
    @JvmStatic fun <T> listOf(vararg elements: T): List<T> = kotlin.collections.listOf(*elements)
    @JvmStatic fun <T> toList(elements: Array<out T>): List<T> = elements.toList()
    @JvmStatic fun <T> addAll(collection: MutableCollection<in T>, elements: Iterable<T>?): Boolean =
            elements != null && collection.addAll(elements)
    @JvmStatic fun roundToInt(value: Float): Int = value.roundToInt()
    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()
    @JvmStatic fun <T> uncheckedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    // endregion

    // region Views

    /** Shows the view, or hides it with [hiddenVisibility] (GONE unless given). */
    @JvmStatic @JvmOverloads
    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) {
        view.visibility = if (visible) View.VISIBLE else hiddenVisibility
    }

    @JvmStatic @JvmOverloads fun toVisibleIf(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic @JvmOverloads fun visible(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic @JvmOverloads fun showIf(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(view, visible, hiddenVisibility)
    @JvmStatic @JvmOverloads fun setShown(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(view, visible, hiddenVisibility)

    @JvmStatic fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

    @JvmStatic fun setClickListener(view: View, listener: (View) -> Unit) = view.setOnClickListener { listener(it) }
    @JvmStatic fun onClick(view: View, listener: (View) -> Unit) = view.setOnClickListener { listener(it) }
    @JvmStatic fun setOnClickAction(view: View, listener: (View) -> Unit) = view.setOnClickListener { listener(it) }
    @JvmStatic fun setOnClick(view: View, listener: (View) -> Unit) = view.setOnClickListener { listener(it) }
    @JvmStatic fun onClicked(view: View, listener: (View) -> Unit) = view.setOnClickListener { listener(it) }

    /** A click listener that ignores a second click within [intervalMillis] of the first. */
    @JvmStatic @JvmOverloads
    fun setOnDebouncedListener(view: View, intervalMillis: Long = 500L, listener: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - last >= intervalMillis) {
                last = now
                listener(it)
            }
        }
    }

    @JvmStatic
    fun setOnCheckedChangeListener(button: CompoundButton, listener: (CompoundButton, Boolean) -> Unit) =
            button.setOnCheckedChangeListener { b, checked -> listener(b, checked) }

    /** Puts the drawable at the start of the text. */
    @JvmStatic
    fun setCompoundDrawables(view: TextView, drawableRes: Int) =
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)

    @JvmStatic
    fun doAfterTextChanged(view: TextView, action: (Editable?) -> Unit) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = action(s)
        })
    }

    @JvmStatic fun onTextChanged(view: TextView, action: (Editable?) -> Unit) = doAfterTextChanged(view, action)

    /** Shows a progress spinner over the controller's screen, kept under [tag] until the controller's dismissDialog(tag). */
    @JvmStatic
    fun showProgressDialog(controller: Controller, tag: String) {
        val activity = controller.activity as? androidx.fragment.app.FragmentActivity ?: return
        com.fenlazo.ring.commons.base.dialog.ProgressDialogFragment().show(activity.supportFragmentManager, tag)
    }

    /** A dialog of a screen the user can leave it from: cancelable by back or a tap outside. */
    @JvmStatic
    fun prepareDialog(builder: com.avast.android.ui.dialogs.BaseDialogBuilder, context: Context?) =
            builder.setCancelable(true)

    /** The colour that the theme attribute names. */
    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic fun attrColor(context: Context, attr: Int): Int = getColorFromAttr(context, attr)

    /** The resource id that the theme attribute names. */
    @JvmStatic
    fun getResourceIdFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    @JvmStatic fun resolveThemeAttribute(context: Context, attr: Int): Int = getResourceIdFromAttr(context, attr)

    @JvmStatic
    fun resolveStringAttribute(context: Context, attr: Int): String? {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.string?.toString()
    }

    /** A view looked up once, on first read. */
    @JvmStatic
    fun <V : View> bindView(view: View, id: Int): ReadOnlyProperty<Any?, V> = LazyView { view.findViewById(id) }

    @JvmStatic
    fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<Any?, V> = LazyView { holder.itemView.findViewById(id) }

    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> = LazyView { activity.findViewById(id) }

    @JvmStatic
    fun <V : View> bindView(controller: Controller, id: Int): ReadOnlyProperty<Any?, V> = ReadOnlyProperty { _, property ->
        controller.view?.findViewById<V>(id) ?: throw IllegalStateException("View for '${property.name}' not found.")
    }

    private class LazyView<V : View>(finder: () -> V?) : ReadOnlyProperty<Any?, V> {
        private val view by lazy(LazyThreadSafetyMode.NONE) { finder() }
        override fun getValue(thisRef: Any?, property: KProperty<*>): V =
                view ?: throw IllegalStateException("View for '${property.name}' not found.")
    }

    // endregion

    // region Bundles and preferences

    /** A Bundle filled by [block] (not androidx's bundleOf, which takes pairs). */
    @JvmStatic fun bundleOf(block: Bundle.() -> Unit): Bundle = Bundle().apply(block)
    @JvmStatic fun withArgs(block: Bundle.() -> Unit): Bundle = Bundle().apply(block)

    @JvmStatic fun getString(bundle: Bundle, key: String): String = bundle.getString(key)!!
    @JvmStatic fun getRequiredString(bundle: Bundle, key: String): String = bundle.getString(key)!!
    @JvmStatic fun requireString(bundle: Bundle, key: String): String = bundle.getString(key)!!
    @JvmStatic fun getStringArg(bundle: Bundle, key: String): String = bundle.getString(key)!!
    @JvmStatic fun getStringArgument(bundle: Bundle, key: String): String = bundle.getString(key)!!
    @JvmStatic fun getNonNullString(bundle: Bundle, key: String): String = bundle.getString(key)!!

    @JvmStatic
    fun getString(prefs: SharedPreferences, key: String, defaultValue: String): String =
            prefs.getString(key, defaultValue) ?: defaultValue

    /** Applies the edits that [block] makes. */
    @JvmStatic
    fun edit(prefs: SharedPreferences, block: SharedPreferences.Editor.(SharedPreferences.Editor) -> Unit) {
        val editor = prefs.edit()
        editor.block(editor)
        editor.apply()
    }

    @JvmStatic
    fun applyEdits(prefs: SharedPreferences, block: SharedPreferences.Editor.(SharedPreferences.Editor) -> Unit) = edit(prefs, block)

    /** A Boolean property kept in [prefs] under [key]. */
    @JvmStatic
    fun booleanPreference(prefs: SharedPreferences, key: String, defaultValue: Boolean): ReadWriteProperty<Any?, Boolean> =
            object : ReadWriteProperty<Any?, Boolean> {
                override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, defaultValue)
                override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) =
                        prefs.edit().putBoolean(key, value).apply()
            }

    /** The stored value of the type of [defaultValue], or [defaultValue]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getPreferenceValue(prefs: SharedPreferences, key: String, defaultValue: T): T =
            if (prefs.contains(key)) (prefs.all[key]?.takeIf { isSameKind(it, defaultValue) } as T? ?: defaultValue) else defaultValue

    private fun isSameKind(value: Any, defaultValue: Any?): Boolean =
            defaultValue == null || defaultValue.javaClass.isInstance(value) || (value is Set<*> && defaultValue is Set<*>)

    // endregion

    // region Rx

    @JvmStatic fun addTo(disposable: Disposable, container: CompositeDisposable): Disposable = disposable.addTo(container)
    @JvmStatic fun disposeWith(disposable: Disposable, container: CompositeDisposable): Disposable = disposable.addTo(container)
    @JvmStatic fun disposeBy(disposable: Disposable, container: CompositeDisposable): Disposable = disposable.addTo(container)
    @JvmStatic fun <T : Any> toSingle(value: T): Single<T> = value.toSingle()
    @JvmStatic fun <T : Any> toMaybe(value: T): Maybe<T> = value.toMaybe()
    @JvmStatic fun <T : Any, R : Any> zipWith(first: Single<T>, second: Single<R>): Single<Pair<T, R>> = first.zipWith(second)
    @JvmStatic fun <T> onAssembly(source: Single<T>): Single<T> = RxJavaPlugins.onAssembly(source)
    @JvmStatic fun <T> onAssembly(source: Observable<T>): Observable<T> = RxJavaPlugins.onAssembly(source)
    @JvmStatic fun <T> onAssembly(source: Maybe<T>): Maybe<T> = RxJavaPlugins.onAssembly(source)
    @JvmStatic fun <T> onAssembly(source: Flowable<T>): Flowable<T> = RxJavaPlugins.onAssembly(source)
    @JvmStatic fun onAssembly(source: Completable): Completable = RxJavaPlugins.onAssembly(source)

    /** Logs the error under [tag] and turns it into the handler's value. */
    @JvmStatic
    fun <T> logErrorAndReturn(handler: (Throwable) -> T?, error: Throwable, tag: String): T? {
        Log.e(error, tag)
        return handler(error)
    }

    @JvmStatic
    fun <T : Any> onErrorReturnWithTag(source: Single<T>, tag: String, handler: (Throwable) -> T): Single<T> =
            source.onErrorReturn { logErrorAndReturn(handler, it, tag) }

    @JvmStatic
    fun <T : Any> onErrorReturnWithTag(source: Maybe<T>, tag: String, handler: (Throwable) -> T): Maybe<T> =
            source.onErrorReturn { logErrorAndReturn(handler, it, tag) }

    @JvmStatic
    fun <T : Any> onErrorReturnWithTag(source: Observable<T>, tag: String, handler: (Throwable) -> T): Observable<T> =
            source.onErrorReturn { logErrorAndReturn(handler, it, tag) }

    /** Each item as data, an error as a last item. */
    @JvmStatic
    fun toDataOrError(upstream: Flowable<Any>): Flowable<DataOrError<Any>> =
            upstream.map(DataOrErrorsToDataOrErrorOnFlowable).onErrorReturn(DataOrErrorsToDataOrErrorOnFlowableError)

    @JvmStatic
    fun toDataOrError(upstream: Observable<Any>): Observable<DataOrError<Any>> =
            upstream.map(DataOrErrorsToDataOrErrorOnObservable).onErrorReturn(DataOrErrorsToDataOrErrorOnObservableError)

    /** Back from [DataOrError] items: the data, or the error that ends the stream. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toData(upstream: Flowable<out Any>): Flowable<Any> = (upstream as Flowable<DataOrError<Any>>).map(DataOrErrorsToDataOnFlowable)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toData(upstream: Observable<out Any>): Observable<Any> = (upstream as Observable<DataOrError<Any>>).map(DataOrErrorsToDataOnObservable)

    /** Errors after the first item are dropped (the last good item stays); an error before any item ends the stream. */
    @JvmStatic
    fun atLeastFirstOrError(upstream: Observable<Any>): Observable<Any> =
            toData(toDataOrError(upstream).scan(DataOrErrorsAtLeastFirstOrErrorOnObservable))

    @JvmStatic fun <T> toOptional(value: T?): Optional<T> = Optional.ofNullable(value)
    /** A Maybe of the value, empty for null. */
    @JvmStatic fun <T : Any> asOptional(value: T?): Maybe<T> = if (value == null) Maybe.empty() else Maybe.just(value)

    @JvmStatic
    fun <T : Any> filterPresent(source: Flowable<Optional<T>>): Flowable<T> = source.filter { it.isPresent }.map { it.get() }

    @JvmStatic
    fun <T : Any> unwrapPresent(source: Maybe<Optional<T>>): Maybe<T> = source.filter { it.isPresent }.map { it.get() }

    @JvmStatic
    fun <T : Any> mapNotNull(source: Observable<T?>): Observable<T> = source.filter { it != null }.map { it!! }

    /** The source's value mapped, empty where the mapper gives null. */
    @JvmStatic
    fun <T : Any, R : Any> mapNotNull(source: Maybe<T>, mapper: (T) -> R?): Maybe<R> =
            source.flatMap { value -> mapper(value)?.let { Maybe.just(it) } ?: Maybe.empty() }

    /** The first item of the stream that matches, or empty. */
    @JvmStatic
    fun <T : Any> firstMatching(source: Observable<T>, predicate: (T) -> Boolean): Maybe<T> =
            source.filter(predicate).firstElement()

    /** The value, or [defaultValue] when the single fails. */
    @JvmStatic
    fun <T : Any> blockingGetOrDefault(source: Single<T>, defaultValue: T): T =
            try { source.blockingGet() } catch (e: Exception) { Log.e(e, "blockingGet failed"); defaultValue }

    @JvmStatic fun <T : Any> wrapObservable(source: Flowable<T>): Observable<T> = source.toObservable()
    @JvmStatic fun <T : Any> wrapObservable(source: Observable<T>): Observable<T> = source

    /** Logs an error of the single under [tag] before it goes on. */
    @JvmStatic
    fun <T : Any> trackError(source: Single<T>, tag: String): Single<T> = source.doOnError { Log.e(it, tag) }

    @JvmStatic
    fun <T : Any> trackError(source: Single<T>, tag: String, handler: (Throwable) -> T): Single<T> =
            source.onErrorReturn { logErrorAndReturn(handler, it, tag) }

    @JvmStatic fun logged(tag: String): io.reactivex.functions.Consumer<Throwable> = io.reactivex.functions.Consumer { Log.e(it, tag) }

    /** Retries a failed stream up to [maxRetries] times, [delay] apart. */
    @JvmStatic
    fun retryPolicy(tag: String, maxRetries: Int, delay: Long, unit: TimeUnit): io.reactivex.functions.Function<Flowable<Throwable>, Publisher<Any>> =
            io.reactivex.functions.Function { errors ->
                errors.zipWith(Flowable.range(1, maxRetries + 1), io.reactivex.functions.BiFunction<Throwable, Int, Pair<Throwable, Int>> { e, n -> e to n })
                        .flatMap { (e, n) ->
                            if (n > maxRetries) Flowable.error<Any>(e)
                            else {
                                Log.w(e, "$tag: retry $n of $maxRetries")
                                Flowable.timer(delay, unit).map { it as Any }
                            }
                        }
            }

    // The one-argument sinks keep the subscription running; nothing holds them to dispose.
    @JvmStatic fun removeOnDestroy(disposable: Disposable): Disposable = disposable
    @JvmStatic fun trackDisposable(disposable: Disposable): Disposable = disposable
    @JvmStatic fun keepDisposable(disposable: Disposable): Disposable = disposable
    @JvmStatic fun keepSubscription(disposable: Disposable): Disposable = disposable
    @JvmStatic fun autoDispose(disposable: Disposable): Disposable = disposable
    @JvmStatic fun handleSubscription(disposable: Disposable): Disposable = disposable

    /** Subscribes and drops the result; an error is logged. */
    @JvmStatic
    fun ignoreResult(source: Completable): Disposable = source.subscribe({}, { Log.e(it, "ignored completable failed") })

    /** A subscription already made: kept running, its result dropped. */
    @JvmStatic
    fun ignoreResult(disposable: Disposable): Disposable = disposable

    @JvmStatic
    fun ignoreExceptions(source: Completable): Completable = source.onErrorComplete()

    @JvmStatic fun logException(throwable: Throwable) = Log.e(throwable, "exception")

    @JvmStatic fun logEvent(source: Any, event: String) = Log.i("%s: %s", source.javaClass.simpleName, event)

    /** Whether the stream's first value holds a non-empty string. */
    @JvmStatic
    fun hasValue(source: Observable<Optional<String>>): Single<Boolean> =
            source.first(Optional.empty()).map { it.isPresent && it.get().isNotEmpty() }

    @JvmStatic
    fun both(first: Single<Boolean>, second: Single<Boolean>): Single<Boolean> =
            first.zipWith(second, io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { a, b -> a && b })

    @JvmStatic fun complement(source: Single<Boolean>): Single<Boolean> = source.map { !it }
    @JvmStatic fun and(first: Boolean, second: Single<Boolean>): Single<Boolean> = if (first) second else Single.just(false)
    @JvmStatic fun and(first: Single<Boolean>, second: Single<Boolean>): Single<Boolean> =
            first.flatMap { if (it) second else Single.just(false) }
    @JvmStatic fun or(first: Boolean, second: Single<Boolean>): Single<Boolean> = if (first) Single.just(true) else second
    @JvmStatic fun or(first: Single<Boolean>, second: Single<Boolean>): Single<Boolean> =
            first.flatMap { if (it) Single.just(true) else second }

    // endregion

    // region Enrollment states and other rules

    /** Whether any item is an instance of one of [types]. */
    @JvmStatic
    fun containsInstanceOf(items: Collection<*>, vararg types: Class<*>): Boolean =
            items.any { item -> types.any { it.isInstance(item) } }

    @JvmStatic fun containsAnyInstanceOf(items: Collection<*>, vararg types: Class<*>): Boolean = containsInstanceOf(items, *types)
    @JvmStatic fun containsType(items: Collection<*>, vararg types: Class<*>): Boolean = containsInstanceOf(items, *types)

    /** Enrolled: some device is paired (working or tampered with). */
    @JvmStatic
    fun isEnrolled(states: List<EnrollmentState>): Boolean = states.any { it.isPairedAndWorkingOrTampered() }

    @JvmStatic
    fun hasInvitedEnrollmentState(states: List<EnrollmentState>): Boolean = states.any { it is EnrollmentState.Invited }

    @JvmStatic
    fun hasDeactivatedDeviceEnrollmentState(states: List<EnrollmentState>): Boolean = states.any { it.isDeactivated }

    /** A member can be paired while none of the devices is paired. */
    @JvmStatic
    fun isEligibleForPairing(states: List<EnrollmentState>): Boolean = !isEnrolled(states)

    /** The setup card shows for a member with no paired device. */
    @JvmStatic
    fun isSetupCardAllowed(states: List<EnrollmentState>): Boolean = !isEnrolled(states)

    /** The checked value; on an error, the one [fallback] gives (the error is logged under [tag]). */
    @JvmStatic
    fun <T : Any> withDefaultDeviceState(checked: Single<T>, tag: String, fallback: () -> T): Single<T> =
            checked.onErrorReturn { logErrorAndReturn({ fallback() }, it, tag) }

    /** The phone number with its digits only, without the leading country code 1 of a US number. */
    @JvmStatic
    fun formatMdn(mdn: String): String {
        val digits = mdn.filter { it.isDigit() }
        return if (digits.length == 11 && digits.startsWith("1")) digits.substring(1) else digits
    }

    /** A character of the CJK and other full-width scripts, which take two columns. */
    @JvmStatic
    fun isDoubleByteChar(c: Char): Boolean = c.code > 0xFF && Character.isLetter(c) &&
            Character.UnicodeScript.of(c.code) in setOf(Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA,
                    Character.UnicodeScript.KATAKANA, Character.UnicodeScript.HANGUL)

    /** Every country but the US, Liberia and Myanmar measures in metres. */
    @JvmStatic
    fun isMetric(locale: java.util.Locale): Boolean = locale.country.uppercase() !in setOf("US", "LR", "MM")

    /** The URL without its scheme ("https://"). */
    @JvmStatic
    fun removeProtocol(url: String): String = url.substringAfter("://", url)

    /** This device's battery charge in percent, from the system's last battery broadcast; -1 when unknown. */
    @JvmStatic
    fun getBatteryLevel(context: Context): Int {
        val battery = context.applicationContext.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)) ?: return -1
        val scale = battery.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
        val level = battery.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
        return if (level < 0 || scale <= 0) -1 else level * 100 / scale
    }

    /** Whether this device's battery is charging, from the system's last battery broadcast. */
    @JvmStatic
    fun getBatteryStatus(context: Context): com.fenlazo.ring.commons.entities.event.BatteryStatus {
        val battery = context.applicationContext.registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
        return when (battery?.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1)) {
            android.os.BatteryManager.BATTERY_STATUS_CHARGING -> com.fenlazo.ring.commons.entities.event.BatteryStatus.CHARGING
            android.os.BatteryManager.BATTERY_STATUS_DISCHARGING -> com.fenlazo.ring.commons.entities.event.BatteryStatus.DISCHARGING
            android.os.BatteryManager.BATTERY_STATUS_NOT_CHARGING -> com.fenlazo.ring.commons.entities.event.BatteryStatus.NOT_CHARGING
            android.os.BatteryManager.BATTERY_STATUS_FULL -> com.fenlazo.ring.commons.entities.event.BatteryStatus.FULL
            else -> com.fenlazo.ring.commons.entities.event.BatteryStatus.UNKNOWN
        }
    }

    /** The add-family-members model of a plan line whose number no app user has yet, under [name]. */
    @JvmStatic
    fun asImageAndSegmentModel(member: com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember, name: String,
                               kidsPlanChild: Boolean): com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel =
            if (kidsPlanChild) com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel.KidsPlan(member, name)
            else com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel.Potential(member, name)

    // endregion

    // region Navigator

    /** The controllers a navigator activity's intent carries (once), or null. */
    @JvmStatic fun getControllers(intent: android.content.Intent): List<Controller>? = com.fenlazo.ring.navigator.NavigatorIntentHelper.takeControllers(intent)

    @JvmStatic fun toContainer(router: com.bluelinelabs.conductor.Router) = com.fenlazo.ring.navigator.Container(router)
    @JvmStatic fun createContainer(router: com.bluelinelabs.conductor.Router) = com.fenlazo.ring.navigator.Container(router)

    /** An action property read from the action's bundle args under [key], [defaultValue] when absent. */
    @JvmStatic
    fun <T> bundleArgsProperty(key: String, defaultValue: T): ReadOnlyProperty<com.fenlazo.ring.navigator.ParcelableAction<com.fenlazo.ring.navigator.BundleArgs>, T> =
            ReadOnlyProperty { action, _ -> bundleValue(action.args.bundle, key, defaultValue) }

    @JvmStatic
    fun <T> bundleArg(key: String, defaultValue: T): ReadOnlyProperty<com.fenlazo.ring.navigator.ParcelableAction<com.fenlazo.ring.navigator.BundleArgs>, T> =
            bundleArgsProperty(key, defaultValue)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun <T> bundleValue(bundle: Bundle, key: String, defaultValue: T): T =
            if (bundle.containsKey(key)) bundle.get(key) as T else defaultValue

    // endregion

    // region Text, dates and intents

    /**
     * Makes the first [linkText] in [text] a link in [color] (underlined if asked) that runs
     * [onClick]; a text without it is left as it is.
     */
    @JvmStatic
    fun makeClickableLink(text: android.text.Spannable, context: Context, linkText: String, color: Int, underline: Boolean, onClick: () -> Unit) {
        val start = text.toString().indexOf(linkText)
        if (start < 0) return
        text.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: android.text.TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, start + linkText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun addClickableLink(text: android.text.Spannable, context: Context, linkText: String, color: Int, underline: Boolean, onClick: () -> Unit) =
            makeClickableLink(text, context, linkText, color, underline, onClick)

    @JvmStatic
    fun setClickableSpan(text: android.text.Spannable, context: Context, linkText: String, color: Int, underline: Boolean, onClick: () -> Unit) =
            makeClickableLink(text, context, linkText, color, underline, onClick)

    /** The theme's accent colour, which links take. */
    @JvmStatic
    fun getLinkColor(context: Context): Int = getColorFromAttr(context, android.R.attr.colorAccent)

    /** The header row of a history day. */
    @JvmStatic
    fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = com.fenlazo.locator.presentation.history.HeaderViewHolder(view)

    /** Sets the title of a header row made by [getHeaderViewHolder]; other holders are left alone. */
    @JvmStatic
    fun setHeaderTitle(holder: RecyclerView.ViewHolder, title: String) {
        (holder as? com.fenlazo.locator.presentation.history.HeaderViewHolder)?.title?.text = title
    }

    /** "Today", "Yesterday" (by the app's clock) or the weekday and date of [time]. */
    @JvmStatic
    fun getDayHeaderString(time: Long, context: Context): String {
        val day = java.util.Calendar.getInstance().apply { timeInMillis = time }
        val today = java.util.Calendar.getInstance().apply { timeInMillis = com.fenlazo.util.android.time.AppTime.now() }
        val yesterday = (today.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_YEAR, -1) }
        fun sameDay(a: java.util.Calendar, b: java.util.Calendar) =
                a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR) && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR)
        return when {
            sameDay(day, today) -> context.getString(com.fenlazo.ring.commons.ui.R.string.day_header_today)
            sameDay(day, yesterday) -> context.getString(com.fenlazo.ring.commons.ui.R.string.day_header_yesterday)
            else -> android.text.format.DateUtils.formatDateTime(context, time,
                    android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY or android.text.format.DateUtils.FORMAT_SHOW_DATE)
        }
    }

    /** The days from [startTime] to [endTime] ("Mar 3 - 5"). */
    @JvmStatic
    fun getDayRangeHeaderString(startTime: Long, endTime: Long, context: Context): String =
            android.text.format.DateUtils.formatDateRange(context, startTime, endTime, android.text.format.DateUtils.FORMAT_SHOW_DATE)

    /** An intent that asks a maps app for the way to [location]. */
    @JvmStatic
    fun navigationIntent(location: com.fenlazo.ring.common.geo.LatLon): android.content.Intent =
            android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("geo:${location.lat},${location.lon}?q=${location.lat},${location.lon}"))

    @JvmStatic
    fun createNavigationIntent(location: com.fenlazo.ring.common.geo.LatLon): android.content.Intent = navigationIntent(location)

    /** A page change listener that tells only of the selected page. */
    @JvmStatic
    fun onSelect(onPageSelected: (Int) -> Unit): androidx.viewpager.widget.ViewPager.OnPageChangeListener =
            object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = onPageSelected(position)
            }

    @JvmStatic
    fun createPageChangeListener(onPageSelected: (Int) -> Unit) = onSelect(onPageSelected)

    @JvmStatic
    fun <T : Any> onErrorReturnWithLog(source: Single<T>, tag: String, handler: (Throwable) -> T): Single<T> =
            onErrorReturnWithTag(source, tag, handler)

    // endregion

    /** The error answer's body read as [type]; null when it has none or it doesn't parse. */
    @JvmStatic
    fun <T> parseErrorBody(error: retrofit2.HttpException, type: Class<T>): T? =
            try {
                error.response()?.errorBody()?.string()?.let { com.google.gson.Gson().fromJson(it, type) }
            } catch (e: Exception) {
                Log.e(e, "Could not read the error body")
                null
            }

    // region PubNub (Ring data part)

    /** Sends the PubNub request without blocking; [callback] gets its result and status. */
    @JvmStatic
    fun <O> asyncWhere(request: com.pubnub.api.endpoints.Endpoint<*, O>, callback: (O?, com.pubnub.api.models.consumer.PNStatus) -> Unit) =
            request.async(object : com.pubnub.api.callbacks.PNCallback<O> {
                override fun onResponse(result: O?, status: com.pubnub.api.models.consumer.PNStatus) = callback(result, status)
            })

    /** The parent app talks on the family's admin key set. */
    @JvmStatic
    fun applyParentConfiguration(config: com.pubnub.api.PNConfiguration, overviewDataManager: com.fenlazo.locator.data.manager.OverviewDataManager) =
            com.fenlazo.locator.data.network.pubsub.AdminKeysConsumer(config).accept(overviewDataManager.getAllData().blockingGet())

    /** The child app talks on the family's managed key set. */
    @JvmStatic
    fun applyChildConfiguration(config: com.pubnub.api.PNConfiguration, overviewDataManager: com.fenlazo.locator.data.manager.OverviewDataManager) =
            com.fenlazo.locator.data.network.pubsub.ManagedKeysConsumer(config).accept(overviewDataManager.getAllData().blockingGet())

    /** The admin-channel client gets the admin keys, the other one the managed keys, from one overview. */
    @JvmStatic
    fun applyConfigurations(adminConfig: com.pubnub.api.PNConfiguration?, managedConfig: com.pubnub.api.PNConfiguration?,
                            overviewDataManager: com.fenlazo.locator.data.manager.OverviewDataManager) {
        val overview = overviewDataManager.getAllData().blockingGet()
        adminConfig?.let { com.fenlazo.locator.data.network.pubsub.AdminKeysConsumer(it).accept(overview) }
        managedConfig?.let { com.fenlazo.locator.data.network.pubsub.ManagedKeysConsumer(it).accept(overview) }
    }

    /** Retries a failed stream up to [maxRetries] times, one [unit] apart. */
    @JvmStatic
    fun retryPolicy(tag: String, maxRetries: Int, unit: TimeUnit): io.reactivex.functions.Function<Flowable<Throwable>, Publisher<Any>> =
            retryPolicy(tag, maxRetries, 1, unit)

    /** A child's notification settings as the settings screens edit them, and back. */
    @JvmStatic
    fun toViewModel(entity: com.fenlazo.ring.commons.entities.NotificationSettingsEntity) =
            com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingViewModel.from(entity)

    @JvmStatic
    fun toEntity(viewModel: com.fenlazo.locator.presentation.settings.notifications.child.viewmodel.NotificationSettingViewModel) =
            viewModel.toEntity()

    // endregion

    // region input validation

    /** The trimmed length of the text as it is typed (the current text first). */
    private fun trimmedLengths(editText: android.widget.EditText): Observable<Int> =
            com.jakewharton.rxbinding2.widget.RxTextView.textChanges(editText).map { it.trim().length }

    /** Whether the trimmed text is [min] to [max] long, as it is typed; [views] are enabled only while it is. */
    @JvmStatic
    fun validateLength(editText: android.widget.EditText, min: Int, max: Int, vararg views: View): Observable<Boolean> =
            trimmedLengths(editText).map { it in min..max }.doOnNext { valid -> views.forEach { it.isEnabled = valid } }

    /** As it is typed, the message of the bound the trimmed text's length crosses, or none. */
    @JvmStatic
    fun validateLengthRange(editText: android.widget.EditText, min: com.fenlazo.ring.commons.ui.util.Bound,
                            max: com.fenlazo.ring.commons.ui.util.Bound, vararg views: View): Observable<Optional<String>> =
            trimmedLengths(editText).map { length ->
                Optional.ofNullable(when {
                    length < min.value -> min.errorMessage(min.value)
                    length > max.value -> max.errorMessage(max.value)
                    else -> null
                })
            }

    /** Passes the messages on; [views] are enabled only while there is none. */
    @JvmStatic
    fun observeValidity(errors: Observable<Optional<String>>, vararg views: View): Observable<Optional<String>> =
            errors.doOnNext { error -> views.forEach { it.isEnabled = !error.isPresent } }

    /**
     * Shows each message as the input's error (on an empty input only when [showOnEmpty]) and
     * tells whether the input is valid.
     */
    @JvmStatic
    fun bindErrors(errors: Observable<Optional<String>>, editText: android.widget.EditText, showOnEmpty: Boolean): Observable<Boolean> =
            errors.map { error ->
                editText.error = if (error.isPresent && (showOnEmpty || editText.text.isNotEmpty())) error.get() else null
                !error.isPresent
            }

    // endregion
}
