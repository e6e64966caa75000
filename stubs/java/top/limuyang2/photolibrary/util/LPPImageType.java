// Stand-in for LPhotoPicker's LPPImageType (top.limuyang2.photolibrary), which no registry
// serves: the kinds of image the picker lists, as file name endings.
package top.limuyang2.photolibrary.util;

public class LPPImageType {
    public static String[] ofAll() {
        return new String[]{"jpg", "jpeg", "png", "gif", "webp", "bmp"};
    }
}
