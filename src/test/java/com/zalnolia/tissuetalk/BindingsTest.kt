/*
 * Inflates every view binding class found in the databinding source folder, which is read relative
 * to the test's working directory, and collects each failure instead of stopping at the first, so
 * one run lists all broken layouts together.
 */
package com.zalnolia.tissuetalk

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every view binding inflates its layout and finds each view it requires. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingFindsItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val names = File("src/main/java/com/zalnolia/tissuetalk/databinding").list()!!.map { it.removeSuffix(".java") }
        // Guards against an empty or wrong folder, where the loop would pass having checked
        // nothing.
        assertTrue(names.size > 70)
        val failures = names.mapNotNull { name ->
            val binding = Class.forName("com.zalnolia.tissuetalk.databinding.$name")
            val parent = FrameLayout(inflater.context)
            try {
                // Bindings of ordinary layouts take (inflater, parent, false), so nothing is
                // attached to the parent; merge-root bindings only have inflate(inflater, parent);
                // a class with neither makes getMethod throw and fails the whole test outright.
                binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, parent, false)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
