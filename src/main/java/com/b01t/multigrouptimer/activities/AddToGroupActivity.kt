/*
 * Lets the user attach one timer, whose id comes in as an intent extra, to a group: either an
 * existing group picked from a list or a new group named through a dialog. onCreate sets the
 * binding first, and then init loads ads, reads the timer id, sets up the toolbar, wires the
 * clicks and fills the list from the timer DAO. The current choice lives in the isSelected flags
 * of the shared groups list, which the adapter shows and the confirm click reads back. Both paths
 * write the timer's group through the DAO and then close the screen.
 */
package com.b01t.multigrouptimer.activities

import app.ui.adapter.GroupSelectAdapter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel
import app.databinding.ActivityAddToGroupBinding
import listeners.CompletionListener
import listener.GroupNameListener
import app.listener.GroupActionListener
import app.dialog.ActivityHelper
import app.dialog.DialogsKt.showGroupNameDialog

class AddToGroupActivity : BaseActivity<ActivityAddToGroupBinding>(ActivityAddToGroupBinding::inflate),
    View.OnClickListener, GroupActionListener, CompletionListener, GroupNameListener {
    /**
     * Stays -1 when the launching intent has no TIMER_ID extra, and is passed to the DAO unchanged
     * by both save paths.
     */
    private var timerId = -1

    /**
     * Created in setupGroupList over the same groups list, so flag changes made here show up after
     * notifyDataSetChanged.
     */
    private var adapter: GroupSelectAdapter? = null
    private val groups: ArrayList<GroupTimerModel> = ArrayList()
    private var database: TimerDatabase? = null
    /**
     * Set only by onNameSet, and only with a non-blank name, so saveNewGroupAndFinish does nothing
     * while it is still null.
     */
    private var selectedGroupName: String? = null



    /**
     * Method used for initializing variable, setAdapter and setOnClickListener
     */
    private fun init() {
        initAds(this)
        ActivityHelper.loadBannerAd(this, getBinding().incAddToGroupAds.container)
        database = TimerDatabase.getInstance(this)

        readTimerIdExtra()
        setupHeader()
        bindClickListeners()
        setupGroupList()
    }

    private fun readTimerIdExtra() {
        if (intent != null) {
            timerId = intent.getIntExtra(TIMER_ID, -1)
        }
    }

    private fun setupHeader() {
        getBinding().tbAddToGroup.ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        getBinding().tbAddToGroup.tvToolbarTitle.text = getString(R.string.add_to_group)
    }

    private fun bindClickListeners() {
        getBinding().tbAddToGroup.ivBack.setOnClickListener(this)
        getBinding().ivSelectedGroup.setOnClickListener(this)
        getBinding().ivAddNewGroup.setOnClickListener(this)
    }

    private fun setupGroupList() {
        // The DAO result is cast to ArrayList and copied into groups, which the adapter and the
        // click handlers share.
        val data = database?.timerDao()?.getAllGroupData() as ArrayList<GroupTimerModel>
        groups.addAll(data)
        adapter = GroupSelectAdapter(this@AddToGroupActivity, groups, this)
        getBinding().rvAddToGroup.setEmptyView(findViewById(R.id.llEmptyViewMain))
            getBinding().rvAddToGroup.setEmptyData("No Groups,", "Click add button to create  group", false)


        getBinding().rvAddToGroup.setAdapter(adapter)

        // With no groups, only the add-new-group button is shown. Otherwise the list is offered,
        // and ivSelectedGroup keeps its layout state until a row is chosen.
        if (groups.isEmpty()) {
            getBinding().ivAddNewGroup.visibility = View.VISIBLE
            getBinding().tvAddToExistedGroup.visibility = View.GONE
            getBinding().ivSelectedGroup.visibility = View.GONE
        } else {
            getBinding().ivAddNewGroup.visibility = View.GONE
            getBinding().tvAddToExistedGroup.visibility = View.VISIBLE
        }
    }

    override fun onNameSet(groupName: String) {
        if (!groupName.isBlank()) {
            selectedGroupName = groupName
        }
    }

    /**
     * Leaves only the group at [position] selected and refreshes the list
     */
    override fun onSelectionChanged(selected: Boolean, position: Int) {
        // The confirm button appears as soon as any row is chosen.
        getBinding().ivSelectedGroup.visibility = View.VISIBLE
        // Each pass clears the current model and re-marks groups[position], so at the end only
        // that row is set. For example, flags [true, false, false] with position 2 end as [false,
        // false, true].
        for (model in groups) {
            if (model.isSelected) model.isSelected = false
            groups[position].isSelected = true
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityHelper.showInterstitialAd(this)
    }

    override fun onClick(view: View?) {
        if (view == getBinding().tbAddToGroup.ivBack) {
            onBackPressed()
        } else if (view == getBinding().ivAddNewGroup) {
            // this serves as both the activity and the GroupNameListener. saveNewGroupAndFinish
            // saves only if onNameSet has already stored a name.
            showGroupNameDialog(this, this) { this.saveNewGroupAndFinish(it) }
        } else if (view == getBinding().ivSelectedGroup) {
            // Every group whose flag is set gets the timer's id. The screen closes whether or not
            // a group was chosen.
            for (model in groups) {
                if (model.isSelected) {
                    database?.timerDao()?.updateGroupIdForAddTimerInGroup(timerId, model.groupId)
                }
            }
            finish()
        }
    }

    private fun saveNewGroupAndFinish(view: View) {
        val groupName = selectedGroupName
        // Nothing is saved and the screen stays open until onNameSet has supplied a
        // non-blank name.
        if (groupName != null && !groupName.isBlank()) {
            // The new group is inserted with id 0, and the returned id, converted to Int, links
            // the timer to it. If the database or DAO is null, both steps are skipped but the
            // screen still finishes.
            val id = database?.timerDao()?.insertTimerSelectedForGroup(
                GroupTimerModel(0, groupName)
            )
            id?.toInt()?.let {
                database?.timerDao()?.createGroupWithTimerId(timerId, it)
            }
            finish()
        }
    }

    /**
     * Gives this activity to the base class as its completion listener, so onComplete can reload
     * the banner and ad setup when it is called.
     */
    override fun getCompletionListener(): CompletionListener = this

    override fun onComplete() {
        initAds(this)
        ActivityHelper.loadBannerAd(this, getBinding().incAddToGroupAds.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate and bind the layout
        // The binding must be set before init() calls getBinding().
        setBinding(ActivityAddToGroupBinding.inflate(layoutInflater))
        setContentView(getBinding().root)
        init()
    }

    /**
     * Static Constants
     */
    companion object {
        /**
         * Extra key read by readTimerIdExtra. Screens that launch this one must put the timer id
         * under it.
         */
        private const val TIMER_ID: String = "TIMER_ID"
    }
}
