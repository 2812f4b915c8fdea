/*
 * Turns content beans into detail-screen launches and into display rows for a self-info list. The
 * three open* entry points copy their source bean into an HBOpenInfoDetailBean and pass it to
 * openDetail, which logs an analytics event and then starts one destination activity chosen by
 * content kind. toSelfInfoList maps a server list into SelfInfoAdapterBean rows, picking a layout
 * style and width for each item and storing values in fields whose names differ from what they
 * hold. openSelfInfo reads those same fields back, so the two methods must keep the same field
 * mapping.
 */
package app.navigation

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import app.date.DateUtils
import com.dorrero.main.content.gallery.GalleryAct
import com.dorrero.main.content.info.InformationVideoListUtil
import com.dorrero.main.content.info.bean.HBOpenInfoDetailBean
import com.dorrero.main.content.info.selfinfo.SelfInfoAdapterBean
import com.dorrero.main.content.live.main.LiveDetailActivity
import com.dorrero.main.model.content.ContentItemBean
import com.dorrero.main.model.content.information.InformationListBean
import com.dorrero.main.model.content.video.VideoListBean
import com.dorrero.main.model.general.ImgBean
import com.dorrero.main.ui.activity.HBWebViewActivity
import com.dorrero.main.ui.activity.InformationDetailActivity
import com.dorrero.main.ui.activity.SpecialTopicActivity
import com.dorrero.main.ui.activity.VideoDetailWithWebViewActivity
import com.dorrero.main.ui.info.video.HBThirdVideoInfoDetailActivity
import com.umeng.analytics.MobclickAgent

