/*
 * Response holding an image string together with its imgUniCode; both are null until set and pass
 * through unchanged.
 */
package app.family.model;

import app.model.ResponseBase;

public class ImageInfo extends ResponseBase {
    private String img;

    private String imgUniCode;

    public String getImg() {
        return img;
    }

    public String getImgUniCode() {
        return imgUniCode;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgUniCode(String imgUniCode) {
        this.imgUniCode = imgUniCode;
    }
}
