/*
 * Extension helpers for view binding, view lifecycle cleanup, date formatting and parsing, and
 * small value-to-display conversions. The binding helpers call the generated binding class's
 * static inflate(LayoutInflater) by reflection, so they need binding classes that declare that
 * method; bindView hands the work to FragmentBindingDelegate, which uses bind(View) instead. Each
 * date helper builds a new SimpleDateFormat per call from its pattern argument, so callers can
 * override the default pattern and no formatter is shared between calls.
 */
package com.obsato.iWhite.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.obsato.iWhite.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lazy, so nothing is inflated until the first read; that read also calls setContentView, so it
 * should happen in onCreate before any view lookup, and later reads return the same binding.
 */
inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    val binding =
        VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null,this.layoutInflater) as VB
    setContentView(binding.root)
    binding
}

/**
 * Same lazy inflate-then-setContentView flow as the Activity version, using the dialog's own
 * layoutInflater.
 */
inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    val binding =
        VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null,this.layoutInflater) as VB
    setContentView(binding.root)
    binding
}

/**
 * Inflates without attaching or setting content; the caller decides where the root view goes.
 */
inline fun <reified VB: ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
    val method = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    return method.invoke(null, layoutInflater) as VB
}

/**
 * Returns a delegate for use with by; the binding is created from the fragment's existing view on
 * first read, not inflated here.
 */
inline fun <reified VB : ViewBinding> Fragment.bindView(): FragmentBindingDelegate<VB> {
    return FragmentBindingDelegate(VB::class.java)
}

/**
 * viewLifecycleOwner throws if the fragment has no view yet, so call this between onCreateView and
 * onDestroyView; block then runs when that view's lifecycle reaches ON_DESTROY.
 */
fun Fragment.doOnDestroyView(block: () -> Unit) {
    viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyView() {
            block()
        }
    })
}

/**
 * Formats epoch milliseconds: SimpleDateFormat.format(Object) accepts a Number and treats it as
 * milliseconds, shown in the default time zone.
 */
fun Long.date(pattern: String = "MM月dd日"): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Long.date2(pattern: String = "yyyy.MM.dd"): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndYMD(pattern: String = "yyyy-MM-dd") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndYMD2(pattern: String = "yyyy年MM月dd日") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

/**
 * Maps the 24-hour hour of this date to a period-of-day label, with separate labels for 0–6, 7–12,
 * 13, 14–18 and 19 onward; for example 13:45 falls in the hour-13 range only. HH always yields 0
 * to 23, so one of the ranges always matches.
 */
fun Date.toStr():String{
    var am_pm = ""
    val locale = Locale.getDefault()
    val hourFormat = SimpleDateFormat("HH", locale)
    val hour: Int = hourFormat.format(this).toInt()
    if (hour in 0..6){
        am_pm = "凌晨"
        return am_pm
    }
    if (hour in 7..12){
        am_pm = "上午"
        return am_pm
    }
    if (hour in 13..13){
        am_pm = "中午"
        println("")
        return am_pm
    }
    if (hour in 14..18){
        am_pm = "下午"
        println("")
        return am_pm
    }
    if (hour in 19..24){
        am_pm = "晚上"
        return am_pm
    }
    return am_pm
}

/**
 * Shows 0 as a dash placeholder and any other value as its decimal text, e.g. 7 gives 7 and -2
 * gives -2.
 */
fun Int.toLevel() : String{
    if (this == 0){
        return "-"
    }
    return this.toString()
}

fun Date.dateAndMD2(pattern: String = "MM月dd日") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndYM(pattern: String = "yyyy-MM") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

/**
 * Uses the default-locale constructor; parse throws ParseException when the text does not start
 * with a match and ignores trailing text, so a year-month followed by a day parses to the first
 * day of that month.
 */
fun String.dateAndYM(pattern: String = "yyyy-MM") : Date? {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.parse(this)
}

fun Date.dateToHHmm(pattern: String = "HH:mm") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndTime(pattern: String = "yyyy-MM-dd HH:mm") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndTimeHour(pattern: String = "HH:mm") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndTimeHourSecond(pattern: String = "HH:mm:ss") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndTimeS(pattern: String = "yyyy-MM-dd HH:mm:ssZ"): String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateAndTime2(pattern: String = "yyyy-MM-dd HH:mm:ss") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateToYYYYDDMM(pattern: String = "yyyy-MM-dd"): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.dateToYYYYDDMM2(pattern: String = "yyyy.MM.dd"): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Long.dateAndTime(pattern: String = "yyyy-MM-dd HH:mm") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Long.onlyTime(pattern: String = "HH:mm") : String{
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

/**
 * 将float转换为时分
 * */
fun Float.toTime(): String {
    // Reads this as hours with a fraction: the first expression equals this, and the remainder of
    // the total seconds over 3600 gives the fractional part, then divided into minutes. For
    // example 1.5 becomes 5400 s, 5400 % 3600 = 1800, 1800 / 60 = 30, giving 01:30.
    val hour: Float = this * 3600f / 3600f
    val minutes: Float = this * 3600f % 3600f / 60
    val nowTime = StringBuffer()
    // Values below 10 get a leading zero so each part has at least two digits; toInt truncates
    // fractions rather than rounding.
    if (hour.toInt() > 9) {
        nowTime.append(hour.toInt())
    } else {
        nowTime.append(0).append(hour.toInt())
    }
    nowTime.append(":")
    if (minutes.toInt() > 9) {
        nowTime.append(minutes.toInt())
    } else {
        nowTime.append(0).append(minutes.toInt())
    }
    return nowTime.toString()
}

/**
 * Same parsing rules as String.dateAndYM: ParseException when the start does not match, and
 * trailing text ignored.
 */
fun String.dateAndTime(pattern: String = "yyyy-MM-dd HH:mm") : Date? {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.parse(this)
}

fun String.dateAndTime2(pattern: String = "yyyy-MM-dd HH:mm:ss") : Date? {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.parse(this)
}

fun String.dateAndTime3(pattern: String = "yyyy-MM-dd") : Date? {
    val simpleDateFormat = SimpleDateFormat(pattern)
    return simpleDateFormat.parse(this)
}

/**
 * Numbers 1 to 16 each pick their own tooth drawable; 0, negatives and anything above 16 fall back
 * to ic_t_0.
 */
fun Int.toToothImage() : Int{
    return when (this) {
        1 -> R.drawable.ic_t_1
        2 -> R.drawable.ic_t_2
        3 -> R.drawable.ic_t_3
        4 -> R.drawable.ic_t_4
        5 -> R.drawable.ic_t_5
        6 -> R.drawable.ic_t_6
        7 -> R.drawable.ic_t_7
        8 -> R.drawable.ic_t_8
        9 -> R.drawable.ic_t_9
        10 -> R.drawable.ic_t_10
        11 -> R.drawable.ic_t_11
        12 -> R.drawable.ic_t_12
        13 -> R.drawable.ic_t_13
        14 -> R.drawable.ic_t_14
        15 -> R.drawable.ic_t_15
        16 -> R.drawable.ic_t_16
        else -> R.drawable.ic_t_0
    }
}
