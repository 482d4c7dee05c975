/*
 * Configures the home-screen timer widget by reading the widget id from the launching intent,
 * previewing one stored timer with its type icon and clock, and letting the user choose the
 * preview's background color, text color and background alpha. loadSavedSettings fills the preview
 * from AppPref and the timer database. onClick and onProgressChanged update the in-memory choices
 * and the preview together, and the two result launchers either bring back a chosen timer or
 * trigger a reload. Nothing is saved until addWidget calls saveWidgetAndFinish, which writes the
 * choices and the widget id to AppPref, broadcasts an update to TimerWidget and returns RESULT_OK
 * to the widget host.
 */
package com.b01t.multigrouptimer.activities

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import listeners.CompletionListener
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.appwidget.TimerWidget
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.common.module.storage.AppPref
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import app.databinding.TimerWidgetBinding
import app.dialog.formatMillisAsClock

/**
 * Acts as its own click and seek bar listener, so every swatch, button, toolbar icon and the
 * transparency bar routes into onClick or onProgressChanged, which tell the views apart by
 * identity against the binding.
 */
class TimerWidgetActivity : BaseActivity<TimerWidgetBinding>(
    TimerWidgetBinding::inflate
), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Index of the chosen text color: 0 means a custom color held in textColor, and 1 to 8 match
     * the eight preset text swatches. The default -1 matches no branch in loadSavedSettings, so
     * the layout's own text colors stay.
     */
    private var widgetTextColorPosition: Int? = null
    /**
     * The background of timerWidgetTop cast to GradientDrawable; alpha is set on that same
     * background elsewhere, so color and alpha end up on one drawable.
     */
    private var backgroundDrawable: GradientDrawable? = null
    /**
     * Id of the widget being configured; it stays 0 when there is no intent, and
     * AppWidgetManager.INVALID_APPWIDGET_ID is also 0.
     */
    private var widgetId = 0
    /**
     * Set in registerActivityLaunchers; starts the timer chooser, whose result goes to
     * handleTimerSelectResult.
     */
    private var selectTimerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Starts MultipleTimerActivity for creating timers; its result only triggers a reload of the
     * preview.
     */
    private var multipleTimerLauncher: ActivityResultLauncher<Intent>? = null
    private var timerDatabase: TimerDatabase? = null
    /**
     * Milliseconds of the chosen timer, copied from the database row and passed to the widget in
     * the update broadcast.
     */
    private var timerTime: Long = 0
    /**
     * ARGB color of the preview background, saved under LAYOUT_BACKGROUND_SELECTED_COLOR; a parsed
     * hex value serves as the default when nothing is stored.
     */
    private var backgroundColor: Int? = null
    /**
     * 0 for a custom background color and 1 to 8 for the preset swatches; defaults to 2, the mango
     * orange swatch.
     */
    private var backgroundColorPosition: Int? = null
    private var textColor: Int? = null
    /**
     * Fallback timer id, used only when no id is stored in preferences; it is replaced by the
     * stored or chosen id.
     */
    private var timerId = 1
    /**
     * timerState and timerSelectedType stay -1 until a timer row is loaded, and are sent to the
     * widget as they stand.
     */
    private var timerState = -1
    private var timerSelectedType = -1
    private val defaultBackgroundColorPosition = 2
    private val defaultWidgetTextColorPosition = -1
    /**
     * Background alpha in the 0 to 255 range that the seek bar and Drawable alpha both use; the
     * default 100 gives about 39 percent opacity (100 / 255).
     */
    private var layoutTransparency = 100

    /**
     * Supplies no completion listener to the base activity.
     */
    override fun getCompletionListener(): CompletionListener? {
        return null
    }

    /**
     * Binds the layout and sets it as content before init reads any view through the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * Runs setup in the order later steps need: first the widget id and the canceled result, then
     * the drawable that loadSavedSettings colors, then the saved state, and only then the
     * listeners. Because listeners come last, setting the seek bar progress during the first load
     * does not reach onProgressChanged.
     */
    private fun init() {
        BaseActivity.setLoading(false)
        if (intent != null) {
            // Without the extra, widgetId becomes INVALID_APPWIDGET_ID and the activity finishes
            // below.
            widgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // the result stays canceled until the widget is configured
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Under the app widget configuration contract, a canceled result makes the host discard
        // the new widget if the user leaves without saving.
        setResult(RESULT_CANCELED, resultValue)
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() only schedules the close, so the rest of init still runs for this id.
            finish()
        }
        // Must be assigned before loadSavedSettings, whose database reads use safe calls and would
        // otherwise do nothing.
        timerDatabase = TimerDatabase.getInstance(this)
        // Solid background drawable
        backgroundDrawable = binding.timerWidgetTop.background as GradientDrawable
        // Title bar setup
        setupToolbar()
        // Top Layout initial value
        loadSavedSettings()
        // color click
        bindClickListeners()
        // activity result launchers
        registerActivityLaunchers()
    }

    /**
     * Sends every swatch, both buttons and the two toolbar icons to onClick.
     */
    private fun bindClickListeners() {
        binding.titleBar.ivSettings.setOnClickListener(this)
        binding.titleBar.ivInApp.setOnClickListener(this)
        binding.addNewTimerButton.setOnClickListener(this)
        binding.viewAllButton.setOnClickListener(this)
        binding.customColorIcon.setOnClickListener(this)
        binding.tomatoBackgroundIcon.setOnClickListener(this)
        binding.mangoOrangeBackgroundIcon.setOnClickListener(this)
        binding.sunGlowBackgroundIcon.setOnClickListener(this)
        binding.lemonLimeBackgroundIcon.setOnClickListener(this)
        binding.lightBrightGreenBackgroundIcon.setOnClickListener(this)
        binding.greenishCyanBackgroundIcon.setOnClickListener(this)
        binding.ultraMarineBackgroundIcon.setOnClickListener(this)
        binding.ruddyBrownBackgroundIcon.setOnClickListener(this)
        binding.customTextColorIcon.setOnClickListener(this)
        binding.tomatoTextIcon.setOnClickListener(this)
        binding.mangoOrangeTextIcon.setOnClickListener(this)
        binding.sunGlowTextIcon.setOnClickListener(this)
        binding.lemonLimeTextIcon.setOnClickListener(this)
        binding.lightBrightGreenTextIcon.setOnClickListener(this)
        binding.greenishCyanTextIcon.setOnClickListener(this)
        binding.ultraMarineTextIcon.setOnClickListener(this)
        binding.ruddyBrownTextIcon.setOnClickListener(this)
        // background transparency range seek bar
        binding.backgroundTransparencySeekBar.setOnSeekBarChangeListener(this)
        // A max of 255 lets the progress value serve directly as drawable alpha, from fully
        // transparent at 0 to opaque at 255.
        binding.backgroundTransparencySeekBar.max = 255
    }

    /**
     * registerForActivityResult has to be called before the activity is STARTED; that holds
     * because init runs from onCreate.
     */
    private fun registerActivityLaunchers() {
        selectTimerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleTimerSelectResult(result)
        }
        multipleTimerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleMultipleTimerResult(result)
        }
    }

    /**
     * Loads the timer picked in SelectTimerForWidgetActivity into the preview and into timerState,
     * timerSelectedType and timerTime. Only RESULT_OK is handled, and the chosen id stays in
     * memory until saveWidgetAndFinish stores it.
     */
    private fun handleTimerSelectResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                // A result without this extra sets timerId to -1, which is then passed to the
                // lookup unchanged.
                timerId = data.getIntExtra("TIMER_ID_FOR_TIMER_WIDGET_SELECT", -1)
            }
            val timerData = timerDatabase?.timerDao()?.getDataOfTimerSelectedForWidget(timerId)
            // When no row is found, the three fields keep their earlier values, while the clock
            // fields below receive null text.
            if (timerData != null) {
                timerState = timerData.timerState
                timerSelectedType = timerData.timerSelectedType
                timerTime = timerData.timerTime
            }
            // The slice indices assume two-digit fields at positions 0, 3 and 6 with
            // single-character separators; for example "01:05:30" yields 01, 05 and 30.
            val newTimerTime = timerData?.let { formatMillisAsClock(it.timerTime) }
            binding.hourText.setText(newTimerTime?.subSequence(0, 2)) // HH
            binding.minuteText.setText(newTimerTime?.subSequence(3, 5)) // MM
            binding.secondText.setText(newTimerTime?.subSequence(6, 8)) // SS

            // timer icon
            when (timerData?.timerSelectedType) {
                // Types 0 to 9 each map to one icon and label; any other value, or a null row,
                // leaves the previous icon and label in place.
                0 -> {
                    // Meeting
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting))
                    binding.selectedTypeText.text = getString(R.string.meeting)
                }

                1 -> {
                    // Exercise
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise))
                    binding.selectedTypeText.text = getString(R.string.exercise)
                }

                2 -> {
                    // Eating
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating))
                    binding.selectedTypeText.text = getString(R.string.eating)
                }

                3 -> {
                    // Break
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break))
                    binding.selectedTypeText.text = getString(R.string.break_)
                }

                4 -> {
                    // Cooking
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking))
                    binding.selectedTypeText.text = getString(R.string.cooking)
                }

                5 -> {
                    // Cleaning
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning))
                    binding.selectedTypeText.text = getString(R.string.cleaning)
                }

                6 -> {
                    // Reading
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading))
                    binding.selectedTypeText.text = getString(R.string.reading)
                }

                7 -> {
                    // Rest
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest))
                    binding.selectedTypeText.text = getString(R.string.rest)
                }

                8 -> {
                    // Sleeping
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping))
                    binding.selectedTypeText.text = getString(R.string.sleeping)
                }

                9 -> {
                    // Other
                    binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other))
                    binding.selectedTypeText.text = getString(R.string.other)
                }
            }
        }
    }

    /**
     * The result code and data are ignored: any return from MultipleTimerActivity reloads the
     * whole preview, so the empty state clears once a timer exists.
     */
    private fun handleMultipleTimerResult(result: ActivityResult) {
        // refresh after coming back from the multiple timer activity
        loadSavedSettings()
    }

    /**
     * Rebuilds the preview from storage. Empty-state visibility comes from the timer list; colors,
     * positions, timer id and alpha come from AppPref; the timer row comes from the database.
     * Because it reads preferences each time it runs, in-memory choices not yet saved are replaced
     * by the stored ones.
     */
    private fun loadSavedSettings() {
        // top widget layout initially
        val list: List<TimerModel>? = timerDatabase?.timerDao()?.getAllTimer()
        // A null list falls into the else branch and shows the settings. Only a non-null empty
        // list shows the no-timer message and hides the save icon.
        if (list != null && list.isEmpty()) {
            binding.scrollView.visibility = View.GONE
            binding.titleBar.ivInApp.visibility = View.GONE
            binding.noTimerAvailableText.visibility = View.VISIBLE
            binding.addNewTimerButton.visibility = View.VISIBLE
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.titleBar.ivInApp.visibility = View.VISIBLE
            binding.noTimerAvailableText.visibility = View.GONE
            binding.addNewTimerButton.visibility = View.GONE
        }
        // On first open these defaults apply: the two parsed hex colors, background position 2 and
        // text position -1.
        backgroundColor = AppPref.getInstance().getValue(
            "LAYOUT_BACKGROUND_SELECTED_COLOR",
            Color.parseColor("#FF8845")
        )
        textColor = AppPref.getInstance().getValue(
            "LAYOUT_TEXT_SELECTED_COLOR",
            Color.parseColor("#F9FCFF")
        )
        backgroundColorPosition = AppPref.getInstance().getValue(
            "LAYOUT_BACKGROUND_SELECTED_COLOR_POSITION",
            defaultBackgroundColorPosition
        )
        widgetTextColorPosition = AppPref.getInstance().getValue(
            "WIDGET_TEXT_COLOR_POSITION",
            defaultWidgetTextColorPosition
        )
        // The stored id wins; the current timerId is used only when the key is absent.
        timerId = AppPref.getInstance().getValue(
            "TIMER_ID_FOR_GET_TIMER_WIDGET_INFO",
            timerId
        )
        layoutTransparency = AppPref.getInstance().getValue(
            "TIMER_WIDGET_LAYOUT_BACKGROUND_TRANSPARENCY",
            layoutTransparency
        )
        // Applies the alpha to the same drawable that backgroundDrawable colors; setting the seek
        // bar progress next keeps the bar and the preview in step.
        binding.timerWidgetTop.background.alpha = layoutTransparency
        binding.backgroundTransparencySeekBar.progress = layoutTransparency

        // Looks up the timer by the id just read. No row leaves timerState, timerSelectedType and
        // timerTime at their previous values.
        val timerData = timerDatabase?.timerDao()?.getDataOfTimerSelectedForWidget(timerId)
        if (timerData != null) {
            timerState = timerData.timerState
            timerSelectedType = timerData.timerSelectedType
            timerTime = timerData.timerTime
            // Writes back the id of the row actually found, so the stored key matches the timer
            // being shown.
            AppPref.getInstance().setValue(
                "TIMER_ID_FOR_GET_TIMER_WIDGET_INFO",
                timerData.id
            )
        }
        val newTimerTime = timerData?.let { formatMillisAsClock(it.timerTime) }
        binding.hourText.setText(newTimerTime?.subSequence(0, 2)) // HH
        binding.minuteText.setText(newTimerTime?.subSequence(3, 5)) // MM
        binding.secondText.setText(newTimerTime?.subSequence(6, 8)) // SS

        // timer icon
        when (timerData?.timerSelectedType) {
            0 -> {
                // Meeting
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting))
                binding.selectedTypeText.text = getString(R.string.meeting)
            }

            1 -> {
                // Exercise
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise))
                binding.selectedTypeText.text = getString(R.string.exercise)
            }

            2 -> {
                // Eating
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating))
                binding.selectedTypeText.text = getString(R.string.eating)
            }

            3 -> {
                // Break
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break))
                binding.selectedTypeText.text = getString(R.string.break_)
            }

            4 -> {
                // Cooking
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking))
                binding.selectedTypeText.text = getString(R.string.cooking)
            }

            5 -> {
                // Cleaning
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning))
                binding.selectedTypeText.text = getString(R.string.cleaning)
            }

            6 -> {
                // Reading
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading))
                binding.selectedTypeText.text = getString(R.string.reading)
            }

            7 -> {
                // Rest
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest))
                binding.selectedTypeText.text = getString(R.string.rest)
            }

            8 -> {
                // Sleeping
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping))
                binding.selectedTypeText.text = getString(R.string.sleeping)
            }

            9 -> {
                // Other
                binding.timerSelectedIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other))
                binding.selectedTypeText.text = getString(R.string.other)
            }
        }
        // Solid background colors with layout up interface
        when (backgroundColorPosition) {
            // Position 0 restores the custom color from backgroundColor without highlighting any
            // swatch. Positions 1 to 8 highlight the matching preset and apply its resource color,
            // so with the default position 2 the mango orange swatch is selected on first open.
            0 -> {
                backgroundColor?.let {
                    backgroundDrawable?.setColor(it)
                }
            }

            1 -> {
                highlightBackgroundSwatch(binding.tomatoBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.tomato))
            }

            2 -> {
                highlightBackgroundSwatch(binding.mangoOrangeBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.mango_orange))
            }

            3 -> {
                highlightBackgroundSwatch(binding.sunGlowBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.sunglow))
            }

            4 -> {
                highlightBackgroundSwatch(binding.lemonLimeBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.lemon_lime))
            }

            5 -> {
                highlightBackgroundSwatch(binding.lightBrightGreenBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.light_bright_green))
            }

            6 -> {
                highlightBackgroundSwatch(binding.greenishCyanBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.greenish_cyan))
            }

            7 -> {
                highlightBackgroundSwatch(binding.ultraMarineBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.ultra_marine_blue))
            }

            8 -> {
                highlightBackgroundSwatch(binding.ruddyBrownBackgroundIcon)
                backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.ruddy_brown))
            }
        }

        // Text colors with layout up interface
        binding.tomatoTextIcon.setOnClickListener(this)
        binding.mangoOrangeTextIcon.setOnClickListener(this)
        binding.sunGlowTextIcon.setOnClickListener(this)
        binding.lemonLimeTextIcon.setOnClickListener(this)
        binding.lightBrightGreenTextIcon.setOnClickListener(this)
        binding.greenishCyanTextIcon.setOnClickListener(this)
        binding.ultraMarineTextIcon.setOnClickListener(this)
        binding.ruddyBrownTextIcon.setOnClickListener(this)
        // Follows the same scheme as the background: 0 applies textColor to the three clock
        // fields, the type label and the icon tint, and 1 to 8 select a preset. The default -1
        // matches nothing, leaving layout colors and no highlighted text swatch.
        when (widgetTextColorPosition) {
            0 -> {
                textColor?.let {
                    binding.hourText.setTextColor(it)
                    binding.minuteText.setTextColor(it)
                    binding.secondText.setTextColor(it)
                    binding.selectedTypeText.setTextColor(it)
                    binding.timerSelectedIcon.setColorFilter(it)
                }
            }

            1 -> {
                highlightTextSwatch(binding.tomatoTextIcon)
                applyTextColorToViews(R.color.tomato)
            }

            2 -> {
                highlightTextSwatch(binding.mangoOrangeTextIcon)
                applyTextColorToViews(R.color.mango_orange)
            }

            3 -> {
                highlightTextSwatch(binding.sunGlowTextIcon)
                applyTextColorToViews(R.color.sunglow)
            }

            4 -> {
                highlightTextSwatch(binding.lemonLimeTextIcon)
                applyTextColorToViews(R.color.lemon_lime)
            }

            5 -> {
                highlightTextSwatch(binding.lightBrightGreenTextIcon)
                applyTextColorToViews(R.color.light_bright_green)
            }

            6 -> {
                highlightTextSwatch(binding.greenishCyanTextIcon)
                applyTextColorToViews(R.color.greenish_cyan)
            }

            7 -> {
                highlightTextSwatch(binding.ultraMarineTextIcon)
                applyTextColorToViews(R.color.ultra_marine_blue)
            }

            8 -> {
                highlightTextSwatch(binding.ruddyBrownTextIcon)
                applyTextColorToViews(R.color.ruddy_brown)
            }
        }
    }

    /**
     * The back icon leaves without saving, so the canceled result set in init stands; the add icon
     * saves through addWidget.
     */
    override fun onClick(v: View) {
        if (v == binding.titleBar.ivSettings) {
            onBackPressed()
        } else if (v == binding.titleBar.ivInApp) {
            addWidget(widgetId)
        } else if (v == binding.addNewTimerButton) {
            // Opens the timer editor, shown when no timers exist; returning from it reloads the
            // preview.
            multipleTimerLauncher?.launch(
                Intent(
                    this@TimerWidgetActivity,
                    MultipleTimerActivity::class.java
                )
            )
        } else if (v == binding.viewAllButton) {
            // Opens the timer chooser; its result arrives in handleTimerSelectResult.
            selectTimerLauncher?.launch(
                Intent(
                    this@TimerWidgetActivity,
                    SelectTimerForWidgetActivity::class.java
                )
            )
        } else if (v == binding.customColorIcon) {
            // The custom icon is highlighted before the dialog opens, so cancelling keeps it
            // highlighted while the previous color and position stay in effect.
            highlightBackgroundSwatch(binding.customColorIcon)
            ColorPickerDialogBuilder.with(this)
                .setTitle("Select Background Color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton(
                    getString(R.string.ok)
                ) { dialog, selectedColor, allColors ->
                    backgroundDrawable?.setColor(selectedColor)
                    backgroundColor = selectedColor
                    // Position 0 tells loadSavedSettings to reuse backgroundColor rather than a
                    // preset resource.
                    backgroundColorPosition = 0
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialog, which -> }
                .build()
                .show()
        } else if (v == binding.tomatoBackgroundIcon) {
            // Each preset updates the preview, backgroundColor and backgroundColorPosition
            // together; its number from 1 to 8 must match the branch in loadSavedSettings that
            // restores it.
            highlightBackgroundSwatch(binding.tomatoBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.tomato))
            backgroundColor = ContextCompat.getColor(this, R.color.tomato)
            backgroundColorPosition = 1
        } else if (v == binding.mangoOrangeBackgroundIcon) {
            highlightBackgroundSwatch(binding.mangoOrangeBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.mango_orange))
            backgroundColor = ContextCompat.getColor(this, R.color.mango_orange)
            backgroundColorPosition = 2
        } else if (v == binding.sunGlowBackgroundIcon) {
            highlightBackgroundSwatch(binding.sunGlowBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.sunglow))
            backgroundColor = ContextCompat.getColor(this, R.color.sunglow)
            backgroundColorPosition = 3
        } else if (v == binding.lemonLimeBackgroundIcon) {
            highlightBackgroundSwatch(binding.lemonLimeBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.lemon_lime))
            backgroundColor = ContextCompat.getColor(this, R.color.lemon_lime)
            backgroundColorPosition = 4
        } else if (v == binding.lightBrightGreenBackgroundIcon) {
            highlightBackgroundSwatch(binding.lightBrightGreenBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.light_bright_green))
            backgroundColor = ContextCompat.getColor(this, R.color.light_bright_green)
            backgroundColorPosition = 5
        } else if (v == binding.greenishCyanBackgroundIcon) {
            highlightBackgroundSwatch(binding.greenishCyanBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.greenish_cyan))
            backgroundColor = ContextCompat.getColor(this, R.color.greenish_cyan)
            backgroundColorPosition = 6
        } else if (v == binding.ultraMarineBackgroundIcon) {
            highlightBackgroundSwatch(binding.ultraMarineBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.ultra_marine_blue))
            backgroundColor = ContextCompat.getColor(this, R.color.ultra_marine_blue)
            backgroundColorPosition = 7
        } else if (v == binding.ruddyBrownBackgroundIcon) {
            highlightBackgroundSwatch(binding.ruddyBrownBackgroundIcon)
            backgroundDrawable?.setColor(ContextCompat.getColor(this, R.color.ruddy_brown))
            backgroundColor = ContextCompat.getColor(this, R.color.ruddy_brown)
            backgroundColorPosition = 8
        } else if (v == binding.customTextColorIcon) {
            // Unlike the background picker, this branch does not call highlightTextSwatch, so the
            // preset highlight stays as it was.
            ColorPickerDialogBuilder.with(this)
                .setTitle("Select Text Color")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setPositiveButton(
                    getString(R.string.ok)
                ) { dialog, selectedColor, allColors ->
                    binding.hourText.setTextColor(selectedColor)
                    binding.minuteText.setTextColor(selectedColor)
                    binding.secondText.setTextColor(selectedColor)
                    binding.selectedTypeText.setTextColor(selectedColor)
                    binding.timerSelectedIcon.setColorFilter(selectedColor)
                    textColor = selectedColor
                    // Position 0 makes loadSavedSettings reuse textColor on the next load.
                    widgetTextColorPosition = 0
                }
                .setNegativeButton(
                    getString(R.string.cancel)
                ) { dialog, which -> }
                .build()
                .show()
        } else if (v == binding.tomatoTextIcon) {
            // Text positions 1 to 8 set here must match the text-color branches of
            // loadSavedSettings.
            highlightTextSwatch(binding.tomatoTextIcon)
            applyTextColorToViews(R.color.tomato)
            textColor = ContextCompat.getColor(this, R.color.tomato)
            widgetTextColorPosition = 1
        } else if (v == binding.mangoOrangeTextIcon) {
            highlightTextSwatch(binding.mangoOrangeTextIcon)
            applyTextColorToViews(R.color.mango_orange)
            textColor = ContextCompat.getColor(this, R.color.mango_orange)
            widgetTextColorPosition = 2
        } else if (v == binding.sunGlowTextIcon) {
            highlightTextSwatch(binding.sunGlowTextIcon)
            applyTextColorToViews(R.color.sunglow)
            textColor = ContextCompat.getColor(this, R.color.sunglow)
            widgetTextColorPosition = 3
        } else if (v == binding.lemonLimeTextIcon) {
            highlightTextSwatch(binding.lemonLimeTextIcon)
            applyTextColorToViews(R.color.lemon_lime)
            textColor = ContextCompat.getColor(this, R.color.lemon_lime)
            widgetTextColorPosition = 4
        } else if (v == binding.lightBrightGreenTextIcon) {
            highlightTextSwatch(binding.lightBrightGreenTextIcon)
            applyTextColorToViews(R.color.light_bright_green)
            textColor = ContextCompat.getColor(this, R.color.light_bright_green)
            widgetTextColorPosition = 5
        } else if (v == binding.greenishCyanTextIcon) {
            highlightTextSwatch(binding.greenishCyanTextIcon)
            applyTextColorToViews(R.color.greenish_cyan)
            textColor = ContextCompat.getColor(this, R.color.greenish_cyan)
            widgetTextColorPosition = 6
        } else if (v == binding.ultraMarineTextIcon) {
            highlightTextSwatch(binding.ultraMarineTextIcon)
            applyTextColorToViews(R.color.ultra_marine_blue)
            textColor = ContextCompat.getColor(this, R.color.ultra_marine_blue)
            widgetTextColorPosition = 7
        } else if (v == binding.ruddyBrownTextIcon) {
            highlightTextSwatch(binding.ruddyBrownTextIcon)
            applyTextColorToViews(R.color.ruddy_brown)
            textColor = ContextCompat.getColor(this, R.color.ruddy_brown)
            widgetTextColorPosition = 8
        }
    }

    /**
     * Clears the custom icon and all eight preset background swatches so that at most one appears
     * selected. Passing null leaves every swatch unselected.
     */
    private fun highlightBackgroundSwatch(selectedView: View?) {
        binding.customColorIcon.isSelected = false
        binding.tomatoBackgroundIcon.isSelected = false
        binding.mangoOrangeBackgroundIcon.isSelected = false
        binding.sunGlowBackgroundIcon.isSelected = false
        binding.lemonLimeBackgroundIcon.isSelected = false
        binding.lightBrightGreenBackgroundIcon.isSelected = false
        binding.greenishCyanBackgroundIcon.isSelected = false
        binding.ultraMarineBackgroundIcon.isSelected = false
        binding.ruddyBrownBackgroundIcon.isSelected = false

        selectedView?.isSelected = true
    }

    /**
     * Clears the selected state of the eight preset text swatches, then selects the given one; the
     * custom text icon is not part of this group.
     */
    private fun highlightTextSwatch(selectedView: View?) {
        binding.tomatoTextIcon.isSelected = false
        binding.mangoOrangeTextIcon.isSelected = false
        binding.sunGlowTextIcon.isSelected = false
        binding.lemonLimeTextIcon.isSelected = false
        binding.lightBrightGreenTextIcon.isSelected = false
        binding.greenishCyanTextIcon.isSelected = false
        binding.ultraMarineTextIcon.isSelected = false
        binding.ruddyBrownTextIcon.isSelected = false

        selectedView?.isSelected = true
    }

    /**
     * Resolves the color resource and applies it to the three clock fields and the type label, and
     * as a tint on the type icon; these are the same views the custom text branch colors.
     */
    private fun applyTextColorToViews(@ColorRes colorRes: Int) {
        binding.hourText.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.minuteText.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.secondText.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.selectedTypeText.setTextColor(ContextCompat.getColor(this, colorRes))
        binding.timerSelectedIcon.setColorFilter(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Turns the toolbar's settings icon into a back arrow and shows the add icon that saves the
     * widget.
     */
    private fun setupToolbar() {
        binding.titleBar.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.titleBar.tvToolbarTitle.text = getString(R.string.timer_widget)
        binding.titleBar.ivInApp.visibility = View.VISIBLE
        binding.titleBar.ivInApp.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_add_timer_selected
            )
        )
    }

    /**
     * Allows one stored widget. With no id saved (0), the given id is stored and the save goes
     * ahead. With an id already stored, the save goes ahead only when the launching intent has
     * IS_SETTING_CLICK set; otherwise a toast is shown and the result stays canceled. For example,
     * stored 0 with widgetId 42 stores 42 and saves, while stored 42 without the flag stops.
     */
    private fun addWidget(widgetId: Int) {
        if (AppPref.getInstance().getValue(
                "TIMER_WIDGET_ID",
                0
            ) == 0
        ) {
            AppPref.getInstance().setValue(
                "TIMER_WIDGET_ID",
                widgetId
            )
        } else if (!intent.getBooleanExtra("IS_SETTING_CLICK", false)) {
            showToast(
                "Widget Already Added",
                true
            )
            return
        }
        saveWidgetAndFinish()
    }

    /**
     * Writes every choice to AppPref, broadcasts ACTION_APPWIDGET_UPDATE to TimerWidget with the
     * timer fields and the widget id as extras, sets RESULT_OK and finishes.
     */
    private fun saveWidgetAndFinish() {
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            // The later setResult with updateIntent replaces this result; both carry the widget
            // id.
            setResult(RESULT_OK, intent)
        }
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Asks the widget manager to refresh data for the view with this id in the widget.
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.rlMainTimerWidgetLayout)
        val updateIntent = Intent(this@TimerWidgetActivity, TimerWidget::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra("TIMER_ID_FOR_WIDGET", timerId)
        // Stores the chosen timer id, so the next loadSavedSettings shows the same timer.
        AppPref.getInstance().setValue(
            "TIMER_ID_FOR_GET_TIMER_WIDGET_INFO",
            timerId
        )
        updateIntent.putExtra("TIMER_STATE_FOR_WIDGET", timerState)
        updateIntent.putExtra("TIMER_SELECTED_TYPE_FOR_WIDGET", timerSelectedType)
        updateIntent.putExtra("TIMER_TIME_FOR_WIDGET", timerTime)
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // save widget preference for widget
        backgroundColor?.let {
            // A null field skips its write and leaves the stored value unchanged.
            AppPref.getInstance().setValue(
                "LAYOUT_BACKGROUND_SELECTED_COLOR",
                it
            )
        }

        textColor?.let {
            AppPref.getInstance().setValue(
                "LAYOUT_TEXT_SELECTED_COLOR",
                it
            )
        }

        backgroundColorPosition?.let {
            AppPref.getInstance().setValue(
                "LAYOUT_BACKGROUND_SELECTED_COLOR_POSITION",
                it
            )
        }

        widgetTextColorPosition?.let {
            AppPref.getInstance().setValue(
                "WIDGET_TEXT_COLOR_POSITION",
                it
            )
        }

        AppPref.getInstance().setValue(
            "TIMER_WIDGET_LAYOUT_BACKGROUND_TRANSPARENCY",
            layoutTransparency
        )
        // addWidget checks this key to decide whether a widget is already stored.
        AppPref.getInstance().setValue("TIMER_WIDGET_ID", widgetId)
        // All preferences are written before the broadcast, so a receiver that reads them while
        // updating would find the new values.
        sendBroadcast(updateIntent)
        setResult(RESULT_OK, updateIntent)
        finish()
    }

    /**
     * fromUser is ignored, so any progress change, including one set from code, updates both the
     * preview alpha and layoutTransparency, the value saved later.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.timerWidgetTop.background.alpha = progress
        layoutTransparency = progress
    }

    /**
     * Dragging needs no start or stop handling; all the work happens in each progress change.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
