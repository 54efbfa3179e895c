@file:JvmName("AndroidLocationExtensions")

package com.fenlazo.android_location

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.fenlazo.ring.common.locator.rx2.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

// The app's own small extensions, called as members of the types they extend.

fun View.onClick(listener: (View) -> Unit) = setOnClickListener { listener(it) }

fun View.setClickListener(listener: (View) -> Unit) = setOnClickListener { listener(it) }

/** Shows the view, or hides it with [hiddenVisibility] (GONE unless given). */
fun View.setVisible(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

fun View.setVisibility(visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(visible, hiddenVisibility)
fun View.updateVisibility(visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisible(visible, hiddenVisibility)
fun View.visibleOrGone(visible: Boolean) = setVisible(visible, View.GONE)
fun View.visibilityIf(visible: Boolean) = setVisible(visible, View.GONE)
fun View.toggleVisibility(visible: Boolean) = setVisible(visible, View.GONE)

/** Lifts the view with a 4dp shadow, or lays it flat. */
fun View.setShadow(enabled: Boolean) {
    elevation = if (enabled) 4 * resources.displayMetrics.density else 0f
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layout, this, attachToRoot)

fun TextView.afterTextChanged(action: (String) -> Unit) =
        WhereUtil.doAfterTextChanged(this) { editable: Editable? -> action(editable?.toString() ?: "") }

fun <T : Disposable> T.addTo(container: CompositeDisposable): T = apply { container.add(this) }
fun <T : Disposable> T.disposedBy(container: CompositeDisposable): T = addTo(container)
fun <T : Disposable> T.disposeWith(container: CompositeDisposable): T = addTo(container)
fun <T : Disposable> T.disposeBy(container: CompositeDisposable): T = addTo(container)

fun <T : Any, R : Any> Maybe<T>.mapNotNull(mapper: (T) -> R?): Maybe<R> = flatMap { mapper(it)?.let { r -> Maybe.just(r) } ?: Maybe.empty() }
fun <T : Any, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> = flatMapMaybe { mapper(it)?.let { r -> Maybe.just(r) } ?: Maybe.empty() }

fun <T> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

fun <T> listOfSingle(element: T): List<T> = listOf(element)
fun <T : Any> listOfNonNull(element: T?): List<T> = listOfNotNull(element)
fun <T> listFrom(elements: Array<out T>): List<T> = elements.toList()

fun Bundle.getNonNullString(key: String): String = getString(key) ?: throw IllegalStateException("Bundle has no String for key=$key")
fun Bundle.requireString(key: String): String = getNonNullString(key)
fun Bundle.getRequiredString(key: String): String = getNonNullString(key)
fun Bundle.getStringOrThrow(key: String): String = getNonNullString(key)
fun Bundle.getStringEnsured(key: String): String = getNonNullString(key)
fun Bundle.notNullExtra(key: String): String = getNonNullString(key)
fun Bundle.getStringOrNull(key: String): String? = getString(key)

fun SharedPreferences.getNonNullString(key: String, defaultValue: String): String = getString(key, defaultValue) ?: defaultValue

/** Applies the edits that [block] makes. */
fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    editor.block()
    editor.apply()
}

fun buildBundle(block: Bundle.() -> Unit): Bundle = Bundle().apply(block)

fun getResourceIdFromAttr(context: Context, attr: Int): Int = WhereUtil.getResourceIdFromAttr(context, attr)

fun Context.getAttrDrawable(attr: Int): Drawable? = ContextCompat.getDrawable(this, WhereUtil.getResourceIdFromAttr(this, attr))

/** The duration in milliseconds as hours, minutes and seconds ("1h 02m 03s"). */
fun Long.durationString(): String {
    val hours = TimeUnit.MILLISECONDS.toHours(this)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return "%dh %02dm %02ds".format(hours, minutes, seconds)
}