class ContentNavigator {
    companion object {
        /**
         * When several checks are true, branch order decides the screen: video comes before
         * special topic, live, ad and album, so an ad that also reports isVideo() still opens a
         * video page. Anything that matches no check opens the article detail screen.
         */
        fun openDetail(context: Context, itemBean: HBOpenInfoDetailBean) {
            // The event is sent before any branch runs, so each call is counted whatever screen it
            // opens.
            MobclickAgent.onEvent(context, "open_news_detail", mapOf(
                "id" to itemBean.id,
                "type" to itemBean.type.toString()
            ))
            if (itemBean.isVideo()) {
                if (itemBean.isLinks != 1) { //1则代表外链
                    VideoDetailWithWebViewActivity.start5(
                        context,
                        itemBean.id,//视频id
                        itemBean.title,//标题
                        itemBean.imgLstJson,
                        itemBean.duration,
                        itemBean.source,//来源
                        itemBean.url //链接
                    )
                } else {
                    // A null id or linksUrl becomes an empty string here, so the intent never
                    // receives null for these two values.
                    context.startActivity(HBThirdVideoInfoDetailActivity.createIntent(context, itemBean.id ?: "", itemBean.linksUrl ?: ""))
                }
            } else if (itemBean.isSpecialTopic()) {
                SpecialTopicActivity.launch(
                    context,
                    itemBean.url,
                    itemBean.id,
                    itemBean.originId,
                    itemBean.title,
                    itemBean.coverImage
                )
            } else if (itemBean.isLive()) {
                LiveDetailActivity.start2(
                    context,
                    itemBean.originId,
                    itemBean.id,
                    itemBean.url,
                    itemBean.coverImage,
                    itemBean.title,
                    true
                )
            } else if (itemBean.isAd != false) {
                // Any isAd value other than false comes here, and a null url becomes an empty
                // string.
                HBWebViewActivity.newLauncher(context).url(itemBean.url ?: "").launch()
            } else if (itemBean.isAlbum()) {
                GalleryAct.launch(
                    context,
                    itemBean.originId, //图集ID
                    itemBean.id,       //图集ID
                    itemBean.title,  //资讯title
                        itemBean.url,      //资讯链接
                        itemBean.source     //资讯来源
                )
            } else {
                InformationDetailActivity.launchDetailByUrl(
                    context,
                    itemBean.id,
                    itemBean.url,
                    itemBean.title,
                    itemBean.coverImage,
                    itemBean.imgLstJson,
                    itemBean.source
                )
            }
        }

        @JvmStatic
        fun openSelfInfo(context: Context, itemBean: SelfInfoAdapterBean) {
            // The arguments go in the same positions that openContentItem fills with type, id,
            // title, originId, url, source, coverImage, imgLstJson, isLinks and linksUrl. They
            // undo the mapping made in toSelfInfoList: subtitle holds the id, count holds
            // originId, source holds the url, linkUrl holds the shortened source, position holds
            // isLinks and detailUrl holds linksUrl.
            val bean = HBOpenInfoDetailBean(itemBean.viewType, itemBean.subtitle, itemBean.defaultTitle ?: "",
                    itemBean.count, itemBean.source ?: "",
                    itemBean.linkUrl ?: "", itemBean.coverUrl ?: "", itemBean.imagesJson ?: "",
                    itemBean.position, itemBean.detailUrl ?: "")
            bean.duration = itemBean.fitViewType
            // toSelfInfoList sets isLiked to mark ad rows and puts the video duration in
            // fitViewType, so both are copied back here.
            bean.isAd = itemBean.isLiked
            openDetail(context, bean)
        }

        @JvmStatic
        fun openContentItem(context: Context, itemBean: ContentItemBean) {
            val bean = HBOpenInfoDetailBean(itemBean.type, itemBean.id, itemBean.title ?: "",
                    itemBean.originId, itemBean.url ?: "", itemBean.source ?: "", itemBean.coverImage ?: "",
                itemBean.imgLstJson ?: "", itemBean.isLinks, itemBean.linksUrl ?: "" )
            bean.duration = itemBean.duration
            bean.isAd = itemBean.isAd
            openDetail(context, bean)
        }

        @JvmStatic
        fun openVideoItem(context: Context, itemBean: VideoListBean.ListBean) {
            // A missing or non-numeric originId falls back to 0. For example, "42" gives 42, while
            // null or "abc" gives 0.
            val originId = try {
                itemBean.originId?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            // The type is fixed at 3, the code toSelfInfoList treats as video. The image-list JSON
            // is always empty, and isAd is set to false below.
            val bean = HBOpenInfoDetailBean(3, itemBean.id, itemBean.title ?: "", originId,
                itemBean.url ?: "", itemBean.source ?: "",
                itemBean.coverImage ?: "", "", itemBean.isLinks, itemBean.linksUrl ?: "")
            bean.duration = itemBean.duration
            bean.isAd = false
            openDetail(context, bean)
        }

        /**
         * Each list entry gets a style number first and then a width in index that depends on that
         * style. After that, fields are copied across, many of them into flags and strings whose
         * names do not match their content. A null src.list gives a SelfInfoData with an empty
         * items list.
         */
        @JvmStatic
        fun toSelfInfoList(src: InformationListBean<ContentItemBean>, largeVideo: Boolean, largeStyle6: Boolean): SelfInfoData {
            val data = SelfInfoData()
            data.name = src.endKey
            data.title = src.newKey
            data.count = src.upToDateNum
            val list = mutableListOf<SelfInfoAdapterBean>()
            if (src.list != null) {
                for (it in src.list) {
                    val item = SelfInfoAdapterBean()
                    // Ad rows set isLiked, and later steps read that flag to take the title,
                    // cover, images, link and source from adInnerBean.
                    if (it.isAd) {
                        item.isLiked = true
                        // An ad format other than 1, 2 or 3 leaves style at whatever
                        // SelfInfoAdapterBean starts with.
                        when (it.adInnerBean.format) {
                            1 -> item.style = 2 //大图
                            2 -> item.style = 3 //左文右图
                            3 -> item.style = 4 // 三图
                        }
                    } else if (it.bigImageType == 2) {
                        // For bigImageType 2, three or more images select style 6, while fewer
                        // images or a null list select style 3.
                        if (it.imgList != null && it.imgList.size >= 3) {
                            item.style = 6 // 专题大图
                        } else {
                            item.style = 3 // 专题
                        }
                    } else {
                        when (it.type) {
                            //0 普通新闻，左文右图（默认模式， 有imgList字段则右图显示， 否则文字模式)
                            0, 2 -> {
                                if (it.imgList == null || it.imgList.isEmpty()) {
                                    item.style = 1 //无图
                                } else {
                                    if (it.imgList.size >= 3) {
                                        item.style = 4 //三图
                                    } else {
                                        item.style = 2 // 大图
                                    }
                                }
                            }
                            //1 纯文字
                            1 -> item.style = 1
                            //3 视频
                            3 -> {
                                // Video rows also keep videoUrl in footer. For example, with
                                // largeVideo false a type 3 item gets style 8, which receives no
                                // width below.
                                item.style = if (largeVideo) 2 else 8
                                item.footer = it.videoUrl
                            }
                            //4 图集
                            //5 图文直播间
                            4, 5 -> item.style = 3
                            //6 专题样式
                            6 -> item.style = if (largeStyle6) 3 else 2
                            //7 Banner轮播图
                            7 -> item.style = 3
                            //8banner数据
                            8 -> {
                                item.style = 5
                                item.banners = it.banner
                            }
                            //9 专题列表
                            9 -> {
                                item.style = 7
                                item.contentItems = it.topicList
                            }
                            else -> {
                                if (it.imgList == null || it.imgList.isEmpty()) item.style = 1 //无图
                                else {
                                    if (it.imgList.size >= 3) {
                                        item.style = 4 //三图
                                    } else {
                                        item.style = 2 // 大图
                                    }
                                }
                            }
                        }
                    }
                    // Only styles 2, 3 and 4 get a width. For example, a type 0 item with two
                    // images gets style 2 and so getItemWidth(1, false). Other styles leave index
                    // unchanged.
                    when(item.style) {
                        2 -> {
                            item.index = InformationVideoListUtil.getItemWidth(1, false)
                        }
                        3 -> {
                            item.index = InformationVideoListUtil.getItemWidth(1, true)
                        }
                        4 -> {
                            item.index = InformationVideoListUtil.getItemWidth(3, false)
                        }
                    }
                    item.subtitle = it.id
                    // source holds the link to open when the row is tapped: the ad's linkUrl for
                    // ads, otherwise the item url.
                    item.source = if (item.isLiked) it.adInnerBean.linkUrl else it.url
                    item.count = it.originId
                    item.viewType = it.type
                    item.label = it.audioUrl
                    item.setTitle(it.audioTitle)
                    item.position = it.isLinks
                    item.detailUrl = it.linksUrl
                    var titleHL: String? = null
                    if (it.isAd) {
                        titleHL = it.adInnerBean.title
                    } else {
                        titleHL = it.title
                    }
                    val matchTitle = it.titleHighlight
                    // The highlight markup marks matches with em tags, which are rewritten into
                    // colored font tags. Html.fromHtml supports font tags, so the matched words
                    // show in that color in the parsed content.
                    if (!TextUtils.isEmpty(matchTitle)) {
                        val tempStr = matchTitle.replace("<em>".toRegex(), "<font color=#0163FF>")
                        val rep = tempStr.replace("</em>".toRegex(), "</font>")
                        item.isTop = true //用于标记是否需要显示matchtitle
                        // On API 24 and above, the overload that takes a mode flag is used. Older
                        // releases only offer the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            item.content = Html.fromHtml(rep, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            item.content = Html.fromHtml(rep)
                        }
                    }
                    // An empty title leaves defaultTitle at its previous value and does not
                    // overwrite it with an empty string.
                    if (!TextUtils.isEmpty(titleHL)) {
                        item.defaultTitle = titleHL
                    }
                    item.isExpanded = it.isSpecialTopic //用于标记是否是专题
                    item.isHidden = it.isAlbum     //用于标记是否是图集
                    item.tag = "${it.photoNum}" //用于标记图集图片数量
                    item.isFavorite = it.isVideo   //用于标记视频
                    item.fitViewType = it.duration //用于标记视频时长
                    item.isSaved = it.isLive //用于标记直播
                    item.isDownloaded = it.isLivePlayBack //用于标记回放
                    val imgs = mutableListOf<ImgBean>()
                    // Ads take the first illustration url as the cover and add every illustration
                    // to images. If illustrations is null, the cover is an empty string.
                    val cover = if (item.isLiked) {
                        val illustrations = it.adInnerBean.adsIllustrations
                        if (illustrations != null) {
                            var str: String? = ""
                            // str is set only when the loop reaches index 0. If illustrations is
                            // empty, the cover stays an empty string.
                            illustrations.size.let { size ->
                                for (i in 0 until size) {
                                    if (i == 0) str = illustrations[0].imageUrl
                                    imgs.add(ImgBean(illustrations[i].imageUrl, 0, 0))
                                }
                            }
                            str
                        } else ""
                    } else if (it.isAlbum || it.isLive) {
                        val covers = it.cover_url
                        val imgList = it.imgList
                        // Albums and live items prefer cover_url. If that is empty, they use the
                        // first image url, or an empty string when there are no images.
                        val s = if (TextUtils.isEmpty(covers)) {
                            if (imgList == null || imgList.isEmpty()) ""
                            else imgList[0].url
                        } else covers
                        if (imgList != null) {
                            imgs.addAll(imgList)
                        }
                        s
                    } else {
                        val coverImage = it.coverImage
                        val imgList = it.imgList
                        // Other items keep coverImage unless it is empty and at least one image
                        // exists. In that case the first image url is the cover.
                        val s = if (TextUtils.isEmpty(coverImage) && imgList != null && imgList.size > 0) {
                            imgList[0].url
                        } else coverImage
                        if (imgList != null) {
                            imgs.addAll(imgList)
                        }
                        s
                    }
                    item.coverUrl = cover
                    item.images = imgs
                    item.isRead = it.ifTop == 1 //置顶
                    item.isChecked = it.ifHot == 1 //热门
                    item.isSticky = it.ifRecommend == 1 //推荐
                    val linkUrl = if (it.isAd) it.adInnerBean.source else it.source
                    if (TextUtils.isEmpty(linkUrl)) {
                        item.linkUrl = ""
                    } else {
                        item.linkUrl = InformationVideoListUtil.ellipsize(linkUrl)
                        // isVideo is set only when a source is present. It needs isValidContent
                        // and a non-zero originId, which is held in count.
                        item.isVideo = it.isValidContent && item.count != 0
                    }
                    item.brief = InformationVideoListUtil.formatCount(it.readNum)
                    item.time = DateUtils.formatTimeAgoString(it.issueTime)
                    // viewCount holds the issue time in milliseconds, while time holds the
                    // relative text built from the same value.
                    item.viewCount = DateUtils.parseDateTimeMillis(it.issueTime)
                    list.add(item)
                }
            }
            data.items = list
            return data
        }
    }
}
