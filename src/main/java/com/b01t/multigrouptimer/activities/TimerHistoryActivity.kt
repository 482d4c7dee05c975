/*
 * Shows the stored timer history in a list, either every record or only those of one timer, chosen
 * by intent extras that are read before the database is queried. onCreate inflates the screen and
 * a separate filter layout, then init loads ads, reads the extras, sets up the toolbar and fills
 * the adapter from TimerDatabase. Toolbar taps go back, clear history through a confirm dialog, or
 * open a popup whose four entries re-filter the loaded rows. timerHistoryList keeps the unfiltered
 * rows while the filters pass their own lists to the adapter, so each filter starts again from the
 * full set.
 */
package com.b01t.multigrouptimer.activities

import app.ui.adapter.TimerHistoryAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R
import app.databinding.TimerHistoryBinding
import app.databinding.TimerHistoryFilterBinding
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel
import listeners.CompletionListener
import app.dialog.ActivityHelper
import app.dialog.DialogsKt.showTimerHistoryDeleteDialog
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimerHistoryActivity : BaseActivity<TimerHistoryBinding>(TimerHistoryBinding::inflate), View.OnClickListener, CompletionListener {

    /**
     * Inflated once in onCreate and reused as the popup content each time the options icon is
     * tapped, so the highlight set on it persists between openings.
     */
    private lateinit var layoutTimerHistoryFilterBinding: TimerHistoryFilterBinding
    private var timerDatabase: TimerDatabase? = null
    private var adapter: TimerHistoryAdapter? = null
    /**
     * Holds the rows last read from the database; the today, week and month filters read it but
     * never change it, and only loadHistory, clearHistory and showAllHistory refill it.
     */
    private val timerHistoryList: ArrayList<TimerHistoryModel> = ArrayList()
    private var popupWindow: PopupWindow? = null
    /**
     * Set from the intent: when true every query is limited to timerId, and interstitial ads are
     * skipped on entry, on back and on completion.
     */
    private var isComeForTimerHistoryWithTimerId: Boolean = false
    /**
     * Stays -1 unless the intent carries a TIMER_ID extra alongside the flag above.
     */
    private var timerId: Int = -1


    override fun onBackPressed() {
        super.onBackPressed()
        if (!isComeForTimerHistoryWithTimerId) {
            ActivityHelper.showInterstitialAd(this)
        }
    }

    /**
     * Returns this activity to the base class as its CompletionListener, which routes calls to
     * onComplete below.
     */
    override fun getCompletionListener(): CompletionListener {
        return this
    }

    override fun onComplete() {
        if (!isComeForTimerHistoryWithTimerId) {
            ActivityHelper.showInterstitialAd(this)
        }
        ActivityHelper.loadBannerAd(this, binding.incHistoryAds.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerHistoryBinding.inflate(layoutInflater)
        // Inflated here rather than when the popup opens, so init can highlight the "all" entry
        // before the popup is ever shown.
        layoutTimerHistoryFilterBinding = TimerHistoryFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * readIntentExtras must run before loadHistory, which branches on the flag it sets.
     */
    private fun init() {
        ActivityHelper.loadBannerAd(this, binding.incHistoryAds.container)
        popupWindow = PopupWindow(this)
        timerDatabase = TimerDatabase.getInstance(this)
        highlightSelectedFilter(layoutTimerHistoryFilterBinding.tvAllHistoryDropDown)
        readIntentExtras()
        setupToolbar()
        bindClickListeners()
        loadHistory()
    }

    private fun readIntentExtras() {
        isComeForTimerHistoryWithTimerId = intent.getBooleanExtra("IS_COME_FOR_TIMER_HISTORY_WITH_TIMER_ID", false)
        if (isComeForTimerHistoryWithTimerId) {
            timerId = intent.getIntExtra("TIMER_ID", -1)
        } else {
            ActivityHelper.showInterstitialAd(this)
        }
    }

    private fun loadHistory() {
        val list = if (isComeForTimerHistoryWithTimerId) {
            // Per-timer mode reads only the rows of timerId; the other branch reads all history.
            timerDatabase?.timerDao()?.getTimerHistorySpecificId(timerId)
        } else {
            timerDatabase?.timerDao()?.allTimerHistory
        }
        // The adapter gets the same list instance that clearHistory and showAllHistory later
        // refill.
        timerHistoryList.addAll(list as ArrayList<TimerHistoryModel>)
        adapter = TimerHistoryAdapter(this, timerHistoryList)
        binding.rvTimerHistory.setEmptyView(findViewById(R.id.llEmptyViewMain))
        binding.rvTimerHistory.setEmptyData("No Timer History Found", "", false)
        binding.rvTimerHistory.setEmptyViewTextColor(R.color.milk_white)
        binding.rvTimerHistory.setAdapter(adapter)

        // With no rows there is nothing to clear or filter, so both toolbar actions are hidden;
        // otherwise they are shown.
        if (timerHistoryList.isEmpty()) {
            binding.tbTimerHistory.tvClearAll.visibility = View.GONE
            binding.tbTimerHistory.ivInApp.visibility = View.GONE
        } else {
            binding.tbTimerHistory.tvClearAll.visibility = View.VISIBLE
            binding.tbTimerHistory.ivInApp.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the background of all four popup entries, then gives only the selected one the
     * highlight drawable, so exactly one entry looks selected.
     */
    private fun highlightSelectedFilter(selectedView: View) {
        layoutTimerHistoryFilterBinding.tvAllHistoryDropDown.background = null
        layoutTimerHistoryFilterBinding.tvToday.background = null
        layoutTimerHistoryFilterBinding.tvWeekWise.background = null
        layoutTimerHistoryFilterBinding.tvMonthWise.background = null
        selectedView.background = ContextCompat.getDrawable(this, R.drawable.drawable_timer_history_selected_background)

        //Now set radius
        if (selectedView == layoutTimerHistoryFilterBinding.tvAllHistoryDropDown) {
            val selectedBackground = layoutTimerHistoryFilterBinding.tvAllHistoryDropDown.background as GradientDrawable
            // GradientDrawable radii come as x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so 15 on the first four values rounds only the top corners of the first
            // entry.
            selectedBackground.cornerRadii = floatArrayOf(15f, 15f, 15f, 15f, 0f, 0f, 0f, 0f)

        } else if (selectedView == layoutTimerHistoryFilterBinding.tvToday) {
            val selectedBackground = layoutTimerHistoryFilterBinding.tvToday.background as GradientDrawable
            // Middle entries get square corners because they sit between the first and last
            // entries of the popup.
            selectedBackground.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        } else if (selectedView == layoutTimerHistoryFilterBinding.tvWeekWise) {
            val selectedBackground = layoutTimerHistoryFilterBinding.tvWeekWise.background as GradientDrawable
            selectedBackground.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        } else if (selectedView == layoutTimerHistoryFilterBinding.tvMonthWise) {
            val selectedBackground = layoutTimerHistoryFilterBinding.tvMonthWise.background as GradientDrawable
            // The last four values round the bottom-right and bottom-left corners, matching the
            // bottom of the popup.
            selectedBackground.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 15f, 15f, 15f, 15f)
        }
    }

    private fun setupToolbar() {
        // The settings icon is reused as a back button; onClick treats a tap on it as back.
        binding.tbTimerHistory.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.tbTimerHistory.tvToolbarTitle.text = getString(R.string.timer_history)
        binding.tbTimerHistory.tvClearAll.visibility = View.VISIBLE
        binding.tbTimerHistory.ivInApp.visibility = View.VISIBLE
        binding.tbTimerHistory.ivInApp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_option))
    }

    private fun bindClickListeners() {
        binding.tbTimerHistory.ivSettings.setOnClickListener(this)
        binding.tbTimerHistory.tvClearAll.setOnClickListener(this)
        binding.tbTimerHistory.ivInApp.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == binding.tbTimerHistory.ivSettings) {
            onBackPressed()

        } else if (view == binding.tbTimerHistory.tvClearAll) {
            // The dialog passes a view to the callback, which clearHistory accepts but does not
            // read.
            showTimerHistoryDeleteDialog(this) { clearHistory(this, it) }

        } else if (view == binding.tbTimerHistory.ivInApp) {
            popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_popup_background))
            // Popup width is 35% of the list width, e.g. a 1000 px list gives 350 * 1 = 350 px.
            popupWindow?.width = (binding.rvTimerHistory.width * 0.35).toInt()
            popupWindow?.contentView = layoutTimerHistoryFilterBinding.root
            popupWindow?.isFocusable = true

            // Listeners are attached again on every opening; each one replaces the previous one on
            // the same view.
            layoutTimerHistoryFilterBinding.tvAllHistoryDropDown.setOnClickListener { showAllHistory(this, it) }
            layoutTimerHistoryFilterBinding.tvToday.setOnClickListener { showTodayHistory(this, it) }
            layoutTimerHistoryFilterBinding.tvWeekWise.setOnClickListener { showWeekHistory(this, it) }
            layoutTimerHistoryFilterBinding.tvMonthWise.setOnClickListener { showMonthHistory(this, it) }
            // Anchored below the options icon and shifted 150 px left of it.
            popupWindow?.showAsDropDown(binding.tbTimerHistory.ivInApp, -150, 0)
        }
    }

    /**
     * Deletes the matching rows, then reads the same query again so the list and adapter show what
     * is left in the database, then hides both toolbar actions.
     */
    private fun clearHistory(context: TimerHistoryActivity, view: View) {
        if (context.isComeForTimerHistoryWithTimerId) {
            context.timerDatabase?.timerDao()?.deleteSpecificTimerHistory(context.timerId)
            context.timerHistoryList.clear()
            val list = context.timerDatabase?.timerDao()?.getTimerHistorySpecificId(context.timerId)
            context.timerHistoryList.addAll(list as ArrayList<TimerHistoryModel>)
            context.adapter?.updateHistory(context.timerHistoryList)
            context.adapter?.notifyDataSetChanged()
        } else {
            context.timerDatabase?.timerDao()?.deleteAllTimerHistory()
            context.timerHistoryList.clear()
            val list = context.timerDatabase?.timerDao()?.allTimerHistory
            context.timerHistoryList.addAll(list as ArrayList<TimerHistoryModel>)
            context.adapter?.updateHistory(context.timerHistoryList)
            context.adapter?.notifyDataSetChanged()
        }
        context.binding.tbTimerHistory.tvClearAll.visibility = View.GONE
        context.binding.tbTimerHistory.ivInApp.visibility = View.GONE
    }

    private fun showAllHistory(context: TimerHistoryActivity, view: View) {
        context.highlightSelectedFilter(context.layoutTimerHistoryFilterBinding.tvAllHistoryDropDown)
        context.timerHistoryList.clear()
        // Reloads from the database rather than reusing timerHistoryList, using the same query
        // choice as loadHistory.
        val list = if (context.isComeForTimerHistoryWithTimerId) context.timerDatabase?.timerDao()?.getTimerHistorySpecificId(context.timerId) else context.timerDatabase?.timerDao()?.allTimerHistory
        context.timerHistoryList.addAll(list as ArrayList<TimerHistoryModel>)
        context.adapter?.updateHistory(context.timerHistoryList)
        context.adapter?.notifyDataSetChanged()
        context.popupWindow?.dismiss()
    }

    /**
     * Keeps rows whose stop time falls on the same calendar day as now, by comparing both times
     * formatted as day, month and year with no time of day.
     */
    private fun showTodayHistory(context: TimerHistoryActivity, view: View) {
        context.highlightSelectedFilter(context.layoutTimerHistoryFilterBinding.tvToday)
        val list = ArrayList<TimerHistoryModel>()
        val today: Date = Date()
        @SuppressLint("SimpleDateFormat")
        val formatter: Format = SimpleDateFormat("dd:MM:yyyy")
        for (timerModel in context.timerHistoryList) {
            // Unlike the week and month filters, this one tests stopTimer, not startTimer.
            if (formatter.format(today.time).contentEquals(formatter.format(timerModel.stopTimer))) {
                list.add(timerModel)
            }
        }
        // The filtered list goes only to the adapter, so timerHistoryList still holds every row
        // for the next filter.
        context.adapter?.updateHistory(list)
        context.adapter?.notifyDataSetChanged()
        context.popupWindow?.dismiss()
    }

    @SuppressLint("SimpleDateFormat")
    private fun showWeekHistory(context: TimerHistoryActivity, view: View) {
        context.highlightSelectedFilter(context.layoutTimerHistoryFilterBinding.tvWeekWise)
        val list = ArrayList<TimerHistoryModel>()
        val formatter = SimpleDateFormat("dd:MM:yyyy hh:mm:ss a", Locale.getDefault())
        val formattedTime: String = formatter.format(System.currentTimeMillis())
        val calendar: Calendar = Calendar.getInstance()
        for (timerModel in context.timerHistoryList) {
            // The formatted string starts with two-digit day, month and year fields, so characters
            // 0-2, 3-5 and 6-10 give the day, month and four-digit year.
            val tempDate: Int = formattedTime.substring(0, 2).toInt()
            calendar.set(Calendar.DAY_OF_MONTH, tempDate)
            val tempMonth: Int = formattedTime.substring(3, 5).toInt()
            // Calendar months are zero-based, so a formatted month of 03 becomes 2.
            calendar.set(Calendar.MONTH, tempMonth - 1)
            val tempYear: Int = formattedTime.substring(6, 10).toInt()
            calendar.set(Calendar.YEAR, tempYear)
            calendar.set(Calendar.HOUR, 12)
            calendar.set(Calendar.AM_PM, Calendar.PM)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            // Seven days in milliseconds is 60 * 60 * 24 * 7 * 1000 = 604,800,000, subtracted from
            // the reference time.
            val last7: Long = calendar.timeInMillis - (60 * 60 * 24 * 7L * 1000)
            if (timerModel.startTimer >= last7) {
                list.add(timerModel)
            }
        }
        context.adapter?.updateHistory(list)
        context.adapter?.notifyDataSetChanged()
        context.popupWindow?.dismiss()
    }

    @SuppressLint("SimpleDateFormat")
    private fun showMonthHistory(context: TimerHistoryActivity, view: View) {
        context.highlightSelectedFilter(context.layoutTimerHistoryFilterBinding.tvMonthWise)
        val list = ArrayList<TimerHistoryModel>()
        val formatter = SimpleDateFormat("dd:MM:yyyy hh:mm:ss a", Locale.getDefault())
        val formattedTime: String = formatter.format(System.currentTimeMillis())
        val calendar: Calendar = Calendar.getInstance()
        for (timerModel in context.timerHistoryList) {
            // Day is forced to 1 while month and year come from the formatted current time, so a
            // record started on the 1st after that hour of the current month is kept.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val tempMonth: Int = formattedTime.substring(3, 5).toInt()
            calendar.set(Calendar.MONTH, tempMonth - 1)
            val tempYear: Int = formattedTime.substring(6, 10).toInt()
            calendar.set(Calendar.YEAR, tempYear)
            calendar.set(Calendar.HOUR, 0)
            calendar.set(Calendar.AM_PM, Calendar.AM)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            // The cutoff is recomputed on every iteration from the same fields, so it is the same
            // value for every record.
            val firstDateInThisMonth: Long = calendar.timeInMillis
            if (timerModel.startTimer >= firstDateInThisMonth) {
                list.add(timerModel)
            }
        }
        // As with the other filters, only the adapter receives the subset, and the popup is closed
        // once it is applied.
        context.adapter?.updateHistory(list)
        context.adapter?.notifyDataSetChanged()
        context.popupWindow?.dismiss()
    }
}
