package blind;

import com.dorrero.main.active.blind.time.BlindProcBean;

import java.util.List;

import mvp.base2.BaseView;

/**
 * Progress of the blind-date event (相亲节). The home screen names the list callback
 * onBlindProcLoaded.
 */
public interface BlindProcView extends BaseView {
    default void showProcList(List<BlindProcBean> list) {
        onBlindProcLoaded(list);
    }

    default void onBlindProcLoaded(List<BlindProcBean> list) {
    }

    default void showLoadFailed() {
    }

    default void onBlindProcCommitted() {
    }
}
