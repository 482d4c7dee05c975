/*
 * Shows either the stored single timers or the stored groups, chosen by the POSITION argument,
 * each from a LiveData query of the dao. Each emission is merged with the models TimerService
 * holds and published in TimerService.savedTimers or groupTimerList. Every row callback indexes
 * those static lists by adapter position, so the list and the adapter must keep the same order.
 * While bound, the service pushes ticks through TimerCallback, which edit the shared models in
 * place. Menu, rename and stop actions write through the dao, and the LiveData brings the change
 * back.
 */
package timer.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.FragmentTimerBinding
import app.databinding.LayoutPopUpMenuItemBinding
import app.dialog.DialogsKt.showDeleteTimerDialog
import app.dialog.DialogsKt.showGroupNameDialog
import app.dialog.DialogsKt.showRemoveTimerDialog
import app.dialog.TimerState
import app.listener.DataSendListener
import app.listener.OnTimerClickListener
import app.ui.adapter.GroupTimerAdapter
import app.ui.adapter.TimerAdapter
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.activities.MultipleTimerActivity
import com.b01t.multigrouptimer.datalayers.dao.TimerDao
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.b01t.multigrouptimer.service.TimerService
import listener.GroupNameListener
import listeners.TimerCallback

/**
 * A page of MultipleTimerActivity: the single timers at position 0, the groups at 1. Its rows
 * start, pause and reset through TimerService, whose ticks it shows while bound.
 */
class TimerListFragment : Fragment(), OnTimerClickListener, TimerCallback, GroupNameListener {
    private lateinit var binding: FragmentTimerBinding
    private lateinit var dao: TimerDao
    /**
     * Set only by newInstance. A fragment recreated through its empty constructor has null here
     * and reports no running timers.
     */
    private var onDataSend: DataSendListener? = null
    private var timerAdapter: TimerAdapter? = null
    private var groupAdapter: GroupTimerAdapter? = null
    /**
     * Set to true before bindService is called, so repeated resume or start calls bind only once.
     * Cleared on unbind or disconnect.
     */
    private var isServiceBound = false
    /**
     * Stays -1 until a group's rename entry is chosen; onNameSet writes the typed name to this id.
     */
    private var renamedGroupId = -1

    private val serviceConnection = object : ServiceConnection {
        // The binder must be a TimerService.TimerBinder. This page then becomes the service's only
        // callback, replacing any screen set before it.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            (binder as TimerService.TimerBinder).service.timerCallback = this@TimerListFragment
        }

        // The service's callback is left as it is; clearing the flag lets the next resume bind
        // again.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimerBinding.inflate(inflater, container, false)
        dao = TimerDatabase.getInstance(requireContext()).timerDao()
        // A zero change duration makes each tick's notifyItemChanged redraw the row at once
        // instead of animating the change.
        binding.rvTimer.itemAnimator?.changeDuration = 0
        // The empty view must be set before setEmptyData, which writes into that view's text
        // fields.
        binding.rvTimer.setEmptyView(binding.root.findViewById(R.id.llEmptyViewMain))
        // requireArguments throws if newInstance was bypassed. A missing key reads as 0 and gives
        // the timers page; any other value, such as 1, gives the groups page.
        if (requireArguments().getInt(POSITION) == 0) {
            binding.rvTimer.setEmptyData("No Timer Found", "", false)
            timerAdapter = TimerAdapter(requireContext(), ArrayList(), this)
            binding.rvTimer.adapter = timerAdapter
            dao.allTimerDataWithLive.observe(viewLifecycleOwner) { showTimers(it) }
        } else {
            binding.rvTimer.setEmptyData("No Group Found", "", false)
            groupAdapter = GroupTimerAdapter(requireContext(), ArrayList(), this)
            binding.rvTimer.adapter = groupAdapter
            dao.data.observe(viewLifecycleOwner) { showGroups(it) }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Binding uses BIND_AUTO_CREATE, so this check stops a mere visit to the page from
        // creating the service. Otherwise binding waits for startTimerService.
        if (TimerService.instance != null) {
            bindTimerService()
        }
    }

