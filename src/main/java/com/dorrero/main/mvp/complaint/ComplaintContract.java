/*
 * Splits complaints into two presenter and view pairs: one loads the list of ComplaintTypeBean
 * choices, the other submits a complaint about a target with a type and reason and reports when it
 * has been accepted.
 */
package com.dorrero.main.mvp.complaint;

import com.dorrero.main.model.complaint.ComplaintTypeBean;

import java.util.List;

import mvp.base2.BaseView;
import mvp.base2.MvpPresenter;

public interface ComplaintContract {

    interface ComplaintTypePresenter extends MvpPresenter<ComplaintTypeView> {
        void loadComplaintTypes();
    }

    interface ComplaintPresenter extends MvpPresenter<ComplaintSubmitView> {
        void submitComplaint(long targetId, String neteaseaccid, String targetNickName, int type, String complaintReason);
    }

    interface ComplaintTypeView extends BaseView {
        void showComplaintTypes(List<ComplaintTypeBean> types);
    }

    interface ComplaintSubmitView extends BaseView {
        void onComplaintSubmitted();
    }
}
