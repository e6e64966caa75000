// Stand-in for com.yzq.zxinglibrary's ZxingConfig, which no registry serves: the scanner
// settings MainActivity passes to CaptureActivity as the Serializable extra "zxingConfig". The
// stand-in scanner has no bottom bar and no album, so the settings are not kept.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    public void setShowbottomLayout(boolean showbottomLayout) {
    }

    public void setShowAlbum(boolean showAlbum) {
    }
}
