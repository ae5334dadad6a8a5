/*
 * Tests product screens. The first test starts ProductsActivity for a topic and opens its one
 * product. It checks the product's texts, including the formatted price, and checks that clicking
 * the video frame starts the player with the server's clip address. The second test opens a
 * product from a push intent, which fetches the product by id and sets the title to "Featured".
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import androidx.core.os.bundleOf
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.pushOpens
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.ProductActivity
import com.zalnolia.tissuetalk.ui.activities.ProductsActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J18ProductsTest {
    /**
     * The stub server's base address, used to build the expected clip URL.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = StubApi.start()
    }

    /** A topic's "Products" list → the product: price, description, and its video opens the player. */
    @Test
    fun aChosenProductShowsPriceAndPlaysItsVideo() {
        // The same topic extras as the documents test, here asking for products.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductsActivity::class.java)
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Skin care")
            .putExtra("intent_options", bundleOf("topic_id" to "top-1"))
        val activity = Robolectric.buildActivity(ProductsActivity::class.java, intent).setup().get()
        val list = list(activity)
        assertEquals(listOf("Gentle face wash"), titles(list))

        row(list, 0).performClick()
        // The price view exists only once the product detail has replaced the list, so waiting for
        // it waits for that swap.
        idleUntil { activity.findViewById<android.view.View>(R.id.price) != null }
        val screen = activity.findViewById<android.view.View>(R.id.fragment_container)
        // The detail shows texts in order: title, price, description, buy button.
        assertEquals(listOf("Gentle face wash", "$12.00", "Soap-free, for sensitive skin.", "Buy"), texts(screen))
        activity.findViewById<android.view.View>(R.id.product_videoFL).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("$server/files/clip.mp4", player.data.toString())
    }

    /** A "product" push opens ProductActivity with the product fetched by its id. */
    @Test
    fun aProductPushShowsThatProduct() {
        // The non-null assertion requires that a product push opens a screen.
        val intent = pushOpens("product", "prod-2")!!
        val activity = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        // The wait ends only when the fetched product's name appears.
        idleUntil { texts(activity.findViewById(R.id.fragment_container)).contains("Sleep mask") }
        assertEquals(listOf("Sleep mask", "$8.50", "Soft cotton, blocks all light.", "Buy"), texts(activity.findViewById(R.id.fragment_container)))
        assertEquals("Featured", activity.supportActionBar!!.title)
    }
}
