// Stand-in for Anko (org.jetbrains.anko), which no registry serves: system services as properties
// of a Context.
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
