// Stand-in for com.yzq.zxinglibrary's ZxingConfig, which no registry serves: the scanner
// settings MainActivity passes to CaptureActivity as the Serializable extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;
    private boolean showAlbum = true;

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }
}
