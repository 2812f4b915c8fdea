/*
 * Builds a download task that saves a URL to a named file in the app's "download" directory, and
 * reports the result to the caller's DownloadListener. The task is given an anonymous TaskListener
 * through n. Most callbacks only log or do nothing; taskEnd alone decides the outcome. The result
 * is posted through the given Lifecycle's coroutine scope, so a null lifecycle means the caller is
 * never notified.
 */
package com.libs.common.core.utils

import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import callback.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import kotlinx.coroutines.launch
import listener.TaskListener
import logging.Logger
import app.file.AppDirs
import app.download.store.BreakpointInfo

class DownloadUtils {
    companion object {
        /**
         * Used as the log tag for every Logger call in the listener below.
         */
        const val TAG = "DownloadUtils"

        @JvmStatic
        fun downloadFile(
            url: String,
            fileName: String,
            lifecycle: Lifecycle?,
            listener: DownloadListener?
        ) {
            // Every download shares this directory, so two calls with the same fileName target the
            // same path.
            val downloadFolder = AppDirs.getDir("download")
            val absolutePath = downloadFolder.absolutePath
            // Only the url, directory path and file name configure the task; all other builder
            // options keep their defaults.
            val task = DownloadTask.Builder(url, absolutePath, fileName)
                .build()
            // The object passed to n is the only link between the task and the caller's listener;
            // all reporting happens inside its callbacks.
            task.n(object : TaskListener {
                override fun taskStart(@NonNull task: DownloadTask) {
                    //下载任务开始
                    Logger.log(TAG, "taskStart")
                }

                // Runs once for each block index, logging the contentLength value it receives.
                override fun fetchEnd(
                    @NonNull task: DownloadTask,
                    block: Int,
                    contentLength: Long
                ) {
                    //下载任务块结束
                    Logger.log(TAG, "fetchEnd--contentLength:${contentLength}")
                }

                override fun taskEnd(
                    @NonNull task: DownloadTask,
                    @NonNull cause: EndCause,
                    realCause: java.lang.Exception?
                ) {
                    // Only EndCause.COMPLETED counts as success; every other cause goes to
                    // onFailure, and realCause is logged nowhere and passed on nowhere.
                    Logger.log(TAG, "taskEnd--${cause}")
                    //任务结束
                    when (cause) {
                        EndCause.COMPLETED -> {
                            // 获取文件的绝对路径
                            val absolutePath = task.r()?.absolutePath ?: return
                            // The listener is called inside a coroutine launched on the
                            // lifecycle's scope. With a null lifecycle nothing is launched, and
                            // the elvis return just leaves taskEnd.
                            lifecycle?.coroutineScope?.launch {
                                listener?.onSuccess(absolutePath)
                            } ?: return
                        }

                        else -> {
                            lifecycle?.coroutineScope?.launch {
                                // The failure text is fixed, so the caller cannot tell one
                                // EndCause from another.
                                listener?.onFailure("文件下载失败")
                            } ?: return
                        }
                    }
                }

                override fun infoReady(
                    @NonNull task: DownloadTask,
                    @NonNull info: BreakpointInfo
                ) {
                }

                override fun onBlockRequestHeaders(
                    @NonNull task: DownloadTask,
                    blockIndex: Int,
                    @NonNull requestHeaderFields: MutableMap<String, MutableList<String>>
                ) {

                }

                override fun onResponseHeaders(
                    @NonNull task: DownloadTask,
                    blockIndex: Int,
                    @NonNull responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {

                }

                override fun onBlockResponseHeaders(
                    @NonNull task: DownloadTask,
                    blockIndex: Int,
                    statusCode: Int,
                    @NonNull responseHeaderFields: MutableMap<String, MutableList<String>>
                ) {

                }


                override fun fetchProgress(
                    @NonNull task: DownloadTask,
                    block: Int,
                    contentLength: Long
                ) {

                }

                override fun fetchStart(
                    @NonNull task: DownloadTask,
                    block: Int,
                    contentLength: Long
                ) {

                }


                override fun resumeFailed(
                    @NonNull task: DownloadTask,
                    @NonNull info: BreakpointInfo,
                    @NonNull cause: ResumeFailedCause
                ) {
                }


                override fun onRequestHeaders(
                    @NonNull task: DownloadTask,
                    @NonNull requestHeaderFields: Map<String?, MutableList<String?>?>
                ) {

                }

            })

        }
    }
}
