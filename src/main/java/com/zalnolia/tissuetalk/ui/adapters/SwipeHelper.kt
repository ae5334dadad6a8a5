package com.zalnolia.tissuetalk.ui.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A swipe to the left on a row slides it aside and shows the buttons that instantiateUnderlayButton
 * gives for that row, drawn under it. A tap on a button closes the row and calls the button's
 * listener; a tap anywhere else in the list closes the row.
 */
abstract class SwipeHelper(private val recyclerView: RecyclerView) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * The row left open by the last swipe, or -1.
     */
    private var swipedPosition = -1
    /**
     * The buttons of each row being swiped or left open, by adapter position.
     */
    private val buttonsBuffer = mutableMapOf<Int, List<UnderlayButton>>()
    private val buttonWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 80f, recyclerView.resources.displayMetrics
    )

    private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val buttons = buttonsBuffer[swipedPosition] ?: return false
            val tapped = buttons.firstOrNull { it.clickRegion.contains(e.x, e.y) }
            recoverSwipedItem()
            tapped?.listener?.onClick()
            return tapped != null
        }
    })

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }
        })
    }

    abstract fun instantiateUnderlayButton(position: Int): List<UnderlayButton>

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val buttons = buttonsBuffer[position] ?: instantiateUnderlayButton(position)
        // Only one row stays open
        recoverSwipedItem()
        swipedPosition = position
        buttonsBuffer[position] = buttons
    }

    /**
     * The row follows the finger up to the width of its buttons, and stays there once swiped.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.bindingAdapterPosition
        var translationX = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0 && position != RecyclerView.NO_POSITION) {
            val buttons = buttonsBuffer.getOrPut(position) { instantiateUnderlayButton(position) }
            val itemView = viewHolder.itemView
            translationX = dX * buttons.size * buttonWidth / itemView.width
            var right = itemView.right.toFloat()
            val width = -translationX / buttons.size
            for (button in buttons.reversed()) {
                button.draw(c, RectF(right - width, itemView.top.toFloat(), right, itemView.bottom.toFloat()))
                right -= width
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Closes the open row: redrawing it puts it back in place.
     */
    private fun recoverSwipedItem() {
        val position = swipedPosition
        swipedPosition = -1
        buttonsBuffer.clear()
        if (position >= 0 && position < (recyclerView.adapter?.itemCount ?: 0)) {
            recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    interface UnderlayButtonClickListener {
        fun onClick()
    }

    /**
     * A button under a swiped row: its text, in textSize sp, in white on the colour resource.
     */
    class UnderlayButton(
        private val context: Context,
        private val text: String,
        private val textSize: Float,
        @ColorRes private val color: Int,
        val listener: UnderlayButtonClickListener
    ) {
        /**
         * Where the button was last drawn.
         */
        var clickRegion = RectF()
            private set

        fun draw(canvas: Canvas, rect: RectF) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = ContextCompat.getColor(context, color)
            canvas.drawRect(rect, paint)

            paint.color = Color.WHITE
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics
            )
            paint.textAlign = Paint.Align.CENTER
            val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2
            canvas.save()
            canvas.clipRect(rect)
            canvas.drawText(text, rect.centerX(), baseline, paint)
            canvas.restore()
            clickRegion = rect
        }
    }
}
