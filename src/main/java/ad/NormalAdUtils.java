package ad;

import com.dorrero.main.mvp.ad.normal.NormalAdContract;

/**
 * 广告操作辅助类
 */
public final class NormalAdUtils {

    // Intentionally does nothing.
    public static void bind(NormalAdContract.View2 view2) {
    }
}
