package model;

/** The web page's "uploadImg" message: postParameter.num is how many pictures may be picked. */
public class NumRequest {
    private Param postParameter;

    public Param getPostParameter() {
        return postParameter;
    }

    public static class Param {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
