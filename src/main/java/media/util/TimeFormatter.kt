/*
 * Formats a duration in milliseconds as "mm:ss", or as "hh:mm:ss" when it is at least an hour, for
 * example 3725000 becomes 01:02:05 and 125000 becomes 02:05; negative input gives "00:00".
 */
package media.util

import java.text.DecimalFormat

/**
 * 媒体相关工具类
 */
class TimeFormatter{

 companion object {

  fun formatDuration(duration: Long): String {
   var mPs = duration / 1000
   if (mPs < 0) {
    return "00:00"
   }
   val decimalDf = DecimalFormat("00")
   val formatResult = StringBuilder()
   //定义00:00:00的格式
   //先算小时
   val aph = mPs / 60 / 60
   //再算分
   val apm = mPs / 60 - aph * 60
   //最后算秒
   val aps = mPs % 60
   if (aph > 0) {
    formatResult.append(decimalDf.format(aph))
    formatResult.append(":")
   }
   formatResult.append(decimalDf.format(apm))
   formatResult.append(":")
   formatResult.append(decimalDf.format(aps))
   return formatResult.toString()
  }

 }

}
