/*
 * Builds the personal page: a user header, a two-page tab pager and a set of shortcut tiles.
 * initData must run once the view exists. It loads tile images, wires pull-to-refresh and click
 * handlers, registers for EventBus and sets up the pager. The header first shows defaults or
 * cached MinePrefs values, then server data from HBPersonalRepository replaces them. The pager
 * creates the convenience and my-app lists lazily and stores them in fields that the show methods
 * fill. Login, logout and profile events re-run the header loads on the main thread.
 */
package com.dorrero.main.personal.mine.mvp.ui.fragment

import app.mine.MinePrefs
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.dorrero.main.R
import com.dorrero.main.base.BaseFragment
import com.dorrero.main.model.eventbus.BindPhoneEvent
import com.dorrero.main.model.eventbus.HBAttentionEvent
import com.dorrero.main.model.eventbus.LoginEvent
import com.dorrero.main.model.eventbus.LogoutEvent
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent
import com.dorrero.main.model.eventbus.ReadTotalArticleEvent
import com.dorrero.main.model.eventbus.RefreshMyChangeEvent
import com.dorrero.main.model.eventbus.UserInfoChangeEvent
import com.dorrero.main.model.mine.MineCenter
import com.dorrero.main.personal.mine.mvp.model.HBConvenienceModel
import com.dorrero.main.personal.mine.mvp.repsitory.HBPersonalRepository
import com.dorrero.main.personal.mine.mvp.ui.adapter.HBConvenienceAdapter
import com.dorrero.main.personal.mine.mvp.ui.adapter.HBMyAppAdapter
import com.dorrero.main.ui.activity.AttentionActivity
import com.dorrero.main.ui.activity.FansActivity
import com.dorrero.main.ui.activity.MyProfileActivity
import com.dorrero.main.ui.widget.CustomViewPager
import com.dorrero.main.ui.widget.HBDragConstrainLayout
import com.libs.common.core.net.base.NullOrEmptyResponse as EmptyResponse
import com.libs.common.core.net.base.FailedResponse
import com.libs.common.core.net.base.SuccessResponse
import com.libs.common.core.utils.ViewUtils
import com.libs.common.widgets.RoundImageView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import entity.FactType
import imageloader.loadImage
import imageloader.loadImageRes
import imageloader.loadImageUrl
import kotlinx.coroutines.launch
import logging.Logger
import login.LoginChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

/**
 * The EventBus registration made in initData lasts until onDestroy. Subscriber methods can
 * therefore fire while the fragment is stopped, or after its view is gone.
 */
class HBPersonalFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = HBPersonalFragment()
    }

    /**
     * Tag passed to Logger.log by every event handler below.
     */
    private val logTag = "HBPersonalFragment"

    /**
     * These tile images are loaded once in initData, each with a white placeholder.
     */
    private var reporterImageUrl = "https://static.example/appImage/checkReporter.png"
    private var paperImageUrl = "https://static.example/appImage/dianzibaonew.jpg"
    private var disclosureImageUrl = "https://static.example/appImage/disclose.png"
    private var yeQuanImageUrl = "https://static.example/appImage/yq.png"
    private var serviceImageUrl = "https://static.example/appImage/kefunew.png"

    /**
     * Both fields stay null until the pager instantiates their page, and the show methods do
     * nothing while they are null. A pull-to-refresh before page 0 exists fetches the list but
     * displays nothing.
     */
    private var convenienceRecyclerView: RecyclerView? = null
    private var myAppRecyclerView: RecyclerView? = null

    /**
     * Created on the first header or convenience request and reused afterwards.
     */
    private val personalRepository by lazy {
        HBPersonalRepository()
    }

    override fun getLayoutId(): Int {
        return R.layout.hb_fragment_personal
    }

    override fun fetchData() {
    }

    override fun initData() {
        EventBus.getDefault().register(this)

        requireView().findViewById<QMUIRadiusImageView2>(R.id.ivFindReporter).let {
            it.loadImage(reporterImageUrl, placeholder = R.color.white)
        }

        requireView().findViewById<QMUIRadiusImageView2>(R.id.ivYeQuan).let {
            it.loadImage(yeQuanImageUrl, placeholder = R.color.white)
        }

        requireView().findViewById<QMUIRadiusImageView2>(R.id.ivDisclosure).let {
            it.loadImage(disclosureImageUrl, placeholder = R.color.white)
        }

        requireView().findViewById<QMUIRadiusImageView2>(R.id.ivPaper).let {
            it.loadImage(paperImageUrl, placeholder = R.color.white)
        }

        requireView().findViewById<RoundImageView>(R.id.ivService).let {
            it.loadImage(serviceImageUrl, placeholder = R.color.white)
        }

        // Both loads launch coroutines and return at once, so the spinner is closed right away and
        // not when the data arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.srLayout).setOnRefreshListener {
            refreshUserHeader()
            loadConvenienceList()
            requireView().findViewById<SmartRefreshLayout>(R.id.srLayout).finishRefresh()
        }

        // Fills the header before the pager is built, so it shows something even before any fetch
        // completes.
        refreshUserHeader()

        requireView().findViewById<CustomViewPager>(R.id.viewPager).adapter =
            object : PagerAdapter() {
                // Position 0 is the convenience list and position 1 is the fixed my-app list, in
                // the same order as the tab titles below.
                override fun getCount() = 2

                // The identity check works because instantiateItem returns the RecyclerView itself
                // as the page key.
                override fun isViewFromObject(view: View, any: Any) = view === any

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }

                // Each call builds a new horizontal list. If the pager destroys and recreates a
                // page, the field is replaced and the content is loaded again.
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val recyclerView = RecyclerView(requireContext())
                    recyclerView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    recyclerView.layoutManager =
                        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    container.addView(recyclerView)

                    // Page 0 fetches its items from the network, while any other position gets the
                    // static app list.
                    if (position == 0) {
                        convenienceRecyclerView = recyclerView

                        loadConvenienceList()
                    } else {
                        myAppRecyclerView = recyclerView
                        showMyApps()
                    }

                    return recyclerView
                }
            }
        // Swiping is turned off, so only tab taps move between the two pages.
        requireView().findViewById<CustomViewPager>(R.id.viewPager).setCanScroll(false)
        // The titles array has two entries, matching getCount.
        requireView().findViewById<SlidingTabLayout>(R.id.stl).setViewPager(
            requireView().findViewById<CustomViewPager>(R.id.viewPager), arrayOf("便民", "我的应用")
        )
        requireView().findViewById<SlidingTabLayout>(R.id.stl).currentTab = 0
        // Each tile listener drops taps arriving within 500 ms of its last accepted tap on that
        // view.
        requireView().findViewById<ImageView>(R.id.ivNotice)
            .setOnClickListener(NoticeClickListener(500L, requireView().findViewById(R.id.ivNotice),this))


        requireView().findViewById<ImageView>(R.id.ivSetting)
            .setOnClickListener(SettingClickListener(500L, requireView().findViewById(R.id.ivSetting),this))

        // The avatar, nickname and info all open the profile, and only after LoginChecker passes.
        ViewUtils.setDebouncedClick(
            listOf(
                requireView().findViewById(R.id.ivIcon),
                requireView().findViewById(R.id.tvNickname),
                requireView().findViewById(R.id.tvInfo),
            )
        ) {
            // MyProfileActivity starts only if LoginChecker runs the block.
            LoginChecker.check(requireContext()) {
                startActivity(Intent(context, MyProfileActivity::class.java))
            }
        }

        ViewUtils.setDebouncedClick(
            listOf(
                requireView().findViewById(R.id.tvFansCount),
                requireView().findViewById(R.id.tvFans),
            )
        ) {
            LoginChecker.check(requireContext()) {
                // The stored uid is read at tap time, after LoginChecker passes, so the list
                // belongs to the current user.
                FansActivity.start(requireContext(), 1004, MinePrefs.getUid())
            }
        }

        ViewUtils.setDebouncedClick(
            listOf(
                requireView().findViewById(R.id.tvAttention),
                requireView().findViewById(R.id.tvAttentionCount),
            )
        ) {
            LoginChecker.check(requireContext()) {
                // Same pattern as fans, with the follow list and its own request value.
                AttentionActivity.start(requireContext(), 1003, MinePrefs.getUid())
            }
        }

        // The reporter, paper and service tiles open without LoginChecker. Of the last two tiles,
        // only the dynamic one checks login.
        requireView().findViewById<View>(R.id.ivFindReporter)
            .setOnClickListener(ReporterClickListener(500L, requireView().findViewById(R.id.ivFindReporter), this))

        requireView().findViewById<View>(R.id.ivPaper).setOnClickListener(PaperClickListener(500L, requireView().findViewById(R.id.ivPaper),this))

        requireView().findViewById<HBDragConstrainLayout>(R.id.dragViewService)
            .setOnClickListener(ServiceClickListener(500L, requireView().findViewById(R.id.dragViewService),this))

        requireView().findViewById<View>(R.id.ivYeQuan)
            .setOnClickListener(DynamicClickListener(500L, requireView().findViewById(R.id.ivYeQuan),this))

        requireView().findViewById<View>(R.id.ivDisclosure)
            .setOnClickListener(FactTypeClickListener(500L, requireView().findViewById(R.id.ivDisclosure),this))
    }

    /**
     * Ends the EventBus registration made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * launchWhenResumed holds the block until the fragment is resumed. Events received in the
     * background therefore fetch only when the user comes back, and the uid is read at that
     * moment.
     */
    private fun loadUserInfo() {
        lifecycleScope.launchWhenResumed {
            val result = personalRepository.getUserInfo(MinePrefs.getUid())

            // Only a success updates the header. An empty or failed result leaves whatever is
            // already shown.
            if (result is SuccessResponse) {
                bindMineInfo(result.data)
            } else if (result is EmptyResponse) {

            } else if (result is FailedResponse) {

            }
        }
    }

    /**
     * Returns early when there is no view, for example when an event arrives between view teardown
     * and onDestroy.
     */
    private fun refreshUserHeader() {
        if (view == null) return
        // A logged-out user gets the default avatar, the not-logged-in nickname, zero counts and a
        // hidden badge, with no network call.
        if (!MinePrefs.isLoggedIn()) {
            requireView().findViewById<QMUIRadiusImageView2>(R.id.ivIcon)
                .loadImageRes(R.mipmap.ic_default_head)
            requireView().findViewById<TextView>(R.id.tvNickname)
                .text = getString(R.string.mine_not_login_nickname)
            requireView().findViewById<TextView>(R.id.tvFansCount).text = "0"
            requireView().findViewById<TextView>(R.id.tvAttentionCount).text = "0"
            requireView().findViewById<TextView>(R.id.tvUnreadCount).visibility = View.GONE
        } else {
            // The cached avatar and nickname show at once, then loadUserInfo overwrites them with
            // server data.
            requireView().findViewById<QMUIRadiusImageView2>(R.id.ivIcon).loadImageUrl(
                MinePrefs.getAvatar(),
                error = R.mipmap.ic_default_head
            )
            requireView().findViewById<TextView>(R.id.tvNickname).text = MinePrefs.getNickname()

            loadUserInfo()
        }
    }

    private fun loadConvenienceList() {
        // Unlike loadUserInfo, this runs at once rather than waiting for resume.
        lifecycleScope.launch {
            val result = personalRepository.getConvenience()

            if (result is SuccessResponse) {
                showConvenienceItems(result.data)
            } else if (result is EmptyResponse) {

            } else if (result is FailedResponse) {

            }
        }
    }

    /**
     * A new adapter replaces the previous one on each call, so a refresh shows exactly the latest
     * list in server order.
     */
    private fun showConvenienceItems(list: List<HBConvenienceModel>) {
        convenienceRecyclerView?.let {
            val adapter = HBConvenienceAdapter()
            adapter.data.clear()
            adapter.addData(list)
            it.adapter = adapter
        }
    }

    /**
     * Three fixed entries with typeId 1 to 3, using localized names and no network request.
     */
    private fun showMyApps() {
        myAppRecyclerView?.let {
            val adapter = HBMyAppAdapter()
            val list = ArrayList<FactType>()
            list.add(
                FactType(
                    typeId = 0x01,
                    imageUrl = "https://static.example/appImage/shouchang.png",
                    typeName = getString(R.string.collection)
                )
            )
            list.add(
                FactType(
                    typeId = 0x02,
                    imageUrl = "https://static.example/appImage/pinglun.png",
                    typeName = getString(R.string.comment)
                )
            )
            list.add(
                FactType(
                    typeId = 0x03,
                    imageUrl = "https://static.example/appImage/lishi.png",
                    typeName = getString(R.string.history_recommend)
                )
            )
            adapter.addData(list)
            it.adapter = adapter
        }
    }

    /**
     * Overwrites the counts, avatar and nickname set by refreshUserHeader.
     */
    private fun bindMineInfo(mineCenter: MineCenter) {
        requireView().findViewById<TextView>(R.id.tvFansCount).text = mineCenter.fansCount.toString()
        requireView().findViewById<TextView>(R.id.tvAttentionCount).text =
            mineCenter.followCount.toString()

        requireView().findViewById<QMUIRadiusImageView2>(R.id.ivIcon).loadImage(
            mineCenter.avatar,
            error = R.mipmap.ic_default_head
        )

        requireView().findViewById<TextView>(R.id.tvNickname).text = mineCenter.nickname
        // The badge appears only for a positive count. For example, unreadNum 3 shows "3", while 0
        // hides it.
        if (mineCenter.unreadNum > 0) {
            requireView().findViewById<TextView>(R.id.tvUnreadCount).text =
                mineCenter.unreadNum.toString()
            requireView().findViewById<TextView>(R.id.tvUnreadCount).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvUnreadCount).visibility = View.GONE
        }
    }

    /**
     * 登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // MAIN thread mode delivers these handlers on the UI thread, so they can touch views
        // directly.
        Logger.log(logTag, "onLoginEvent")

        // This goes straight to the server fetch without refreshUserHeader, so cached prefs values
        // are not redrawn first.
        loadUserInfo()
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        Logger.log(logTag, "onLogoutEvent")
        // Uses refreshUserHeader so the logged-out defaults replace the previous user's data.
        refreshUserHeader()
    }

    /**
     * 刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMyChangeEvent(event: RefreshMyChangeEvent) {
        Logger.log(logTag, "onRefreshMyChangeEvent")

        loadUserInfo()
    }

    /**
     * 刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRefreshMyInfoEvent(event: NeedRefreshMyInfoEvent) {
        Logger.log(logTag, "onNeedRefreshMyInfoEvent")

        loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadTotalArticleEvent(event: ReadTotalArticleEvent) {
        Logger.log(logTag, "onReadTotalArticleEvent")

        loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionEvent(event: HBAttentionEvent) {
        Logger.log(logTag, "onAttentionEvent")

        loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        Logger.log(logTag, "UserInfoChangeEvent")

        // Re-reads MinePrefs first and, if logged in, fetches from the server as well.
        refreshUserHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPhoneEvent(event: BindPhoneEvent) {
        Logger.log(logTag, "onBindPhoneEvent")

        loadUserInfo()
    }
}
