package model;

import app.model.ResponseBase;

/**
 * Answer of the step challenge (AC/AC23 to AC/AC25): the challenge and the member's entry in it.
 */
public class BaseResponse extends ResponseBase {
    private WalkActivityInfo walkActivityInfo;
    private WalkUserInfo walkUserInfo;

    public WalkActivityInfo getWalkActivityInfo() {
        return walkActivityInfo;
    }

    public WalkUserInfo getWalkUserInfo() {
        return walkUserInfo;
    }

    /** The challenge: dates, cover and the start and check-point coordinates (x longitude, y latitude). */
    public static class WalkActivityInfo {
        private int id;
        private String cover_photo_url;
        private String begin_date;
        private String end_date;
        private String start_point_x;
        private String start_point_y;
        private String first_point_x;
        private String first_point_y;

        public int getId() {
            return id;
        }

        public String getCover_photo_url() {
            return cover_photo_url;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_point_x() {
            return start_point_x;
        }

        public String getStart_point_y() {
            return start_point_y;
        }

        public String getFirst_point_x() {
            return first_point_x;
        }

        public String getFirst_point_y() {
            return first_point_y;
        }
    }

    /** The member's entry: check-in and check-out times, steps, type (2 team) and seconds taken. */
    public static class WalkUserInfo {
        private String checkin_time;
        private String checkout_time;
        private String steps;
        private String act_type;
        private String consuming_time;

        public String getCheckin_time() {
            return checkin_time;
        }

        public String getCheckout_time() {
            return checkout_time;
        }

        public String getSteps() {
            return steps;
        }

        public String getAct_type() {
            return act_type;
        }

        public String getConsuming_time() {
            return consuming_time;
        }
    }
}
