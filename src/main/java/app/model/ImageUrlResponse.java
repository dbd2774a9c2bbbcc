/*
 * Extends BaseResponse, and the constructor gives image a default address under ApiConfig.SERVER.
 */
package app.model;

public class ImageUrlResponse extends BaseResponse {
    public String image;
    public String url;

    public ImageUrlResponse() {
        image = com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "image/zkl/image_zkl.png";
    }
}
