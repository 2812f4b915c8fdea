/*
 * Holds the download record reply: a confirmation flag, on whose values 1 and 2
 * DownloadInfoPresenter branches, and the first install time as text.
 */
package com.dorrero.main.personal.setting;

import androidx.annotation.Keep;

@Keep
public class DownloadInfoApiBean {

    private int has_confirmed;
    private String first_install_time;

    public int getHas_confirmed() {
        return has_confirmed;
    }

    public void setHas_confirmed(int has_confirmed) {
        this.has_confirmed = has_confirmed;
    }

    public String getFirst_install_time() {
        return first_install_time;
    }

    public void setFirst_install_time(String first_install_time) {
        this.first_install_time = first_install_time;
    }
}
