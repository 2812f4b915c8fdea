/*
 * Callbacks the share presenter uses to re-enable submitting after a failure or report success.
 */
package com.dorrero.main.content.sharetodynamic;

import mvp.base2.BaseView;

interface ShareToDynamicView extends BaseView {
	void enableSubmit();

    void onShareSuccess();
}
