package helper;

/** dp to pixels with the screen's density: the login screen's name for display.DimenHelper. */
public class DimenHelper extends display.DimenHelper {

    public static int dp2px(float dp) {
        return toPx(dp);
    }
}
