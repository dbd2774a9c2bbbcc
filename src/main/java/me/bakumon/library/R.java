package me.bakumon.library;

public final class R {

    public static final class attr {
        public static final int bulletinEnterAnim = 2130968751;
        public static final int bulletinInterval = 2130968752;
        public static final int bulletinLeaveAnim = 2130968753;
    }

    public static final class drawable {
        public static final int icon_notice = 2131231220;
        public static final int simple_item_shape_bg = 2131231367;
    }

    public static final class id {
        public static final int iv_image = 2131296938;
        public static final int tv_content = 2131297762;
    }

    public static final class layout {
        public static final int simple_item = 2131493358;
    }

    public static final class anim {
        public static final int bulletin_item_enter = 2130771995;
        public static final int bulletin_item_leave = 2130771996;
    }

    public static final class string {
        public static final int app_name = 2131755068;
    }

    public static final class styleable {
        public static final int[] BulletinView = new int[]{2130968751, 2130968752, 2130968753};
        public static final int BulletinView_bulletinEnterAnim = 0;
        public static final int BulletinView_bulletinInterval = 1;
        public static final int BulletinView_bulletinLeaveAnim = 2;
    }
}
