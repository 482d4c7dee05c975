/*
 * Lets the user tick stored timers, leaving out the ids passed in the launching intent, and save
 * them under a new named group. init wires the toolbar and clicks, reads the excluded ids, then
 * observes the DAO's live timer list; each emission refills the shared timers list that the
 * adapter shows. The adapter reports ticks through onSelectionChanged, which sets isSelected and
 * keeps selectedCount, and that count drives the save icon. Tapping the icon opens the name
 * dialog, and its completion runs saveGroup.
 */
package com.b01t.multigrouptimer.activities

import app.ui.adapter.TimerSelectAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R
import app.databinding.ActivityCreateGroupBinding
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import app.dialog.DialogsKt.showGroupNameDialog
import listeners.CompletionListener
import listener.GroupNameListener
import app.listener.GroupActionListener

class CreateGroupActivity : BaseActivity<ActivityCreateGroupBinding>(ActivityCreateGroupBinding::inflate), GroupNameListener,
    GroupActionListener, View.OnClickListener {
    private var database: TimerDatabase? = null
    private var adapter: TimerSelectAdapter? = null
    private var selectedGroupName: String? = null
    /**
     * Number of ticked timers. onSelectionChanged raises and lowers it, and clearSelection resets
     * it. Any value above zero shows the save icon and makes back clear the selection instead of
     * leaving.
     */
    private var selectedCount = 0
    /**
     * The same list instance is handed to the adapter and indexed by adapter positions, so it is
     * refilled in place rather than reassigned.
     */
    private var timers: ArrayList<TimerModel> = ArrayList()
    /**
     * Empty until readRunningTimerIds runs. The observer reads it on every emission.
     */
    private var runningTimerIds: ArrayList<Int> = ArrayList()

    private fun init() {
        database = TimerDatabase.getInstance(this)
        setUpToolbar()
        setUpClickListeners()
        readRunningTimerIds()
        setUpTimerList()
    }

    private fun setUpToolbar() {
        binding.tbCreateGroup.ivBack.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_back
            )
        )
        binding.tbCreateGroup.tvToolbarTitle.text = getString(R.string.create_group)
    }

    private fun readRunningTimerIds() {
        if (intent != null) {
            runningTimerIds = intent.getIntegerArrayListExtra("RUNNING_SINGLE_TIMER_LIST") as ArrayList<Int>
        }
    }

    private fun clearSelection() {
        for (timer in timers) {
            timer.isSelected = false
        }
        selectedCount = 0
        // Pushes the reset flags back and redraws every row so no row still shows a tick.
        adapter?.updateTimers(timers)
        adapter?.notifyDataSetChanged()
        binding.ivTimerSelectedForGroup.visibility = View.INVISIBLE
    }

    private fun saveGroup() {
        // With a blank or never-set name nothing is stored and the activity stays open.
        if (selectedGroupName != null && selectedGroupName!!.isNotBlank()) {
            // The group row is inserted with id 0, and the returned value is taken as the new
            // group's id.
            val groupId = database?.timerDao()?.insertTimerSelectedForGroup(GroupTimerModel(0, selectedGroupName))
            for (timer in timers) {
                if (timer.isSelected) {
                    if (groupId != null) {
                        timer.groupId = groupId.toInt()
                    }
                    // Only ticked timers are written back, each carrying the new groupId. Unticked
                    // timers are left as they were.
                    database?.timerDao()?.updateTimer(timer)
                }
            }
            // Closes only after every selected timer has been updated.
            finish()
        }
    }

    private fun setUpClickListeners() {
        binding.tbCreateGroup.ivBack.setOnClickListener(this)
        binding.llCreateNewTimer.setOnClickListener(this)
        binding.ivTimerSelectedForGroup.setOnClickListener(this)
    }

    private fun setUpTimerList() {
        adapter = TimerSelectAdapter(this, timers, this)
        binding.rvTimer.setEmptyView(findViewById(R.id.llEmptyViewMain))
        binding.rvTimer.setEmptyData(
            "Please Add New Individual Timer",
            "To create a new group click on the button given above and add a new individual timer", false
        )
        binding.rvTimer.setAdapter(adapter)
        // Scratch copy reused across emissions and cleared at the start of each one.
        val list: ArrayList<TimerModel> = ArrayList()
        database?.timerDao()?.getAllTimerDataWithLive()
            ?.observe(this) { tList ->
                list.clear()
                list.addAll(tList)
                // Skip timers whose ids were passed in as running single timers
                for (id in runningTimerIds) {
                    for (timer in tList!!) {
                        if (id == timer.id) {
                            list.remove(timer)
                        }
                    }
                }
                timers.clear()
                timers.addAll(list)
                // The "select timers" header is hidden when filtering leaves nothing to pick.
                binding.tvSelectTimerForCreateNewGroup.visibility = if (timers.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                adapter?.updateTimers(timers)
            }
    }

    //***************Callbacks****************/
    override fun getCompletionListener(): CompletionListener? {
        return null
    }

    override fun onNameSet(groupName: String) {
        if (groupName.isNotBlank()) {
            selectedGroupName = groupName
        }
    }

    override fun onSelectionChanged(isSelected: Boolean, position: Int) {
        if (isSelected) {
            // position indexes timers directly, so it relies on the adapter showing that same list
            // in the same order.
            timers[position].isSelected = true
            selectedCount++
        } else {
            timers[position].isSelected = false
            selectedCount--
        }
        // Example: tick two timers and untick one, and the count is 1, so the icon stays visible.
        if (selectedCount > 0) {
            binding.ivTimerSelectedForGroup.visibility = View.VISIBLE
        } else {
            binding.ivTimerSelectedForGroup.visibility = View.INVISIBLE
        }
    }

    //***************Click Event*****************/
    override fun onBackPressed() {
        if (selectedCount > 0) {
            clearSelection()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.tbCreateGroup.ivBack) { //back
            onBackPressed()
        } else if (v === binding.llCreateNewTimer) {
            // A pending selection is dropped before leaving. Timers added there reach this screen
            // through the live observer.
            if (selectedCount > 0) {
                clearSelection()
            }
            launchActivity(
                Intent(
                    this,
                    AddTimerActivity::class.java
                )
            )
        } else if (v === binding.ivTimerSelectedForGroup) {
            // The name arrives through onNameSet. saveGroup uses whatever name was stored
            // last.
            showGroupNameDialog(this,
                this@CreateGroupActivity) {
                    saveGroup()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(ActivityCreateGroupBinding.inflate(layoutInflater))
        setContentView(binding.root)
        init()
    }
}
