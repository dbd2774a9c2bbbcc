package app.model;

/**
 * image starts as a fixed default address until overwritten; url has no default.
 */
public class ImageUrlResponse extends BaseResponse {
    public String image;
    public String url;

    public ImageUrlResponse() {
        image = "http://apptest.app.example:9200/image/zkl/image_zkl.png";
    }
}
