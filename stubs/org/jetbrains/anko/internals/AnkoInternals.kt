// Stand-in for Anko (org.jetbrains.anko), which no registry serves: starts an activity with extras
// given as name-to-value pairs, each put into the Intent by its value's type.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    @JvmStatic
    fun internalStartActivityForResult(act: Activity, activity: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }

    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        // This stub adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity; Anko's
        // createIntent adds no flags.
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        for ((name, value) in params) {
            putExtra(intent, name, value)
        }
        return intent
    }

    @Suppress("UNCHECKED_CAST")
    private fun putExtra(intent: Intent, name: String, value: Any?) {
        // Unlike Anko, which throws its own AnkoException for an unsupported type or array, this
        // stub sends other arrays as Serializable and throws IllegalArgumentException for other
        // types.
        when (value) {
            null -> intent.putExtra(name, null as Serializable?)
            is Int -> intent.putExtra(name, value)
            is Long -> intent.putExtra(name, value)
            is Double -> intent.putExtra(name, value)
            is Float -> intent.putExtra(name, value)
            is Boolean -> intent.putExtra(name, value)
            is Short -> intent.putExtra(name, value)
            is Byte -> intent.putExtra(name, value)
            is Char -> intent.putExtra(name, value)
            is String -> intent.putExtra(name, value)
            is CharSequence -> intent.putExtra(name, value)
            is Bundle -> intent.putExtra(name, value)
            is Parcelable -> intent.putExtra(name, value)
            is IntArray -> intent.putExtra(name, value)
            is LongArray -> intent.putExtra(name, value)
            is DoubleArray -> intent.putExtra(name, value)
            is FloatArray -> intent.putExtra(name, value)
            is BooleanArray -> intent.putExtra(name, value)
            is ShortArray -> intent.putExtra(name, value)
            is ByteArray -> intent.putExtra(name, value)
            is CharArray -> intent.putExtra(name, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> intent.putExtra(name, value as Array<String>)
                value.isArrayOf<CharSequence>() -> intent.putExtra(name, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> intent.putExtra(name, value as Array<Parcelable>)
                else -> intent.putExtra(name, value as Serializable)
            }
            is Serializable -> intent.putExtra(name, value)
            else -> throw IllegalArgumentException("Extra \"$name\" has a type an Intent can't carry: ${value.javaClass.name}")
        }
    }
}