    override fun onPause() {
        unbindTimerService()
        super.onPause()
    }

    /**
     * The stored timers, with the service's live model for each one it holds.
     */
    private fun showTimers(timers: List<TimerModel>) {
        val held = TimerService.instance?.activeTimers
        // Each stored timer whose id the service holds is replaced by the service's object. For
        // example, stored ids 3 and 5 with the service holding 5 give the stored 3 and the
        // service's 5. Without a running service, the stored list is used as it is.
        TimerService.savedTimers = ArrayList(timers.map { timer -> held?.firstOrNull { it.id == timer.id } ?: timer })
        timerAdapter?.updateTimers(TimerService.savedTimers as ArrayList<TimerModel>)
        reportRunningTimers()
    }

    private fun showGroups(groups: List<GroupWithMultipleTimer>) {
        val held = TimerService.instance?.groupsByTimerId
        for (group in groups) {
            val timers = group.lstTimer
            for (index in timers.indices) {
                // A timer whose id is found in groupsByTimerId is replaced in place by the held
                // group's timer with that id, and its index becomes the group's running index; if
                // several match, the last one wins. For example, ids 4 and 9 with 9 held give
                // runningTimerIndex 1.
                held?.get(timers[index].id)?.lstTimer?.firstOrNull { it.id == timers[index].id }?.let {
                    timers[index] = it
                    group.runningTimerIndex = index
                }
            }
        }
        // Published so the group callbacks below can reach each group by adapter position. The
        // cast below needs the observed list to be an ArrayList at run time.
        TimerService.groupTimerList = groups
        groupAdapter?.setGroupTimers(groups as ArrayList<GroupWithMultipleTimer>)
    }

    private fun reportRunningTimers() {
        // Any state other than stopped counts, so paused timers are reported along with running
        // ones. For example, ids 1, 2 and 3 with only 1 stopped report 2 and 3.
        val running = TimerService.savedTimers.filter { it.timerState != TimerState.stopped }.map { it.id }
        onDataSend?.onRunningTimersChanged(ArrayList(running))
    }

