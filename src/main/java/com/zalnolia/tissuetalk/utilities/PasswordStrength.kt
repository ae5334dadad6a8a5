package com.zalnolia.tissuetalk.utilities

import android.content.Context
import android.graphics.Color
import androidx.annotation.StringRes
import com.zalnolia.tissuetalk.R

/**
 * How strong a password is, for the strength meter under the password fields. Each of these
 * counts one point: 8 characters or more, both upper and lower case letters, a digit, a
 * character that is not a letter or digit. 0-1 points is WEAK, 2 MEDIUM, 3 STRONG, 4 VERY_STRONG.
 */
enum class PasswordStrength(@StringRes private val textId: Int, val color: Int) {
    WEAK(R.string.password_strength_weak, Color.rgb(211, 47, 47)),
    MEDIUM(R.string.password_strength_medium, Color.rgb(239, 108, 0)),
    STRONG(R.string.password_strength_strong, Color.rgb(56, 142, 60)),
    VERY_STRONG(R.string.password_strength_very_strong, Color.rgb(21, 101, 192));

    fun getText(context: Context): String = context.getString(textId)

    companion object {
        fun calculateStrength(password: String): PasswordStrength {
            var points = 0
            if (password.length >= 8) points++
            if (password.any { it.isUpperCase() } && password.any { it.isLowerCase() }) points++
            if (password.any { it.isDigit() }) points++
            if (password.any { !it.isLetterOrDigit() }) points++
            return when (points) {
                0, 1 -> WEAK
                2 -> MEDIUM
                3 -> STRONG
                else -> VERY_STRONG
            }
        }
    }
}