    private fun bindTimerService() {
        if (!isServiceBound) {
            isServiceBound = true
            requireContext().bindService(Intent(requireContext(), TimerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun unbindTimerService() {
        if (isServiceBound) {
            isServiceBound = false
            // Cleared only if it still points here, so a screen that bound later keeps receiving
            // ticks.
            if (TimerService.instance?.timerCallback == this) {
                TimerService.instance?.timerCallback = null
            }
            requireContext().unbindService(serviceConnection)
        }
    }

    private fun startTimerService(intent: Intent) {
        // Binding first lets the ticks of the timer about to start reach this page. The foreground
        // start keeps the service alive after the page unbinds.
        bindTimerService()
        ContextCompat.startForegroundService(requireContext(), intent)
    }

    private fun multipleTimerActivity() = requireActivity() as MultipleTimerActivity

    override fun onPlayPauseClick(position: Int) {
        val intent = Intent(requireContext(), TimerService::class.java)
        intent.putExtra("IS_COME_FROM_TIMER_FRAGMENT", true)
        intent.putExtra("INDIVIDUAL_TIMER_MODEL", TimerService.savedTimers[position] as Parcelable)
        startTimerService(intent)
    }

    override fun onEditClick(position: Int) {
        val timer = TimerService.savedTimers[position]
        multipleTimerActivity().openEditTimer(timer.id, timer.timerTime, timer.timerSelectedType)
    }

    override fun onItemClick(position: Int) {
        multipleTimerActivity().openTimerDetail(position)
    }

    override fun onMoreClick(position: Int, anchor: View, popupWidth: Int) {
        // The timer is read when the menu opens, so the menu entries act on that timer even if the
        // list changes before a click.
        val timer = TimerService.savedTimers[position]
        val menu = showMenu(anchor, popupWidth, false)
        menu.first.tvAddToGroup.setOnClickListener { menu.second.dismiss(); multipleTimerActivity().openAddToGroup(timer.id) }
        menu.first.tvEdit.setOnClickListener { menu.second.dismiss(); onEditClick(position) }
        menu.first.tvHistory.setOnClickListener { menu.second.dismiss(); multipleTimerActivity().openTimerHistory(timer.id) }
        menu.first.tvDuplicate.setOnClickListener {
            menu.second.dismiss()
            // The copy keeps the time and type. Its last argument, which is the group id in the
            // group copy below, is 0.
            dao.insertTimer(TimerModel(0, timer.timerTime, timer.timerSelectedType, 0))
        }
        menu.first.tvDelete.setOnClickListener {
            menu.second.dismiss()
            showDeleteTimerDialog(requireContext()) { dao.deleteById(timer.id) }
        }
    }

    /**
     * Starts the group from its first timer, or pauses and resumes the one it is at.
     */
    override fun onTimerStartRequested(position: Int) {
        val group = TimerService.groupTimerList[position]
        if (group.lstTimer.isEmpty()) return
        // A stopped timer at the running index restarts the group from 0; any other state sends
        // that same index. For example, with runningTimerIndex 2, stopped gives 0 and paused gives
        // 2. runningTimerIndex must lie within lstTimer.
        val index = if (group.lstTimer[group.runningTimerIndex].timerState == TimerState.stopped) 0 else group.runningTimerIndex
        val intent = Intent(requireContext(), TimerService::class.java)
        intent.putExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY", true)
        intent.putExtra("TIMER_ID_FROM_GROUP_WISE_ACTIVITY", group.lstTimer[index].id)
        intent.putExtra("GROUP_WISE_TIMER_POSITION", index)
        startTimerService(intent)
    }

    /**
     * Resets the group's running or paused timer and records it in the history.
     */
    override fun onTimerStopRequested(position: Int) {
        val group = TimerService.groupTimerList[position]
        // Returns without effect if the index is out of range, the service is not running, or the
        // service has no countdown for this timer.
        val timer = group.lstTimer.getOrNull(group.runningTimerIndex) ?: return
        val service = TimerService.instance ?: return
        val countdown = service.groupCountdowns[timer.id] ?: return
        countdown.cancel()
        val now = System.currentTimeMillis()
        // The recorded start is now minus the elapsed time, timerTime - timerLeftTime. For
        // example, 60000 with 15000 left records a start 45000 ms ago.
        dao.insertTimerHistory(TimerHistoryModel(0, timer.id, timer.timerSelectedType, now - (timer.timerTime - timer.timerLeftTime), now))
        service.finishIndividualTimer(timer, group.runningTimerIndex)
    }

    override fun onGroupOpenRequested(position: Int) {
        val group = TimerService.groupTimerList[position].groupTimerModel
        multipleTimerActivity().openGroupTimer(group.groupId, group.groupName, position)
    }

    override fun onTimerPopupMenu(position: Int, anchor: View, popupWidth: Int) {
        val group = TimerService.groupTimerList[position]
        val menu = showMenu(anchor, popupWidth, true)
        menu.first.tvRenameGroup.setOnClickListener {
            menu.second.dismiss()
            // Stored before the dialog opens, because the name comes back through onNameSet
            // without a group id; the dialog's own lambda is empty.
            renamedGroupId = group.groupTimerModel.groupId
            showGroupNameDialog(requireContext(), this) { }
        }
        menu.first.tvDuplicateGroup.setOnClickListener {
            menu.second.dismiss()
            // The insert's returned Long, converted to an Int, is the group id given to each
            // copied timer.
            val groupId = dao.insertTimerSelectedForGroup(GroupTimerModel(0, group.groupTimerModel.groupName)).toInt()
            group.lstTimer.forEach { dao.insertTimer(TimerModel(0, it.timerTime, it.timerSelectedType, groupId)) }
        }
        menu.first.tvDeleteGroup.setOnClickListener {
            menu.second.dismiss()
            showRemoveTimerDialog(requireContext()) {
                // Only after the dialog confirms, each timer is updated through
                // updateTimerGroupIdForRemoveFromGroup, and then the group row is deleted.
                group.lstTimer.forEach { dao.updateTimerGroupIdForRemoveFromGroup(it.id) }
                dao.deleteGroupByGroupId(group.groupTimerModel.groupId)
            }
        }
    }

    override fun onNameSet(groupName: String) {
        dao.updateGroupName(renamedGroupId, groupName)
    }

    /**
     * The row menu with the single timer's entries, or the group's.
     */
    private fun showMenu(anchor: View, width: Int, forGroup: Boolean): Pair<LayoutPopUpMenuItemBinding, PopupWindow> {
        // One layout holds both sets of entries, so the set not wanted is hidden together with its
        // dividers.
        val menu = LayoutPopUpMenuItemBinding.inflate(layoutInflater)
        val single = if (forGroup) View.GONE else View.VISIBLE
        val group = if (forGroup) View.VISIBLE else View.GONE
        listOf(menu.tvAddToGroup, menu.ivDividerOne, menu.tvDelete, menu.ivDividerTwo, menu.tvEdit, menu.ivDividerThree,
            menu.tvHistory, menu.ivDividerFour, menu.tvDuplicate).forEach { it.visibility = single }
        listOf(menu.tvRenameGroup, menu.ivDividerSix, menu.tvDuplicateGroup, menu.ivDividerFive, menu.tvDeleteGroup)
            .forEach { it.visibility = group }
        // The final true makes the window focusable, so it receives key events such as back while
        // shown.
        val popupWindow = PopupWindow(menu.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.drawable_popup_background))
        popupWindow.showAsDropDown(anchor)
        return Pair(menu, popupWindow)
    }

    override fun onSingleTimerTick(timerId: Int, millisUntilFinished: Long, groupId: Int, timerState: Int, timerSelectedType: Int) {
        // Rows are found by timer id, not by position, and ticks for timers not in the list are
        // dropped.
        val index = TimerService.savedTimers.indexOfFirst { it.id == timerId }
        if (index < 0) return
        val timer = TimerService.savedTimers[index]
        // Writes into the shared model, which can be the service's own object, then redraws only
        // that row and reports the running timers again.
        timer.timerLeftTime = millisUntilFinished
        timer.timerState = timerState
        timerAdapter?.notifyItemChanged(index)
        reportRunningTimers()
    }

    override fun onGroupTimerTick(
        timerId: Int,
        millisUntilFinished: Long,
        groupId: Int,
        timerState: Int,
        positionInTheGroup: Int,
        timerSelectedType: Int
    ) {
        // The group is found by id and the position is checked against its timer list, so ticks
        // for deleted groups or removed timers are dropped.
        val groupIndex = TimerService.groupTimerList.indexOfFirst { it.groupTimerModel.groupId == groupId }
        if (groupIndex < 0 || positionInTheGroup >= TimerService.groupTimerList[groupIndex].lstTimer.size) return
        groupAdapter?.updateTimerState(positionInTheGroup, groupIndex, millisUntilFinished, timerState)
    }

    override fun onGroupTimerProgress(timeLeft: Long, timerId: Int, groupId: Int, timerState: Int, timerSelectedType: Int) = Unit

    override fun onStopRequested(serviceNeedToStop: Boolean) {
        if (serviceNeedToStop) {
            // Unbinding comes first and clears the callback, because a service that is still bound
            // would outlive stopService.
            unbindTimerService()
            requireContext().stopService(Intent(requireContext(), TimerService::class.java))
        }
    }

    companion object {
        private const val POSITION = "POSITION"

        fun newInstance(position: Int, context: Context, onDataSend: DataSendListener): Fragment = TimerListFragment().apply {
            arguments = Bundle().apply { putInt(POSITION, position) }
            this.onDataSend = onDataSend
        }
    }
}
